/*
 * Shows an upgrade offer on a full-screen coloured background: PremiumUpgradeView wraps a
 * PremiumUpgradeContent in a ScrollView and re-exposes the content's close button, text views,
 * image and upgrade button so callers can fill them in. The content stacks children from a running
 * vertical offset: close button, title, a pair of rounded cards whose front one holds the promo
 * image and four price texts, then the upgrade button below the cards. Measuring and layout are
 * coupled, since onSpecsMeasured sizes the front card to the summed heights of its five inner
 * children and onLayout walks the same chain of heights to place them. Apart from the button
 * label, the image and texts are created without content.
 */
package app.camera.ui;

import kotlin.Unit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import app.core.DensityScaler;
import app.core.ViewUtils;

import app.layout.CustomLayout;

import app.res.AppDrawables;
import app.res.AppStrings;
import app.res.ColorRes;
import app.res.DrawableRes;

import app.shape.TintedShapeDrawable;

import app.text.LabelTextView;

import app.image.FrameImageView;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.google.android.material.button.MaterialButton;

/**
 * Each public child field refers to the same object held by content, set once in the constructor,
 * so changes made through either reach the same view.
 */
public final class PremiumUpgradeView extends CustomLayout {
    public final FrameImageView closeImageView;
    public final PremiumUpgradeContent content;
    public final LabelTextView discountInfoTextView;
    public final LabelTextView originalPriceTextView;
    public final LabelTextView periodTextView;
    public final LabelTextView priceTextView;
    public final FrameImageView promoteImageView;
    public final ScrollView scrollView;
    public final LabelTextView titleTextView;
    public final MaterialButton upgradeButton;

