/*
 * Builds a roll detail screen from a scrolling RollCardView and an overlay. The card holds a
 * header image, a rounded card of roll facts, a price, brief info and a sample image. The overlay
 * is a back-arrow container plus a bottom bar: a divider band holding a text label and a button.
 * RollCardView places its children at fixed scaled offsets and works out its own height from that
 * stack, and ScrollView scrolls it. The outer view copies references to the card's children into
 * its own fields. InsetsHandler writes window insets into margins and padding, and onLayout reads
 * those margins to place the arrow and the bar.
 */
package app.camera.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import app.core.DensityScaler;
import app.core.MarginInfo;
import app.core.PaddingInfo;
import app.core.ViewUtils;
import app.image.FrameImageView;
import app.layout.CustomLayout;
import app.shape.TintedShapeDrawable;
import app.text.LabelTextView;
import app.res.AppStrings;
import app.res.ColorRes;
import app.res.DrawableRes;
import app.res.ShapeRes;

import androidx.core.view.WindowInsetsCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import com.google.android.material.button.MaterialButton;

public final class RollDetailView extends CustomLayout {
    public final FrameImageView backArrowImageView;
    /**
     * This field and the head, iso, brief info, roll image, roll name and sample image fields hold
     * the card's own children, copied from rollCard's getters in the constructor, so changing them
     * changes the scrolled content.
     */
    public final LabelTextView colorDescriptionTextView;
    /**
     * The button, commonTextView, divider and backArrowContainer are direct children of this
     * layout and sit outside the scroll view.
     */
    public final MaterialButton commonButton;
    public final LabelTextView commonTextView;
    public final FrameLayout backArrowContainer;
    public final View divider;
    public final FrameImageView headImageView;
    public final LabelTextView isoTextView;
    public final LabelTextView rollBriefInfoTextView;
    public final FrameImageView rollImageView;
    public final LabelTextView rollNameTextView;
    public final FrameImageView sampleImageView;
    public final ScrollView scrollView;

    /**
     * Lives inside scrollView, not as a direct child of this layout, so its size and position come
     * from ScrollView.
     */
    public final RollCardView rollCard;

    // Inner view representing the roll card content
    public static final class RollCardView extends CustomLayout {
        public final FrameImageView headImageView;
        public final View cardView;
        public final FrameImageView rollImageView;
        public final LabelTextView rollIdTextView;
        public final LabelTextView priceTextView;
        public final LabelTextView rollNameTextView;
        public final LabelTextView colorDescriptionTextView;
        public final LabelTextView ageTextView;
        public final LabelTextView isoTextView;
        public final LabelTextView rollBriefInfoTextView;
        public final FrameImageView sampleImageView;

        /**
         * Field initializers run after CustomLayout's constructor returns and before the
         * constructor body, so both colors are ready for the text views created there.
         */
        public final int primaryTextColor = ViewUtils.getColor(this, ColorRes.primaryText);
        public final int secondaryTextColor = ViewUtils.getColor(this, ColorRes.secondaryText);

        // Default-argument constructor: bit 2 of the mask means attrs was left out
        public RollCardView(Context context, AttributeSet attrs, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
            this(context, (defaultsMask & 2) != 0 ? null : attrs);
        }

