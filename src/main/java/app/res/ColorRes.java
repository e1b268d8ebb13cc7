package app.res;

import com.dorterix.oldroll.R;

/** The colours that the code reads, by the names that it uses. */
public final class ColorRes {
    public static final int snackbarBackground = R.color.snackbar_background;
}
