package app.rollview;

import kotlin.Unit;
import W5.e_2;
import app.core.DensityScaler;
import app.core.ViewUtils;
import app.layout.CustomLayout;
import app.res.AppStrings;
import app.res.ColorRes;
import O3.a_2;
import p.q_2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

public final class FrameItemView extends CustomLayout
{
    public final q_2 frameImageView;
    public final a_2 frameNameTextView;
    public final a_2 stateTextView;

    public final q_2 getFrameImageVew()
    {
        return this.frameImageView;
    }

    public final a_2 getFrameNameTextView()
    {
        return this.frameNameTextView;
    }

    public final a_2 getStateTextView()
    {
        return this.stateTextView;
    }

    public FrameItemView(Context context, AttributeSet attrs)
    {
        // The trailing 4 and null look like a Kotlin default-argument mask and marker; keep them
        // matching the constructor signature.
        super(context, attrs, 0, 4, null);
        DensityScaler density = DensityScaler.instance;
        q_2 imageView = new q_2(context);
        addChildWithSize(imageView, density.roundedPxInt(61), density.roundedPxInt(80), (LayoutViewParams lp) ->
        {
            lp.topMargin = density.roundedPxInt(16);
            return Unit.INSTANCE;
        });
        this.frameImageView = imageView;

        a_2 textView = new a_2(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(ViewUtils.resolveColor(textView, ColorRes.TEXT_PRIMARY));
        ViewUtils.setTextSizePx(textView, density.scaleFloat(10));
        // -2 is WRAP_CONTENT.
        addChildWithSize(textView, -2, -2, (LayoutViewParams lp) ->
        {
            textView.setPadding(density.roundedPxInt(9), density.roundedPxInt(5), density.roundedPxInt(9), density.roundedPxInt(5));
            return Unit.INSTANCE;
        });
        this.frameNameTextView = textView;

        a_2 labelTextView = new a_2(context);
        labelTextView.setGravity(Gravity.CENTER);
        ViewUtils.setTextSizePx(labelTextView, density.scaleFloat(10));
        addChildWithSize(labelTextView, -2, -2, (LayoutViewParams lp) ->
        {
            labelTextView.setPadding(density.roundedPxInt(9), density.roundedPxInt(5), density.roundedPxInt(9), density.roundedPxInt(5));
            lp.topMargin = density.roundedPxInt(2);
            lp.bottomMargin = density.roundedPxInt(18);
            return Unit.INSTANCE;
        });

        //取三种状态文字中最宽的宽度作为固定宽度
        int atMostSpec = atMostSpec(2147483647);
        labelTextView.setText(ViewUtils.resolveString(labelTextView, AppStrings.STATE_1));
        labelTextView.measure(atMostSpec, atMostSpec);
        int width1 = labelTextView.getMeasuredWidth();
        labelTextView.setText(ViewUtils.resolveString(labelTextView, AppStrings.STATE_2));
        labelTextView.measure(atMostSpec, atMostSpec);
        int width2 = labelTextView.getMeasuredWidth();
        labelTextView.setText(ViewUtils.resolveString(labelTextView, AppStrings.STATE_3));
        labelTextView.measure(atMostSpec, atMostSpec);
        int width3 = labelTextView.getMeasuredWidth();
        int maxWidth = e_2.a(e_2.a(width1, width2), width3);
        // This only works because addChildWithSize has already attached layout params to the view.
        labelTextView.getLayoutParams().width = maxWidth;

        //顺便初始化状态文字TextView
        stateTextView = labelTextView;
    }

    @Override
    public void onSpecsMeasured(int widthSpec, int heightSpec)
    {
        measureChildren(widthSpec, heightSpec);
        // Width is the wider of image and name plus 16dp of side room. The state label is left out
        // because its fixed width is assumed to fit. Height stacks all three children's margin
        // boxes.
        setMeasuredDimension(e_2.a(frameImageView.getMeasuredWidth(), frameNameTextView.getMeasuredWidth())
            + DensityScaler.instance.roundedPxInt(16), getMarginBoxHeight(frameImageView)
            + getMarginBoxHeight(frameNameTextView) + getMarginBoxHeight(stateTextView));
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        // Children stack top to bottom, each starting below the previous child's margin box and
        // centered horizontally.
        int y = 0;
        quickLayout(this, this.frameImageView, centerHorizontallyInParent(this, this.frameImageView),
            getCustomLayoutParams(this.frameImageView).topMargin + y, false, 4, null);

        y += getMarginBoxHeight(this.frameImageView);
        quickLayout(this, this.frameNameTextView, centerHorizontallyInParent(this,
            this.frameNameTextView), y + (getCustomLayoutParams(this.frameNameTextView)).topMargin,
            false, 4, null);

        y += getMarginBoxHeight(this.frameNameTextView);
        quickLayout(this, this.stateTextView, centerHorizontallyInParent(this,
            this.stateTextView), y + (getCustomLayoutParams(this.stateTextView)).topMargin, false, 4, null);
    }
}
