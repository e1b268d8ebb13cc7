package app.rating

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar
import app.core.DensityScaler

/** The body of the dialog shown while a purchase is under way: a spinning progress indicator. */
class UpgradeContentView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    init {
        val padding = DensityScaler.instance.roundedPxInt(24)
        setPadding(padding, padding, padding, padding)
        // The 24 padding on every side makes the dialog the spinner's size plus 48 each way.
        addView(ProgressBar(context), LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }
}
