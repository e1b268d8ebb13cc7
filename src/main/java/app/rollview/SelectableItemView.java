/*
 * A square photo cell with a selection outline. It holds a rounded, center-cropped image and a
 * sibling view whose background is a stroke-only rounded shape, and both fill the cell from its
 * top-left corner. Measuring makes the cell as tall as it is wide.
 */
package app.rollview;

import com.google.android.material.imageview.ShapeableImageView;
import app.shape.TintedShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import app.core.DensityScaler;
import app.core.ViewUtils;
import app.layout.CustomLayout;
import app.settings.CommonExtKt;
import app.settings.Dimens;
import app.res.ColorRes;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public final class SelectableItemView extends CustomLayout
{
    public final ShapeableImageView photoImageView;
    public final View selectedSignView;

    public final ShapeableImageView getPhotoImageView()
    {
        return this.photoImageView;
    }

    public final View getSelectedSignView()
    {
        return this.selectedSignView;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        quickLayout(this, this.photoImageView, 0, 0, false, 4, null);
        quickLayout(this, this.selectedSignView, 0, 0, false, 4, null);
    }

    @Override
    public void onSpecsMeasured(int widthSpec, int heightSpec)
    {
        // widthSpec is also passed as the height spec, so MATCH_PARENT children come out square,
        // e.g. an exact width of 120 makes both children 120 by 120.
        measureChildren(widthSpec, widthSpec);
        // The spec's size is used whatever its mode, so under AT_MOST it is taken as the exact
        // size, and under UNSPECIFIED whatever size it carries, possibly 0.
        int width = MeasureSpec.getSize(widthSpec);
        //这里其实最终width==height
        setMeasuredDimension(width, width);
    }

    public SelectableItemView(Context context, AttributeSet attrs)
    {
        super(context, attrs, 0, 4, null);
        ShapeableImageView imageView = new ShapeableImageView(context);
        imageView.setShapeAppearanceModel(new ShapeAppearanceModel().withCornerSize(Dimens.getCornerRadius()));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setBackgroundColor(ViewUtils.resolveColor(imageView, ColorRes.BACKGROUND));
        this.addView(imageView, -1, -1);
        this.photoImageView = imageView;
        View selectedSignView = new View(context);

        //透明填充，仅绘制选中描边
        TintedShapeDrawable shapeDrawable = new TintedShapeDrawable();
        // The fill is transparent, so only the 2dp stroke shows over the photo. Its color is the
        // theme's primary color.
        shapeDrawable.setTint(Color.TRANSPARENT);
        shapeDrawable.setStrokeWidth(DensityScaler.instance.scaleFloat(2));
        shapeDrawable.setStrokeColor(ColorStateList.valueOf(CommonExtKt.getPrimaryColor(selectedSignView)));
        // Same corner radius as the photo's shape, so the outline follows the image's rounded
        // corners.
        shapeDrawable.setCornerSize(Dimens.getCornerRadius());
        selectedSignView.setBackground(shapeDrawable);

        // Added after the image, so the outline is drawn over the photo.
        this.addView(selectedSignView, -1, -1);
        this.selectedSignView = selectedSignView;
    }
}
