/*
 * Lays out a roll film selection screen: a back arrow in the top-left corner, a centered title
 * starting 20% of the way down, and below it a centered card holding a film image, a name label
 * and a check button. The outer view fetches the card's image, name and button once in its
 * constructor and exposes them through getters, so callers can fill and wire them without reaching
 * into the card. Each layer measures its children against its own specs and then stacks them top
 * to bottom. Each child's top margin, set by the roll film margin configurers, is added to a
 * running offset. The card sizes itself to its widest child plus a scaled 60, and to the sum of
 * its children's margin boxes.
 */
package app.camera.ui;

import app.core.DensityScaler;
import app.core.ViewUtils;
import app.image.FrameImageView;
import app.layout.CustomLayout;
import app.res.AppStrings;
import app.res.AttrRes;
import app.res.ColorRes;
import app.res.DrawableRes;
import app.text.LabelTextView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ranges.RangesKt;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.shape.MaterialShapeDrawable;

public final class RollFilmSelectorView extends CustomLayout {
    public final FrameImageView backArrowImageView;
    public final LabelTextView titleTextView;
    public final NewRollFilmCardView newRollFilmCardView;
    public final FrameImageView rollFilmImageView;
    public final LabelTextView rollFilmNameTextView;
    public final MaterialButton checkButton;

