package app.camera.ui;

import app.core.DensityScaler;
import app.layout.CustomLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Sets a 16 dp top margin on the film image, which the card uses as the gap between its top edge
 * and the image.
 */
public final class RollFilmImageMarginConfigurer extends Lambda implements Function1 {
    public static final RollFilmImageMarginConfigurer INSTANCE;

    static {
        INSTANCE = new RollFilmImageMarginConfigurer();
    }

    public RollFilmImageMarginConfigurer() {
        super(1);
    }

    @Override
    public Object invoke(final Object o) {
        this.configure((CustomLayout.LayoutParams)o);
        return Unit.INSTANCE;
    }

    public final void configure(final CustomLayout.LayoutParams layoutParams) {
        layoutParams.topMargin = DensityScaler.instance.roundedPxInt(16);
    }
}
