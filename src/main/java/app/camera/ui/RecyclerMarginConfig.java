/*
 * Sets a 10-unit top margin on the photo list's layout params; PhotoImportLayout adds it to the
 * list's top in onLayout and subtracts it from the list's measured height.
 */
package app.camera.ui;

import kotlin.Unit;

import app.core.DensityScaler;
import app.layout.CustomLayout;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RecyclerMarginConfig extends Lambda<Unit> implements Function1<CustomLayout.LayoutParams, Unit> {
    public static final RecyclerMarginConfig INSTANCE = new RecyclerMarginConfig();

    public RecyclerMarginConfig() {
        super(1);
    }

    @Override
    public Unit invoke(CustomLayout.LayoutParams it) {
        it.topMargin = DensityScaler.INSTANCE.getRoundedPxInt(10);
        return Unit.INSTANCE;
    }
}
