/*
 * The constructor builds five children once and fixes their sizes and margins through the styler
 * callbacks. onSpecsMeasured and onLayout then share one vertical model: the box, the name label
 * and the state label each take their margin-box height in turn. Changing any of those margins
 * therefore moves every later child and the total height together. The roll image and the pro
 * badge sit over the box and add nothing to the height.
 */
package app.rollview;

import app.core.DensityScaler;
import app.core.ViewUtils;

import app.layout.CustomLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import kotlin.ranges.RangesKt;

import app.res.AppStrings;
import app.res.ColorRes;
import app.res.DrawableRes;

import app.image.FrameImageView;

import app.text.LabelTextView;

/**
 * Custom layout showing a roll image inside a box frame, a name label and a state label stacked
 * below, and a pro badge at the box's bottom-right corner.
 */
public final class RollView extends CustomLayout {
    public final FrameImageView rollImage;
    public final FrameImageView rollBoxImage;
    public final LabelTextView rollNameText;
    public final LabelTextView stateText;
    public final FrameImageView proLabelImage;

    // Default-arguments constructor: bit 2 of the mask means the attribute set was omitted.
    public RollView(Context context, AttributeSet attributeSet, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet);
    }

    public RollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0, 4, null);
        Intrinsics.checkNotNullParameter(context, "context");
        FrameImageView frameImageView = new FrameImageView(context);
        DensityScaler densityScaler = DensityScaler.instance;
        addView(frameImageView, densityScaler.roundedPxInt(54), densityScaler.roundedPxInt(80));
        this.rollImage = frameImageView;
        FrameImageView frameImageView2 = new FrameImageView(context);
        frameImageView2.setImageResource(DrawableRes.rollBox);
        // RollImageMargin gives the box a 16-unit top margin. onLayout uses that margin both to
        // place the box and to center the roll image inside it.
        addChildWithSize(frameImageView2, densityScaler.roundedPxInt(61), densityScaler.roundedPxInt(80), RollImageMargin.INSTANCE);
        this.rollBoxImage = frameImageView2;
        LabelTextView labelTextView = new LabelTextView(context);
        // 17 is Gravity.CENTER. The -2 below is WRAP_CONTENT, so the label sizes to its text plus
        // the padding its styler sets.
        labelTextView.setGravity(17);
        labelTextView.setTextColor(ViewUtils.resolveColor(labelTextView, ColorRes.rollNameText));
        ViewUtils.setTextSize(labelTextView, densityScaler.scaleInt(10));
        addChildWithSize(labelTextView, -2, -2, new RollNameStyler(labelTextView));
        this.rollNameText = labelTextView;
        LabelTextView labelTextView2 = new LabelTextView(context);
        labelTextView2.setGravity(17);
        ViewUtils.setTextSize(labelTextView2, densityScaler.scaleInt(10));
        addChildWithSize(labelTextView2, -2, -2, new StateTextStyler(labelTextView2));
        // Fix the state label's width to the widest of its possible texts.
        int atMostSpec = atMostSpec(Integer.MAX_VALUE);
        labelTextView2.setText(ViewUtils.resolveString(labelTextView2, AppStrings.firstRollState));
        labelTextView2.measure(atMostSpec, atMostSpec);
        int measuredWidth = labelTextView2.getMeasuredWidth();
        labelTextView2.setText(ViewUtils.resolveString(labelTextView2, AppStrings.secondRollState));
        labelTextView2.measure(atMostSpec, atMostSpec);
        int measuredWidth2 = labelTextView2.getMeasuredWidth();
        labelTextView2.setText(ViewUtils.resolveString(labelTextView2, AppStrings.thirdRollState));
        labelTextView2.measure(atMostSpec, atMostSpec);
        int measuredWidth3 = labelTextView2.getMeasuredWidth();
        // The nested coerceAtLeast calls act as a maximum of three. For widths 40, 52 and 47 the
        // label becomes 52 wide, so switching between the texts later keeps its size. Until it is
        // changed, the label shows the third text.
        int maxWidth = RangesKt.coerceAtLeast(RangesKt.coerceAtLeast(measuredWidth, measuredWidth2), measuredWidth3);
        ViewGroup.LayoutParams layoutParams = labelTextView2.getLayoutParams();
        layoutParams.width = maxWidth;
        this.stateText = labelTextView2;
        FrameImageView frameImageView3 = new FrameImageView(context);
        frameImageView3.setImageResource(DrawableRes.proLabel);
        addView(frameImageView3, densityScaler.roundedPxInt(27), densityScaler.roundedPxInt(21));
        this.proLabelImage = frameImageView3;
    }

    public final FrameImageView getProLabelImageView() {
        return this.proLabelImage;
    }

    public final FrameImageView getRollBoxImageView() {
        return this.rollBoxImage;
    }

    public final FrameImageView getRollImageVew() {
        return this.rollImage;
    }

    public final LabelTextView getRollNameTextView() {
        return this.rollNameText;
    }

    public final LabelTextView getStateTextView() {
        return this.stateText;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // params2 holds the box's margins. The roll image is centered vertically between the box's
        // top and bottom edges, for example between 16 and 96 for a 16 margin and an 80 height.
        CustomLayout.LayoutParams params2 = getCustomLayoutParams(this.rollBoxImage);
        FrameImageView frameImageView = this.rollImage;
        CustomLayout.quickLayout$default(this, frameImageView, centerHorizontallyInParent(this, frameImageView), centerVerticallyBetween(frameImageView, params2.topMargin, this.rollBoxImage.getMeasuredHeight() + params2.topMargin), false, 4, null);
        FrameImageView frameImageView2 = this.rollBoxImage;
        CustomLayout.quickLayout$default(this, frameImageView2, centerHorizontallyInParent(this, frameImageView2), getCustomLayoutParams(this.rollBoxImage).topMargin, false, 4, null);
        // This is the running offset: the bottom of the box's margin box, where the name label's
        // own top margin begins.
        int marginBoxHeight = getMarginBoxHeight(this.rollBoxImage);
        LabelTextView labelTextView = this.rollNameText;
        CustomLayout.quickLayout$default(this, labelTextView, centerHorizontallyInParent(this, labelTextView), marginBoxHeight + getCustomLayoutParams(this.rollNameText).topMargin, false, 4, null);
        // The name label's margin box is added here, so the state label stacks right under it,
        // matching the height sum in onSpecsMeasured.
        int i3 = marginBoxHeight + getMarginBoxHeight(this.rollNameText);
        LabelTextView labelTextView2 = this.stateText;
        CustomLayout.quickLayout$default(this, labelTextView2, centerHorizontallyInParent(this, labelTextView2), i3 + getCustomLayoutParams(this.stateText).topMargin, false, 4, null);
        FrameImageView frameImageView3 = this.proLabelImage;
        // The box is centered, so the width minus half the leftover width gives the box's right
        // edge. With a width of 77 and a box of 61 that edge is 77 - 8 = 69, so a 27-wide badge
        // starts at 42. The badge's bottom aligns with the bottom of the box's margin box.
        CustomLayout.quickLayout$default(this, frameImageView3, (getMeasuredWidth() - ((getMeasuredWidth() - this.rollBoxImage.getMeasuredWidth()) / 2)) - frameImageView3.getMeasuredWidth(), getMarginBoxHeight(this.rollBoxImage) - frameImageView3.getMeasuredHeight(), false, 4, null);
    }

    @Override
    public void onSpecsMeasured(int i2, int i5) {
        // Children are measured first because the size below is read from their measured
        // dimensions.
        measureChildren(i2, i5);
        // Width is the wider of the box and the name label plus 16 scaled units, so 61 and 50 give
        // 77. Height is the three stacked margin-box heights, the same offsets onLayout uses.
        setMeasuredDimension(RangesKt.coerceAtLeast(this.rollBoxImage.getMeasuredWidth(), this.rollNameText.getMeasuredWidth()) + DensityScaler.instance.roundedPxInt(16), getMarginBoxHeight(this.rollBoxImage) + getMarginBoxHeight(this.rollNameText) + getMarginBoxHeight(this.stateText));
    }
}
