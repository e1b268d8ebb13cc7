package app.res;

import com.dorterix.oldroll.R;

/** The touch-feedback backgrounds of rows and text buttons. */
public final class BackgroundRes {
    /**
     * Both names point at one drawable, so editing that file changes both.
     */
    public static final int rippleBackground = R.drawable.ripple_background;
    public static final int rowBackground = R.drawable.ripple_background;
}
