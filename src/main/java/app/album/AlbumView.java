package app.album;

import android.content.Context;
import android.view.View;

/**
 * The album strip above the photo grid. The app keeps one album (its pictures folder), so the
 * strip is empty: as wide as its parent gives it and no taller than its minimum height.
 */
public class AlbumView extends View {
    public AlbumView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // heightMeasureSpec is ignored, so a layout height given to this view has no effect; only
        // the minimum height counts.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), getSuggestedMinimumHeight());
    }
}