    // Default-argument bridge: bit 2 of the mask means attrs was omitted.
    public RollFilmSelectorView(Context context, AttributeSet attributeSet, int n, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (n & 2) != 0 ? null : attributeSet);
    }

    public RollFilmSelectorView(final Context context, final AttributeSet attrs) {
        super(context, attrs, 0, 4, null);
        final FrameImageView backArrowImageView = new FrameImageView(context);
        backArrowImageView.setBackgroundDrawable(ViewUtils.getAttrDrawable(backArrowImageView, AttrRes.selectableItemBackground));
        backArrowImageView.setImageResource(DrawableRes.backArrow);
        final DensityScaler instance = DensityScaler.INSTANCE;
        backArrowImageView.setPadding(instance.roundedPxInt(14), instance.roundedPxInt(10), instance.roundedPxInt(14), instance.roundedPxInt(10));
        // Same 39 by 39 size and 14 and 10 padding as the picture toolbar's back arrow.
        addView(backArrowImageView, instance.roundedPxInt(39), instance.roundedPxInt(39));
        this.backArrowImageView = backArrowImageView;
        final LabelTextView titleTextView = new LabelTextView(context);
        titleTextView.setTextColor(ViewUtils.getColor(titleTextView, ColorRes.textColor));
        ViewUtils.resetTextStyle(titleTextView);
        ViewUtils.setTextSize(titleTextView, instance.scaleInt(16));
        titleTextView.setText(ViewUtils.getString(titleTextView, AppStrings.rollFilmTitle));
        addView(titleTextView);
        this.titleTextView = titleTextView;
        final NewRollFilmCardView newRollFilmCardView = new NewRollFilmCardView(context, null, 2, null);
        // Added with RollFilmHeaderMarginConfigurer, whose top margin onLayout inserts between the
        // title and the card.
        this.addChild(newRollFilmCardView, RollFilmHeaderMarginConfigurer.INSTANCE);
        this.newRollFilmCardView = newRollFilmCardView;
        // Aliases of the card's own children, so both views refer to the same image, label and
        // button.
        this.rollFilmImageView = this.newRollFilmCardView.getRollFilmImageView();
        this.rollFilmNameTextView = this.newRollFilmCardView.getRollFilmNameTextView();
        this.checkButton = this.newRollFilmCardView.getCheckButton();
    }

    public final FrameImageView getBackArrowImageView() {
        return this.backArrowImageView;
    }

    public final MaterialButton getCheckButton() {
        return this.checkButton;
    }

    public final NewRollFilmCardView getNewRollFilmCardView() {
        return this.newRollFilmCardView;
    }

    public final FrameImageView getRollFilmImageView() {
        return this.rollFilmImageView;
    }

    public final LabelTextView getRollFilmNameTextView() {
        return this.rollFilmNameTextView;
    }

    @Override
    public void onLayout(final boolean b, final int n, final int n2, final int n3, final int n4) {
        // The back arrow sits at the origin; this view applies no padding or insets to it.
        this.quickLayout(this, this.backArrowImageView, 0, 0, false, 4, null);
        // Title starts at 20% of the height, but never above the back arrow's bottom.
        final int max = RangesKt.coerceAtLeast((int)(this.getMeasuredHeight() * 0.2f), this.backArrowImageView.getMeasuredHeight());
        final LabelTextView titleTextView = this.titleTextView;
        // Example: a height of 1000 gives max(200, arrow height) = 200. A height of 150 gives 30,
        // which is raised to the arrow's measured height.
        this.quickLayout(this, titleTextView, this.centerHorizontallyInParent(this, titleTextView), max, false, 4, null);
        // The card's top is the bottom of the title's margin box plus the card's own top margin.
        final int n5 = max + this.getMarginBoxHeight(titleTextView);
        final NewRollFilmCardView newRollFilmCardView = this.newRollFilmCardView;
        final RollFilmSelectorView rollFilmSelectorView = this;
        final NewRollFilmCardView newRollFilmCardView2 = newRollFilmCardView;
        this.quickLayout(rollFilmSelectorView, newRollFilmCardView2, this.centerHorizontallyInParent(rollFilmSelectorView, newRollFilmCardView2), n5 + this.getCustomLayoutParams(newRollFilmCardView).topMargin, false, 4, null);
    }

    @Override
    public void onSpecsMeasured(final int n, final int n2) {
        // Children get the screen's specs unchanged; the card then sets its own size in its
        // onSpecsMeasured.
        this.measureChildren(n, n2);
    }

    /**
     * Card whose image, name and button are centered horizontally and stacked by their top
     * margins, on a rounded fill taken from ColorRes.tintColor.
     */
    public static final class NewRollFilmCardView extends CustomLayout
    {
        public final int textColor;
        public final FrameImageView rollFilmImageView;
        public final LabelTextView rollFilmNameTextView;
        public final MaterialButton checkButton;

        public NewRollFilmCardView(final Context context, final AttributeSet attrs) {
            super(context, attrs, 0, 4, null);
            this.textColor = ViewUtils.getColor(this, ColorRes.textColor);
            final FrameImageView rollFilmImageView = new FrameImageView(context);
            final DensityScaler instance = DensityScaler.INSTANCE;
            // Fixed size: width from roundedPx(112.59f), height from roundedPxInt(162).
            this.addChildWithSize(rollFilmImageView, instance.roundedPx(112.59f), instance.roundedPxInt(162), RollFilmImageMarginConfigurer.INSTANCE);
            this.rollFilmImageView = rollFilmImageView;
            final LabelTextView rollFilmNameTextView = new LabelTextView(context);
            rollFilmNameTextView.setTextColor(this.textColor);
            ViewUtils.setTextSize(rollFilmNameTextView, instance.scaleInt(14));
            // -2 by -2 is WRAP_CONTENT, so the name label sizes to its text.
            this.addChildWithSize(rollFilmNameTextView, -2, -2, RollFilmNameMarginConfigurer.INSTANCE);
            this.rollFilmNameTextView = rollFilmNameTextView;
            final MaterialButton checkButton = new MaterialButton(context);
            checkButton.setTextColor(ViewUtils.getColor(checkButton, ColorRes.buttonTextColor));
            ViewUtils.setTextSize(checkButton, instance.scaleInt(10));
            checkButton.setText(ViewUtils.getString(checkButton, AppStrings.check));
            // Plain addChild leaves the button's size to measurement.
            this.addChild(checkButton, RollFilmButtonMarginConfigurer.INSTANCE);
            this.checkButton = checkButton;
            final MaterialShapeDrawable background = new MaterialShapeDrawable();
            background.setFillColor(ColorStateList.valueOf(ViewUtils.getColor(this, ColorRes.tintColor)));
            background.setCornerSize(instance.scaleInt(10));
            this.setBackground(background);
        }

        public final MaterialButton getCheckButton() {
            return this.checkButton;
        }

        public final FrameImageView getRollFilmImageView() {
            return this.rollFilmImageView;
        }

        public final LabelTextView getRollFilmNameTextView() {
            return this.rollFilmNameTextView;
        }

        @Override
        public void onLayout(final boolean b, final int n, final int n2, final int n3, final int n4) {
            final FrameImageView rollFilmImageView = this.rollFilmImageView;
            final NewRollFilmCardView newRollFilmCardView = this;
            final NewRollFilmCardView newRollFilmCardView2 = newRollFilmCardView;
            // The image's y is its top margin alone, so that margin is the whole gap to the card's
            // top edge.
            this.quickLayout(newRollFilmCardView, rollFilmImageView, this.centerHorizontallyInParent(newRollFilmCardView, rollFilmImageView), this.getCustomLayoutParams(rollFilmImageView).topMargin, false, 4, null);
            final int n5 = this.getMarginBoxHeight(rollFilmImageView);
            final LabelTextView rollFilmNameTextView = this.rollFilmNameTextView;
            final NewRollFilmCardView newRollFilmCardView3 = newRollFilmCardView2;
            final LabelTextView labelTextView = rollFilmNameTextView;
            // Each later child's y is the sum of the margin boxes above it plus its own top
            // margin.
            this.quickLayout(newRollFilmCardView3, labelTextView, this.centerHorizontallyInParent(newRollFilmCardView3, labelTextView), n5 + this.getCustomLayoutParams(rollFilmNameTextView).topMargin, false, 4, null);
            final int n6 = n5 + this.getMarginBoxHeight(rollFilmNameTextView);
            final MaterialButton checkButton = this.checkButton;
            final NewRollFilmCardView newRollFilmCardView4 = newRollFilmCardView3;
            final MaterialButton materialButton = checkButton;
            this.quickLayout(newRollFilmCardView4, materialButton, this.centerHorizontallyInParent(newRollFilmCardView4, materialButton), n6 + this.getCustomLayoutParams(checkButton).topMargin, false, 4, null);
        }

        @Override
        public void onSpecsMeasured(final int n, final int n2) {
            this.measureChildren(n, n2);
            // Example: image, name and button widths of 113, 80 and 88 give 113 + 60 = 173 when
            // the scaled 60 is 60. Because children are centered, the widest one gets 30 on each
            // side.
            final int n3 = RangesKt.coerceAtLeast(RangesKt.coerceAtLeast(this.rollFilmImageView.getMeasuredWidth(), this.rollFilmNameTextView.getMeasuredWidth()), this.checkButton.getMeasuredWidth()) + DensityScaler.INSTANCE.roundedPxInt(60);
            // Height is the sum of the three margin boxes, with no padding. The card's own size
            // ignores the specs it was given.
            this.setMeasuredDimension(n3, this.getMarginBoxHeight(this.rollFilmImageView) + this.getMarginBoxHeight(this.rollFilmNameTextView) + this.getMarginBoxHeight(this.checkButton));
        }

        // Default-argument bridge: bit 2 of the mask means attrs was omitted.
        public NewRollFilmCardView(Context context, AttributeSet attributeSet, int n, DefaultConstructorMarker defaultConstructorMarker) {
            this(context, (n & 2) != 0 ? null : attributeSet);
        }
    }
}
