package app.camera.ui;

import app.core.DensityScaler;
import app.layout.CustomLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Sets a 10 dp gap between the film image and the name text. Only the top margin is set.
 */
public final class RollFilmNameMarginConfigurer extends Lambda implements Function1 {
    public static final RollFilmNameMarginConfigurer INSTANCE;

    static {
        INSTANCE = new RollFilmNameMarginConfigurer();
    }

    public RollFilmNameMarginConfigurer() {
        super(1);
    }

    @Override
    public Object invoke(final Object o) {
        this.configure((CustomLayout.LayoutParams)o);
        return Unit.INSTANCE;
    }

    public final void configure(final CustomLayout.LayoutParams layoutParams) {
        layoutParams.topMargin = DensityScaler.instance.roundedPxInt(10);
    }
}
