/*
 * Window-insets callback for the camera controls: it replaces the view's padding with bottom-only
 * padding equal to the initial bottom padding plus the bottom system-window inset.
 */
package app.camera.ui;

import app.core.MarginInfo;
import app.core.PaddingInfo;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

public final class InsetsPaddingListener extends Lambda<WindowInsetsCompat> implements Function4<View, WindowInsetsCompat, PaddingInfo, MarginInfo, WindowInsetsCompat> {
    public static final InsetsPaddingListener INSTANCE = new InsetsPaddingListener();

    public InsetsPaddingListener() {
        super(4);
    }

    // Keeps the initial bottom padding and adds the bottom window inset to it.
    public final WindowInsetsCompat invoke(View view, WindowInsetsCompat windowInsetsCompat, PaddingInfo initialPadding, MarginInfo initialMargins) {
        // Example: an initial 0 with a 126-pixel inset gives bottom padding 126.
        view.setPadding(0, 0, 0, initialPadding.getBottom() + windowInsetsCompat.getSystemWindowInsetBottom());
        // The insets are returned unchanged.
        return windowInsetsCompat;
    }

}