        public RollCardView(Context context, AttributeSet attrs) {
            super(context, attrs, 0, 4, null);
            FrameImageView headImageViewLocal = new FrameImageView(context);
            // Full width and a fixed 165 scaled units tall; onLayout puts it at the top left of
            // the card.
            addView(headImageViewLocal, LayoutParams.MATCH_PARENT, DensityScaler.instance.roundedPxInt(165));
            this.headImageView = headImageViewLocal;
            View viewLocal = new View(context);
            // The rounded background uses a 10-unit corner radius scaled as a float, filled with
            // the card background color.
            float cornerRadius = DensityScaler.INSTANCE.scaleToFloat(10);
            TintedShapeDrawable drawable = new TintedShapeDrawable();
            drawable.setFillColor(ColorStateList.valueOf(ViewUtils.getColor(viewLocal, ColorRes.cardBackground)));
            drawable.setCornerSize(cornerRadius);
            viewLocal.setBackground(drawable);
            // Fixed size of 334 by 124 scaled units. It is added after the head image, so it draws
            // on top where the two overlap.
            addView(viewLocal,
                    DensityScaler.instance.roundedPxInt(334),
                    DensityScaler.instance.roundedPxInt(124));
            this.cardView = viewLocal;
            FrameImageView imageViewLocal = new FrameImageView(context);
            addView(imageViewLocal,
                    DensityScaler.instance.roundedPxInt(64),
                    DensityScaler.instance.roundedPxInt(92));
            this.rollImageView = imageViewLocal;
            LabelTextView schemeTextViewLocal = new LabelTextView(context);
            // setTextSize unit 0 is TypedValue.COMPLEX_UNIT_PX, so every size here is already in
            // pixels from DensityScaler and is not scaled again as sp.
            schemeTextViewLocal.setTextSize(0, DensityScaler.INSTANCE.scaleToFloat(12));
            schemeTextViewLocal.setTextColor(secondaryTextColor);
            ViewUtils.applyTextStyle(schemeTextViewLocal);
            schemeTextViewLocal.setText(ViewUtils.getString(schemeTextViewLocal, AppStrings.rollId));
            addView(schemeTextViewLocal);
            this.rollIdTextView = schemeTextViewLocal;
            LabelTextView descriptionTextViewLocal = new LabelTextView(context);
            descriptionTextViewLocal.setTextSize(0, DensityScaler.INSTANCE.scaleToFloat(15));
            ViewUtils.applyTextStyle(descriptionTextViewLocal);
            descriptionTextViewLocal.setTextColor(primaryTextColor);
            descriptionTextViewLocal.setCompoundDrawablePadding(DensityScaler.instance.roundedPxInt(1));
            // Puts the icon at the start edge, with 1 scaled unit between the icon and the text.
            descriptionTextViewLocal.setCompoundDrawablesWithIntrinsicBounds(
                    ViewUtils.getDrawable(descriptionTextViewLocal, DrawableRes.colorIcon), null, null, null);
            addView(descriptionTextViewLocal);
            this.colorDescriptionTextView = descriptionTextViewLocal;
            LabelTextView labelTextViewLocal = new LabelTextView(context);
            labelTextViewLocal.setTextSize(0, DensityScaler.INSTANCE.scaleToFloat(15));
            ViewUtils.applyTextStyle(labelTextViewLocal);
            labelTextViewLocal.setTextColor(primaryTextColor);
            labelTextViewLocal.setCompoundDrawablePadding(DensityScaler.instance.roundedPxInt(1));
            labelTextViewLocal.setCompoundDrawablesWithIntrinsicBounds(
                    ViewUtils.getDrawable(labelTextViewLocal, DrawableRes.ageIcon), null, null, null);
            labelTextViewLocal.setText(ViewUtils.getString(labelTextViewLocal, AppStrings.ageLabel));
            addView(labelTextViewLocal);
            this.ageTextView = labelTextViewLocal;
            LabelTextView isoTextViewLocal = new LabelTextView(context);
            isoTextViewLocal.setTextSize(0, DensityScaler.INSTANCE.scaleToFloat(15));
            ViewUtils.applyTextStyle(isoTextViewLocal);
            isoTextViewLocal.setTextColor(primaryTextColor);
            isoTextViewLocal.setCompoundDrawablePadding(DensityScaler.instance.roundedPxInt(1));
            isoTextViewLocal.setCompoundDrawablesWithIntrinsicBounds(
                    ViewUtils.getDrawable(isoTextViewLocal, DrawableRes.isoIcon), null, null, null);
            addView(isoTextViewLocal);
            this.isoTextView = isoTextViewLocal;
            LabelTextView textViewLocal2 = new LabelTextView(context);
            textViewLocal2.setTextSize(0, DensityScaler.INSTANCE.scaleToFloat(15));
            textViewLocal2.setTextColor(primaryTextColor);
            addView(textViewLocal2);
            this.rollNameTextView = textViewLocal2;
            LabelTextView labelTextViewLocal2 = new LabelTextView(context);
            ViewUtils.applyTextStyle(labelTextViewLocal2);
            labelTextViewLocal2.setTextSize(0, DensityScaler.INSTANCE.scaleToFloat(16));
            labelTextViewLocal2.setTextColor(primaryTextColor);
            labelTextViewLocal2.setText(ViewUtils.getString(labelTextViewLocal2, AppStrings.priceLabel));
            addView(labelTextViewLocal2);
            this.priceTextView = labelTextViewLocal2;
            LabelTextView textViewLocal3 = new LabelTextView(context);
            textViewLocal3.setTextSize(0, DensityScaler.INSTANCE.scaleToFloat(12));
            textViewLocal3.setTextColor(secondaryTextColor);
            // Added through addChild so that Default gives it 24-unit side and bottom margins; the
            // bottom margin feeds the height used in both onLayout and onSpecsMeasured.
            addChild(textViewLocal3, Default.INSTANCE);
            this.rollBriefInfoTextView = textViewLocal3;
            FrameImageView frameImageViewLocal = new FrameImageView(context);
            frameImageViewLocal.setImageResource(DrawableRes.sampleImage);
            // Fixed 283 by 534 scaled units; its measured height is the largest term in the card's
            // computed height.
            addView(frameImageViewLocal,
                    DensityScaler.instance.roundedPxInt(283),
                    DensityScaler.instance.roundedPxInt(534));
            this.sampleImageView = frameImageViewLocal;
        }

