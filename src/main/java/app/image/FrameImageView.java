package app.image;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** The image view of the app's hand-built screens: an AppCompatImageView. */
public class FrameImageView extends AppCompatImageView {
    public FrameImageView(Context context) {
        super(context);
    }

    /**
     * This constructor lets the view be inflated from XML layouts.
     */
    public FrameImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
