package app.camera.ui;

import app.core.DensityScaler;
import app.layout.CustomLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Sets a 6 dp top margin for each detail value. The value's margin box ends the row, so this
 * margin controls the row spacing.
 */
public final class PictureDetailValueMarginConfigurer extends Lambda implements Function1 {
    public static final PictureDetailValueMarginConfigurer INSTANCE;

    static {
        INSTANCE = new PictureDetailValueMarginConfigurer();
    }

    public PictureDetailValueMarginConfigurer() {
        super(1);
    }

    @Override
    public Object invoke(final Object o) {
        this.configure((CustomLayout.LayoutParams)o);
        return Unit.INSTANCE;
    }

    public final void configure(final CustomLayout.LayoutParams layoutParams) {
        layoutParams.topMargin = DensityScaler.instance.roundedPxInt(6);
    }
}
