package app.res;

import com.dorterix.oldroll.R;

/** The back-arrow background drawable and the theme colour that the item views draw with. */
public final class ViewRes {
    /**
     * This is the same drawable as ShapeRes.background, so changing the file changes both.
     */
    public static final int backgroundDrawable = R.drawable.back_arrow_background;
    public static final int primaryColorAttr = R.attr.colorPrimary;
}
