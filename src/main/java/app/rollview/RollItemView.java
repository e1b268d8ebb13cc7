/*
 * Lays out one film roll item: a roll image centered over the area of a box image, a name label, a
 * state label and a PRO badge pinned to the box's lower-right corner. The constructor builds all
 * five children and fixes the state label to its widest state text. onSpecsMeasured sizes the item
 * from the box and labels only. onLayout stacks box, name and state top-down by adding up
 * margin-box heights, then places the roll image and badge over the box area.
 */
package app.rollview;

import kotlin.Unit;
import kotlin.ranges.RangesKt;
import app.core.DensityScaler;
import app.core.ViewUtils;
import app.layout.CustomLayout;
import app.res.AppStrings;
import app.res.ColorRes;
import app.res.DrawableRes;
import app.text.LabelTextView;
import app.image.FrameImageView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

public final class RollItemView extends CustomLayout
{

    public final FrameImageView rollImageView;
    public final FrameImageView rollBoxImageView;
    public final LabelTextView rollNameTextView;
    public final LabelTextView stateTextView;
    public final FrameImageView proLabelImageView;

    public final FrameImageView getProLabelImageView()
    {
        return this.proLabelImageView;
    }

    public final FrameImageView getRollBoxImageView()
    {
        return this.rollBoxImageView;
    }

    public final FrameImageView getRollImageVew()
    {
        return this.rollImageView;
    }

    public final LabelTextView getRollNameTextView()
    {
        return this.rollNameTextView;
    }

    public final LabelTextView getStateTextView()
    {
        return this.stateTextView;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        //rollImageView在rollBox所占的高度范围内垂直居中
        int rollBoxTopMargin = getCustomLayoutParams(this.rollBoxImageView).topMargin;
        int rollBoxHeight = this.rollBoxImageView.getMeasuredHeight();
        // The box's top equals its top margin because the column starts at y 0. Roll and box share
        // the 64.8 height, so the centered roll lands on the box top, e.g. range 16 to 81 with a
        // 65-high roll gives 16.
        layoutChild(this.rollImageView, centerHorizontallyInParent(this, this.rollImageView),
            centerVerticallyBetween(this.rollImageView, rollBoxTopMargin, rollBoxTopMargin + rollBoxHeight),
            false);

        // Both images are centered horizontally, so the narrower roll image sits within the box's
        // width.
        quickLayout(this, this.rollBoxImageView, centerHorizontallyInParent(this, this.rollBoxImageView),
            getCustomLayoutParams(this.rollBoxImageView).topMargin, false, 4, null);

        // Only the box's margin box moves y; the roll image and badge take no vertical space in
        // the column.
        int y = getMarginBoxHeight(this.rollBoxImageView);
        layoutChild(this.rollNameTextView, centerHorizontallyInParent(this,
            this.rollNameTextView), y + (getCustomLayoutParams(this.rollNameTextView)).topMargin,
            false);

        y += getMarginBoxHeight(this.rollNameTextView);
        quickLayout(this, this.stateTextView, centerHorizontallyInParent(this,
            this.stateTextView), y + (getCustomLayoutParams(this.stateTextView)).topMargin, false, 4, null);

        //与BoxImage的右边缘对齐
        int proLabelRight = getMeasuredWidth() - ((getMeasuredWidth() - this.rollBoxImageView.getMeasuredWidth()) / 2);
        // E.g. width 81 and box width 49 give right edge 81 - 16 = 65, the centered box's right
        // side. The box has no bottom margin, so badge and box bottoms line up, and the badge's
        // left is 65 - 27 = 38.
        int proLabelTop = getMarginBoxHeight(this.rollBoxImageView) - this.proLabelImageView.getMeasuredHeight();
        quickLayout(this, this.proLabelImageView, proLabelRight
            - this.proLabelImageView.getMeasuredWidth(), proLabelTop, false, 4, null);
    }

    @Override
    public void onSpecsMeasured(int widthSpec, int heightSpec)
    {
        measureChildren(widthSpec, heightSpec);
        // Width uses only the box and name label plus 16, so neither state label nor badge widens
        // the item; height sums box, name and state margin boxes.
        setMeasuredDimension(RangesKt.coerceAtLeast(rollBoxImageView.getMeasuredWidth(), rollNameTextView.getMeasuredWidth())
            + DensityScaler.instance.roundedPxInt(16), getMarginBoxHeight(rollBoxImageView)
            + getMarginBoxHeight(rollNameTextView) + getMarginBoxHeight(stateTextView));
    }

