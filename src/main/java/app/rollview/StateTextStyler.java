/*
 * Add-child callback for the state label. It pads the captured label by 9 scaled units
 * horizontally and 5 vertically, and sets a top margin of 2 and a bottom margin of 18 on the
 * params it receives.
 */
package app.rollview;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import app.core.DensityScaler;

import app.layout.CustomLayout;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.text.LabelTextView;

public final class StateTextStyler extends Lambda<Unit> implements Function1<CustomLayout.LayoutParams, Unit> {
    public final LabelTextView label;

    public StateTextStyler(LabelTextView labelTextView) {
        super(1);
        this.label = labelTextView;
    }

    public final void apply(CustomLayout.LayoutParams addView) {
        Intrinsics.checkNotNullParameter(addView, "$this$addView");
        LabelTextView labelTextView = this.label;
        DensityScaler densityScaler = DensityScaler.instance;
        labelTextView.setPadding(densityScaler.roundedPxInt(9), densityScaler.roundedPxInt(5), densityScaler.roundedPxInt(9), densityScaler.roundedPxInt(5));
        // These margins count toward the label's margin-box height in RollView, so the 18-unit
        // bottom margin adds space below the last stacked row.
        addView.topMargin = densityScaler.roundedPxInt(2);
        addView.bottomMargin = densityScaler.roundedPxInt(18);
    }

    @Override
    public Unit invoke(CustomLayout.LayoutParams layoutParams) {
        apply(layoutParams);
        return Unit.INSTANCE;
    }
}
