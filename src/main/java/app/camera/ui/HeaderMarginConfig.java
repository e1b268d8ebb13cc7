/*
 * Supplies the layout-params edit that gives PhotoImportLayout's title its top margin; the shared
 * INSTANCE is passed to addChild, which applies it to the title's params.
 */
package app.camera.ui;

import kotlin.Unit;

import app.core.DensityScaler;
import app.layout.CustomLayout;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class HeaderMarginConfig extends Lambda<Unit> implements Function1<CustomLayout.LayoutParams, Unit> {

    public static final HeaderMarginConfig INSTANCE = new HeaderMarginConfig();

    public HeaderMarginConfig() {
        super(1);
    }

    @Override
    public Unit invoke(CustomLayout.LayoutParams it) {
        // onLayout adds this margin to the running top offset when it places the title.
        it.topMargin = DensityScaler.INSTANCE.getRoundedPxInt(27);
        return Unit.INSTANCE;
    }
}
