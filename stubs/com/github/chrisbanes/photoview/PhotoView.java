package com.github.chrisbanes.photoview;

import android.content.Context;
import android.widget.ImageView;

/**
 * Stands in for PhotoView (com.github.chrisbanes:PhotoView, a zoomable ImageView), which is not
 * served here: a plain ImageView without the pinch zoom.
 */
public class PhotoView extends ImageView {
    public PhotoView(Context context) {
        super(context);
    }
}
