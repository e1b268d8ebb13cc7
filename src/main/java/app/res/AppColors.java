package app.res;

import com.dorterix.oldroll.R;

/** The paywall's back-button background (a drawable, despite the holder's name). */
public final class AppColors {
    /**
     * This holds a drawable id, so pass it where a drawable is expected, not a colour.
     */
    public static final int back_button_background = R.drawable.back_arrow_background;
}
