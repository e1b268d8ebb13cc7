package app.pricing.ui;

import E5.r_2;

import Q5.l_2;

import R5.m_2;

import app.core.ViewUtils;
import app.layout.CustomLayout;

/**
 * Shared layout-params callback for the discount label; it keeps no state, so one instance serves
 * every column.
 */
public final class TopMarginSetter extends m_2 implements l_2 {
    public static final TopMarginSetter INSTANCE = new TopMarginSetter();

    public TopMarginSetter() {
        super(1);
    }

    @Override
    public Object l(Object layoutParams) {
        CustomLayout.LayoutParams addChild = (CustomLayout.LayoutParams) layoutParams;
        R5.l_2.e(addChild, "$this$addView");
        // This top margin replaces any other top margin the label's params carried.
        addChild.topMargin = ViewUtils.dpToPx(14);
        return r_2.a;
    }
}
