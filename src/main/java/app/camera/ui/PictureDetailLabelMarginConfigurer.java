package app.camera.ui;

import app.core.DensityScaler;
import app.layout.CustomLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Sets a 6 dp top margin for each detail label. It must equal the value margin, because a row's
 * top is computed from the label's margin.
 */
public final class PictureDetailLabelMarginConfigurer extends Lambda implements Function1 {
    public static final PictureDetailLabelMarginConfigurer INSTANCE;

    static {
        INSTANCE = new PictureDetailLabelMarginConfigurer();
    }

    public PictureDetailLabelMarginConfigurer() {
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