        public final FrameImageView getHeadImageView() {
            return headImageView;
        }

        public final FrameImageView getRollImageView() {
            return rollImageView;
        }

        public final LabelTextView getRollNameTextView() {
            return rollNameTextView;
        }

        public final LabelTextView getRollBriefInfoTextView() {
            return rollBriefInfoTextView;
        }

        public final FrameImageView getSampleImageView() {
            return sampleImageView;
        }

        public final LabelTextView getColorDescriptionTextView() {
            return colorDescriptionTextView;
        }

        public final LabelTextView getIsoTextView() {
            return isoTextView;
        }

        @Override
        public void onLayout(boolean changed, int left, int top, int right, int bottom) {
            View headImageViewLocal = this.headImageView;
            // The head image is placed at the card's top-left corner, from y 0 down to its
            // 165-unit height.
            quickLayout(this, headImageViewLocal, 0, 0, false, 4, null);
            int centerXRollCard = centerHorizontallyInParent(this, cardView);
            // The card's top at 98 overlaps the 165-unit head image by 67 units, so the card rides
            // over the lower part of the header.
            layoutChild(cardView, centerXRollCard, DensityScaler.instance.roundedPxInt(98), false);
            // The roll image starts 38 units from the left and 16 units below the card's top edge
            // (114 minus 98).
            layoutChild(rollImageView, DensityScaler.instance.roundedPxInt(38), DensityScaler.instance.roundedPxInt(114), false);
            // Text column at x 118: the id at 114, the name at 134 and the row of three icon
            // labels at 178.
            layoutChild(rollIdTextView, DensityScaler.instance.roundedPxInt(118), DensityScaler.instance.roundedPxInt(114), false);
            layoutChild(rollNameTextView, DensityScaler.instance.roundedPxInt(118), DensityScaler.instance.roundedPxInt(134), false);
            layoutChild(colorDescriptionTextView, DensityScaler.instance.roundedPxInt(118), DensityScaler.instance.roundedPxInt(178), false);
            // The three labels on row 178 are chained left to right with 21-unit gaps. At scale 1,
            // with a color label 80px wide, the age label starts at 118 + 80 + 21 = 219.
            layoutChild(ageTextView,
                    DensityScaler.instance.roundedPxInt(118) + colorDescriptionTextView.getMeasuredWidth() + DensityScaler.instance.roundedPxInt(21),
                    DensityScaler.instance.roundedPxInt(178),
                    false
            );
            // Continuing that example, an age label 60px wide puts the iso label at 219 + 60 + 21
            // = 300. Longer texts push the row further right, because nothing caps it.
            layoutChild(isoTextView,
                    DensityScaler.instance.roundedPxInt(118)
                            + colorDescriptionTextView.getMeasuredWidth()
                            + DensityScaler.instance.roundedPxInt(21)
                            + ageTextView.getMeasuredWidth()
                            + DensityScaler.instance.roundedPxInt(21),
                    DensityScaler.instance.roundedPxInt(178),
                    false);
            int centerXPriceTextView = centerHorizontallyInParent(this, priceTextView);
            // Price and brief info are centered horizontally at fixed tops of 231 and 259.
            layoutChild(priceTextView, centerXPriceTextView, DensityScaler.instance.roundedPxInt(231), false);
            int centerXRollBriefInfoTextView = centerHorizontallyInParent(this, rollBriefInfoTextView);
            layoutChild(rollBriefInfoTextView, centerXRollBriefInfoTextView, DensityScaler.instance.roundedPxInt(259), false);
            int centerXSampleImageView = centerHorizontallyInParent(this, sampleImageView);
            // Starts 15 units below the brief info's margin box, which counts its bottom margin, as
            // onSpecsMeasured does.
            layoutChild(sampleImageView, centerXSampleImageView, DensityScaler.instance.roundedPxInt(259) + getMarginBoxHeight(rollBriefInfoTextView) + DensityScaler.instance.roundedPxInt(15), false);
        }

