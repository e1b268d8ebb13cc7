/*
 * Keeps one global scale factor, the current screen width divided by a design width, and converts
 * design units to pixels with it. adjustDensity sets the factor, and every conversion reads it
 * through a notNull delegate. Any conversion before the first adjustDensity or setDensity call
 * therefore throws IllegalStateException.
 */
package app.core;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.math.MathKt;
import kotlin.properties.Delegates;
import kotlin.properties.ReadWriteProperty;

import kotlin.reflect.KProperty;

public final class DensityScaler {
    public static final DensityScaler instance = new DensityScaler();
    /** The name that many Java callers use for the same instance. */
    public static final DensityScaler INSTANCE = instance;
    public static final KProperty[] properties = {Reflection.mutableProperty1(new MutablePropertyReference1Impl(DensityScaler.class, "density", "getDensity()F", 0))};
    /**
     * Delegates.notNull holds no value until the first setDensity, and reading it before then
     * throws.
     */
    public static final ReadWriteProperty density$delegate = Delegates.INSTANCE.notNull();
    public static final String tag = "PerfectDensity";

    public final float getDensity() {
        return ((Number) density$delegate.getValue(this, properties[0])).floatValue();
    }

    public final void setDensity(float f6) {
        density$delegate.setValue(this, properties[0], Float.valueOf(f6));
    }

    public final float scaleFloat(float f6) {
        return f6 * getDensity();
    }

    public final float scaleInt(int i) {
        return ((float) i) * getDensity();
    }

    /**
     * roundToInt rounds halves upward. With density 1.5, roundedPx(5f) computes 7.5 and returns 8.
     */
    public final int roundedPx(float f6) {
        return MathKt.roundToInt(f6 * getDensity());
    }

    public final int roundedPxInt(int i) {
        return MathKt.roundToInt(((float) i) * getDensity());
    }

    /** roundedPxInt and scaleInt under the names that many callers use. */
    public final int dp(int i) {
        return roundedPxInt(i);
    }

    public final int getRoundedPxInt(int i) {
        return roundedPxInt(i);
    }

    public final float scaleToFloat(int i) {
        return scaleInt(i);
    }

    public final void adjustDensity(int designWidth, int currentScreenWidth) {
        // For example, designWidth 360 and currentScreenWidth 1080 give a density of 3.0, so
        // dp(16) returns 48. A designWidth of 0 gives an infinite or NaN factor rather than an
        // exception.
        setDensity(((float) currentScreenWidth) / ((float) designWidth));
        Logger.instance.logDebug(tag, "designWidth: " + designWidth + ", currentScreenWidth:" + currentScreenWidth + ", density:" + getDensity());
    }
}
