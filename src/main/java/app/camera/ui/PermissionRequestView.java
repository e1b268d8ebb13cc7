/*
 * Builds a full-screen prompt with an illustration near the top, a description centred vertically
 * and two stacked buttons at the bottom, and exposes only the two buttons so a caller can attach
 * click handling. The constructor creates and styles every child, gives each its margins through
 * small stateless setter objects, and installs an insets listener that turns the top and bottom
 * system window insets into padding. Measuring hands each child the parent's specs unchanged.
 * onLayout then places every child explicitly from that padding and those margins, so the order
 * children are added in does not decide where they appear.
 */
package app.camera.ui;

import kotlin.Unit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import app.core.DensityScaler;
import app.core.MarginInfo;
import app.core.PaddingInfo;
import app.core.ViewUtils;

import app.layout.CustomLayout;

import androidx.core.view.WindowInsetsCompat;

import app.res.AppStrings;
import app.res.AppStyles;
import app.res.ColorRes;
import app.res.DrawableRes;

import app.text.LabelTextView;

import app.image.FrameImageView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.button.MaterialButton;

public final class PermissionRequestView extends CustomLayout {
    public final LabelTextView descriptionTextView;
    public final MaterialButton grantButton;
    public final FrameImageView illustrationImageView;
    public final MaterialButton openSettingButton;
    /**
     * Resolved once in the constructor and applied to both the description text and the settings
     * button; the grant button keeps its own default text colour.
     */
    public final int textColor;