        @Override
        public void onSpecsMeasured(int widthMeasureSpec, int heightMeasureSpec) {
            // Children are measured first so that the brief info's and the sample image's measured
            // heights are ready for the sum below.
            measureChildren(widthMeasureSpec, heightMeasureSpec);
            // The width is kept and the height is the fixed stack, independent of
            // heightMeasureSpec; that matters because ScrollView measures its child with an
            // unspecified height. At scale 1, with a 40px brief info, a 24 bottom margin and no
            // top margin: 259 + 64 + 15 + 534 + 55 = 927. The trailing 55 equals the height of the
            // outer divider bar, so the sample image can scroll clear of that bar.
            setMeasuredDimension(getMeasuredWidth(), DensityScaler.instance.roundedPxInt(259) + getMarginBoxHeight(rollBriefInfoTextView) + DensityScaler.instance.roundedPxInt(15) + sampleImageView.getMeasuredHeight() + DensityScaler.instance.roundedPxInt(55));
        }

        /**
         * Margin setter for rollBriefInfoTextView; it sets no top margin.
         */
        private static final class Default extends Lambda implements Function1 {
            public static final Default INSTANCE = new Default();

            Default() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                // Casts to LayoutParams, so any other argument type throws ClassCastException, and
                // returns Unit as Function1 requires.
                invoke((LayoutParams) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(LayoutParams layoutParams) {
                layoutParams.setMarginStart(DensityScaler.instance.roundedPxInt(24));
                layoutParams.setMarginEnd(DensityScaler.instance.roundedPxInt(24));
                layoutParams.bottomMargin = DensityScaler.instance.roundedPxInt(24);
            }
        }
    }

    public final FrameImageView getBackArrowImageView() {
        return backArrowImageView;
    }

    public final LabelTextView getColorDescriptionTextView() {
        return colorDescriptionTextView;
    }

    public final MaterialButton getCommonButton() {
        return commonButton;
    }

    public final LabelTextView getCommonTextView() {
        return commonTextView;
    }

    public final FrameImageView getHeadImageView() {
        return headImageView;
    }

    public final LabelTextView getIsoTextView() {
        return isoTextView;
    }

    public final LabelTextView getRollBriefInfoTextView() {
        return rollBriefInfoTextView;
    }

    public final FrameImageView getRollImageView() {
        return rollImageView;
    }

    public final LabelTextView getRollNameTextView() {
        return rollNameTextView;
    }

    public final FrameImageView getSampleImageView() {
        return sampleImageView;
    }

    // Default-argument constructor: bit 2 of the mask means attrs was left out
    public RollDetailView(Context context, AttributeSet attrs, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (defaultsMask & 2) != 0 ? null : attrs);
    }

