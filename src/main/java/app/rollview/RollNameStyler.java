/*
 * Add-child callback that pads the label it captured by 9 scaled units on the left and right and 5
 * on the top and bottom. The layout params it receives are only null-checked and never changed, so
 * the label's margins stay as they were.
 */
package app.rollview;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import app.core.DensityScaler;

import app.layout.CustomLayout;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.text.LabelTextView;

public final class RollNameStyler extends Lambda<Unit> implements Function1<CustomLayout.LayoutParams, Unit> {
    /**
     * Captured at construction, because the padding goes on this view and not on the params passed
     * to invoke.
     */
    public final LabelTextView label;

    public RollNameStyler(LabelTextView labelTextView) {
        super(1);
        this.label = labelTextView;
    }

    public final void apply(CustomLayout.LayoutParams addView) {
        Intrinsics.checkNotNullParameter(addView, "$this$addView");
        LabelTextView labelTextView = this.label;
        DensityScaler densityScaler = DensityScaler.instance;
        labelTextView.setPadding(densityScaler.roundedPxInt(9), densityScaler.roundedPxInt(5), densityScaler.roundedPxInt(9), densityScaler.roundedPxInt(5));
    }

    @Override
    public Unit invoke(CustomLayout.LayoutParams layoutParams) {
        apply(layoutParams);
        return Unit.INSTANCE;
    }
}
