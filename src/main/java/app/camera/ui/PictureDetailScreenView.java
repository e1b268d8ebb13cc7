/*
 * Builds the full-screen picture viewer: a pager filling the view, a label for when there are no
 * pictures, a transparent toolbar overlay with back, detail, share and delete buttons, and a
 * centered card listing a picture's path, creation time, dimensions and size. The outer view pulls
 * the buttons and value labels out of its nested views once, in the constructor, and exposes them
 * through getters, so callers can set text and listeners without touching the nested classes. Each
 * nested CustomLayout measures in onSpecsMeasured and places its children in onLayout through
 * quickLayout. PictureDetailView computes its label column width while measuring and reads it
 * while laying out, so its layout depends on a prior measure. animateOut and animateIn slide the
 * four buttons away from their laid-out positions and back.
 */
package app.camera.ui;

import app.anim.AnimatorChain;
import app.core.MarginInfo;
import app.core.DensityScaler;
import app.core.PaddingInfo;
import app.core.ViewUtils;
import app.image.FrameImageView;
import app.layout.CustomLayout;
import app.pager.PictureViewPager;
import app.res.AppStrings;
import app.res.AttrRes;
import app.res.ColorRes;
import app.res.DrawableRes;
import app.settings.Dimens;
import app.text.LabelTextView;

import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.RangesKt;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

/**
 * Children are added in this order: pager, empty label, toolbar, detail container. Under the
 * default ViewGroup drawing order, later children draw over earlier ones, so the card covers the
 * toolbar and both cover the pager.
 */
public final class PictureDetailScreenView extends CustomLayout {
    /**
     * Shared by both slide directions. animateOut negates it for the top buttons, while animateIn
     * ignores it and returns every button to 0.
     */
    public final float translationDistance;
    /**
     * Passed to AnimatorChain.setDuration by both animateOut and animateIn, so the two slides take
     * equally long.
     */
    public final long animationDuration;
    /**
     * One interpolator instance, shared by every slide in both directions.
     */
    public final AccelerateDecelerateInterpolator interpolator;
    public final PictureViewPager viewPager;
    public final LabelTextView noPicturesTextView;
    public final PictureToolbarView toolbarView;
    public final FrameImageView backArrowImageView;
    public final FrameImageView detailImageView;
    public final FrameImageView shareImageView;
    public final FrameImageView deleteImageView;
    /**
     * The card container; its nested PictureDetailView supplies the four value labels below.
     */
    public final PictureDetailContainerView pictureDetailContentView;
    /**
     * These four fields hold the same objects as the nested PictureDetailView, so text set through
     * them appears in the card.
     */
    public final LabelTextView pathValueTextView;
    public final LabelTextView createdTimeValueTextView;
    public final LabelTextView dimensionValueTextView;
    public final LabelTextView sizeValueTextView;

