/*
 * Lays out a filter preview screen. A top row holds a back arrow at the left and, at the right, a
 * save label with a badge just before it. A GPUImageView preview sits beneath that row, with a
 * RecyclerView at the bottom. The preview gets whatever height the arrow row and the list leave,
 * computed after all children are measured. A window insets listener pads the panel by the system
 * top and bottom insets, and onLayout works down from that top padding.
 */
package app.camera.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;

import app.image.FrameImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.core.DensityScaler;
import app.core.ViewUtils;
import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import kotlin.Unit;
import app.layout.CustomLayout;
import app.camera2.ProStatusChecker;
import app.res.AppStrings;
import app.res.BackgroundRes;
import app.res.ColorRes;
import app.res.DrawableRes;
import app.settings.CommonExtKt;
import app.shape.TintedShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import app.text.LabelTextView;

public final class FilterPanel extends CustomLayout {
    public final FrameImageView backArrowImageView;
    public final LabelTextView cancelTextView;
    public final LabelTextView saveTextView;
    public final GPUImageView gpuImageView;
    public final RecyclerView recyclerView;
    
    public FilterPanel(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        FrameImageView backArrow = new FrameImageView(context);
        backArrow.setBackgroundDrawable(ViewUtils.getDrawable(backArrow, BackgroundRes.rippleBackground));
        backArrow.setImageResource(DrawableRes.backArrow);
        DensityScaler scaler = DensityScaler.INSTANCE;
        backArrow.setPadding(scaler.dp(14), scaler.dp(10), scaler.dp(14), scaler.dp(10));
        // The arrow is a fixed 39dp square whose 14dp and 10dp padding shrink the drawn icon
        // inside it. Its height sets the height of the top row.
        addView(backArrow, scaler.dp(39), scaler.dp(39));
        backArrowImageView = backArrow;
        LabelTextView cancel = new LabelTextView(context);
        // The license is checked once, at construction. The badge is hidden when the check passes
        // and shown otherwise, and this class never revisits that.
        if (new ProStatusChecker().checkLicense(context)) {
            ViewUtils.hide(cancel);
        } else {
            ViewUtils.show(cancel);
        }
        // Pill-shaped badge filled with the accent colour, showing the pro badge string in small
        // 10-unit text.
        TintedShapeDrawable badge = new TintedShapeDrawable();
        badge.setFillColor(ColorStateList.valueOf(ViewUtils.getColor(cancel, ColorRes.accent)));
        badge.setCornerSize(ShapeAppearanceModel.PILL);
        cancel.setBackground(badge);
        cancel.setText(ViewUtils.stringOf(cancel, AppStrings.proBadge));
        cancel.setTextColor(ViewUtils.colorOf(cancel, ColorRes.badgeText));
        ViewUtils.setTextSize(cancel, scaler.scaleInt(10));
        cancel.setPadding(scaler.dp(6), scaler.dp(2), scaler.dp(6), scaler.dp(2));
        // The 6dp end margin separates the badge from the save label laid out to its right.
        addChild(cancel, params -> {
            params.setMarginEnd(DensityScaler.INSTANCE.dp(6));
            return Unit.INSTANCE;
        });
        cancelTextView = cancel;
        LabelTextView save = new LabelTextView(context);
        save.setBackground(ViewUtils.getDrawable(save, BackgroundRes.rippleBackground));
        save.setText(ViewUtils.stringOf(save, AppStrings.save));
        ViewUtils.setTextSize(save, scaler.scaleInt(16));
        save.setTextColor(ViewUtils.colorOf(save, ColorRes.primaryText));
        save.setBackground(ViewUtils.getDrawable(save, BackgroundRes.rippleBackground));
        addChild(save, params -> {
            // 13.5dp, rounded to pixels, keeps the save label off the panel's right edge.
            params.setMarginEnd(DensityScaler.instance.roundedPx(13.5F));
            return Unit.INSTANCE;
        });
        saveTextView = save;
        GPUImageView imageView = new GPUImageView(context);
        // CENTER_INSIDE fits the whole image inside the preview without cropping it.
        imageView.setScaleType(GPUImage.ScaleType.CENTER_INSIDE);
        // The MATCH_PARENT height given here is replaced in onSpecsMeasured.
        addView(imageView, -1, -1);
        gpuImageView = imageView;
        RecyclerView list = new RecyclerView(context);
        // The list is full width and as tall as its content needs.
        addView(list, -1, -2);
        recyclerView = list;
        ViewUtils.setWindowInsetsListener(this, (view, windowInsetsCompat, padding, margins) -> {
            // The padding goes on the panel itself, so onLayout's top padding and the space left
            // for the preview both account for the system bars.
            view.setPadding(0, windowInsetsCompat.getSystemWindowInsetTop(), 0, windowInsetsCompat.getSystemWindowInsetBottom());
            return windowInsetsCompat;
        });
    }
    
    public final FrameImageView getBackArrowImageView() {
        return backArrowImageView;
    }
    
    public final LabelTextView getSaveTextView() {
        return saveTextView;
    }
    
    public final GPUImageView getGpuImageView() {
        return gpuImageView;
    }
    
    public final RecyclerView getRecyclerView() {
        return recyclerView;
    }
    
    @Override
    public void onSpecsMeasured(int widthMeasureSpec, int heightMeasureSpec) {
        // This pass must run before the preview is remeasured, because the arrow and list heights
        // subtracted below come from it. For example, 1600px available, a 78px arrow row and a
        // 300px list leave the preview exactly 1222px.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // The image takes the height left between the back arrow row and the list.
        gpuImageView.measure(widthMeasureSpec, exactSpec(ViewUtils.availableHeight(this)
                - measuredHeightWithMargins(backArrowImageView) - measuredHeightWithMargins(recyclerView)));
    }
    
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int paddingTop = getPaddingTop();
        View backArrow = this.backArrowImageView;
        int rowTop = paddingTop + layoutParamsOf(backArrow).topMargin;
        layoutChild(backArrow, 0, paddingTop + getCustomLayoutParams(backArrow).topMargin);
        LabelTextView save = saveTextView;
        // The save label sits flush right less its margin box and is vertically centred on the
        // arrow's span.
        layoutChild(save, getMeasuredWidth() - getMarginBoxWidth(save),
                centerVerticallyBetween(save, rowTop, backArrow.getMeasuredHeight() + rowTop));
        LabelTextView cancel = this.cancelTextView;
        // The badge goes directly left of the save label's margin box, centred on the same span as
        // the arrow.
        layoutChild(cancel, getMeasuredWidth() - getMarginBoxWidth(saveTextView) - getMarginBoxWidth(cancel),
                centerVerticallyBetween(cancel, rowTop, backArrow.getMeasuredHeight() + rowTop));
        int imageTop = paddingTop + measuredHeightWithMargins(backArrow);
        GPUImageView imageView = this.gpuImageView;
        layoutChild(imageView, 0, imageTop + getCustomLayoutParams(imageView).topMargin);
        // The list follows the preview directly. With the preview sized to the leftover height,
        // the list ends at the bottom of the available space.
        int listTop = imageTop + measuredHeightWithMargins(imageView);
        RecyclerView list = this.recyclerView;
        layoutChild(list, 0, listTop + getCustomLayoutParams(list).topMargin);
    }
}
