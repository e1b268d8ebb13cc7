package app.camera.ui;

import app.core.DensityScaler;
import app.layout.CustomLayout;

/**
 * Layout-params callback that gives a child 12 dp margins at the start and end.
 */
public final class ViewMarginsConfigurer extends R5.m_2 implements Q5.l_2 {

    public static final ViewMarginsConfigurer INSTANCE = new ViewMarginsConfigurer();

    public ViewMarginsConfigurer() {
        super(1);
    }

    public final void invoke(CustomLayout.LayoutParams layoutParams) {
        DensityScaler densityScaler = DensityScaler.INSTANCE;
        layoutParams.setMarginStart(densityScaler.roundedPxInt(12));
        layoutParams.setMarginEnd(densityScaler.roundedPxInt(12));
    }

    @Override
    public Object l(Object layoutParams) {
        invoke((CustomLayout.LayoutParams) layoutParams);
        // Returns the shared unit value once the params have been changed.
        return E5.r_2.a;
    }
}
