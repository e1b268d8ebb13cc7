package app.camera.ui;

import app.core.InitialPadding;
import app.core.RelativePadding;

import android.view.View;

/**
 * Insets callback that keeps the controls above the bottom system inset.
 */
public final class InsetsPaddingListener extends R5.m_2 implements Q5.r_2 {
    public static final InsetsPaddingListener INSTANCE = new InsetsPaddingListener();

    public InsetsPaddingListener() {
        super(4);
    }

    // Keeps the initial bottom padding and adds the bottom window inset to it.
    public final U.v0_2 invoke(View view, U.v0_2 windowInsetsCompat, InitialPadding initialPadding, RelativePadding relativePadding) {
        // Left, top and right padding are always reset to zero, replacing any earlier values.
        view.setPadding(0, 0, 0, initialPadding.getPadding() + windowInsetsCompat.h());
        return windowInsetsCompat;
    }

    @Override
    public Object n(Object view, Object windowInsetsCompat, Object initialPadding, Object relativePadding) {
        return invoke((View) view, (U.v0_2) windowInsetsCompat, (InitialPadding) initialPadding, (RelativePadding) relativePadding);
    }
}
