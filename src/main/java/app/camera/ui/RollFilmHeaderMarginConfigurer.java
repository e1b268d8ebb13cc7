package app.camera.ui;

import app.core.DensityScaler;
import app.layout.CustomLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Sets a 16 dp gap between the title and the card in the roll film selector.
 */
public final class RollFilmHeaderMarginConfigurer extends Lambda implements Function1 {
    public static final RollFilmHeaderMarginConfigurer INSTANCE;

    static {
        INSTANCE = new RollFilmHeaderMarginConfigurer();
    }

    public RollFilmHeaderMarginConfigurer() {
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
