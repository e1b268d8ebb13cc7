package app.res;

import com.dorterix.oldroll.R;

/** The backgrounds of the settings screen's back arrow and rows. */
public final class Backgrounds {
    /**
     * These are the same drawables that ShapeRes and BackgroundRes use, so edits show in all of
     * them.
     */
    public static final int backArrow = R.drawable.back_arrow_background;
    public static final int settingsRow = R.drawable.ripple_background;
}
