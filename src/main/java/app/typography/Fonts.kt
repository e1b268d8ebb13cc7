package app.typography

import android.graphics.Typeface
import app.core.DensityScaler

/** The typeface and the text sizes, in pixels, of the settings rows and their values. */
object Fonts {
    /**
     * The size functions below read the scaler on each call, so they follow the density set at
     * start-up.
     */
    @JvmStatic
    val typeface: Typeface = Typeface.DEFAULT

    /** The title of a row. */
    fun labelTextSize(): Float = DensityScaler.instance.scaleInt(16)

    /** An option to choose in a list of rows. */
    fun optionTextSize(): Float = DensityScaler.instance.scaleInt(18)

    /** The current value shown at the end of a row. */
    fun valueTextSize(): Float = DensityScaler.instance.scaleInt(14)
}
