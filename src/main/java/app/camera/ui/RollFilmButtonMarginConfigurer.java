package app.camera.ui;

import app.core.DensityScaler;
import app.layout.CustomLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Sets 16 dp above and below the card's check button. The bottom margin is counted in the card's
 * measured height.
 */
public final class RollFilmButtonMarginConfigurer extends Lambda implements Function1 {
    public static final RollFilmButtonMarginConfigurer INSTANCE;

    static {
        INSTANCE = new RollFilmButtonMarginConfigurer();
    }

    public RollFilmButtonMarginConfigurer() {
        // The arity is 1 because the function takes a single LayoutParams argument.
        super(1);
    }

    @Override
    public Object invoke(final Object o) {
        this.configure((CustomLayout.LayoutParams)o);
        return Unit.INSTANCE;
    }

    public final void configure(final CustomLayout.LayoutParams layoutParams) {
        final DensityScaler instance = DensityScaler.instance;
        layoutParams.topMargin = instance.roundedPxInt(16);
        layoutParams.bottomMargin = instance.roundedPxInt(16);
    }
}
