package app.camera.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.core.DensityScaler;
import app.core.ViewUtils;
import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import kotlin.Unit;
import app.layout.CustomLayout;
import premium.ProStatusChecker;
import app.res.AppStrings;
import app.res.BackgroundRes;
import app.res.ColorRes;
import app.res.DrawableRes;
import app.settings.CommonExtKt;

/**
 * Filter preview screen. The top row holds the back arrow on the left and the save text on the
 * right, with the cancel badge to the left of save. Below the row comes the GPU image preview, and
 * a filter list sits at the bottom.
 */
public final class FilterPanel extends CustomLayout {
    public final p.q_2 backArrowImageView;
    public final O3.a_2 cancelTextView;
    public final O3.a_2 saveTextView;
    public final GPUImageView gpuImageView;
    public final RecyclerView recyclerView;
    
    public FilterPanel(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        p.q_2 backArrow = new p.q_2(context);
        backArrow.setBackgroundDrawable(ViewUtils.drawableOf(backArrow, BackgroundRes.rippleBackground));
        backArrow.setImageResource(DrawableRes.backArrow);
        DensityScaler scaler = DensityScaler.INSTANCE;
        backArrow.setPadding(scaler.dp(14), scaler.dp(10), scaler.dp(14), scaler.dp(10));
        addView(backArrow, scaler.dp(39), scaler.dp(39));
        backArrowImageView = backArrow;
        O3.a_2 cancel = new O3.a_2(context);
        // The cancel badge is visible only to users who are not pro. It still keeps its place in
        // the row, since the layout always subtracts its width.
        if (new ProStatusChecker().isPro(context)) {
            ViewUtils.hide(cancel);
        } else {
            ViewUtils.show(cancel);
        }
        J3.g_2 badge = new J3.g_2();
        badge.U(ColorStateList.valueOf(CommonExtKt.accentColor(cancel)));
        badge.S(J3.k_2.m);
        cancel.setBackground(badge);
        cancel.setText(ViewUtils.stringOf(cancel, AppStrings.cancel));
        cancel.setTextColor(ViewUtils.colorOf(cancel, ColorRes.badgeText));
        ViewUtils.setTextSizePx(cancel, scaler.sp(10));
        cancel.setPadding(scaler.dp(6), scaler.dp(2), scaler.dp(6), scaler.dp(2));
        addView(cancel, params -> {
            params.setMarginEnd(DensityScaler.INSTANCE.dp(6));
            return Unit.INSTANCE;
        });
        cancelTextView = cancel;
        O3.a_2 save = new O3.a_2(context);
        save.setBackground(ViewUtils.drawableOf(save, BackgroundRes.rippleBackground));
        save.setText(ViewUtils.stringOf(save, AppStrings.save));
        ViewUtils.setTextSizePx(save, scaler.sp(16));
        save.setTextColor(ViewUtils.colorOf(save, ColorRes.primaryText));
        save.setBackground(ViewUtils.drawableOf(save, BackgroundRes.rippleBackground));
        addView(save, params -> {
            params.setMarginEnd(DensityScaler.INSTANCE.dpFloat(13.5F));
            return Unit.INSTANCE;
        });
        saveTextView = save;
        GPUImageView imageView = new GPUImageView(context);
        imageView.setScaleType(GPUImage.ScaleType.CENTER_INSIDE);
        addView(imageView, -1, -1);
        gpuImageView = imageView;
        RecyclerView list = new RecyclerView(context);
        addView(list, -1, -2);
        recyclerView = list;
        // The padding is set to the top and bottom system insets, so the row and the list stay
        // clear of the system bars.
        ViewUtils.doOnApplyWindowInsets(this, (view, windowInsetsCompat, padding, margins) -> {
            view.setPadding(0, windowInsetsCompat.k(), 0, windowInsetsCompat.h());
            return windowInsetsCompat;
        });
    }
    
    public final p.q_2 getBackArrowImageView() {
        return backArrowImageView;
    }
    
    public final O3.a_2 getSaveTextView() {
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
        // The first pass sizes the arrow, the buttons and the list. The image view is then
        // measured again to fill the space that is left.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // The image takes the height left between the back arrow row and the list.
        gpuImageView.measure(widthMeasureSpec, exactly(ViewUtils.availableHeight(this)
                - measuredHeightWithMargins(backArrowImageView) - measuredHeightWithMargins(recyclerView)));
    }
    
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int paddingTop = getPaddingTop();
        View backArrow = this.backArrowImageView;
        int rowTop = paddingTop + layoutParamsOf(backArrow).topMargin;
        // rowTop is the same value as this y position. The save and cancel views are centred
        // vertically against the arrow's height from this point.
        layout(backArrow, 0, paddingTop + layoutParamsOf(backArrow).topMargin, false);
        O3.a_2 save = saveTextView;
        layout(save, getMeasuredWidth() - measuredWidthWithMargins(save),
                centeredY(save, rowTop, backArrow.getMeasuredHeight() + rowTop), false);
        O3.a_2 cancel = this.cancelTextView;
        // Cancel sits immediately left of save, using save's width including its end margin.
        layout(cancel, getMeasuredWidth() - measuredWidthWithMargins(saveTextView) - measuredWidthWithMargins(cancel),
                centeredY(cancel, rowTop, backArrow.getMeasuredHeight() + rowTop), false);
        int imageTop = paddingTop + measuredHeightWithMargins(backArrow);
        GPUImageView imageView = this.gpuImageView;
        layout(imageView, 0, imageTop + layoutParamsOf(imageView).topMargin, false);
        // The list starts right below the image, so the image height set in onSpecsMeasured is
        // what keeps the list at the bottom.
        int listTop = imageTop + measuredHeightWithMargins(imageView);
        RecyclerView list = this.recyclerView;
        layout(list, 0, listTop + layoutParamsOf(list).topMargin, false);
    }
}
