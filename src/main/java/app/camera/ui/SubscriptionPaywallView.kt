/*
 * Builds a paywall screen entirely in code: header art, a title with a badge, five check-marked
 * feature rows, a horizontal RecyclerView, an upgrade button and a tip line, all in a scrolling
 * column, with a back arrow floating above it. The outer view stacks a ScrollView and a
 * transparent back-arrow layer at the same origin. The inner FeatureListView places its children
 * at fixed dp offsets and reports a height that reaches the bottom of its last child, so the
 * ScrollView can scroll to it. Callers reach the list, button, tip and back arrow through public
 * properties to bind data and listeners.
 */
package app.camera.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.DensityScaler
import app.core.ViewUtils
import app.image.FrameImageView
import app.layout.CustomLayout
import app.res.AppColors
import app.res.AppStrings
import app.res.ColorRes
import app.res.DrawableRes
import app.settings.CommonExtKt
import app.text.LabelTextView
import com.google.android.material.button.MaterialButton

class SubscriptionPaywallView(
    context: Context,
    attrs: AttributeSet? = null,
) : CustomLayout(context, attrs) {

    /**
     * ScrollView measures its child with an unspecified height, so featureList's own
     * onSpecsMeasured decides how far the content scrolls, not the screen height.
     */
    private val featureList = FeatureListView(context)
    private val scrollView = ScrollView(context).apply {
        addView(featureList, LayoutParams(MATCH_PARENT, MATCH_PARENT))
    }

    /**
     * These expose the inner list's views so outside code can set the adapter, click handling and
     * tip text; this file sets none of those.
     */
    val recyclerView = featureList.recyclerView
    val upgradeButton = featureList.upgradeButton
    val subscriptionTipTextView = featureList.subscriptionTipTextView

    /**
     * The insets listener below casts layoutParams to FrameLayout.LayoutParams, which works
     * because backArrowContainer assigns such params before adding this view; topMargin is
     * rewritten on every inset dispatch.
     */
    val backArrowImageView = FrameImageView(context).apply {
        setBackgroundDrawable(ViewUtils.getDrawable(this, AppColors.back_button_background))

        setImageResource(DrawableRes.ic_back_arrow)

        // Offsets the back arrow by the top window inset
        ViewUtils.setWindowInsetsListener(this) { view, windowInsetsCompat, _, _ ->
            (view.layoutParams as FrameLayout.LayoutParams).topMargin = windowInsetsCompat.systemWindowInsetTop
            windowInsetsCompat
        }
    }

    /**
     * Must stay declared after backArrowImageView, because Kotlin runs property initializers in
     * order and this block configures and adds that view. The 39dp square minus 14dp side padding
     * and 10dp top and bottom padding leaves an 11 by 19 dp area for the arrow.
     */
    private val backArrowContainer = FrameLayout(context).apply {
        setBackgroundColor(Color.TRANSPARENT)
        backArrowImageView.layoutParams = FrameLayout.LayoutParams(
            DensityScaler.instance.roundedPxInt(39),
            DensityScaler.instance.roundedPxInt(39),
        )
        backArrowImageView.setPadding(
            DensityScaler.instance.roundedPxInt(14),
            DensityScaler.instance.roundedPxInt(10),
            DensityScaler.instance.roundedPxInt(14),
            DensityScaler.instance.roundedPxInt(10),
        )
        addView(backArrowImageView)
    }

    /**
     * Add order sets draw order: the scroll content goes first, and the back-arrow layer is drawn
     * over it.
     */
    init {
        addView(scrollView, MATCH_PARENT, MATCH_PARENT)
        addView(backArrowContainer, MATCH_PARENT, MATCH_PARENT)
    }

    /**
     * Both children are placed at the top-left with only a position given, so their extents come
     * from the measure pass in onSpecsMeasured.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        backArrowContainer.quickLayout(
            0,
            0,
        )
        scrollView.quickLayout(
            0,
            0,
        )
    }

    /**
     * Each child receives this view's specs unchanged.
     */
    override fun onSpecsMeasured(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildren(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Lays out children at absolute dp offsets from its own top: the header spans 0 to 345, the
     * title sits at 259, the badge at 256, feature rows start at 309 and the list at 429, with the
     * button and tip below the list. Positions below the list depend on the measured heights of
     * the list and the button, so the measure pass must run before layout.
     */
    class FeatureListView(
        context: Context,
        attrs: AttributeSet? = null,
    ) : CustomLayout(context, attrs) {

        private val headerImageView: FrameImageView
        private val titleTextView: LabelTextView
        private val leadingIconView: FrameImageView
        /**
         * The color, check drawable and primary-color tint are read once and shared by all five
         * feature rows, so changing them here restyles every row.
         */
        private val featureTextColor = ViewUtils.getColor(this, ColorRes.feature_text)
        private val checkDrawable = ViewUtils.getDrawable(this, DrawableRes.ic_feature_check)
        private val iconTintList = ColorStateList.valueOf(CommonExtKt.getPrimaryColor(this))

        /**
         * Each row pairs a tinted 16dp check icon with text at scaled size 15; the five rows
         * differ only in their string resource.
         */
        private val firstFeatureIcon =
            FrameImageView(context).apply { setImageDrawable(checkDrawable); imageTintList = iconTintList }
        private val firstFeatureText = LabelTextView(context).apply {
            text = ViewUtils.getString(this, AppStrings.feature_first)
            setTextColor(featureTextColor); ViewUtils.setTextSize(this, DensityScaler.instance.scaleInt(15))
        }

        private val secondFeatureIcon =
            FrameImageView(context).apply { setImageDrawable(checkDrawable); imageTintList = iconTintList }
        private val secondFeatureText = LabelTextView(context).apply {
            text = ViewUtils.getString(this, AppStrings.feature_second)
            setTextColor(featureTextColor); ViewUtils.setTextSize(this, DensityScaler.instance.scaleInt(15))
        }

        private val thirdFeatureIcon =
            FrameImageView(context).apply { setImageDrawable(checkDrawable); imageTintList = iconTintList }
        private val thirdFeatureText = LabelTextView(context).apply {
            text = ViewUtils.getString(this, AppStrings.feature_third)
            setTextColor(featureTextColor); ViewUtils.setTextSize(this, DensityScaler.instance.scaleInt(15))
        }

        private val fourthFeatureIcon =
            FrameImageView(context).apply { setImageDrawable(checkDrawable); imageTintList = iconTintList }
        private val fourthFeatureText = LabelTextView(context).apply {
            text = ViewUtils.getString(this, AppStrings.feature_fourth)
            setTextColor(featureTextColor); ViewUtils.setTextSize(this, DensityScaler.instance.scaleInt(15))
        }

        private val fifthFeatureIcon =
            FrameImageView(context).apply { setImageDrawable(checkDrawable); imageTintList = iconTintList }
        private val fifthFeatureText = LabelTextView(context).apply {
            text = ViewUtils.getString(this, AppStrings.feature_fifth)
            setTextColor(featureTextColor); ViewUtils.setTextSize(this, DensityScaler.instance.scaleInt(15))
        }

        /**
         * setHasFixedSize declares that adapter changes don't resize the list; the button and tip
         * below are positioned from its measured height.
         */
        val recyclerView = RecyclerView(context).apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context).apply {
                orientation = RecyclerView.HORIZONTAL
            }
        }

        /**
         * Given a fixed 300dp width when added. Its measured height feeds both the tip's y
         * position and this view's total height.
         */
        val upgradeButton = MaterialButton(context).apply {
            text = ViewUtils.getString(this, AppStrings.upgrade)
            ViewUtils.applyButtonStyle(this)
            setTextColor(ViewUtils.getColor(this, ColorRes.upgrade_button_text))
            setPadding(0, DensityScaler.instance.roundedPxInt(16), 0, DensityScaler.instance.roundedPxInt(16))
            ViewUtils.setTextSize(this, DensityScaler.instance.scaleInt(14))
        }

        /**
         * The lowest child, so its top margin and height close the measured height in
         * onSpecsMeasured.
         */
        val subscriptionTipTextView = LabelTextView(context).apply {
            setTextColor(ViewUtils.getColor(this, ColorRes.subscription_tip_text))
            ViewUtils.setTextSize(this, DensityScaler.instance.scaleInt(10))
        }

        /**
         * headerImageView, titleTextView and leadingIconView are assigned here rather than at
         * declaration. Construction completes this before onLayout can read them.
         */
        init {
            headerImageView = FrameImageView(context).apply {
                setImageResource(DrawableRes.paywall_header)
                scaleType = ImageView.ScaleType.CENTER_CROP
            }

            // The 345dp header is added first, so the title (at 259dp) and the first feature rows
            // (from 309dp) draw over its cropped image.
            addView(headerImageView, MATCH_PARENT, DensityScaler.instance.roundedPxInt(345))

            titleTextView = LabelTextView(context).apply {
                text = ViewUtils.getString(this, AppStrings.paywall_title)
                ViewUtils.applyButtonStyle(this)
                ViewUtils.setTextSize(this, DensityScaler.instance.scaleInt(35))
                setTextColor(CommonExtKt.getPrimaryColor(this))
            }
            addView(titleTextView, MATCH_PARENT, WRAP_CONTENT)

            leadingIconView = FrameImageView(context).apply {
                setImageResource(DrawableRes.ic_title_badge)
            }
            // A fixed 36 by 20 dp badge; onLayout positions it right after the title's measured
            // width.
            addView(leadingIconView, DensityScaler.instance.roundedPxInt(36), DensityScaler.instance.roundedPxInt(20))

            // The first text row gets no top margin, while rows two to five get 2dp, which enters
            // the row stacking through getMarginBoxHeight and getCustomLayoutParams in onLayout.
            addView(firstFeatureIcon, DensityScaler.instance.roundedPxInt(16), DensityScaler.instance.roundedPxInt(16))
            addView(firstFeatureText)
            addView(secondFeatureIcon, DensityScaler.instance.roundedPxInt(16), DensityScaler.instance.roundedPxInt(16))
            addChild(secondFeatureText) {
                topMargin = DensityScaler.instance.roundedPxInt(2)
            }
            addView(thirdFeatureIcon, DensityScaler.instance.roundedPxInt(16), DensityScaler.instance.roundedPxInt(16))
            addChild(thirdFeatureText) {
                topMargin = DensityScaler.instance.roundedPxInt(2)
            }
            addView(fourthFeatureIcon, DensityScaler.instance.roundedPxInt(16), DensityScaler.instance.roundedPxInt(16))
            addChild(fourthFeatureText) {
                topMargin = DensityScaler.instance.roundedPxInt(2)
            }
            addView(fifthFeatureIcon, DensityScaler.instance.roundedPxInt(16), DensityScaler.instance.roundedPxInt(16))
            addChild(fifthFeatureText) {
                topMargin = DensityScaler.instance.roundedPxInt(2)
            }
            addView(recyclerView, MATCH_PARENT, WRAP_CONTENT)
            addView(upgradeButton, DensityScaler.instance.roundedPxInt(300), WRAP_CONTENT)
            // The 16dp top margin reappears both in the tip's layout y and in the height sum of
            // onSpecsMeasured.
            addChildWithSize(
                subscriptionTipTextView,
                MATCH_PARENT,
                WRAP_CONTENT,
            ) {
                topMargin = DensityScaler.instance.roundedPxInt(16)
                marginStart = DensityScaler.instance.roundedPx(24.5f)
                marginEnd = DensityScaler.instance.roundedPx(24.5f)
            }
        }

        /**
         * Example at density 1 with a 120px list and a 48px button: the button ends at 429 + 120 +
         * 43 + 48 = 640, and the tip's margin box adds its 16px margin plus its text height. The
         * width is simply the spec's size, whatever the mode.
         */
        override fun onSpecsMeasured(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            measureChildren(widthMeasureSpec, heightMeasureSpec)
            // The height is the content's, down to the tip's bottom as onLayout places it, so the
            // ScrollView can scroll to the button and the tip on short screens.
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), DensityScaler.instance.roundedPxInt(429) +
                recyclerView.measuredHeight + DensityScaler.instance.roundedPxInt(43) + upgradeButton.measuredHeight +
                getMarginBoxHeight(subscriptionTipTextView))
        }

        /**
         * Feature rows chain: each row's y is built from the previous rows' margin boxes, so a
         * wrapped, taller text pushes later rows down. The list's y stays fixed at 429dp
         * regardless of row heights.
         */
        override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
            headerImageView.quickLayout(
                0,
                0,
            )
            titleTextView.quickLayout(
                DensityScaler.instance.roundedPxInt(20),
                DensityScaler.instance.roundedPxInt(259),
            )
            // The x is the title's left plus its measured width, so the badge follows the title
            // text; its y is 3dp above the title's.
            leadingIconView.quickLayout(
                DensityScaler.instance.roundedPxInt(20) + titleTextView.measuredWidth,
                DensityScaler.instance.roundedPxInt(256),
            )

            // Text starts at 42.5dp and icons at 22dp, so a 16dp icon ends 4.5dp before its text.
            val featureStartY = DensityScaler.instance.roundedPxInt(309)
            firstFeatureText.quickLayout(
                DensityScaler.instance.roundedPx(42.5f),
                featureStartY,
            )
            // The icon's top comes from centerVerticallyBetween over the text's span, from its top
            // to top plus measured height, so the icon stays aligned with the line whatever the
            // font height.
            firstFeatureIcon.quickLayout(
                DensityScaler.instance.roundedPxInt(22),
                centerVerticallyBetween(firstFeatureIcon,
                    featureStartY,
                    featureStartY + firstFeatureText.measuredHeight,
                ),
            )
            val secondFeatureY = featureStartY + getMarginBoxHeight(firstFeatureText)
            secondFeatureText.quickLayout(
                DensityScaler.instance.roundedPx(42.5f),
                secondFeatureY,
            )
            secondFeatureIcon.quickLayout(
                DensityScaler.instance.roundedPxInt(22),
                centerVerticallyBetween(secondFeatureIcon,
                    secondFeatureY,
                    secondFeatureY + secondFeatureText.measuredHeight,
                ),
            )
            // The text and its icon start at thirdMarginY, which includes thirdFeatureText's top
            // margin, as the later rows do.
            val thirdMarginY = secondFeatureY + getMarginBoxHeight(secondFeatureText) + getCustomLayoutParams(thirdFeatureText).topMargin
            layoutChild(thirdFeatureText,
                DensityScaler.instance.roundedPx(42.5f),
                thirdMarginY,
            )
            thirdFeatureIcon.quickLayout(
                DensityScaler.instance.roundedPxInt(22),
                centerVerticallyBetween(thirdFeatureIcon,
                    thirdMarginY,
                    thirdMarginY + thirdFeatureText.measuredHeight,
                ),
            )

            // Recomputed from secondFeatureY rather than from thirdMarginY. Example: second row at
            // 329 with a 22px box (20px text plus 2px margin), third text 20px with a 2px margin:
            // the third row lands at 329 + 22 + 2 = 353, and the fourth at 329 + 22 + 22 + 2 =
            // 375, which leaves its 2px margin below the third row's bottom at 373.
            val fourthMarginY = secondFeatureY + getMarginBoxHeight(secondFeatureText) + getMarginBoxHeight(
                thirdFeatureText) + getCustomLayoutParams(fourthFeatureText).topMargin
            fourthFeatureText.quickLayout(
                DensityScaler.instance.roundedPx(42.5f),
                fourthMarginY,
            )
            fourthFeatureIcon.quickLayout(
                DensityScaler.instance.roundedPxInt(22),
                centerVerticallyBetween(fourthFeatureIcon,
                    fourthMarginY,
                    fourthMarginY + fourthFeatureText.measuredHeight,
                ),
            )

            // Same chain extended by the fourth row's margin box. A further row would need its y
            // built the same way from every row above it.
            val fifthMarginY = secondFeatureY +
                    getMarginBoxHeight(secondFeatureText) +
                    getMarginBoxHeight(thirdFeatureText) +
                    getMarginBoxHeight(fourthFeatureText) +
                    getCustomLayoutParams(fifthFeatureText).topMargin
            fifthFeatureText.quickLayout(
                DensityScaler.instance.roundedPx(42.5f),
                fifthMarginY,
            )
            fifthFeatureIcon.quickLayout(
                DensityScaler.instance.roundedPxInt(22),
                centerVerticallyBetween(fifthFeatureIcon,
                    fifthMarginY,
                    fifthMarginY + fifthFeatureText.measuredHeight,
                ),
            )

            // The 429dp offset is repeated in onSpecsMeasured's height sum and in upgradeButtonY,
            // so all three must change together.
            recyclerView.quickLayout(
                0,
                DensityScaler.instance.roundedPxInt(429),
            )
            // A 43dp gap below the list; the same expression appears in the height sum of
            // onSpecsMeasured.
            val upgradeButtonY =
                DensityScaler.instance.roundedPxInt(429) + recyclerView.measuredHeight + DensityScaler.instance.roundedPxInt(43)
            upgradeButton.quickLayout(
                centerHorizontallyInParent(this, upgradeButton),
                upgradeButtonY,
            )
            // Centered horizontally, with its top one 16dp margin below the button's bottom; its
            // bottom is the last point the measured height covers.
            subscriptionTipTextView.quickLayout(
                centerHorizontallyInParent(this, subscriptionTipTextView),
                upgradeButtonY + upgradeButton.measuredHeight + getCustomLayoutParams(subscriptionTipTextView).topMargin,
            )
        }
    }
}
