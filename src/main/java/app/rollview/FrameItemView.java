/*
 * Lays out one frame item as a vertical column of an image 61 by 80 density-scaled, a name label
 * and a state label, all centered horizontally. The constructor builds the children and fixes the
 * state label's width to its widest text. onSpecsMeasured sizes the item from the children's
 * measured sizes and margins. onLayout then places them top-down by adding up those same
 * margin-box heights.
 */
package app.rollview;

import kotlin.Unit;
import kotlin.ranges.RangesKt;
import app.core.DensityScaler;
import app.core.ViewUtils;
import app.layout.CustomLayout;
import app.res.AppStrings;
import app.res.ColorRes;
import app.text.LabelTextView;
import app.image.FrameImageView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

public final class FrameItemView extends CustomLayout
{
    public final FrameImageView frameImageView;
    public final LabelTextView frameNameTextView;
    public final LabelTextView stateTextView;

    public final FrameImageView getFrameImageVew()
    {
        return this.frameImageView;
    }

    public final LabelTextView getFrameNameTextView()
    {
        return this.frameNameTextView;
    }

    public final LabelTextView getStateTextView()
    {
        return this.stateTextView;
    }

    public FrameItemView(Context context, AttributeSet attrs)
    {
        super(context, attrs, 0, 4, null);
        DensityScaler density = DensityScaler.instance;
        FrameImageView imageView = new FrameImageView(context);
        // Only the image gets a top margin of 16; onLayout adds it to place the image and
        // onSpecsMeasured counts it in the height.
        addChildWithSize(imageView, density.roundedPxInt(61), density.roundedPxInt(80), (CustomLayout.LayoutParams lp) ->
        {
            lp.topMargin = density.roundedPxInt(16);
            return Unit.INSTANCE;
        });
        this.frameImageView = imageView;

        LabelTextView textView = new LabelTextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(ViewUtils.resolveColor(textView, ColorRes.TEXT_PRIMARY));
        ViewUtils.setTextSizePx(textView, density.scaleFloat(10));
        addChildWithSize(textView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, (CustomLayout.LayoutParams lp) ->
        {
            // The lambda pads the text view itself, not its layout params, so the padding adds to
            // the label's measured size.
            textView.setPadding(density.roundedPxInt(9), density.roundedPxInt(5), density.roundedPxInt(9), density.roundedPxInt(5));
            return Unit.INSTANCE;
        });
        this.frameNameTextView = textView;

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
        // An at-most spec of Integer.MAX_VALUE sets no practical limit, so each measurement gives
        // the string's natural width including padding.
        labelTextView.measure(atMostSpec, atMostSpec);
        int width1 = labelTextView.getMeasuredWidth();
        labelTextView.setText(ViewUtils.resolveString(labelTextView, AppStrings.STATE_2));
        labelTextView.measure(atMostSpec, atMostSpec);
        int width2 = labelTextView.getMeasuredWidth();
        labelTextView.setText(ViewUtils.resolveString(labelTextView, AppStrings.STATE_3));
        labelTextView.measure(atMostSpec, atMostSpec);
        int width3 = labelTextView.getMeasuredWidth();
        int maxWidth = RangesKt.coerceAtLeast(RangesKt.coerceAtLeast(width1, width2), width3);
        // The fixed width keeps the label the same size whichever state is shown, e.g. widths 40,
        // 52 and 47 give 52; the label keeps showing the STATE_3 text until a caller changes it.
        labelTextView.getLayoutParams().width = maxWidth;

        //顺便初始化状态文字TextView
        stateTextView = labelTextView;
    }

    @Override
    public void onSpecsMeasured(int widthSpec, int heightSpec)
    {
        // Children must be measured first because the size below reads their measured widths and
        // heights.
        measureChildren(widthSpec, heightSpec);
        // Width is the wider of image and name label plus 16, ignoring the state label; height
        // sums the three margin boxes, e.g. 96, 22 and 49 give 167.
        setMeasuredDimension(RangesKt.coerceAtLeast(frameImageView.getMeasuredWidth(), frameNameTextView.getMeasuredWidth())
            + DensityScaler.instance.roundedPxInt(16), getMarginBoxHeight(frameImageView)
            + getMarginBoxHeight(frameNameTextView) + getMarginBoxHeight(stateTextView));
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        // y is the running top of the next child: each one sits at y plus its own top margin, then
        // y moves past its margin box.
        int y = 0;
        quickLayout(this, this.frameImageView, centerHorizontallyInParent(this, this.frameImageView),
            getCustomLayoutParams(this.frameImageView).topMargin + y, false, 4, null);

        y += getMarginBoxHeight(this.frameImageView);
        layoutChild(this.frameNameTextView, centerHorizontallyInParent(this,
            this.frameNameTextView), y + (getCustomLayoutParams(this.frameNameTextView)).topMargin,
            false);

        y += getMarginBoxHeight(this.frameNameTextView);
        quickLayout(this, this.stateTextView, centerHorizontallyInParent(this,
            this.stateTextView), y + (getCustomLayoutParams(this.stateTextView)).topMargin, false, 4, null);
    }
}
