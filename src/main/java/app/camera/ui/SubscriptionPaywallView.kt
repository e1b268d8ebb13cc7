package app.camera.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.DensityScaler
import app.core.disableAllCaps
import app.core.doOnApplyWindowInsets
import app.core.exactTextSize
import app.core.getColorCompat
import app.core.getDrawableCompat
import app.core.getString
import app.core.resolveDrawable
import app.image.FrameImageView
import app.layout.CustomLayout
import app.res.AppColors
import app.res.AppStrings
import app.res.ColorRes
import app.res.DrawableRes
import app.theme.themeColor
import app.widget.LabelTextView
import com.google.android.material.button.MaterialButton

class SubscriptionPaywallView(
    context: Context,
    attrs: AttributeSet? = null,
) : CustomLayout(context, attrs) {

    private val featureList = FeatureListView(context)
    private val scrollView = ScrollView(context).apply {
        addView(featureList, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    val recyclerView = featureList.recyclerView
    val upgradeButton = featureList.upgradeButton
    val subscriptionTipTextView = featureList.subscriptionTipTextView

    val backArrowImageView = FrameImageView(context).apply {
        setBackgroundDrawable(resolveDrawable(AppColors.back_button_background))

        setImageResource(DrawableRes.ic_back_arrow)

        // Offsets the back arrow by the top window inset
        doOnApplyWindowInsets { view, windowInsetsCompat, _, _ ->
            (view.layoutParams as FrameLayout.LayoutParams).topMargin = windowInsetsCompat.k()
            // Returning the insets unconsumed lets other views still receive them.
            windowInsetsCompat
        }
    }

    private val backArrowContainer = FrameLayout(context).apply {
        setBackgroundColor(Color.TRANSPARENT)
        // The 39 px square holds the arrow after 14/10 px padding, leaving an 11x19 scaled image
        // area.
        backArrowImageView.layoutParams = FrameLayout.LayoutParams(
            DensityScaler.scaleInt(39),
            DensityScaler.scaleInt(39),
        )
        backArrowImageView.setPadding(
            DensityScaler.scaleInt(14),
            DensityScaler.scaleInt(10),
            DensityScaler.scaleInt(14),
            DensityScaler.scaleInt(10),
        )
        addView(backArrowImageView)
    }

    init {
        addView(scrollView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        // It is added after the scroll view, so it draws and receives touches on top of it. It
        // fills the parent with a transparent background, and only the back arrow inside it is
        // visible.
        addView(backArrowContainer, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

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

    override fun onSpecsMeasured(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildren(widthMeasureSpec, heightMeasureSpec)
    }

    class FeatureListView(
        context: Context,
        attrs: AttributeSet? = null,
    ) : CustomLayout(context, attrs) {

        private val headerImageView: FrameImageView
        private val titleTextView: LabelTextView
        private val leadingIconView: FrameImageView
        private val featureTextColor = getColorCompat(ColorRes.feature_text)
        /**
         * One drawable instance is set on all five icons.
         */
        private val checkDrawable = getDrawableCompat(DrawableRes.ic_feature_check)
        /**
         * A single tint list is shared by all five check icons, so the theme colour is read once
         * at construction.
         */
        private val iconTintList = ColorStateList.valueOf(themeColor())

        private val firstFeatureIcon =
            FrameImageView(context).apply { setImageDrawable(checkDrawable); imageTintList = iconTintList }
        private val firstFeatureText = LabelTextView(context).apply {
            text = getString(AppStrings.feature_first)
            setTextColor(featureTextColor); exactTextSize(DensityScaler.scaleText(15))
        }

        private val secondFeatureIcon =
            FrameImageView(context).apply { setImageDrawable(checkDrawable); imageTintList = iconTintList }
        private val secondFeatureText = LabelTextView(context).apply {
            text = getString(AppStrings.feature_second)
            setTextColor(featureTextColor); exactTextSize(DensityScaler.scaleText(15))
        }

        private val thirdFeatureIcon =
            FrameImageView(context).apply { setImageDrawable(checkDrawable); imageTintList = iconTintList }
        private val thirdFeatureText = LabelTextView(context).apply {
            text = getString(AppStrings.feature_third)
            setTextColor(featureTextColor); exactTextSize(DensityScaler.scaleText(15))
        }

        private val fourthFeatureIcon =
            FrameImageView(context).apply { setImageDrawable(checkDrawable); imageTintList = iconTintList }
        private val fourthFeatureText = LabelTextView(context).apply {
            text = getString(AppStrings.feature_fourth)
            setTextColor(featureTextColor); exactTextSize(DensityScaler.scaleText(15))
        }

        private val fifthFeatureIcon =
            FrameImageView(context).apply { setImageDrawable(checkDrawable); imageTintList = iconTintList }
        private val fifthFeatureText = LabelTextView(context).apply {
            text = getString(AppStrings.feature_fifth)
            setTextColor(featureTextColor); exactTextSize(DensityScaler.scaleText(15))
        }

        val recyclerView = RecyclerView(context).apply {
            // Fixed size lets adapter content changes skip re-measuring the recycler; its height
            // comes from its WRAP_CONTENT params at measure time.
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context).apply {
                orientation = RecyclerView.HORIZONTAL
            }
        }

        val upgradeButton = MaterialButton(context).apply {
            text = getString(AppStrings.upgrade)
            disableAllCaps()
            setTextColor(getColorCompat(ColorRes.upgrade_button_text))
            setPadding(0, DensityScaler.scaleInt(16), 0, DensityScaler.scaleInt(16))
            exactTextSize(DensityScaler.scaleText(14))
        }

        val subscriptionTipTextView = LabelTextView(context).apply {
            setTextColor(getColorCompat(ColorRes.subscription_tip_text))
            exactTextSize(DensityScaler.scaleText(10))
        }

        init {
            headerImageView = FrameImageView(context).apply {
                setImageResource(DrawableRes.paywall_header)
                scaleType = ImageView.ScaleType.CENTER_CROP
            }

            // The header is a fixed 345 scaled px tall; CENTER_CROP fills that box whatever the
            // image's aspect ratio.
            addView(headerImageView, LayoutParams.MATCH_PARENT, DensityScaler.scaleInt(345))

            titleTextView = LabelTextView(context).apply {
                text = getString(AppStrings.paywall_title)
                disableAllCaps()
                exactTextSize(DensityScaler.scaleText(35))
                setTextColor(themeColor())
            }
            addView(titleTextView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

            leadingIconView = FrameImageView(context).apply {
                setImageResource(DrawableRes.ic_title_badge)
            }
            addView(leadingIconView, DensityScaler.scaleInt(36), DensityScaler.scaleInt(20))

            addView(firstFeatureIcon, DensityScaler.scaleInt(16), DensityScaler.scaleInt(16))
            addView(firstFeatureText)
            addView(secondFeatureIcon, DensityScaler.scaleInt(16), DensityScaler.scaleInt(16))
            // Rows two to five get a 2 px top margin and the first row gets none, which produces
            // the gaps the running Y sums in onLayout depend on.
            addView(secondFeatureText) {
                topMargin = DensityScaler.scaleInt(2)
            }
            addView(thirdFeatureIcon, DensityScaler.scaleInt(16), DensityScaler.scaleInt(16))
            addView(thirdFeatureText) {
                topMargin = DensityScaler.scaleInt(2)
            }
            addView(fourthFeatureIcon, DensityScaler.scaleInt(16), DensityScaler.scaleInt(16))
            addView(fourthFeatureText) {
                topMargin = DensityScaler.scaleInt(2)
            }
            addView(fifthFeatureIcon, DensityScaler.scaleInt(16), DensityScaler.scaleInt(16))
            addView(fifthFeatureText) {
                topMargin = DensityScaler.scaleInt(2)
            }
            addView(recyclerView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            addView(upgradeButton, DensityScaler.scaleInt(300), LayoutParams.WRAP_CONTENT)
            addView(
                subscriptionTipTextView,
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT,
            ) {
                topMargin = DensityScaler.scaleInt(16)
                // A float scale is used here so that 24.5 is not rounded before scaling.
                marginStart = DensityScaler.scale(24.5f)
                marginEnd = DensityScaler.scale(24.5f)
            }
        }

        override fun onSpecsMeasured(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            measureChildren(widthMeasureSpec, heightMeasureSpec)
            // This view always reports the full incoming spec size, whatever its children need.
            // Inside the ScrollView the scrollable height therefore depends on the spec the
            // ScrollView passes, not on content height.
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec))
        }

        override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
            headerImageView.quickLayout(
                0,
                0,
            )
            titleTextView.quickLayout(
                DensityScaler.scaleInt(20),
                DensityScaler.scaleInt(259),
            )
            // The badge sits immediately after the title's measured width, at the same 20 px
            // inset. It is 3 scaled px higher (256 vs 259) so it lines up with the larger 35-size
            // title text.
            leadingIconView.quickLayout(
                DensityScaler.scaleInt(20) + titleTextView.measuredWidth,
                DensityScaler.scaleInt(256),
            )

            // Rows start at 309 scaled px, about 50 below the title at 259, and overlap the bottom
            // of the 345 px header.
            val featureStartY = DensityScaler.scaleInt(309)
            firstFeatureText.quickLayout(
                DensityScaler.scale(42.5f),
                featureStartY,
            )
            // The icon is centred on the text's measured height only, so a text that wraps to two
            // lines keeps its check mark at the middle of both lines.
            firstFeatureIcon.quickLayout(
                DensityScaler.scaleInt(22),
                firstFeatureIcon.centerVerticallyBetween(
                    featureStartY,
                    featureStartY + firstFeatureText.measuredHeight,
                ),
            )
            // The first text has no top margin, so the second row starts exactly at the first
            // row's margin-box bottom.
            val secondFeatureY = featureStartY + firstFeatureText.marginBoxHeight
            secondFeatureText.quickLayout(
                DensityScaler.scale(42.5f),
                secondFeatureY,
            )
            secondFeatureIcon.quickLayout(
                DensityScaler.scaleInt(22),
                secondFeatureIcon.centerVerticallyBetween(
                    secondFeatureY,
                    secondFeatureY + secondFeatureText.measuredHeight,
                ),
            )
            // The icon is centred on thirdMarginY, which includes thirdFeatureText's top margin,
            // so the icon box starts 2 scaled px below the running total used as the text's own
            // top.
            val thirdMarginY = secondFeatureY + secondFeatureText.marginBoxHeight + thirdFeatureText
                .customLayoutParams.topMargin
            thirdFeatureText.quickLayout(
                DensityScaler.scale(42.5f),
                secondFeatureY + secondFeatureText.marginBoxHeight,
            )
            thirdFeatureIcon.quickLayout(
                DensityScaler.scaleInt(22),
                thirdFeatureIcon.centerVerticallyBetween(
                    thirdMarginY,
                    thirdMarginY + thirdFeatureText.measuredHeight,
                ),
            )

            // Running Y is the sum of every earlier text's margin box plus this text's top margin.
            // Each row stacks directly under the previous one, so changing one text's margin
            // shifts all later rows.
            val fourthMarginY = secondFeatureY + secondFeatureText.marginBoxHeight + thirdFeatureText
                .marginBoxHeight + fourthFeatureText.customLayoutParams.topMargin
            fourthFeatureText.quickLayout(
                DensityScaler.scale(42.5f),
                fourthMarginY,
            )
            fourthFeatureIcon.quickLayout(
                DensityScaler.scaleInt(22),
                fourthFeatureIcon.centerVerticallyBetween(
                    fourthMarginY,
                    fourthMarginY + fourthFeatureText.measuredHeight,
                ),
            )

            // This is the same running sum as the fourth row, extended by one more margin box. A
            // sixth row would need the fifth text's margin box added here.
            val fifthMarginY = secondFeatureY +
                    secondFeatureText.marginBoxHeight +
                    thirdFeatureText.marginBoxHeight +
                    fourthFeatureText.marginBoxHeight +
                    fifthFeatureText.customLayoutParams.topMargin
            fifthFeatureText.quickLayout(
                DensityScaler.scale(42.5f),
                fifthMarginY,
            )
            fifthFeatureIcon.quickLayout(
                DensityScaler.scaleInt(22),
                fifthFeatureIcon.centerVerticallyBetween(
                    fifthMarginY,
                    fifthMarginY + fifthFeatureText.measuredHeight,
                ),
            )

            recyclerView.quickLayout(
                0,
                DensityScaler.scaleInt(429),
            )
            // The button sits 43 scaled px below the recycler's bottom. The recycler's top is the
            // same 429 used in its own layout, so these two constants must change together.
            val upgradeButtonY =
                DensityScaler.scaleInt(429) + recyclerView.measuredHeight + DensityScaler.scaleInt(43)
            upgradeButton.quickLayout(
                this@FeatureListView.centerHorizontallyInParent(upgradeButton),
                upgradeButtonY,
            )
            // The tip sits below the button by its own top margin of 16 scaled px. Its horizontal
            // margins affect only its measured width, because it is centred rather than offset by
            // marginStart.
            subscriptionTipTextView.quickLayout(
                this@FeatureListView.centerHorizontallyInParent(subscriptionTipTextView),
                upgradeButtonY + upgradeButton.measuredHeight + subscriptionTipTextView.customLayoutParams.topMargin,
            )
        }
    }
}
