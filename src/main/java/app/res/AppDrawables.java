package app.res;

import com.dorterix.oldroll.R;

/** The close button's circle background on the promotion screen. */
public final class AppDrawables {
    /**
     * The promotion screen's close button takes this as a drawable background.
     */
    public static final int closeButtonBackground = R.drawable.close_button_background;
}
