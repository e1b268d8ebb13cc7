/*
 * Builds Material snackbars for a view, one plain and one with a background color resolved from
 * the view's theme. The $default variants implement Kotlin default arguments for duration.
 */
package app.settings;

import app.core.ViewUtils;

import app.res.ColorRes;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public abstract class SnackbarExtKt {
    public static final Snackbar makeColoredSnackbar(View view, CharSequence text, int duration) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(text, "text");
        Snackbar snackbar = Snackbar.make(view, text, duration);
        Intrinsics.checkNotNullExpressionValue(snackbar, "make(...)");
        // The color is resolved from the view passed in, so it follows that view's context and
        // theme.
        return ViewUtils.setSnackbarColor(snackbar, ViewUtils.resolveColor(view, ColorRes.snackbarBackground));
    }

    public static Snackbar makeColoredSnackbar$default(View view, CharSequence text, int duration, int mask, Object obj) {
        // Bit value 4 marks the third argument, duration, as omitted, and it becomes 0, which is
        // Snackbar.LENGTH_LONG. With a mask of 0, the caller's duration is kept.
        if ((mask & 4) != 0) {
            duration = 0;
        }
        return makeColoredSnackbar(view, text, duration);
    }

    public static final Snackbar makeSnackbar(View view, CharSequence text, int duration) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(text, "text");
        Snackbar snackbar = Snackbar.make(view, text, duration);
        Intrinsics.checkNotNullExpressionValue(snackbar, "make(...)");
        return snackbar;
    }

    public static Snackbar makeSnackbar$default(View view, CharSequence text, int duration, int mask, Object obj) {
        if ((mask & 4) != 0) {
            duration = 0;
        }
        return makeSnackbar(view, text, duration);
    }
}
