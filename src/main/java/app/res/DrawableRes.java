package app.res;

import com.dorterix.oldroll.R;

/** The drawables that the code shows, by the names that it uses. */
public final class DrawableRes {
    public static final int iconDrawable = R.drawable.ic_back_arrow;
    public static final int filterNone = R.drawable.frame_none;
    public static final int filterThumbF1 = R.drawable.frame_thumb_f1;
    public static final int filterThumbF2 = R.drawable.frame_thumb_f2;
    public static final int filterThumbF3 = R.drawable.frame_thumb_f3;
    public static final int filterThumbF4 = R.drawable.frame_thumb_f4;
    public static final int filterThumbF5 = R.drawable.frame_thumb_f5;
    public static final int filterF1 = R.drawable.frame_f1;
    public static final int filterF2 = R.drawable.frame_f2;
    public static final int filterF3 = R.drawable.frame_f3;
    public static final int filterF4 = R.drawable.frame_f4;
    public static final int filterF5 = R.drawable.frame_f5;
}
