/*
 * Builds a selectable price card from three parts. A rounded dark column stacks a billing period,
 * a price with a currency label beside it, a struck-through old price and a discount band. A
 * rounded outline overlay starts hidden, and a small bold tag is pinned near the top-right corner.
 * Callers fill the texts through the getters, which hand out the column's own views. Measuring
 * sizes the card from the column, then re-measures the column to fill the final width minus a gap
 * on each side and gives the outline the same size.
 */
package app.pricing.ui;

import kotlin.Unit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.ranges.RangesKt;

import app.core.DensityScaler;
import app.core.ViewUtils;
import app.layout.CustomLayout;
import app.res.AppStrings;
import app.res.ColorRes;
import app.res.DrawableRes;
import app.settings.CommonExtKt;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

public final class ProductPriceView extends CustomLayout {
    /**
     * Horizontal inset in px kept on each side of the column; it is also reused when measuring and
     * when placing the tag.
     */
    public final int gap;
    public final PriceColumnLayout priceColumn;
    public final AppCompatTextView periodText;
    public final AppCompatTextView priceText;
    public final AppCompatTextView originalPriceText;
    public final AppCompatTextView discountText;
    public final AppCompatTextView currencyText;
    /**
     * Outline overlay drawn over the column; it is hidden at construction and stays invisible
     * until a caller shows it.
     */
    public final View selectedSign;
    public final AppCompatTextView hotTag;

