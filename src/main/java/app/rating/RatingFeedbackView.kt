/*
 * Builds the rate dialog's body in code and positions each child by hand. The fields add their
 * views in declaration order. onSpecsMeasured sums the height of one centred column, and onLayout
 * walks that same column from the top, so both must use the same gaps. The close button, rating
 * bar and submit button are public for the dialog to wire up; the animation is reached only
 * through the two methods.
 */
package app.rating

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.RatingBar
import app.core.DensityScaler
import app.core.ViewUtils
import app.image.FrameImageView
import app.layout.CustomLayout
import app.res.AppRaw
import app.res.AppStrings
import app.res.ColorRes
import app.res.DrawableRes
import app.text.LabelTextView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.google.android.material.button.MaterialButton

/**
 * The body of the rate dialog: a close button, an animation that points at the stars, a title,
 * five stars to choose from and a submit button, stacked and centred.
 */
class RatingFeedbackView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    CustomLayout(context, attrs) {

    /**
     * Every size below is in layout units that this scaler turns into pixels; MainApplication sets
     * it up from the 375-unit design width.
     */
    private val ds = DensityScaler.instance

    val closeImageView = FrameImageView(context).apply {
        setImageResource(DrawableRes.close)
        imageTintList = ColorStateList.valueOf(ViewUtils.getColor(this, ColorRes.primaryText))
        // A 44-unit box with 10 units of padding on each side leaves 24 units for the icon itself.
        setPadding(ds.roundedPxInt(10), ds.roundedPxInt(10), ds.roundedPxInt(10), ds.roundedPxInt(10))
        addView(this, ds.roundedPxInt(44), ds.roundedPxInt(44))
    }

    private val animationView = LottieAnimationView(context).apply {
        // The composition is loaded synchronously while the view is built; if the raw resource
        // cannot be loaded, value is null and the !! throws.
        setComposition(LottieCompositionFactory.fromRawResSync(context, AppRaw.exitAnimation).value!!)
        addView(this, ds.roundedPxInt(96), ds.roundedPxInt(96))
    }

    private val titleTextView = LabelTextView(context).apply {
        text = ViewUtils.getString(this, AppStrings.rateUs)
        gravity = Gravity.CENTER
        ViewUtils.emphasize(this)
        setTextColor(ViewUtils.getColor(this, ColorRes.primaryText))
        ViewUtils.setTextSize(this, ds.scaleInt(18))
        addView(this)
    }

    val ratingBar = RatingBar(context).apply {
        // Whole stars only: the value stays within 0..5 in steps of 1, and it starts at 0.
        numStars = 5
        stepSize = 1f
        rating = 0f
        addChild(this) { topMargin = ds.roundedPxInt(12) }
    }

    val submitButton = MaterialButton(context).apply {
        text = ViewUtils.getString(this, AppStrings.rateAction)
        ViewUtils.applyButtonStyle(this)
        addChildWithSize(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) {
            topMargin = ds.roundedPxInt(12)
            marginStart = ds.roundedPxInt(24)
            marginEnd = ds.roundedPxInt(24)
        }
    }

    init {
        setPadding(0, 0, 0, ds.roundedPxInt(20))
    }

    /** Plays the pointing animation once and then [repeatCount] more times. */
    fun startRepeatingAnimation(repeatCount: Int) {
        animationView.repeatCount = repeatCount
        animationView.playAnimation()
    }

    fun isAnimating(): Boolean = animationView.isAnimating

    override fun onSpecsMeasured(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        // The close button is left out of the sum because it sits in the top-left corner, outside
        // the column. For example, if the title's box is 24 and the rating bar's and button's
        // boxes are 60 each, the height is 20+96+24+60+60+20 = 280.
        setMeasuredDimension(measuredWidth, ds.roundedPxInt(20) + animationView.measuredHeight +
            getMarginBoxHeight(titleTextView) + getMarginBoxHeight(ratingBar) +
            getMarginBoxHeight(submitButton) + paddingBottom)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        layoutChild(closeImageView, 0, 0, true)
        var top = ds.roundedPxInt(20)
        layoutChild(animationView, centerHorizontallyInParent(this, animationView), top)
        top += animationView.measuredHeight
        layoutChild(titleTextView, centerHorizontallyInParent(this, titleTextView), top)
        top += getMarginBoxHeight(titleTextView)
        // The added 12 matches the rating bar's topMargin, and the button's x of 24 matches its
        // marginStart; change these together with the layout params above.
        layoutChild(ratingBar, centerHorizontallyInParent(this, ratingBar), top + ds.roundedPxInt(12))
        top += getMarginBoxHeight(ratingBar)
        layoutChild(submitButton, ds.roundedPxInt(24), top + ds.roundedPxInt(12))
    }
}
