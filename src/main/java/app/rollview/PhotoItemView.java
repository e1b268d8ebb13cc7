package app.rollview;

import com.github.chrisbanes.photoview.PhotoView;
import app.layout.CustomLayout;

import android.content.Context;
import android.util.AttributeSet;

//自定义照片项目
public final class PhotoItemView extends CustomLayout
{
    public final PhotoView photoView;

    public final PhotoView getPhotoView()
    {
        return this.photoView;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        // The photo fills the layout from the origin. The layout reports no size of its own beyond
        // measuring children.
        layoutChild(this.photoView, 0, 0, false);
    }

    @Override
    public void onSpecsMeasured(int widthSpec, int heightSpec)
    {
        measureChildren(widthSpec, heightSpec);
    }

    public PhotoItemView(Context context, AttributeSet attrs)
    {
        super(context, attrs, 0);
        PhotoView innerPhotoView = new PhotoView(context);

        // -1 is MATCH_PARENT.
        this.addView(innerPhotoView, -1, -1);
        this.photoView = innerPhotoView;
    }
}