    /**
     * When bit 2 of defaultsMask is set, attributeSet is replaced with null so callers can leave
     * it out; marker is ignored.
     */
    public PermissionRequestView(Context context, AttributeSet attributeSet, int defaultsMask, DefaultConstructorMarker marker) {
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet);
    }

    public final MaterialButton getGrantButton() {
        return this.grantButton;
    }

    public final MaterialButton getOpenSettingButton() {
        return this.openSettingButton;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The top padding is written by WindowInsetsPadder, so the illustration starts below the
        // top system inset plus the top margin from IllustrationTopMarginSetter.
        int paddingTop = getPaddingTop();
        FrameImageView frameImageView = this.illustrationImageView;
        int paddingTop2 = paddingTop + getCustomLayoutParams(frameImageView).topMargin;
        CustomLayout.quickLayout$default(this, frameImageView, centerHorizontallyInParent(this, frameImageView), paddingTop2, false, 4, null);
        // The description's position depends on no other child, so longer text is centred in place
        // rather than pushed below the illustration or above the buttons.
        CustomLayout.quickLayout$default(this, this.descriptionTextView, centerHorizontallyInParent(this, this.descriptionTextView), centerVerticallyInParent(this, this.descriptionTextView), false, 4, null);
        MaterialButton materialButton = this.grantButton;
        // The grant button's top is the bottom-aligned offset minus its bottom margin from
        // ActionBottomMarginSetter; for example, an offset of 900 with a margin of 60 gives 840,
        // and that value is reused as the anchor for the settings button.
        int alignBottomOffset = alignBottomOffset(this, materialButton) - getCustomLayoutParams(materialButton).bottomMargin;
        CustomLayout.quickLayout$default(this, materialButton, centerHorizontallyInParent(this, materialButton), alignBottomOffset, false, 4, null);
        // Traced with the numbers above, a settings margin-box height of 64 puts the settings
        // button's top at 840 - 64 = 776, so moving the grant button moves both.
        MaterialButton materialButton2 = this.openSettingButton;
        // The settings button sits directly above the grant button.
        CustomLayout.quickLayout$default(this, materialButton2, centerHorizontallyInParent(this, materialButton2), alignBottomOffset - getMarginBoxHeight(materialButton2), false, 4, null);
    }

    @Override
    public void onSpecsMeasured(int widthMeasureSpec, int heightMeasureSpec) {
        // Each child is measured against the unchanged parent specs; no child's size depends on
        // another child's.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    public PermissionRequestView(Context context) {
        this(context, null);
    }

    /**
     * textColor is resolved before the description and settings button are styled, because both
     * read it; children are added as illustration, description, settings button, grant button.
     */
    public PermissionRequestView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0, 4, null);
        FrameImageView frameImageView = new FrameImageView(context);
        frameImageView.setImageResource(DrawableRes.permissionIllustration);
        DensityScaler densityScaler = DensityScaler.instance;
        // The illustration gets a fixed 120 by 120 size from DensityScaler rather than wrapping
        // its drawable.
        addChildWithSize(frameImageView, densityScaler.roundedPxInt(120), densityScaler.roundedPxInt(120), IllustrationTopMarginSetter.INSTANCE);
        this.illustrationImageView = frameImageView;
        int resolveColor = ViewUtils.resolveColor(this, ColorRes.permissionText);
        this.textColor = resolveColor;
        LabelTextView labelTextView = new LabelTextView(context);
        labelTextView.setTextColor(resolveColor);
        labelTextView.setText(ViewUtils.getString(labelTextView, AppStrings.permissionDescription));
        // Adds scaleInt(1) of extra line spacing while keeping the view's current multiplier.
        labelTextView.setLineSpacing(densityScaler.scaleInt(1), labelTextView.getLineSpacingMultiplier());
        ViewUtils.setScaledTextSize(labelTextView, densityScaler.scaleInt(14));
        // -1 and -2 are the platform MATCH_PARENT and WRAP_CONTENT, so the description spans the
        // width less its 16-unit side margins and is as tall as its text.
        addChildWithSize(labelTextView, -1, -2, ContentSideMarginSetter.INSTANCE);
        this.descriptionTextView = labelTextView;
        // Unlike the grant button, the settings button is built from a context themed with the
        // text-button style and then passed through applyButtonStyle, so the two differ in look
        // while sharing the 14-size text.
        MaterialButton materialButton = new MaterialButton(ViewUtils.themedContext(context, AppStyles.textButton));
        ViewUtils.applyButtonStyle(materialButton);
        materialButton.setTextColor(resolveColor);
        // Horizontal padding only; the vertical padding is set to 0.
        materialButton.setPadding(densityScaler.roundedPxInt(16), 0, densityScaler.roundedPxInt(16), 0);
        materialButton.setText(ViewUtils.getString(materialButton, AppStrings.openSettings));
        ViewUtils.setScaledTextSize(materialButton, densityScaler.scaleInt(14));
        addChild(materialButton, ButtonBottomMarginSetter.INSTANCE);
        this.openSettingButton = materialButton;
        MaterialButton materialButton2 = new MaterialButton(context);
        materialButton2.setText(ViewUtils.getString(materialButton2, AppStrings.grantPermission));
        // The grant button's side padding is 32 units, twice the settings button's 16.
        materialButton2.setPadding(densityScaler.roundedPxInt(32), 0, densityScaler.roundedPxInt(32), 0);
        ViewUtils.setScaledTextSize(materialButton2, densityScaler.scaleInt(14));
        addChild(materialButton2, ActionBottomMarginSetter.INSTANCE);
        this.grantButton = materialButton2;
        // Installed after all children exist; from then on the listener rewrites this view's
        // padding whenever insets arrive.
        ViewUtils.setWindowInsetsListener(this, WindowInsetsPadder.INSTANCE);
    }

    /**
     * Stateless, so one shared INSTANCE serves every PermissionRequestView; it is applied to the
     * description's layout params when that child is added.
     */
    private static final class ContentSideMarginSetter extends Lambda<Unit> implements Function1<CustomLayout.LayoutParams, Unit> {
        public static final ContentSideMarginSetter INSTANCE = new ContentSideMarginSetter();

        ContentSideMarginSetter() {
            super(1);
        }

        public void invoke2(CustomLayout.LayoutParams addView) {
            // Fails fast when handed null params instead of writing margins to nothing.
            Intrinsics.checkNotNullParameter(addView, "$this$addView");
            DensityScaler densityScaler = DensityScaler.instance;
            addView.setMarginStart(densityScaler.roundedPxInt(16));
            addView.setMarginEnd(densityScaler.roundedPxInt(16));
        }

        @Override
        public Unit invoke(CustomLayout.LayoutParams layoutParams) {
            invoke2(layoutParams);
            return Unit.INSTANCE;
        }
    }

    private static final class IllustrationTopMarginSetter extends Lambda<Unit> implements Function1<CustomLayout.LayoutParams, Unit> {
        public static final IllustrationTopMarginSetter INSTANCE = new IllustrationTopMarginSetter();

        IllustrationTopMarginSetter() {
            super(1);
        }

        public void invoke2(CustomLayout.LayoutParams addView) {
            Intrinsics.checkNotNullParameter(addView, "$this$addView");
            addView.topMargin = DensityScaler.instance.roundedPxInt(32);
        }

        @Override
        public Unit invoke(CustomLayout.LayoutParams layoutParams) {
            invoke2(layoutParams);
            return Unit.INSTANCE;
        }
    }

    /**
     * Receives the view, the insets and the initial padding and margins; only the view and insets
     * are used.
     */
    private static final class WindowInsetsPadder extends Lambda<WindowInsetsCompat> implements Function4<View, WindowInsetsCompat, PaddingInfo, MarginInfo, WindowInsetsCompat> {
        public static final WindowInsetsPadder INSTANCE = new WindowInsetsPadder();

        WindowInsetsPadder() {
            super(4);
        }

        @Override
        public WindowInsetsCompat invoke(View view, WindowInsetsCompat windowInsetsCompat, PaddingInfo initialPadding, MarginInfo initialMargins) {
            return invoke2(view, windowInsetsCompat, initialPadding, initialMargins);
        }

        // Pads the view by the top and bottom system window insets.
        public WindowInsetsCompat invoke2(View view, WindowInsetsCompat windowInsetsCompat, PaddingInfo initialPadding, MarginInfo initialMargins) {
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(windowInsetsCompat, "windowInsetsCompat");
            Intrinsics.checkNotNullParameter(initialPadding, "<anonymous parameter 2>");
            // Left and right padding are forced to 0 rather than kept from initialPadding, and the
            // insets are returned as received rather than consumed here.
            view.setPadding(0, windowInsetsCompat.getSystemWindowInsetTop(), 0, windowInsetsCompat.getSystemWindowInsetBottom());
            return windowInsetsCompat;
        }
    }

    private static final class ButtonBottomMarginSetter extends Lambda<Unit> implements Function1<CustomLayout.LayoutParams, Unit> {
        public static final ButtonBottomMarginSetter INSTANCE = new ButtonBottomMarginSetter();

        ButtonBottomMarginSetter() {
            super(1);
        }

        public void invoke2(CustomLayout.LayoutParams addView) {
            Intrinsics.checkNotNullParameter(addView, "$this$addView");
            // This 16-unit bottom margin belongs to the settings button and is part of the
            // margin-box height that onLayout subtracts when stacking it above the grant button.
            addView.bottomMargin = DensityScaler.instance.roundedPxInt(16);
        }

        @Override
        public Unit invoke(CustomLayout.LayoutParams layoutParams) {
            invoke2(layoutParams);
            return Unit.INSTANCE;
        }
    }

    private static final class ActionBottomMarginSetter extends Lambda<Unit> implements Function1<CustomLayout.LayoutParams, Unit> {
        public static final ActionBottomMarginSetter INSTANCE = new ActionBottomMarginSetter();

        ActionBottomMarginSetter() {
            super(1);
        }

        public void invoke2(CustomLayout.LayoutParams addView) {
            Intrinsics.checkNotNullParameter(addView, "$this$addView");
            // onLayout subtracts this 30-unit margin directly from the bottom-aligned offset, so
            // changing it lifts or lowers both buttons together.
            addView.bottomMargin = DensityScaler.instance.roundedPxInt(30);
        }

        @Override
        public Unit invoke(CustomLayout.LayoutParams layoutParams) {
            invoke2(layoutParams);
            return Unit.INSTANCE;
        }
    }
}