    public RollItemView(Context context, AttributeSet attrs)
    {
        super(context, attrs, 0, 4, null);
        DensityScaler density = DensityScaler.instance;

        FrameImageView rollImageView = new FrameImageView(context);
        // The roll image gets no margins; onLayout places it entirely from the box's vertical
        // range.
        addView(rollImageView, density.roundedPx(43.74f), density.roundedPx(64.8f));
        this.rollImageView = rollImageView;

        FrameImageView rollBoxImageView = new FrameImageView(context);
        rollBoxImageView.setImageResource(DrawableRes.ROLL_BOX);
        addChildWithSize(rollBoxImageView, density.roundedPx(49.41f), density.roundedPx(64.8f), (CustomLayout.LayoutParams lp) ->
        {
            // This top margin of 16 sets where the column starts and also fixes the roll image and
            // badge positions.
            lp.topMargin = density.roundedPxInt(16);
            return Unit.INSTANCE;
        });
        this.rollBoxImageView = rollBoxImageView;

        //底部文字
        LabelTextView textView = new LabelTextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(ViewUtils.resolveColor(textView, ColorRes.TEXT_PRIMARY));
        ViewUtils.setTextSizePx(textView, density.scaleFloat(10));
        addChildWithSize(textView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, (CustomLayout.LayoutParams lp) ->
        {
            // Padding goes on the text view itself, so it adds to the label's measured size.
            textView.setPadding(density.roundedPxInt(9), density.roundedPxInt(5), density.roundedPxInt(9), density.roundedPxInt(5));
            return Unit.INSTANCE;
        });
        this.rollNameTextView = textView;

        LabelTextView labelTextView = new LabelTextView(context);
        labelTextView.setGravity(Gravity.CENTER);
        ViewUtils.setTextSizePx(labelTextView, density.scaleFloat(10));
        addChildWithSize(labelTextView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, (CustomLayout.LayoutParams lp) ->
        {
            labelTextView.setPadding(density.roundedPxInt(9), density.roundedPxInt(5), density.roundedPxInt(9), density.roundedPxInt(5));
            lp.topMargin = density.roundedPxInt(2);
            lp.bottomMargin = density.roundedPxInt(18);
            return Unit.INSTANCE;
        });

        //取三种状态文字中最宽的宽度作为固定宽度
        int atMostSpec = atMostSpec(Integer.MAX_VALUE);
        labelTextView.setText(ViewUtils.resolveString(labelTextView, AppStrings.STATE_1));
        // The unbounded at-most spec gives each state string's natural width.
        labelTextView.measure(atMostSpec, atMostSpec);
        int width1 = labelTextView.getMeasuredWidth();
        labelTextView.setText(ViewUtils.resolveString(labelTextView, AppStrings.STATE_2));
        labelTextView.measure(atMostSpec, atMostSpec);
        int width2 = labelTextView.getMeasuredWidth();
        labelTextView.setText(ViewUtils.resolveString(labelTextView, AppStrings.STATE_3));
        labelTextView.measure(atMostSpec, atMostSpec);
        int width3 = labelTextView.getMeasuredWidth();
        int maxWidth = RangesKt.coerceAtLeast(RangesKt.coerceAtLeast(width1, width2), width3);
        // e.g. widths 40, 52 and 47 fix the label at 52; the label keeps showing STATE_3 until a
        // caller sets the real state.
        labelTextView.getLayoutParams().width = maxWidth;

        //顺便初始化状态文字TextView
        this.stateTextView = labelTextView;

        //PRO徽章
        FrameImageView proFrameImageView = new FrameImageView(context);
        proFrameImageView.setImageResource(DrawableRes.PRO_LABEL);
        // Added last, so in default child drawing order the badge is drawn over the box it
        // overlaps.
        this.addView(proFrameImageView, density.roundedPxInt(27), density.roundedPxInt(21));
        this.proLabelImageView = proFrameImageView;
    }
}
