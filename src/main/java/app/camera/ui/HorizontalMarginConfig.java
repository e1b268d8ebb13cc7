/*
 * Gives a child's layout params equal start and end margins of 16 scaled units; PhotoImportLayout
 * passes the shared INSTANCE when it adds its full-width album view.
 */
package app.camera.ui;

import kotlin.Unit;

import app.core.DensityScaler;
import app.layout.CustomLayout;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class HorizontalMarginConfig extends Lambda<Unit> implements Function1<CustomLayout.LayoutParams, Unit> {

    public static final HorizontalMarginConfig INSTANCE = new HorizontalMarginConfig();

    public HorizontalMarginConfig() {
        super(1);
    }

    @Override
    public Unit invoke(CustomLayout.LayoutParams it) {
        // Start and end rather than left and right, so the margins follow the layout direction.
        it.setMarginStart(DensityScaler.INSTANCE.getRoundedPxInt(16));
        it.setMarginEnd(DensityScaler.INSTANCE.getRoundedPxInt(16));
        return Unit.INSTANCE;
    }
}
