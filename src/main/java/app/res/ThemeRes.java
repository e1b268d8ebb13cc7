package app.res;

import com.dorterix.oldroll.R;

/** Theme overlays for buttons made in a themed context. */
public final class ThemeRes {
    /**
     * This is the outlined-button overlay, unlike AppStyles.textButton.
     */
    public static final int BUTTON_STYLE = R.style.outlined_button_theme;
}
