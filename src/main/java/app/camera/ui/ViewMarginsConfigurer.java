/*
 * Layout-parameter callback used when CameraWithFrameView adds its CameraView; it sets start and
 * end margins of 12 scaled units each.
 */
package app.camera.ui;

import app.core.DensityScaler;
import app.layout.CustomLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ViewMarginsConfigurer extends Lambda<Unit> implements Function1<CustomLayout.LayoutParams, Unit> {

    public static final ViewMarginsConfigurer INSTANCE = new ViewMarginsConfigurer();

    public ViewMarginsConfigurer() {
        super(1);
    }

    public final void invoke2(CustomLayout.LayoutParams layoutParams) {
        DensityScaler densityScaler = DensityScaler.INSTANCE;
        layoutParams.setMarginStart(densityScaler.roundedPxInt(12));
        layoutParams.setMarginEnd(densityScaler.roundedPxInt(12));
    }

    /**
     * Function1 entry point: it delegates to invoke2 and returns Unit, as the function type
     * requires.
     */
    @Override
    public Unit invoke(CustomLayout.LayoutParams layoutParams) {
        invoke2(layoutParams);
        return Unit.INSTANCE;
    }
}
