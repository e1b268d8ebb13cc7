package app.divider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.core.DensityScaler;
import app.core.ViewUtils;
import app.res.ColorRes;

/**
 * A thin line between rows, in the divider colour; its thickness is the height it is given, or one
 * layout unit when it is given none (WRAP_CONTENT).
 */
public class DividerView extends View {
    public DividerView(Context context) {
        this(context, null, 0);
    }

    public DividerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // This overrides any background given in XML.
        setBackgroundColor(ViewUtils.getColor(this, ColorRes.divider));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST and UNSPECIFIED both become an exact height of one unit, so only an exact height
        // from the parent or layout sets the thickness.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(DensityScaler.instance.roundedPxInt(1), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
