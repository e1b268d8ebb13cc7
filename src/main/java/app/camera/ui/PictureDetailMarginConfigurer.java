package app.camera.ui;

import app.core.DensityScaler;
import app.layout.CustomLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Sets 10 dp start and end margins on the details panel inside its container, keeping it off the
 * screen edges.
 */
public final class PictureDetailMarginConfigurer extends Lambda implements Function1 {
    public static final PictureDetailMarginConfigurer INSTANCE;

    static {
        INSTANCE = new PictureDetailMarginConfigurer();
    }

    public PictureDetailMarginConfigurer() {
        super(1);
    }

    @Override
    public Object invoke(final Object o) {
        this.configure((CustomLayout.LayoutParams)o);
        return Unit.INSTANCE;
    }

    public final void configure(final CustomLayout.LayoutParams layoutParams) {
        final DensityScaler instance = DensityScaler.instance;
        layoutParams.setMarginStart(instance.roundedPxInt(10));
        layoutParams.setMarginEnd(instance.roundedPxInt(10));
    }
}