    // Default-argument bridge: bit 2 of the mask means attrs was omitted.
    public PictureDetailScreenView(Context context, AttributeSet attributeSet, int n, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (n & 2) != 0 ? null : attributeSet);
    }

    public PictureDetailScreenView(final Context context, final AttributeSet attrs) {
        super(context, attrs, 0, 4, null);
        // In dp; animateOut scales it to pixels once.
        this.translationDistance = 60;
        this.animationDuration = 200L;
        this.interpolator = new AccelerateDecelerateInterpolator();
        final PictureViewPager viewPager = new PictureViewPager(context);
        // Width and height -1 are ViewGroup.LayoutParams.MATCH_PARENT, so the pager fills the view
        // and, as the first child, sits under everything else.
        this.addView(viewPager, -1, -1);
        this.viewPager = viewPager;
        final LabelTextView noPicturesTextView = new LabelTextView(context);
        noPicturesTextView.setText(ViewUtils.getString(noPicturesTextView, AppStrings.noPictures));
        ViewUtils.setMatchParent(noPicturesTextView);
        ViewUtils.resetTextStyle(noPicturesTextView);
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the value from DensityScaler.scaleInt(22) is
        // used as raw pixels with no further unit conversion.
        noPicturesTextView.setTextSize(0, DensityScaler.INSTANCE.scaleInt(22));
        noPicturesTextView.setTextColor(ViewUtils.getColor(noPicturesTextView, ColorRes.emptyTextColor));
        this.addView(noPicturesTextView);
        this.noPicturesTextView = noPicturesTextView;
        // Mask 2 makes the bridge constructor pass null attrs to the toolbar.
        final PictureToolbarView toolbarView = new PictureToolbarView(context, null, 2, null);
        // With clipToPadding off, the buttons still draw while inside the toolbar's inset padding,
        // as when animateOut moves the top pair upward. Turning off the transition group lets
        // framework transitions treat the toolbar's children one by one instead of as a single
        // unit.
        toolbarView.setClipToPadding(false);
        toolbarView.setTransitionGroup(false);
        // Match-parent in both directions: the toolbar covers the whole screen and places its
        // buttons against its padded top and bottom edges.
        this.addView(toolbarView, -1, -1);
        this.toolbarView = toolbarView;
        // Cached from the toolbar, so the screen's getters and the animations work on the same
        // button instances.
        this.backArrowImageView = this.toolbarView.getBackArrowImageView();
        this.detailImageView = this.toolbarView.getDetailImageView();
        this.shareImageView = this.toolbarView.getShareImageView();
        this.deleteImageView = this.toolbarView.getDeleteImageView();
        final PictureDetailContainerView pictureDetailContentView = new PictureDetailContainerView(context, null, 2, null);
        ViewUtils.setMatchParent(pictureDetailContentView);
        this.addView(pictureDetailContentView);
        this.pictureDetailContentView = pictureDetailContentView;
        // The four value labels are fetched two levels down, through the container's
        // getPictureDetailView.
        this.pathValueTextView = this.pictureDetailContentView.getPictureDetailView().getPathValueTextView();
        this.createdTimeValueTextView = this.pictureDetailContentView.getPictureDetailView().getCreatedTimeValueTextView();
        this.dimensionValueTextView = this.pictureDetailContentView.getPictureDetailView().getDimensionValueTextView();
        this.sizeValueTextView = this.pictureDetailContentView.getPictureDetailView().getSizeValueTextView();
    }

    public final FrameImageView getBackArrowImageView() {
        return this.backArrowImageView;
    }

    public final LabelTextView getCreatedTimeValueTextView() {
        return this.createdTimeValueTextView;
    }

    public final FrameImageView getDeleteImageView() {
        return this.deleteImageView;
    }

    public final FrameImageView getDetailImageView() {
        return this.detailImageView;
    }

    public final LabelTextView getDimensionValueTextView() {
        return this.dimensionValueTextView;
    }

    public final LabelTextView getNoPicturesTextView() {
        return this.noPicturesTextView;
    }

    public final LabelTextView getPathValueTextView() {
        return this.pathValueTextView;
    }

    public final PictureDetailContainerView getPictureDetailContentView() {
        return this.pictureDetailContentView;
    }

    public final FrameImageView getShareImageView() {
        return this.shareImageView;
    }

    public final LabelTextView getSizeValueTextView() {
        return this.sizeValueTextView;
    }

    public final PictureViewPager getViewPager() {
        return this.viewPager;
    }

    @Override
    public void onLayout(final boolean b, final int n, final int n2, final int n3, final int n4) {
        // The pager and toolbar both fill the view, so both are placed at the origin.
        this.quickLayout(this, this.viewPager, 0, 0, false, 4, null);
        this.quickLayout(this, this.toolbarView, 0, 0, false, 4, null);
        final LabelTextView noPicturesTextView = this.noPicturesTextView;
        final PictureDetailScreenView pictureDetailScreenView = this;
        final LabelTextView labelTextView = noPicturesTextView;
        // The empty-state label is centered on both axes; this class never changes its visibility.
        this.quickLayout(pictureDetailScreenView, labelTextView, this.centerHorizontallyInParent(pictureDetailScreenView, labelTextView), this.centerVerticallyInParent(pictureDetailScreenView, labelTextView), false, 4, null);
        final PictureDetailContainerView pictureDetailContentView = this.pictureDetailContentView;
        final PictureDetailScreenView pictureDetailScreenView2 = this;
        final PictureDetailContainerView pictureDetailContainerView = pictureDetailContentView;
        // Centered like the empty label; the card's own centering happens one level down, in
        // PictureDetailContainerView.onLayout.
        this.quickLayout(pictureDetailScreenView2, pictureDetailContainerView, this.centerHorizontallyInParent(pictureDetailScreenView2, pictureDetailContainerView), this.centerVerticallyInParent(pictureDetailScreenView2, pictureDetailContainerView), false, 4, null);
    }

    @Override
    public void onSpecsMeasured(final int n, final int n2) {
        // Every child is measured against the screen's own specs, and the nested views then size
        // their contents within them.
        this.measureChildren(n, n2);
    }

    // Slides the top buttons up and the bottom buttons down, out of view.
    public final void animateOut() {
        final DensityScaler instance = DensityScaler.INSTANCE;
        // translationY sets an absolute target, so repeated calls do not stack. The back and
        // detail buttons move to scaleFloat(-60), and the share and delete buttons move to
        // scaleFloat(60).
        new AnimatorChain()
                .add(this.backArrowImageView.animate().translationY(instance.scaleFloat(-this.translationDistance)))
                .add(this.detailImageView.animate().translationY(instance.scaleFloat(-this.translationDistance)))
                .add(this.shareImageView.animate().translationY(instance.scaleFloat(this.translationDistance)))
                .add(this.deleteImageView.animate().translationY(instance.scaleFloat(this.translationDistance)))
                .setDuration(this.animationDuration)
                .setInterpolator(this.interpolator)
                .start();
    }

    /**
     * Animates all four buttons back to translationY 0, their laid-out positions, with the same
     * duration and interpolator as animateOut. Because the targets are absolute, it works from
     * wherever animateOut left the buttons.
     */
    public final void animateIn() {
        new AnimatorChain()
                .add(this.backArrowImageView.animate().translationY(0.0f))
                .add(this.detailImageView.animate().translationY(0.0f))
                .add(this.shareImageView.animate().translationY(0.0f))
                .add(this.deleteImageView.animate().translationY(0.0f))
                .setDuration(this.animationDuration)
                .setInterpolator(this.interpolator)
                .start();
    }

    /**
     * Card with a centered title and four rows. Each row has a right-aligned label and a
     * left-aligned value that meet at one column, whose x comes from labelWidth: onSpecsMeasured
     * computes it and onLayout reads it.
     */
    public static final class PictureDetailView extends CustomLayout {
        /**
         * Zero until the first onSpecsMeasured; after that it holds the widest measured label and
         * is rewritten on every measure.
         */
        public int labelWidth;
        public final int labelColor;
        public final int valueColor;
        public final LabelTextView titleTextView;
        public final LabelTextView pathLabelTextView;
        public final LabelTextView pathValueTextView;
        public final LabelTextView createdTimeLabelTextView;
        public final LabelTextView createdTimeValueTextView;
        public final LabelTextView dimensionLabelTextView;
        public final LabelTextView dimensionValueTextView;
        public final LabelTextView sizeLabelTextView;
        public final LabelTextView sizeValueTextView;

        // Default-argument bridge: bit 2 of the mask means attrs was omitted.
        public PictureDetailView(Context context, AttributeSet attributeSet, int n, DefaultConstructorMarker defaultConstructorMarker) {
            this(context, (n & 2) != 0 ? null : attributeSet);
        }

        public PictureDetailView(final Context context, final AttributeSet attrs) {
            super(context, attrs, 0, 4, null);
            // Labels and values share one text color; they differ only by the 0.85 alpha that
            // createLabelTextView gives labels.
            this.labelColor = ViewUtils.getColor(this, ColorRes.textColor);
            this.valueColor = this.labelColor;
            final LabelTextView titleTextView = new LabelTextView(context);
            ViewUtils.resetTextStyle(titleTextView);
            titleTextView.setTextColor(valueColor);
            final DensityScaler instance = DensityScaler.INSTANCE;
            ViewUtils.setTextSize(titleTextView, instance.scaleInt(16));
            titleTextView.setText(ViewUtils.getString(titleTextView, AppStrings.detailTitle));
            addView(titleTextView);
            this.titleTextView = titleTextView;
            // Each create call adds its view as a child right away, so creation order here is the
            // child order: the title, then the label and value of each row in turn.
            this.pathLabelTextView = this.createLabelTextView(ViewUtils.getString(this, AppStrings.path));
            this.pathValueTextView = this.createValueTextView();
            this.createdTimeLabelTextView = this.createLabelTextView(ViewUtils.getString(this, AppStrings.createdTime));
            this.createdTimeValueTextView = this.createValueTextView();
            this.dimensionLabelTextView = this.createLabelTextView(ViewUtils.getString(this, AppStrings.dimension));
            this.dimensionValueTextView = this.createValueTextView();
            this.sizeLabelTextView = this.createLabelTextView(ViewUtils.getString(this, AppStrings.sizeLabel));
            this.sizeValueTextView = this.createValueTextView();
            // Scaled padding of 6 at the sides and 16 at top and bottom. onSpecsMeasured and
            // onLayout both read it back, so changing it moves the value column and changes the
            // card height together.
            this.setPadding(instance.roundedPxInt(6), instance.roundedPxInt(16), instance.roundedPxInt(6), instance.roundedPxInt(16));
            final MaterialShapeDrawable background = new MaterialShapeDrawable();
            // Rounded corners come from Dimens.getCornerRadius, read once here.
            background.setShapeAppearanceModel(new ShapeAppearanceModel().withCornerSize(Dimens.getCornerRadius()));
            background.setFillColor(ColorStateList.valueOf(Color.parseColor("#88000000")));
            this.setBackground(background);
        }

        /**
         * Creates a row label with the given text, the card's text color, alpha 0.85, size
         * scaleInt(14) and a top margin from PictureDetailLabelMarginConfigurer. It is attached
         * before it is returned, so callers only keep the reference.
         */
        public final LabelTextView createLabelTextView(final String s) {
            final LabelTextView labelTextView = new LabelTextView(this.getContext());
            labelTextView.setTextColor(this.labelColor);
            labelTextView.setAlpha(0.85f);
            ViewUtils.setTextSize(labelTextView, DensityScaler.INSTANCE.scaleInt(14));
            labelTextView.setText(s);
            this.addChild(labelTextView, PictureDetailLabelMarginConfigurer.INSTANCE);
            return labelTextView;
        }

        /**
         * Creates a row value with no text; callers fill it in through the screen's getters. Its
         * width is not set here but forced in onSpecsMeasured to the space beside the label
         * column.
         */
        public final LabelTextView createValueTextView() {
            final LabelTextView labelTextView = new LabelTextView(this.getContext());
            labelTextView.setTextColor(this.valueColor);
            ViewUtils.setTextSize(labelTextView, DensityScaler.INSTANCE.scaleInt(14));
            this.addChild(labelTextView, PictureDetailValueMarginConfigurer.INSTANCE);
            return labelTextView;
        }

        /**
         * Stacks the rows top to bottom. Each row's y is the running offset plus the label's
         * topMargin, and label and value both take that y, so the two configurers must keep equal
         * top margins for the rows to align. The offset then grows by the value's margin box, so a
         * value that wraps onto several lines makes its row taller.
         */
        @Override
        public void onLayout(final boolean b, final int n, final int n2, final int n3, final int n4) {
            final int paddingTop = this.getPaddingTop();
            final LabelTextView titleTextView = this.titleTextView;
            final PictureDetailView pictureDetailView = this;
            final LabelTextView labelTextView = titleTextView;
            this.quickLayout(pictureDetailView, labelTextView, this.centerHorizontallyInParent(pictureDetailView, labelTextView), paddingTop + this.getCustomLayoutParams(titleTextView).topMargin, false, 4, null);
            // Rows start below the title's margin box, counted from the top padding.
            final int n5 = paddingTop + this.getMarginBoxHeight(titleTextView);
            // Labels are right-aligned against this column; values start at it.
            final int n6 = this.labelWidth + this.getPaddingStart();
            final LabelTextView pathLabelTextView = this.pathLabelTextView;
            final PictureDetailView pictureDetailView2 = this;
            final LabelTextView labelTextView2 = pathLabelTextView;
            final int n7 = n5 + this.getCustomLayoutParams(pathLabelTextView).topMargin;
            // Example: labelWidth 96 and paddingStart 6 put the column at 102. A path label 40
            // wide goes at x 62, so its right edge meets 102, and the path value starts at 102.
            this.quickLayout(pictureDetailView2, labelTextView2, n6 - this.pathLabelTextView.getMeasuredWidth(), n7, false, 4, null);
            final PictureDetailView pictureDetailView3 = this;
            this.quickLayout(pictureDetailView3, this.pathValueTextView, n6, n7, false, 4, null);
            final int n8 = n5 + this.getMarginBoxHeight(this.pathValueTextView);
            final LabelTextView createdTimeLabelTextView = this.createdTimeLabelTextView;
            final PictureDetailView pictureDetailView4 = this;
            final LabelTextView labelTextView3 = createdTimeLabelTextView;
            final int n9 = n8 + this.getCustomLayoutParams(createdTimeLabelTextView).topMargin;
            this.quickLayout(pictureDetailView4, labelTextView3, n6 - this.createdTimeLabelTextView.getMeasuredWidth(), n9, false, 4, null);
            final PictureDetailView pictureDetailView5 = this;
            this.quickLayout(pictureDetailView5, this.createdTimeValueTextView, n6, n9, false, 4, null);
            final int n10 = n8 + this.getMarginBoxHeight(this.createdTimeValueTextView);
            final LabelTextView dimensionLabelTextView = this.dimensionLabelTextView;
            final PictureDetailView pictureDetailView6 = this;
            final LabelTextView labelTextView4 = dimensionLabelTextView;
            final int n11 = n10 + this.getCustomLayoutParams(dimensionLabelTextView).topMargin;
            this.quickLayout(pictureDetailView6, labelTextView4, n6 - this.dimensionLabelTextView.getMeasuredWidth(), n11, false, 4, null);
            final PictureDetailView pictureDetailView7 = this;
            this.quickLayout(pictureDetailView7, this.dimensionValueTextView, n6, n11, false, 4, null);
            final int n12 = n10 + this.getMarginBoxHeight(this.dimensionValueTextView);
            final LabelTextView sizeLabelTextView = this.sizeLabelTextView;
            final PictureDetailView pictureDetailView8 = this;
            final LabelTextView labelTextView5 = sizeLabelTextView;
            final int n13 = n12 + this.getCustomLayoutParams(sizeLabelTextView).topMargin;
            this.quickLayout(pictureDetailView8, labelTextView5, n6 - this.sizeLabelTextView.getMeasuredWidth(), n13, false, 4, null);
            this.quickLayout(this, this.sizeValueTextView, n6, n13, false, 4, null);
            final int n14 = this.getMarginBoxHeight(this.sizeValueTextView);
        }

        /**
         * Measures in two passes: first the labels at their own size, to find the column width,
         * then the four values at an exact width that fits beside the column.
         */
        @Override
        public void onSpecsMeasured(final int n, final int n2) {
            // The card's width is the spec size, whatever the spec mode.
            final int size = View.MeasureSpec.getSize(n);
            this.measureChildIfVisible(this.titleTextView);
            this.measureChildIfVisible(this.pathLabelTextView);
            this.measureChildIfVisible(this.createdTimeLabelTextView);
            this.measureChildIfVisible(this.dimensionLabelTextView);
            this.measureChildIfVisible(this.sizeLabelTextView);
            // Example: label widths 40, 96, 80 and 36 give labelWidth 96.
            this.labelWidth = RangesKt.coerceAtLeast(RangesKt.coerceAtLeast(RangesKt.coerceAtLeast(this.pathLabelTextView.getMeasuredWidth(), this.createdTimeLabelTextView.getMeasuredWidth()), this.dimensionLabelTextView.getMeasuredWidth()), this.sizeLabelTextView.getMeasuredWidth());
            // Values take the width left over beside the widest label.
            final int exactSpec = exactSpec(size - this.labelWidth - this.getPaddingStart() - this.getPaddingEnd());
            // One vertical spec, built from pathValueTextView's params, is reused for all four
            // values. This holds because every value gets its params from the same
            // PictureDetailValueMarginConfigurer.
            final int childVerticalSpec = this.getChildVerticalSpec(this.pathValueTextView, n2, this.getPaddingTop() + this.getPaddingBottom());
            // Example: width 300 with paddings 6 and 6 and labelWidth 96 leaves exactly 192 for
            // each value.
            this.pathValueTextView.measure(exactSpec, childVerticalSpec);
            this.createdTimeValueTextView.measure(exactSpec, childVerticalSpec);
            this.dimensionValueTextView.measure(exactSpec, childVerticalSpec);
            this.sizeValueTextView.measure(exactSpec, childVerticalSpec);
            // Height adds the top and bottom padding, the title's measured height and each value's
            // margin box. Label heights are not counted, matching onLayout, where each row's step
            // comes from its value.
            this.setMeasuredDimension(size, this.titleTextView.getMeasuredHeight() + this.getMarginBoxHeight(this.pathValueTextView) + this.getMarginBoxHeight(this.createdTimeValueTextView) + this.getMarginBoxHeight(this.dimensionValueTextView) + this.getMarginBoxHeight(this.sizeValueTextView) + this.getPaddingTop() + this.getPaddingBottom());
        }

        public final LabelTextView getPathValueTextView() {
            return this.pathValueTextView;
        }

        public final LabelTextView getCreatedTimeValueTextView() {
            return this.createdTimeValueTextView;
        }

        public final LabelTextView getDimensionValueTextView() {
            return this.dimensionValueTextView;
        }

        public final LabelTextView getSizeValueTextView() {
            return this.sizeValueTextView;
        }
    }

    /**
     * Holds the card at match-parent width and wrap-content height, inset by
     * PictureDetailMarginConfigurer's start and end margins, and centers it in onLayout.
     */
    public static final class PictureDetailContainerView extends CustomLayout
    {
        public final PictureDetailView pictureDetailView;

        public PictureDetailContainerView(final Context context, final AttributeSet attrs) {
            super(context, attrs, 0, 4, null);
            final PictureDetailView pictureDetailView = new PictureDetailView(context, null, 2, null);
            // -1 is MATCH_PARENT for the width and -2 is WRAP_CONTENT for the height.
            this.addChildWithSize(pictureDetailView, -1, -2, PictureDetailMarginConfigurer.INSTANCE);
            this.pictureDetailView = pictureDetailView;
        }

        public final PictureDetailView getPictureDetailView() {
            return this.pictureDetailView;
        }

        @Override
        public void onLayout(final boolean b, final int n, final int n2, final int n3, final int n4) {
            final PictureDetailView pictureDetailView = this.pictureDetailView;
            final PictureDetailContainerView pictureDetailContainerView = this;
            final PictureDetailView pictureDetailView2 = pictureDetailView;
            this.quickLayout(pictureDetailContainerView, pictureDetailView2, this.centerHorizontallyInParent(pictureDetailContainerView, pictureDetailView2), this.centerVerticallyInParent(pictureDetailContainerView, pictureDetailView2), false, 4, null);
        }

        @Override
        public void onSpecsMeasured(final int n, final int n2) {
            // Passes its specs straight to the card, whose onSpecsMeasured takes its width from
            // them.
            this.measureChildren(n, n2);
        }

        // Default-argument bridge: bit 2 of the mask means attrs was omitted.
        public PictureDetailContainerView(Context context, AttributeSet attributeSet, int n, DefaultConstructorMarker defaultConstructorMarker) {
            this(context, (n & 2) != 0 ? null : attributeSet);
        }
    }

    /**
     * Overlay that pins the back and detail buttons to the top-left and top-right corners at its
     * top padding, and places the share and delete buttons near the bottom, 32 in from each side.
     * The insets listener supplies the top and bottom padding.
     */
    public static final class PictureToolbarView extends CustomLayout {
        public final FrameImageView backArrowImageView;
        public final FrameImageView detailImageView;
        public final FrameImageView shareImageView;
        public final FrameImageView deleteImageView;

        // Default-argument bridge: bit 2 of the mask means attrs was omitted.
        public PictureToolbarView(Context context, AttributeSet attributeSet, int n, DefaultConstructorMarker defaultConstructorMarker) {
            this(context, (n & 2) != 0 ? null : attributeSet);
        }

        public PictureToolbarView(final Context context, final AttributeSet attrs) {
            super(context, attrs, 0, 4, null);
            final DensityScaler instance = DensityScaler.INSTANCE;
            final FrameImageView backArrowImageView = new FrameImageView(context);
            backArrowImageView.setBackground(ViewUtils.getAttrDrawable(backArrowImageView, AttrRes.selectableItemBackground));
            backArrowImageView.setImageResource(DrawableRes.backArrow);
            backArrowImageView.setPadding(instance.roundedPxInt(14), instance.roundedPxInt(10), instance.roundedPxInt(14), instance.roundedPxInt(10));
            // 39 by 39 with padding 14 and 10 leaves an icon area of about 11 by 19 in the same
            // scaled units, before rounding.
            this.addView(backArrowImageView, instance.roundedPxInt(39), instance.roundedPxInt(39));
            this.backArrowImageView = backArrowImageView;
            final FrameImageView detailImageView = new FrameImageView(context);
            detailImageView.setBackground(ViewUtils.getAttrDrawable(detailImageView, AttrRes.selectableItemBackground));
            detailImageView.setImageResource(DrawableRes.detailIcon);
            this.addView(detailImageView, instance.roundedPxInt(39), instance.roundedPxInt(39));
            ViewUtils.setMarginStart(detailImageView, instance.roundedPxInt(8));
            this.detailImageView = detailImageView;
            final FrameImageView shareImageView = new FrameImageView(context);
            shareImageView.setImageResource(DrawableRes.shareIcon);
            shareImageView.setBackground(ViewUtils.getAttrDrawable(shareImageView, AttrRes.selectableItemBackground));
            shareImageView.setPadding(instance.roundedPxInt(4), instance.roundedPxInt(4), instance.roundedPxInt(4), instance.roundedPxInt(4));
            this.addView(shareImageView, instance.roundedPxInt(30), instance.roundedPxInt(30));
            this.shareImageView = shareImageView;
            final FrameImageView deleteImageView = new FrameImageView(context);
            deleteImageView.setImageResource(DrawableRes.deleteIcon);
            deleteImageView.setBackground(ViewUtils.getAttrDrawable(deleteImageView, AttrRes.selectableItemBackground));
            deleteImageView.setPadding(instance.roundedPxInt(4), instance.roundedPxInt(4), instance.roundedPxInt(4), instance.roundedPxInt(4));
            this.addView(deleteImageView, instance.roundedPxInt(30), instance.roundedPxInt(30));
            this.deleteImageView = deleteImageView;
            // Color 0 is fully transparent, so the pager shows through the toolbar.
            this.setBackgroundColor(0);
            // Registers the shared insets listener; the top and bottom padding that onLayout reads
            // come from it.
            ViewUtils.setWindowInsetsListener(this, PictureToolbarInsetsListener.INSTANCE);
        }

        public final FrameImageView getBackArrowImageView() {
            return this.backArrowImageView;
        }

        public final FrameImageView getDeleteImageView() {
            return this.deleteImageView;
        }

        public final FrameImageView getDetailImageView() {
            return this.detailImageView;
        }

        public final FrameImageView getShareImageView() {
            return this.shareImageView;
        }

        @Override
        public void onLayout(final boolean b, final int n, final int n2, final int n3, final int n4) {
            this.quickLayout(this, this.backArrowImageView, 0, this.getPaddingTop(), false, 4, null);
            // Back arrow flush left and detail flush right, both at the top padding so they sit
            // below the top system inset.
            this.quickLayout(this, this.detailImageView, this.getMeasuredWidth() - this.detailImageView.getMeasuredWidth(), this.getPaddingTop(), false, 4, null);
            final FrameImageView shareImageView = this.shareImageView;
            final PictureToolbarView pictureToolbarView = this;
            final FrameImageView frameImageView = shareImageView;
            final DensityScaler instance = DensityScaler.INSTANCE;
            // alignBottomOffset gives the y of the button aligned to the bottom; subtracting a
            // scaled 22 lifts it above that. Share sits a scaled 32 in from the left edge.
            this.quickLayout(pictureToolbarView, frameImageView, instance.roundedPxInt(32), this.alignBottomOffset(this, shareImageView) - instance.roundedPxInt(22), false, 4, null);
            final FrameImageView deleteImageView = this.deleteImageView;
            final PictureToolbarView pictureToolbarView2 = this;
            final FrameImageView frameImageView2 = deleteImageView;
            // Delete mirrors share. Example: width 400 and button width 30 give x = 400 - 30 - 32
            // = 338 when the scaled 32 is 32.
            this.quickLayout(pictureToolbarView2, frameImageView2, this.getMeasuredWidth() - this.deleteImageView.getMeasuredWidth() - instance.roundedPxInt(32), this.alignBottomOffset(this, deleteImageView) - instance.roundedPxInt(22), false, 4, null);
        }

        @Override
        public void onSpecsMeasured(final int n, final int n2) {
            this.measureChildren(n, n2);
        }

        // Pads the toolbar by the system bars so its buttons stay clear of them.
        public static final class PictureToolbarInsetsListener extends Lambda implements Function4 {
            public static final PictureToolbarInsetsListener INSTANCE;

            static {
                INSTANCE = new PictureToolbarInsetsListener();
            }

            public PictureToolbarInsetsListener() {
                // Arity 4 matches the Function4 shape that ViewUtils.setWindowInsetsListener
                // accepts here.
                super(4);
            }

            @Override
            public Object invoke(final Object o, final Object o2, final Object o3, final Object o4) {
                // Casts each untyped argument; an argument of the wrong type throws
                // ClassCastException.
                return this.applyWindowInsets((View)o, (WindowInsetsCompat)o2, (PaddingInfo)o3, (MarginInfo)o4);
            }

            /**
             * Replaces all four paddings: left and right become 0, and top and bottom take the
             * system window insets. The initial padding and margins passed in are not consulted,
             * and the insets are returned as received.
             */
            public final WindowInsetsCompat applyWindowInsets(final View view, final WindowInsetsCompat windowInsetsCompat, final PaddingInfo initialPadding, final MarginInfo initialMargins) {
                view.setPadding(0, windowInsetsCompat.getSystemWindowInsetTop(), 0, windowInsetsCompat.getSystemWindowInsetBottom());
                return windowInsetsCompat;
            }
        }
    }
}
