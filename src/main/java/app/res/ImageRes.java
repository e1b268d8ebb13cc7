package app.res;

import com.dorterix.oldroll.R;

/** The image of the start screen. */
public final class ImageRes {
    /**
     * The start screen shows the splash drawable through this name.
     */
    public static final int emptyState = R.drawable.splash_image;
}
