package app.res;

import com.dorterix.oldroll.R;

/** Theme overlays for buttons made in a themed context. */
public final class AppStyles {
    /**
     * Apply this as a theme overlay on the context, not as a view style.
     */
    public static final int textButton = R.style.text_button_theme;
}
