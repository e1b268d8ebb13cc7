package app.settings;

import app.core.DensityScaler;

/**
 * The corner radius is 10 units scaled once, when the class loads, and is not recomputed later.
 */
public abstract class Dimens {
    public static final float cornerRadius = DensityScaler.instance.scaleInt(10);

    public static final float getCornerRadius() {
        return cornerRadius;
    }
}
