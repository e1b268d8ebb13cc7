package app.res;

import com.dorterix.oldroll.R;

/** Theme attributes for touch-feedback backgrounds. */
public final class AttrRes {
    /**
     * These are theme attributes, not drawables, so resolve them against the theme before use.
     */
    public static final int iconBackground = R.attr.selectableItemBackgroundBorderless;
    public static final int selectableItemBackground = R.attr.selectableItemBackground;
    /** The theme colour that tints the import button. */
    public static final int tint = R.attr.colorPrimary;
}
