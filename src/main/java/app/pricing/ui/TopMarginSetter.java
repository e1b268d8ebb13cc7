/*
 * Single shared callback for CustomLayout.addChild that sets the child's layout-params top margin
 * to dpToPx(14) and returns Unit. The price column applies it to its discount band.
 */
package app.pricing.ui;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.core.ViewUtils;
import app.layout.CustomLayout;

public final class TopMarginSetter extends Lambda<Unit> implements Function1<CustomLayout.LayoutParams, Unit> {
    public static final TopMarginSetter INSTANCE = new TopMarginSetter();

    public TopMarginSetter() {
        super(1);
    }

    @Override
    public Unit invoke(CustomLayout.LayoutParams addChild) {
        Intrinsics.checkNotNullParameter(addChild, "$this$addView");
        addChild.topMargin = ViewUtils.dpToPx(14);
        return Unit.INSTANCE;
    }
}
