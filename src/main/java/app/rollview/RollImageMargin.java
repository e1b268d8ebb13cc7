/*
 * Sets the top margin of the layout params it is invoked on to 16 density-scaled pixels; INSTANCE
 * is shared because the callback holds no state.
 */
package app.rollview;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import app.core.DensityScaler;

import app.layout.CustomLayout;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RollImageMargin extends Lambda<Unit> implements Function1<CustomLayout.LayoutParams, Unit> {
    public static final RollImageMargin INSTANCE = new RollImageMargin();

    public RollImageMargin() {
        super(1);
    }

    public final void apply(CustomLayout.LayoutParams addView) {
        Intrinsics.checkNotNullParameter(addView, "$this$addView");
        // Only topMargin is set here, and the params' other margins keep their values.
        addView.topMargin = DensityScaler.instance.roundedPxInt(16);
    }

    @Override
    public Unit invoke(CustomLayout.LayoutParams layoutParams) {
        apply(layoutParams);
        return Unit.INSTANCE;
    }
}