    /**
     * When bit 2 of defaultsMask is set, attributeSet is replaced with null; marker is ignored.
     */
    public PremiumUpgradeView(Context context, AttributeSet attributeSet, int defaultsMask, DefaultConstructorMarker marker) {
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet);
    }

    public final FrameImageView getCloseImageView() {
        return this.closeImageView;
    }

    public final LabelTextView getDiscountInfoTextView() {
        return this.discountInfoTextView;
    }

    public final LabelTextView getOriginalPriceTextView() {
        return this.originalPriceTextView;
    }

    public final LabelTextView getPeriodTextView() {
        return this.periodTextView;
    }

    public final LabelTextView getPriceTextView() {
        return this.priceTextView;
    }

    public final FrameImageView getPromoteImageView() {
        return this.promoteImageView;
    }

    public final LabelTextView getTitleTextView() {
        return this.titleTextView;
    }

    public final MaterialButton getUpgradeButton() {
        return this.upgradeButton;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The scroll view is placed at the origin; it was added as MATCH_PARENT on both axes, so
        // it fills this view and the whole content, close button included, scrolls inside it.
        CustomLayout.quickLayout$default(this, this.scrollView, 0, 0, false, 4, null);
    }

    @Override
    public void onSpecsMeasured(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    public PremiumUpgradeView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0, 4, null);
        // Passing mask 2 makes the content's attribute set default to null, so the null in that
        // slot is not used.
        PremiumUpgradeContent premiumUpgradeContent = new PremiumUpgradeContent(context, null, 2, null);
        this.content = premiumUpgradeContent;
        this.closeImageView = premiumUpgradeContent.getCloseImageView();
        this.titleTextView = premiumUpgradeContent.getTitleTextView();
        this.promoteImageView = premiumUpgradeContent.getPromoteImageView();
        this.discountInfoTextView = premiumUpgradeContent.getDiscountInfoTextView();
        this.priceTextView = premiumUpgradeContent.getPriceTextView();
        this.originalPriceTextView = premiumUpgradeContent.getOriginalPriceTextView();
        this.periodTextView = premiumUpgradeContent.getPeriodTextView();
        this.upgradeButton = premiumUpgradeContent.getUpgradeButton();
        ScrollView scrollView = new ScrollView(context);
        // Full width and wrap-content height let the content grow taller than the scroll view and
        // scroll; the 57-unit top margin is set on these platform params because ScrollView reads
        // the child's margins, not CustomLayout params.
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(-1, -2);
        marginLayoutParams.topMargin = DensityScaler.instance.roundedPxInt(57);
        premiumUpgradeContent.setLayoutParams(marginLayoutParams);
        scrollView.addView(premiumUpgradeContent);
        addView(scrollView, -1, -1);
        this.scrollView = scrollView;
        // Set on this outer view, so the colour shows behind the scroll area including the 57-unit
        // gap above the content.
        setBackgroundColor(Color.parseColor("#FA3739"));
    }

    /**
     * Places children by a running vertical offset: each child's top margin is the gap above it,
     * and the offset then grows by that child's margin-box height.
     */
    public static final class PremiumUpgradeContent extends CustomLayout {
        public final int accentColor;
        public final FrameImageView closeImageView;
        /**
         * Shared by both card drawables so the back card's corners match the front card's.
         */
        public final float cornerRadius;
        public final View dividerView;
        /**
         * Resolved once from 10 units and used for both the x and y shift of the back card.
         */
        public final int dividerOffset;
        public final LabelTextView discountInfoTextView;
        /**
         * Side margin of 48 units read by the margin setters; the close button uses 8 less and the
         * promo image 20 more.
         */
        public final int horizontalMargin;
        public final LabelTextView originalPriceTextView;
        public final LabelTextView periodTextView;
        public final LabelTextView priceTextView;
        public final FrameImageView promoteImageView;
        public final View secondDividerView;
        public final LabelTextView titleTextView;
        public final MaterialButton upgradeButton;

        public PremiumUpgradeContent(Context context, AttributeSet attributeSet, int defaultsMask, DefaultConstructorMarker marker) {
            this(context, (defaultsMask & 2) != 0 ? null : attributeSet);
        }

        public final FrameImageView getCloseImageView() {
            return this.closeImageView;
        }

        public final LabelTextView getDiscountInfoTextView() {
            return this.discountInfoTextView;
        }

        public final LabelTextView getOriginalPriceTextView() {
            return this.originalPriceTextView;
        }

        public final LabelTextView getPeriodTextView() {
            return this.periodTextView;
        }

        public final LabelTextView getPriceTextView() {
            return this.priceTextView;
        }

        public final FrameImageView getPromoteImageView() {
            return this.promoteImageView;
        }

        public final LabelTextView getTitleTextView() {
            return this.titleTextView;
        }

        public final MaterialButton getUpgradeButton() {
            return this.upgradeButton;
        }

        @Override
        public void onLayout(boolean changed, int left, int top, int right, int bottom) {
            // The close button is right-aligned: x is the measured width minus its margin-box
            // width, and y is its top margin alone, so it sits at the very top.
            FrameImageView closeImageView = this.closeImageView;
            CustomLayout.quickLayout$default(this, closeImageView, getMeasuredWidth() - getMarginBoxWidth(closeImageView), getCustomLayoutParams(closeImageView).topMargin, false, 4, null);
            // closeBottom starts the running offset that every later child's top is computed from.
            int closeBottom = getMarginBoxHeight(closeImageView);
            CustomLayout.quickLayout$default(this, this.titleTextView, centerHorizontallyInParent(this, this.titleTextView), closeBottom + getCustomLayoutParams(this.titleTextView).topMargin, false, 4, null);
            int marginBoxHeight = closeBottom + getMarginBoxHeight(this.titleTextView);
            // cardLeft and cardTop are kept because the back card and all five inner children are
            // positioned from them.
            int cardLeft = centerHorizontallyInParent(this, this.secondDividerView);
            int cardTop = marginBoxHeight + getCustomLayoutParams(this.secondDividerView).topMargin;
            CustomLayout.quickLayout$default(this, this.secondDividerView, cardLeft, cardTop, false, 4, null);
            // The first card sits behind the second one, shifted by dividerOffset.
            CustomLayout.quickLayout$default(this, this.dividerView, cardLeft + this.dividerOffset, cardTop + this.dividerOffset, false, 4, null);
            // The inner chain restarts at cardTop, the front card's own top, instead of continuing
            // below it; for example, closeBottom 100, a title box of 80 and a card margin of 88
            // give cardTop 268, and a promo top margin of 40 puts the image at 308.
            CustomLayout.quickLayout$default(this, this.promoteImageView, centerHorizontallyInParent(this, this.promoteImageView), cardTop + getCustomLayoutParams(this.promoteImageView).topMargin, false, 4, null);
            int marginBoxHeight2 = cardTop + getMarginBoxHeight(this.promoteImageView);
            CustomLayout.quickLayout$default(this, this.discountInfoTextView, centerHorizontallyInParent(this, this.discountInfoTextView), marginBoxHeight2 + getCustomLayoutParams(this.discountInfoTextView).topMargin, false, 4, null);
            int marginBoxHeight3 = marginBoxHeight2 + getMarginBoxHeight(this.discountInfoTextView);
            CustomLayout.quickLayout$default(this, this.priceTextView, centerHorizontallyInParent(this, this.priceTextView), marginBoxHeight3 + getCustomLayoutParams(this.priceTextView).topMargin, false, 4, null);
            int marginBoxHeight4 = marginBoxHeight3 + getMarginBoxHeight(this.priceTextView);
            CustomLayout.quickLayout$default(this, this.originalPriceTextView, centerHorizontallyInParent(this, this.originalPriceTextView), marginBoxHeight4 + getCustomLayoutParams(this.originalPriceTextView).topMargin, false, 4, null);
            int marginBoxHeight5 = marginBoxHeight4 + getMarginBoxHeight(this.originalPriceTextView);
            CustomLayout.quickLayout$default(this, this.periodTextView, centerHorizontallyInParent(this, this.periodTextView), marginBoxHeight5 + getCustomLayoutParams(this.periodTextView).topMargin, false, 4, null);
            getMarginBoxHeight(this.periodTextView);
            // cardBottom steps from the offset before the front card past its margin box, so the
            // button follows the card whatever height the inner texts took; with 180 and a box of
            // 600 it is 780, and the button's 50-unit margin adds to that.
            int cardBottom = marginBoxHeight + getMarginBoxHeight(this.secondDividerView);
            CustomLayout.quickLayout$default(this, this.upgradeButton, centerHorizontallyInParent(this, this.upgradeButton), cardBottom + getCustomLayoutParams(this.upgradeButton).topMargin, false, 4, null);
        }

        @Override
        public void onSpecsMeasured(int widthMeasureSpec, int heightMeasureSpec) {
            measureChildren(widthMeasureSpec, heightMeasureSpec);
            // The front card's height is the sum of its five inner children's margin boxes, e.g.
            // 180 + 50 + 60 + 40 + 90 = 420; a child added inside the card must join this sum and
            // the chain in onLayout or it extends past the card.
            int marginBoxHeight = getMarginBoxHeight(this.promoteImageView) + getMarginBoxHeight(this.discountInfoTextView) + getMarginBoxHeight(this.priceTextView) + getMarginBoxHeight(this.originalPriceTextView) + getMarginBoxHeight(this.periodTextView);
            View view = this.secondDividerView;
            // Width follows the card's layout params with its 48-unit side margins against the
            // parent width, while the height is forced to exactly the summed value.
            view.measure(getChildHorizontalSpec(view, widthMeasureSpec, 0), exactSpec(marginBoxHeight));
            // Measured after the front card because it copies that card's measured width and
            // height exactly.
            this.dividerView.measure(exactSpec(this.secondDividerView.getMeasuredWidth()), exactSpec(this.secondDividerView.getMeasuredHeight()));
            int bottomSpacing = DensityScaler.instance.roundedPxInt(10);
            // Keeps the width already measured and asks for close, title, front-card and button
            // margin boxes plus 10 units of bottom spacing, reconciled with the parent's height
            // spec by View.resolveSize.
            setMeasuredDimension(getMeasuredWidth(), View.resolveSize(getMarginBoxHeight(this.closeImageView) + getMarginBoxHeight(this.titleTextView) + getMarginBoxHeight(this.secondDividerView) + getMarginBoxHeight(this.upgradeButton) + bottomSpacing, heightMeasureSpec));
        }

        /**
         * horizontalMargin, cornerRadius, dividerOffset and accentColor are set before any child
         * is added, because the margin setters and card drawables read them; both cards are added
         * before the views that sit on them.
         */
        public PremiumUpgradeContent(Context context, AttributeSet attributeSet) {
            super(context, attributeSet, 0, 4, null);
            DensityScaler densityScaler2 = DensityScaler.instance;
            this.horizontalMargin = densityScaler2.roundedPxInt(48);
            this.cornerRadius = densityScaler2.scaleInt(14);
            this.dividerOffset = densityScaler2.roundedPxInt(10);
            this.accentColor = ViewUtils.resolveColor(this, ColorRes.accent);
            FrameImageView frameImageView = new FrameImageView(context);
            frameImageView.setImageResource(DrawableRes.close);
            // Eight units of image padding inside the 40 by 40 button; its start margin below
            // subtracts the same 8 from horizontalMargin.
            ViewUtils.setImagePadding(frameImageView, densityScaler2.roundedPxInt(8));
            // -1 is the opaque white colour int, used as a uniform tint for the close icon.
            frameImageView.setImageTintList(ColorStateList.valueOf(-1));
            frameImageView.setBackground(ViewUtils.getDrawable(frameImageView, AppDrawables.closeButtonBackground));
            addChildWithSize(frameImageView, densityScaler2.roundedPxInt(40), densityScaler2.roundedPxInt(40), new Function1<CustomLayout.LayoutParams, Unit>() {
                @Override
                public Unit invoke(CustomLayout.LayoutParams layoutParams) {
                    invoke2(layoutParams);
                    return Unit.INSTANCE;
                }

                public final void invoke2(CustomLayout.LayoutParams addView) {
                    Intrinsics.checkNotNullParameter(addView, "$this$addView");
                    addView.setMarginStart(PremiumUpgradeContent.this.horizontalMargin - DensityScaler.instance.roundedPxInt(8));
                }
            });
            this.closeImageView = frameImageView;
            LabelTextView labelTextView = new LabelTextView(context);
            labelTextView.setTextColor(ViewUtils.resolveColor(labelTextView, ColorRes.titleText));
            ViewUtils.applyLabelStyle(labelTextView);
            ViewUtils.setScaledTextSize(labelTextView, densityScaler2.scaleInt(18));
            addChild(labelTextView, new Function1<CustomLayout.LayoutParams, Unit>() {
                @Override
                public Unit invoke(CustomLayout.LayoutParams layoutParams) {
                    invoke2(layoutParams);
                    return Unit.INSTANCE;
                }

                public final void invoke2(CustomLayout.LayoutParams addView) {
                    Intrinsics.checkNotNullParameter(addView, "$this$addView");
                    addView.topMargin = DensityScaler.instance.roundedPxInt(20);
                    addView.setMarginStart(PremiumUpgradeContent.this.horizontalMargin);
                    addView.setMarginEnd(PremiumUpgradeContent.this.horizontalMargin);
                }
            });
            this.titleTextView = labelTextView;
            // Added before the front card, so under the usual drawing order it is drawn beneath
            // it.
            View backCardView = new View(context);
            TintedShapeDrawable tintedShapeDrawable = new TintedShapeDrawable();
            tintedShapeDrawable.setCornerSize(this.cornerRadius);
            tintedShapeDrawable.setFillColor(ColorStateList.valueOf(ViewUtils.resolveColor(backCardView, ColorRes.cardBack)));
            backCardView.setBackground(tintedShapeDrawable);
            addChild(backCardView, new Function1<CustomLayout.LayoutParams, Unit>() {
                @Override
                public Unit invoke(CustomLayout.LayoutParams layoutParams) {
                    invoke2(layoutParams);
                    return Unit.INSTANCE;
                }

                public final void invoke2(CustomLayout.LayoutParams addView) {
                    Intrinsics.checkNotNullParameter(addView, "$this$addView");
                    addView.topMargin = DensityScaler.instance.roundedPxInt(44);
                    addView.setMarginStart(PremiumUpgradeContent.this.horizontalMargin);
                    addView.setMarginEnd(PremiumUpgradeContent.this.horizontalMargin);
                }
            });
            this.dividerView = backCardView;
            // Same corner size and margins as the back card, differing only in fill colour, so the
            // two outlines line up before the offset is applied.
            View frontCardView = new View(context);
            TintedShapeDrawable tintedShapeDrawable2 = new TintedShapeDrawable();
            tintedShapeDrawable2.setCornerSize(this.cornerRadius);
            tintedShapeDrawable2.setFillColor(ColorStateList.valueOf(ViewUtils.resolveColor(frontCardView, ColorRes.cardFront)));
            frontCardView.setBackground(tintedShapeDrawable2);
            addChild(frontCardView, new Function1<CustomLayout.LayoutParams, Unit>() {
                @Override
                public Unit invoke(CustomLayout.LayoutParams layoutParams) {
                    invoke2(layoutParams);
                    return Unit.INSTANCE;
                }

                public final void invoke2(CustomLayout.LayoutParams addView) {
                    Intrinsics.checkNotNullParameter(addView, "$this$addView");
                    addView.topMargin = DensityScaler.instance.roundedPxInt(44);
                    addView.setMarginStart(PremiumUpgradeContent.this.horizontalMargin);
                    addView.setMarginEnd(PremiumUpgradeContent.this.horizontalMargin);
                }
            });
            this.secondDividerView = frontCardView;
            FrameImageView frameImageView2 = new FrameImageView(context);
            // Spans the width less horizontalMargin plus 20 on each side, so the image sits inset
            // within the card; its height follows whatever image is set later.
            addChildWithSize(frameImageView2, -1, -2, new Function1<CustomLayout.LayoutParams, Unit>() {
                @Override
                public Unit invoke(CustomLayout.LayoutParams layoutParams) {
                    invoke2(layoutParams);
                    return Unit.INSTANCE;
                }

                public final void invoke2(CustomLayout.LayoutParams addView) {
                    Intrinsics.checkNotNullParameter(addView, "$this$addView");
                    DensityScaler densityScaler3 = DensityScaler.instance;
                    addView.topMargin = densityScaler3.roundedPxInt(20);
                    addView.setMarginStart(PremiumUpgradeContent.this.horizontalMargin + densityScaler3.roundedPxInt(20));
                    addView.setMarginEnd(PremiumUpgradeContent.this.horizontalMargin + densityScaler3.roundedPxInt(20));
                }
            });
            this.promoteImageView = frameImageView2;
            LabelTextView labelTextView2 = new LabelTextView(context);
            labelTextView2.setTextColor(Color.parseColor("#FF0B49"));
            ViewUtils.applyLabelStyle(labelTextView2);
            ViewUtils.setScaledTextSize(labelTextView2, densityScaler2.scaleInt(12));
            addChild(labelTextView2, new Function1<CustomLayout.LayoutParams, Unit>() {
                @Override
                public Unit invoke(CustomLayout.LayoutParams layoutParams) {
                    invoke2(layoutParams);
                    return Unit.INSTANCE;
                }

                public final void invoke2(CustomLayout.LayoutParams addView) {
                    Intrinsics.checkNotNullParameter(addView, "$this$addView");
                    addView.topMargin = DensityScaler.instance.roundedPxInt(20);
                    addView.setMarginStart(PremiumUpgradeContent.this.horizontalMargin);
                    addView.setMarginEnd(PremiumUpgradeContent.this.horizontalMargin);
                }
            });
            this.discountInfoTextView = labelTextView2;
            LabelTextView labelTextView3 = new LabelTextView(context);
            labelTextView3.setTextColor(this.accentColor);
            ViewUtils.applyLabelStyle(labelTextView3);
            ViewUtils.setScaledTextSize(labelTextView3, densityScaler2.scaleInt(22));
            // The price icon sits before the text with 6 units of padding and keeps its intrinsic
            // size.
            labelTextView3.setCompoundDrawablePadding(densityScaler2.roundedPxInt(6));
            labelTextView3.setCompoundDrawablesWithIntrinsicBounds(ViewUtils.getDrawable(labelTextView3, DrawableRes.priceIcon), null, null, null);
            addChild(labelTextView3, new Function1<CustomLayout.LayoutParams, Unit>() {
                @Override
                public Unit invoke(CustomLayout.LayoutParams layoutParams) {
                    invoke2(layoutParams);
                    return Unit.INSTANCE;
                }

                public final void invoke2(CustomLayout.LayoutParams addView) {
                    Intrinsics.checkNotNullParameter(addView, "$this$addView");
                    addView.topMargin = DensityScaler.instance.roundedPxInt(18);
                    addView.setMarginStart(PremiumUpgradeContent.this.horizontalMargin);
                    addView.setMarginEnd(PremiumUpgradeContent.this.horizontalMargin);
                }
            });
            this.priceTextView = labelTextView3;
            LabelTextView labelTextView4 = new LabelTextView(context);
            labelTextView4.setTextColor(Color.parseColor("#989898"));
            // Struck through to mark the old price; it keeps the default text size, unlike the
            // price and discount texts.
            ViewUtils.setStrikeThrough(labelTextView4);
            ViewUtils.applyLabelStyle(labelTextView4);
            addChild(labelTextView4, new Function1<CustomLayout.LayoutParams, Unit>() {
                @Override
                public Unit invoke(CustomLayout.LayoutParams layoutParams) {
                    invoke2(layoutParams);
                    return Unit.INSTANCE;
                }

                public final void invoke2(CustomLayout.LayoutParams addView) {
                    Intrinsics.checkNotNullParameter(addView, "$this$addView");
                    addView.topMargin = DensityScaler.instance.roundedPxInt(14);
                    addView.setMarginStart(PremiumUpgradeContent.this.horizontalMargin);
                    addView.setMarginEnd(PremiumUpgradeContent.this.horizontalMargin);
                }
            });
            this.originalPriceTextView = labelTextView4;
            LabelTextView labelTextView5 = new LabelTextView(context);
            ViewUtils.applyLabelStyle(labelTextView5);
            labelTextView5.setTextColor(this.accentColor);
            addChild(labelTextView5, new Function1<CustomLayout.LayoutParams, Unit>() {
                @Override
                public Unit invoke(CustomLayout.LayoutParams layoutParams) {
                    invoke2(layoutParams);
                    return Unit.INSTANCE;
                }

                public final void invoke2(CustomLayout.LayoutParams addView) {
                    Intrinsics.checkNotNullParameter(addView, "$this$addView");
                    DensityScaler densityScaler3 = DensityScaler.instance;
                    addView.topMargin = densityScaler3.roundedPxInt(16);
                    // The only inner child with a bottom margin; as the last one in the card, its
                    // 27 units are part of the card height summed in onSpecsMeasured.
                    addView.bottomMargin = densityScaler3.roundedPxInt(27);
                    addView.setMarginStart(PremiumUpgradeContent.this.horizontalMargin);
                    addView.setMarginEnd(PremiumUpgradeContent.this.horizontalMargin);
                }
            });
            this.periodTextView = labelTextView5;
            MaterialButton materialButton = new MaterialButton(context);
            // -1 tints the button fill opaque white.
            materialButton.setBackgroundTintList(ColorStateList.valueOf(-1));
            // The label takes the accent colour, as the theme's white would vanish on the fill.
            materialButton.setTextColor(this.accentColor);
            materialButton.setText(ViewUtils.getString(materialButton, AppStrings.upgrade));
            addChild(materialButton, new Function1<CustomLayout.LayoutParams, Unit>() {
                @Override
                public Unit invoke(CustomLayout.LayoutParams layoutParams) {
                    invoke2(layoutParams);
                    return Unit.INSTANCE;
                }

                public final void invoke2(CustomLayout.LayoutParams addView) {
                    Intrinsics.checkNotNullParameter(addView, "$this$addView");
                    // This 50-unit gap is measured from cardBottom, the end of the front card, not
                    // from the period text.
                    addView.topMargin = DensityScaler.instance.roundedPxInt(50);
                    addView.setMarginStart(PremiumUpgradeContent.this.horizontalMargin);
                    addView.setMarginEnd(PremiumUpgradeContent.this.horizontalMargin);
                }
            });
            this.upgradeButton = materialButton;
        }
    }
}
