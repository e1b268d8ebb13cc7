package app.res;

import com.dorterix.oldroll.R;

/** The back-arrow circle background, by the names that the screens use. */
public final class ShapeRes {
    /**
     * Both names give the same drawable that ViewRes and Backgrounds use.
     */
    public static final int background = R.drawable.back_arrow_background;
    public static final int ROUNDED_BACKGROUND = R.drawable.back_arrow_background;
}