    /**
     * Default-argument bridge: bit 2 of mask replaces attributeSet with null, and bit 4 replaces
     * defStyleAttr with 0.
     */
    public /* synthetic */ ProductPriceView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public ProductPriceView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        DensityScaler instance = DensityScaler.instance;
        this.gap = instance.roundedPxInt(6);
        PriceColumnLayout column = new PriceColumnLayout(context, null, 2, null);
        // The price column keeps the gap on both sides.
        addChild(column, params -> {
            CustomLayout.LayoutParams addView = (CustomLayout.LayoutParams) params;
            Intrinsics.checkNotNullParameter(addView, "$this$addView");
            addView.setMarginStart(this.gap);
            addView.setMarginEnd(this.gap);
            return Unit.INSTANCE;
        });
        this.priceColumn = column;
        // These fields alias the column's text views, so text set through this card lands directly
        // in the column.
        this.periodText = this.priceColumn.getPeriodTextView();
        this.priceText = this.priceColumn.getPriceTextView();
        this.originalPriceText = this.priceColumn.getOriginalPriceTextView();
        this.discountText = this.priceColumn.getDiscountTextView();
        this.currencyText = this.priceColumn.getCurrencyTextView();
        View sign = new View(context);
        ViewUtils.hide(sign);
        MaterialShapeDrawable signBackground = new MaterialShapeDrawable();
        // A 10-unit corner and 1-unit stroke match the column's own 10-unit corner, so the outline
        // traces the column's edge.
        signBackground.setShapeAppearanceModel(new ShapeAppearanceModel().withCornerSize(instance.scaleInt(10)));
        signBackground.setStrokeWidth(instance.scaleInt(1));
        // The transparent fill leaves the column visible underneath; only the primary-color stroke
        // draws.
        signBackground.setFillColor(ColorStateList.valueOf(Color.TRANSPARENT));
        signBackground.setStrokeColor(ColorStateList.valueOf(CommonExtKt.getPrimaryColor(sign)));
        sign.setBackground(signBackground);
        addView(sign);
        this.selectedSign = sign;
        AppCompatTextView tag = new AppCompatTextView(context);
        ViewUtils.setScaledTextSize(tag, instance.scaleInt(9));
        tag.setBackgroundResource(DrawableRes.hotTagBackground);
        // Padding is dpToPx(6) on the left and dpToPx(1) on the right, shifting the text inside
        // the fixed box.
        tag.setPadding(ViewUtils.dpToPx(6), 0, ViewUtils.dpToPx(1), 0);
        tag.setText(tag.getResources().getString(AppStrings.hotTag));
        tag.setTextSize(8.0f);
        tag.setGravity(Gravity.CENTER);
        tag.setTypeface(null, Typeface.BOLD);
        tag.setTextColor(Color.parseColor("#2D2B30"));
        // The tag gets a fixed 26 by 16 scaled-px size instead of wrapping its text.
        addView(tag, instance.roundedPxInt(26), instance.roundedPxInt(16));
        this.hotTag = tag;
    }

    public final AppCompatTextView getCurrencyTextView() {
        return this.currencyText;
    }

    public final AppCompatTextView getDiscountTextView() {
        return this.discountText;
    }

    public final AppCompatTextView getHotTagTextView() {
        return this.hotTag;
    }

    public final AppCompatTextView getOriginalPriceTextView() {
        return this.originalPriceText;
    }

    public final AppCompatTextView getPeriodTextView() {
        return this.periodText;
    }

    public final AppCompatTextView getPriceTextView() {
        return this.priceText;
    }

    public final View getSelectedSignView() {
        return this.selectedSign;
    }

    /**
     * The first pass measures the column with its own layout params, with the available width
     * reduced by twice the gap. The tag is measured with no space used.
     */
    @Override
    public void onSpecsMeasured(int widthSpec, int heightSpec) {
        View column = this.priceColumn;
        column.measure(
                ViewGroup.getChildMeasureSpec(widthSpec, this.gap * 2, column.getLayoutParams().width),
                ViewGroup.getChildMeasureSpec(heightSpec, 0, this.priceColumn.getLayoutParams().height)
        );
        measureWithMarginsAndSpecs(this.hotTag, widthSpec, heightSpec, 0, 0);
        // Width resolves the column's margin-box width against widthSpec. Height takes the
        // column's margin-box height and ignores heightSpec.
        setMeasuredDimension(
                View.resolveSize(getMarginBoxWidth(this.priceColumn), widthSpec),
                getMarginBoxHeight(this.priceColumn)
        );
        // The second pass uses MATCH_PARENT so the column takes the spec width minus both gaps.
        // For an exact 300 px spec and a 6 px gap, it becomes exactly 288 px wide.
        this.priceColumn.measure(
                ViewGroup.getChildMeasureSpec(widthSpec, this.gap * 2, -1),
                ViewGroup.getChildMeasureSpec(heightSpec, 0, this.priceColumn.getLayoutParams().height)
        );
        // The outline gets the column's final measured size so it overlays it exactly, which is
        // why this must follow the second column pass.
        this.selectedSign.measure(
                exactSpec(this.priceColumn.getMeasuredWidth()),
                exactSpec(this.priceColumn.getMeasuredHeight())
        );
    }

    /**
     * Column and outline share the same centered x and a top of 0, so the outline sits on the
     * column.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        quickLayout(
                this.priceColumn,
                centerHorizontallyInParent(this, this.priceColumn),
                0
        );
        quickLayout(
                this.selectedSign,
                centerHorizontallyInParent(this, this.selectedSign),
                0
        );
        View hotTagView = this.hotTag;
        // The tag's x is width minus tag width minus gap, plus the same roundedPxInt(6) that made
        // the gap. The two cancel, so the tag's right edge meets the card's right edge and
        // overhangs the column by one gap. For example, width 300, tag 26 and gap 6 give x 274.
        // The top sits 10 scaled units down.
        quickLayout(
                hotTagView,
                ((getMeasuredWidth() - hotTagView.getMeasuredWidth()) - this.gap) + DensityScaler.instance.roundedPxInt(6),
                DensityScaler.instance.roundedPxInt(10)
        );
    }

    /**
     * Inner column that stacks the period, price, old price and discount band, with the currency
     * label beside the price. It sits on a rounded dark background that also clips its children.
     */
    public static final class PriceColumnLayout extends CustomLayout {
        public final AppCompatTextView periodText;
        public final AppCompatTextView priceText;
        public final AppCompatTextView originalPriceText;
        public final AppCompatTextView discountText;
        public final AppCompatTextView currencyText;
        /**
         * The accent color is resolved once and shared by the period and discount texts.
         */
        public final int accentColor;

        public PriceColumnLayout(Context ctx, AttributeSet attrs) {
            super(ctx, attrs, 0, 4, null);
            Intrinsics.checkNotNullParameter(ctx, "context");
            // The currency label sits left of the price and adds nothing to the stack's height.
            AppCompatTextView currencyLabel = new AppCompatTextView(ctx);
            DensityScaler instance = DensityScaler.instance;
            ViewUtils.setScaledTextSize(currencyLabel, instance.scaleInt(15));
            currencyLabel.setLayoutParams(new CustomLayout.LayoutParams(-2, -2));
            currencyLabel.setTextSize(12.0f);
            currencyLabel.setTextColor(CommonExtKt.getPrimaryColor(currencyLabel));
            addView(currencyLabel);
            this.currencyText = currencyLabel;
            this.accentColor = ViewUtils.resolveColor(this, ColorRes.accent);
            AppCompatTextView periodLabel = new AppCompatTextView(ctx);
            ViewGroup.MarginLayoutParams periodLp = new ViewGroup.MarginLayoutParams(-2, -2);
            // The measure and layout passes add these top margins above each stacked text: 15.5
            // scaled units above the period.
            periodLp.topMargin = instance.roundedPx(15.5f);
            periodLabel.setLayoutParams(periodLp);
            ViewUtils.resetTextStyle(periodLabel);
            ViewUtils.setScaledTextSize(periodLabel, instance.scaleInt(13));
            periodLabel.setTextColor(this.accentColor);
            addView(periodLabel);
            this.periodText = periodLabel;
            AppCompatTextView priceLabel = new AppCompatTextView(ctx);
            ViewGroup.MarginLayoutParams priceLp = new ViewGroup.MarginLayoutParams(-2, -2);
            // 21 scaled units above the price, and the same again above the old price.
            priceLp.topMargin = instance.roundedPxInt(21);
            priceLabel.setLayoutParams(priceLp);
            ViewUtils.resetTextStyle(priceLabel);
            ViewUtils.setScaledTextSize(priceLabel, instance.scaleInt(27));
            priceLabel.setGravity(Gravity.CENTER);
            priceLabel.setTextColor(CommonExtKt.getPrimaryColor(priceLabel));
            addView(priceLabel);
            this.priceText = priceLabel;
            AppCompatTextView oldPrice = new AppCompatTextView(ctx);
            ViewGroup.MarginLayoutParams oldPriceLp = new ViewGroup.MarginLayoutParams(-2, -2);
            oldPriceLp.topMargin = instance.roundedPxInt(21);
            oldPrice.setLayoutParams(oldPriceLp);
            // The strike-through flag replaces every other paint flag, hence
            // anti-aliasing is set again.
            oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            oldPrice.getPaint().setAntiAlias(true);
            oldPrice.setTextColor(Color.parseColor("#ABABAC"));
            oldPrice.setTextSize(12.0f);
            addView(oldPrice);
            this.originalPriceText = oldPrice;
            AppCompatTextView discountLabel = new AppCompatTextView(ctx);
            discountLabel.setTextColor(this.accentColor);
            // The band gets 8.5 scaled units of padding above and below, and its top margin comes
            // from TopMarginSetter via addChild.
            discountLabel.setPadding(0, instance.roundedPx(8.5f), 0, instance.roundedPx(8.5f));
            discountLabel.setGravity(Gravity.CENTER);
            discountLabel.setTextSize(14.0f);
            discountLabel.setBackgroundColor(Color.parseColor("#3E3A44"));
            addChild(discountLabel, TopMarginSetter.INSTANCE);
            this.discountText = discountLabel;
            // The outline comes from the rounded background shape, so the full-width band's square
            // corners are cut to the column's 10-unit radius.
            setClipToOutline(true);
            MaterialShapeDrawable shape = new MaterialShapeDrawable();
            shape.setFillColor(ColorStateList.valueOf(Color.parseColor("#2D282E")));
            shape.setShapeAppearanceModel(new ShapeAppearanceModel().withCornerSize(instance.scaleInt(10)));
            setBackground(shape);
        }

        public /* synthetic */ PriceColumnLayout(Context context, AttributeSet attributeSet, int i, DefaultConstructorMarker defaultConstructorMarker) {
            this(context, (i & 2) != 0 ? null : attributeSet);
        }

        public final AppCompatTextView getPeriodTextView() {
            return this.periodText;
        }

        public final AppCompatTextView getPriceTextView() {
            return this.priceText;
        }

        public final AppCompatTextView getOriginalPriceTextView() {
            return this.originalPriceText;
        }

        public final AppCompatTextView getDiscountTextView() {
            return this.discountText;
        }

        public final AppCompatTextView getCurrencyTextView() {
            return this.currencyText;
        }

        /**
         * Every child is measured first. The height is then the sum of the margin-box heights of
         * period, price, old price and band, ignoring heightSpec and the currency label.
         */
        @Override
        public void onSpecsMeasured(int widthSpec, int heightSpec) {
            measureChildren(widthSpec, heightSpec);
            View period = this.periodText;
            int h = getMarginBoxHeight(period);
            int w = RangesKt.coerceAtLeast(-1, period.getMeasuredWidth());
            View price = this.priceText;
            int h2 = h + getMarginBoxHeight(price);
            int w2 = RangesKt.coerceAtLeast(w, price.getMeasuredWidth());
            View oldPrice = this.originalPriceText;
            int h3 = h2 + getMarginBoxHeight(oldPrice);
            int w3 = RangesKt.coerceAtLeast(w2, oldPrice.getMeasuredWidth());
            View discount = this.discountText;
            int h4 = h3 + getMarginBoxHeight(discount);
            // The price row needs currency width plus price width plus 28 scaled units. For
            // example, currency 20 px, price 100 px and 28 units of 28 px give 148, which wins
            // when the other texts are narrower.
            int w5 = this.currencyText.getMeasuredWidth() + this.priceText.getMeasuredWidth();
            int contentWidth = RangesKt.coerceAtLeast(
                    RangesKt.coerceAtLeast(w3, discount.getMeasuredWidth()),
                    w5 + DensityScaler.instance.roundedPxInt(28)
            );
            // The width is the widest of the stacked texts and that row, resolved against
            // widthSpec.
            setMeasuredDimension(
                    View.resolveSize(contentWidth, widthSpec),
                    h4
            );
            // The band is re-measured to exactly the column's width so its background spans edge
            // to edge; this relies on the measured width set just above.
            View discount2 = this.discountText;
            discount2.measure(exactSpec(getMeasuredWidth()), getChildHeightSpec(discount2, this));
        }

        /**
         * Lays out the stack top down: each text's top is the previous bottom plus its own top
         * margin. That margin is read only from MarginLayoutParams, and counts as 0 otherwise.
         */
        @Override
        public void onLayout(boolean changed, int l, int t, int r, int b) {
            View period = this.periodText;
            int x = centerHorizontallyInParent(this, period);
            ViewGroup.LayoutParams lp = period.getLayoutParams();
            ViewGroup.MarginLayoutParams mlp = lp instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) lp : null;
            int y1 = mlp != null ? mlp.topMargin : 0;
            quickLayout(period, x, y1);
            int periodBottom = y1 + period.getMeasuredHeight();
            View price = this.priceText;
            // Currency and price are centered as one pair, and the price starts right after the
            // currency. With width 200, currency 20 and price 100, the pair starts at 40 and the
            // price at 60.
            int x2 = (((getMeasuredWidth() / 2) - ((this.currencyText.getMeasuredWidth() + this.priceText.getMeasuredWidth()) / 2)) + this.currencyText.getMeasuredWidth());
            ViewGroup.LayoutParams lp2 = price.getLayoutParams();
            ViewGroup.MarginLayoutParams mlp2 = lp2 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) lp2 : null;
            int y2 = periodBottom + (mlp2 != null ? mlp2.topMargin : 0);
            quickLayout(price, x2, y2);
            int priceBottom = y2 + price.getMeasuredHeight();
            View currency = this.currencyText;
            // The currency starts at the pair's left edge, and its vertical center is placed on
            // the price's vertical center.
            quickLayout(currency, (getMeasuredWidth() / 2) - ((this.currencyText.getMeasuredWidth() + this.priceText.getMeasuredWidth()) / 2), (priceBottom - (this.priceText.getMeasuredHeight() / 2)) - (currency.getMeasuredHeight() / 2));
            View oldPrice = this.originalPriceText;
            int x3 = centerHorizontallyInParent(this, oldPrice);
            ViewGroup.LayoutParams lp3 = oldPrice.getLayoutParams();
            ViewGroup.MarginLayoutParams mlp3 = lp3 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) lp3 : null;
            int y3 = priceBottom + (mlp3 != null ? mlp3.topMargin : 0);
            quickLayout(oldPrice, x3, y3);
            int oldPriceBottom = y3 + oldPrice.getMeasuredHeight();
            View discount = this.discountText;
            int x4 = centerHorizontallyInParent(this, discount);
            ViewGroup.LayoutParams lp4 = discount.getLayoutParams();
            ViewGroup.MarginLayoutParams mlp4 = lp4 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) lp4 : null;
            // The band goes directly below the old price plus its own top margin.
            quickLayout(discount, x4, oldPriceBottom + (mlp4 != null ? mlp4.topMargin : 0));
            discount.getMeasuredHeight();
        }
    }
}
