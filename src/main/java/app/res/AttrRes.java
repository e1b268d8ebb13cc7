package app.res;

import com.dorterix.oldroll.R;

/** Theme attributes for touch-feedback backgrounds. */
public final class AttrRes {
    public static final int iconBackground = R.attr.selectableItemBackgroundBorderless;
    public static final int selectableItemBackground = R.attr.selectableItemBackground;
}