    public RollDetailView(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 4, null);
        // Mask 2 makes the card's default-argument constructor drop attrs, so the card is built
        // without XML attributes.
        RollCardView rollCardViewLocal = new RollCardView(context, null, 2, null);
        ScrollView scrollViewLocal = new ScrollView(context);
        // The card fills the scroll view's width (-1 is MATCH_PARENT) and wraps its height (-2 is
        // WRAP_CONTENT), using the height the card computes itself.
        scrollViewLocal.addView(rollCardViewLocal, -1, -2);
        // With clipping to padding off, content still draws in the bottom padding the insets
        // handler adds, instead of being cut off above the navigation bar.
        scrollViewLocal.setClipToPadding(false);
        // The scroll view is added first, so every later child draws on top of it.
        addView(scrollViewLocal, -1, -2);
        this.scrollView = scrollViewLocal;
        this.rollCard = rollCardViewLocal;
        this.rollNameTextView = rollCardViewLocal.getRollNameTextView();
        this.rollBriefInfoTextView = rollCardViewLocal.getRollBriefInfoTextView();
        this.rollImageView = rollCardViewLocal.getRollImageView();
        this.headImageView = rollCardViewLocal.getHeadImageView();
        this.sampleImageView = rollCardViewLocal.getSampleImageView();
        this.colorDescriptionTextView = rollCardViewLocal.getColorDescriptionTextView();
        this.isoTextView = rollCardViewLocal.getIsoTextView();
        FrameImageView frameImageViewLocal = new FrameImageView(context);
        frameImageViewLocal.setBackgroundDrawable(ViewUtils.getDrawable(frameImageViewLocal, ShapeRes.background));
        frameImageViewLocal.setImageResource(DrawableRes.backArrow);
        this.backArrowImageView = frameImageViewLocal;
        FrameLayout frameLayoutLocal = new FrameLayout(context);
        // Color 0 is fully transparent, so the full-screen container lets the scroll content show
        // through around the arrow.
        frameLayoutLocal.setBackgroundColor(0);
        // A 39 by 39 box with 14 units of horizontal and 10 of vertical padding leaves 11 by 19
        // units for the arrow at scale 1.
        this.backArrowImageView.setLayoutParams(new FrameLayout.LayoutParams(
                DensityScaler.instance.roundedPxInt(39),
                DensityScaler.instance.roundedPxInt(39)));
        this.backArrowImageView.setPadding(
                DensityScaler.instance.roundedPxInt(14),
                DensityScaler.instance.roundedPxInt(10),
                DensityScaler.instance.roundedPxInt(14),
                DensityScaler.instance.roundedPxInt(10));
        frameLayoutLocal.addView(this.backArrowImageView);
        // The container fills this layout and is placed at y equal to its top margin, which
        // InsetsHandler sets from the top inset.
        addView(frameLayoutLocal, -1, -1);
        this.backArrowContainer = frameLayoutLocal;
        View dividerLocal = new View(context);
        dividerLocal.setBackgroundColor(ViewUtils.getColor(dividerLocal, ColorRes.divider));
        // A full-width band 55 units tall; the label and the button are centered vertically inside
        // it.
        addView(dividerLocal, LayoutParams.MATCH_PARENT, DensityScaler.instance.roundedPxInt(55));
        this.divider = dividerLocal;
        LabelTextView textViewLocal = new LabelTextView(context);
        textViewLocal.setText(ViewUtils.getString(textViewLocal, AppStrings.commonText));
        ViewUtils.applyTextStyle(textViewLocal);
        textViewLocal.setTextColor(ViewUtils.getColor(textViewLocal, ColorRes.primaryText));
        textViewLocal.setTextSize(0, DensityScaler.INSTANCE.scaleToFloat(14));
        addView(textViewLocal);
        this.commonTextView = textViewLocal;
        MaterialButton materialButtonLocal = new MaterialButton(context);
        materialButtonLocal.setText(ViewUtils.getString(materialButtonLocal, AppStrings.commonButton));
        ViewUtils.applyTextStyle(materialButtonLocal);
        materialButtonLocal.setTextColor(ViewUtils.getColor(materialButtonLocal, ColorRes.buttonText));
        // The vertical padding uses the float overload of roundedPx for 6.5 units; the horizontal
        // padding is 17 units.
        materialButtonLocal.setPadding(
                DensityScaler.instance.roundedPxInt(17),
                DensityScaler.instance.roundedPx(6.5f),
                DensityScaler.instance.roundedPxInt(17),
                DensityScaler.instance.roundedPx(6.5f));
        materialButtonLocal.setTextSize(0, DensityScaler.INSTANCE.scaleToFloat(13));
        addView(materialButtonLocal);
        this.commonButton = materialButtonLocal;
        // -16777216 is 0xFF000000, opaque black in Android's ARGB color format.
        setBackgroundColor(-16777216);
        // The handler writes into layout params and padding that onLayout later reads, so the
        // arrow and the bottom bar follow the system bars.
        ViewUtils.setWindowInsetsListener(this, new InsetsHandler());
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        FrameLayout frameLayoutLocal = this.backArrowContainer;
        // Uses the top margin that InsetsHandler writes; until insets are delivered this is
        // whatever the params already held.
        quickLayout(this, frameLayoutLocal, 0, getCustomLayoutParams(frameLayoutLocal).topMargin, false, 4, null);
        ScrollView scrollViewLocal = this.scrollView;
        quickLayout(this, scrollViewLocal, 0, 0, false, 4, null);
        View dividerLocal = this.divider;
        // The bar's top is its bottom-aligned offset raised by the bottom inset stored as its
        // bottom margin. If alignBottomOffset returns 1900 and the inset is 48, the top is 1852.
        int topDividerLocal = alignBottomOffset(this, dividerLocal) - getCustomLayoutParams(dividerLocal).bottomMargin;
        quickLayout(this, dividerLocal, 0, topDividerLocal, false, 4, null);
        // Right-aligned with a 16-unit gap. With a 1080px width and a 200px button at scale 1, the
        // left edge is 864.
        int leftCommonButtonLocal = getMeasuredWidth() - this.commonButton.getMeasuredWidth() - DensityScaler.instance.roundedPxInt(16);
        // The button is centered vertically between the bar's top and top plus its measured
        // height, so it stays inside the 55-unit band.
        quickLayout(this, this.commonButton, leftCommonButtonLocal, centerVerticallyBetween(this.commonButton, topDividerLocal, dividerLocal.getMeasuredHeight() + topDividerLocal), false, 4, null);
        // The label is left-aligned at 16 units and centered in the same band as the button.
        layoutChild(this.commonTextView, DensityScaler.instance.roundedPxInt(16), centerVerticallyBetween(this.commonTextView, topDividerLocal, dividerLocal.getMeasuredHeight() + topDividerLocal), false);
    }

    @Override
    public void onSpecsMeasured(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures all children with this view's specs and sets no size of its own here.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    // Moves the back arrow below the status bar and keeps the scroll content and bottom bar above the navigation bar
    final class InsetsHandler extends Lambda implements Function4 {
        InsetsHandler() {
            super(4);
        }

        public final WindowInsetsCompat invoke(View view, WindowInsetsCompat windowInsetsCompat2, PaddingInfo paddingInfo, MarginInfo marginInfo) {
            // The top inset moves the arrow down. The same bottom value both
            // pads the scroll view and lifts the divider. The insets are returned unchanged, so
            // they are not consumed.
            getCustomLayoutParams(RollDetailView.this.backArrowContainer).topMargin = windowInsetsCompat2.getSystemWindowInsetTop();
            RollDetailView.this.scrollView.setPadding(0, 0, 0, windowInsetsCompat2.getSystemWindowInsetBottom());
            getCustomLayoutParams(RollDetailView.this.divider).bottomMargin = windowInsetsCompat2.getSystemWindowInsetBottom();
            return windowInsetsCompat2;
        }

        @Override
        public Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
            // Bridge for the untyped Function4 interface: casts each argument, so a wrong type
            // throws ClassCastException.
            return invoke((View) obj, (WindowInsetsCompat) obj2, (PaddingInfo) obj3, (MarginInfo) obj4);
        }
    }
}
