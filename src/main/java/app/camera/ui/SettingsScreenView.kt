/*
 * Builds a scrollable settings screen: a fixed header block (image, title, upgrade panel and a
 * mirror-front-camera status block), followed by a stack of label rows separated by dividers, some
 * with a switch or value text at their right edge. The outer view holds a ScrollView that wraps
 * SettingsRowsView, with a back-arrow container placed over it at the same origin. Window insets
 * pad the scroll content at the bottom and push the arrow down at the top. SettingsRowsView
 * computes its own height as a fixed header height plus the sum of its rows and dividers, then
 * chains each row's top to the bottom of the previous divider. Switch states and the date stamp
 * text are read from AppSettings once, at construction; only the date stamp text is read again, on
 * each ON_START this observer receives.
 */
package app.camera.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import androidx.core.view.WindowInsetsCompat
import app.core.DensityScaler
import app.core.PaddingInfo
import app.core.MarginInfo
import app.core.ViewUtils
import app.core.ViewUtils.hide
import app.core.ViewUtils.show
import app.divider.DividerView
import app.image.FrameImageView
import app.layout.CustomLayout
import app.res.AppStrings
import app.res.Backgrounds
import app.res.ColorRes
import app.res.DrawableRes
import app.settings.AppSettings
import app.settings.Dimens
import app.settings.CommonExtKt.getPrimaryColor
import app.shape.TintedShapeDrawable
import app.text.LabelTextView
import app.toggle.SwitchButton
import app.typography.Fonts

/**
 * Root view. The public properties pass through to the views inside contentView, so callers reach
 * rows without touching SettingsRowsView directly. dateStampValueTextView stays private and is
 * written here only by onStateChanged.
 */
class SettingsScreenView(
    context: Context,
    attrs: AttributeSet? = null
) : CustomLayout(context, attrs), LifecycleEventObserver {

    /**
     * The only scrolling container. Its bottom padding comes from BottomInsetApplier.
     */
    private val scrollView: ScrollView
    private val contentView: SettingsRowsView

    val silentShootingTextView get() = contentView.silentShootingTextView
    val silentShootingSwitchButton get() = contentView.silentShootingSwitchButton
    val showGridTextView get() = contentView.showGridTextView
    val showGridSwitchButton get() = contentView.showGridSwitchButton
    val mirrorFrontCameraTextView get() = contentView.mirrorFrontCameraTextView
    val mirrorFrontCameraSwitchButton get() = contentView.mirrorFrontCameraSwitchButton
    val dateStampTextView get() = contentView.dateStampTextView
    private val dateStampValueTextView get() = contentView.dateStampValueTextView
    val rateUsTextView get() = contentView.rateUsTextView
    val shareWithFriendsTextView get() = contentView.shareWithFriendsTextView
    val privacyPolicyTextView get() = contentView.privacyPolicyTextView
    val contactUsTextView get() = contentView.contactUsTextView
    val upgradeBackgroundView get() = contentView.upgradeBackgroundView

    /**
     * Lives inside backArrowContainer. Its top margin is driven by the top system inset.
     */
    val backArrowImageView: FrameImageView
    private val backArrowContainer: FrameLayout

    /**
     * Order matters: scrollView is added before backArrowContainer, so the container is the later
     * child and is drawn above the scrolling rows.
     */
    init {
        contentView = SettingsRowsView(context)
        scrollView = ScrollView(context).apply {
            ViewUtils.setWindowInsetsListener(this, BottomInsetApplier)
            // With clipToPadding off, rows stay visible while scrolling through the bottom inset
            // padding instead of being cut off at it.
            clipToPadding = false
            // These match-parent params do not fix the content height;
            // SettingsRowsView.onSpecsMeasured sets its own height from the row sum, which can
            // exceed the viewport and so scroll.
            contentView.layoutParams = LayoutParams(-1, -1)
            addView(contentView)
            // -1, -1 is MATCH_PARENT for width and height, so the scroll view fills this layout.
            this@SettingsScreenView.addView(this, -1, -1)
        }

        backArrowImageView = FrameImageView(context).apply {
            setBackgroundDrawable(ViewUtils.getDrawable(this, Backgrounds.backArrow))
            setImageResource(DrawableRes.backArrow)
            // TopInsetApplier casts this view's layoutParams to FrameLayout.LayoutParams; those
            // params are assigned in the next block, before the view is attached.
            ViewUtils.setWindowInsetsListener(this, TopInsetApplier)
        }

        backArrowContainer = FrameLayout(context).apply {
            // Colour 0 is fully transparent, so the full-size container does not hide the scroll
            // content beneath it.
            setBackgroundColor(0)
            val ds = DensityScaler.instance
            // A 39-unit square. With 14 units of padding on each side and 10 on top and bottom,
            // the image content gets 39-28 = 11 units of width and 39-20 = 19 units of height.
            backArrowImageView.layoutParams = FrameLayout.LayoutParams(ds.roundedPxInt(39), ds.roundedPxInt(39))
            backArrowImageView.setPadding(ds.roundedPxInt(14), ds.roundedPxInt(10), ds.roundedPxInt(14), ds.roundedPxInt(10))
            addView(backArrowImageView)
            this@SettingsScreenView.addView(this, -1, -1)
        }
    }

    /**
     * Only updates the state and the views. The icon's new size and position take effect on the
     * next measure and layout pass of SettingsRowsView, which read the stored flag.
     */
    fun setMirrorFrontCameraEnabled(enabled: Boolean) {
        contentView.applyMirrorFrontCamera(enabled)
    }

    /**
     * Both children are measured with this view's own specs; this method does not call
     * setMeasuredDimension itself.
     */
    override fun onSpecsMeasured(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildren(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Both children sit at (0, 0), so the arrow container overlaps the top of the scroll content.
     * The arrow's only vertical offset is the top-inset margin.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        layoutChild(backArrowContainer, 0, 0)
        layoutChild(scrollView, 0, 0)
    }

    /**
     * Reads the date stamp setting again on every ON_START and ignores all other events. The
     * choice of text repeats the one in SettingsRowsView's init, so the two must stay in sync. The
     * switches are not refreshed here.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_START) {
            val settings = AppSettings.instance
            dateStampValueTextView.text = if (settings.dateStampEnabled) {
                ViewUtils.getString(this, AppStrings.dateStampOn)
            } else {
                ViewUtils.getString(this, AppStrings.dateStampOff)
            }
        }
    }

    /**
     * Creates every child in init. The order of addView and addChild calls is also the child
     * order; onSpecsMeasured and onLayout then place the children by hand rather than by that
     * order.
     */
    class SettingsRowsView(
        context: Context,
        attrs: AttributeSet? = null
    ) : CustomLayout(context, attrs) {

        private val backgroundImageView: FrameImageView
        private val titleTextView: LabelTextView

        val upgradeBackgroundView: View

        private val mirrorFrontCameraImageView: FrameImageView
        private val mirrorFrontCameraLabel: LabelTextView
        private val mirrorFrontCameraDescriptionTextView: LabelTextView

        val silentShootingTextView: LabelTextView
        val silentShootingSwitchButton: SwitchButton
        private val silentShootingDivider: View

        val showGridTextView: LabelTextView
        val showGridSwitchButton: SwitchButton
        private val showGridDivider: View

        val mirrorFrontCameraTextView: LabelTextView
        val mirrorFrontCameraSwitchButton: SwitchButton
        private val mirrorFrontCameraDivider: View

        val dateStampTextView: LabelTextView
        val dateStampValueTextView: LabelTextView
        private val dateStampDivider: View

        val rateUsTextView: LabelTextView
        private val rateUsDivider: View

        val shareWithFriendsTextView: LabelTextView
        private val shareWithFriendsDivider: View

        val privacyPolicyTextView: LabelTextView
        private val privacyPolicyDivider: View

        val contactUsTextView: LabelTextView
        private val contactUsDivider: View

        private val versionLabelTextView: LabelTextView
        private val versionValueTextView: LabelTextView

        /**
         * End margin for the switches. The value text views use this margin plus 12 more units.
         */
        private val rowMarginEnd: Int

        /**
         * Gives each divider 30 units of start and end margin, matching the 30-unit horizontal
         * padding of the text rows.
         */
        private object HorizontalMarginSetter : Function1<LayoutParams, Unit> {
            override fun invoke(params: LayoutParams) {
                params.marginStart = DensityScaler.instance.roundedPxInt(30)
                params.marginEnd = DensityScaler.instance.roundedPxInt(30)
            }
        }

        /**
         * Adds the divider to this layout as a side effect: full width (-1), wrap-content height
         * (-2), with the horizontal margins above.
         */
        private fun createDivider(): View {
            return DividerView(context).also {
                addChildWithSize(it, -1, -2, HorizontalMarginSetter)
            }
        }

        /**
         * Adds the row to this layout and returns it. The vertical padding of 15 units makes each
         * row's height its text height plus 30 units, and that height feeds both the height sum
         * and the row chaining in onLayout.
         */
        fun addTextRow(text: String): LabelTextView {
            return LabelTextView(context).apply {
                setBackground(ViewUtils.getDrawable(this, Backgrounds.settingsRow))
                ViewUtils.emphasize(this)
                setText(text)
                setTextColor(textColor)
                val ds = DensityScaler.instance
                setPadding(ds.roundedPxInt(30), ds.roundedPxInt(15), ds.roundedPxInt(30), ds.roundedPxInt(15))
                ViewUtils.setTextSize(this, Fonts.labelTextSize())
                addView(this, -1, -2)
            }
        }

        /**
         * Kotlin runs property initializers and init blocks in the order they are written.
         * textColor and mirrorFrontCamera therefore get their values before the init block below
         * reads them; moving them below init would leave textColor at 0 while the views are built.
         */
        private val textColor = ViewUtils.getColor(this, ColorRes.primaryText)
        /**
         * Set only by applyMirrorFrontCamera and read during measure and layout. It starts false,
         * which matches the Off image and the disabled label that init installs.
         */
        private var mirrorFrontCamera = false

        init {
            val ds = DensityScaler.instance
            // For example, at a scale of 2 this is 52 px. Every switch ends this far from the
            // right edge.
            rowMarginEnd = ds.roundedPxInt(26)

            backgroundImageView = FrameImageView(context).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                setImageResource(DrawableRes.settingsHeader)
                // The header image is 160.5 units tall. onLayout puts the upgrade panel's top at
                // 160.5, directly below it.
                addView(this, -1, ds.roundedPx(160.5f))
            }

            titleTextView = LabelTextView(context).apply {
                setText(ViewUtils.getString(this, AppStrings.settingsTitle))
                ViewUtils.emphasize(this)
                setTextColor(textColor)
                ViewUtils.setTextSize(this, ds.scaleInt(30))
                addView(this)
            }

            upgradeBackgroundView = View(context).apply {
                background = TintedShapeDrawable().also {
                    it.setTint(ViewUtils.getColor(this, ColorRes.upgradeBackground))
                    it.setCornerSize(Dimens.cornerRadius)
                }
                // At 350 by 103.5 units and a top of 160.5, the panel reaches down to 264 units.
                // That is above the 300-unit mark where the first row starts.
                addView(this, ds.roundedPxInt(350), ds.roundedPx(103.5f))
            }

            mirrorFrontCameraImageView = FrameImageView(context).apply {
                setImageResource(DrawableRes.mirrorFrontCameraOff)
                addView(this, -2, -2)
            }

            mirrorFrontCameraLabel = LabelTextView(context).apply {
                setText(ViewUtils.getString(this, AppStrings.mirrorFrontCameraDisabledLabel))
                ViewUtils.emphasize(this)
                // The disabled label takes its colour from getPrimaryColor. applyMirrorFrontCamera
                // swaps between this and textColor.
                setTextColor(getPrimaryColor(this))
                ViewUtils.setTextSize(this, ds.scaleInt(18))
                addView(this)
            }

            mirrorFrontCameraDescriptionTextView = LabelTextView(context).apply {
                setText(ViewUtils.getString(this, AppStrings.mirrorFrontCameraDescription))
                setTextColor(textColor)
                ViewUtils.setTextSize(this, ds.scaleInt(14))
                addView(this)
            }

            // Each setting row is followed by its switch or value view and then its divider, the
            // same top-to-bottom order onLayout uses.
            silentShootingTextView = addTextRow(ViewUtils.getString(this, AppStrings.silentShooting))
            val settings = AppSettings.instance

            // The checked state is copied from AppSettings once, here. The switch is marked not
            // clickable.
            silentShootingSwitchButton = SwitchButton(context).apply {
                isChecked = settings.silentShootingOn
                isClickable = false
                // The marginEnd set through this params lambda is part of what onLayout subtracts
                // from the right edge when it places the switch.
                addChild(this) { marginEnd = rowMarginEnd }
            }

            silentShootingDivider = createDivider()
            showGridTextView = addTextRow(ViewUtils.getString(this, AppStrings.showGrid))

            showGridSwitchButton = SwitchButton(context).apply {
                isChecked = settings.showGrid
                isClickable = false
                addChild(this) { marginEnd = rowMarginEnd }
            }

            showGridDivider = createDivider()
            mirrorFrontCameraTextView = addTextRow(ViewUtils.getString(this, AppStrings.mirrorFrontCamera))

            mirrorFrontCameraSwitchButton = SwitchButton(context).apply {
                isChecked = settings.mirrorFrontCamera
                isClickable = false
                addChild(this) { marginEnd = rowMarginEnd }
            }

            mirrorFrontCameraDivider = createDivider()
            dateStampTextView = addTextRow(ViewUtils.getString(this, AppStrings.dateStamp))

            // The same on/off text choice as onStateChanged. The end margin is 26 + 12 = 38 units,
            // so the text sits further left than the switches.
            dateStampValueTextView = LabelTextView(context).apply {
                text = if (settings.dateStampEnabled) {
                    ViewUtils.getString(this, AppStrings.dateStampOn)
                } else {
                    ViewUtils.getString(this, AppStrings.dateStampOff)
                }
                setTextColor(ViewUtils.getColor(this, ColorRes.primaryText))
                ViewUtils.setTextSize(this, Fonts.valueTextSize())
                addChild(this) { marginEnd = rowMarginEnd + DensityScaler.instance.roundedPxInt(12) }
            }

            dateStampDivider = createDivider()
            rateUsTextView = addTextRow(ViewUtils.getString(this, AppStrings.rateUs))
            rateUsDivider = createDivider()
            shareWithFriendsTextView = addTextRow(ViewUtils.getString(this, AppStrings.shareWithFriends))
            shareWithFriendsDivider = createDivider()
            privacyPolicyTextView = addTextRow(ViewUtils.getString(this, AppStrings.privacyPolicy))
            privacyPolicyDivider = createDivider()
            contactUsTextView = addTextRow(ViewUtils.getString(this, AppStrings.contactUs))
            contactUsDivider = createDivider()
            // The version row is the last child and has no divider after it.
            versionLabelTextView = addTextRow(ViewUtils.getString(this, AppStrings.version))

            versionValueTextView = LabelTextView(context).apply {
                // A fixed literal; nothing at runtime changes it.
                text = "1.8.9"
                setTextColor(ViewUtils.getColor(this, ColorRes.primaryText))
                ViewUtils.setTextSize(this, Fonts.valueTextSize())
                addChild(this) { marginEnd = rowMarginEnd + DensityScaler.instance.roundedPxInt(12) }
            }
        }

        /**
         * Enabled shows the On icon, the enabled label in textColor, and hides the description.
         * Disabled restores the Off icon, the primary-colour disabled label, and shows the
         * description.
         */
        fun applyMirrorFrontCamera(enabled: Boolean) {
            mirrorFrontCamera = enabled
            if (enabled) {
                mirrorFrontCameraImageView.setImageResource(DrawableRes.mirrorFrontCameraOn)
                mirrorFrontCameraLabel.setTextColor(textColor)
                mirrorFrontCameraLabel.text = ViewUtils.getString(this, AppStrings.mirrorFrontCameraEnabledLabel)
                mirrorFrontCameraDescriptionTextView.hide()
            } else {
                mirrorFrontCameraImageView.setImageResource(DrawableRes.mirrorFrontCameraOff)
                mirrorFrontCameraLabel.setTextColor(getPrimaryColor(this))
                mirrorFrontCameraLabel.text = ViewUtils.getString(this, AppStrings.mirrorFrontCameraDisabledLabel)
                mirrorFrontCameraDescriptionTextView.show()
            }
        }

        /**
         * measureChildren runs first. The mirror icon is then measured again so that its size
         * depends on the flag instead of the image's own size.
         */
        override fun onSpecsMeasured(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            measureChildren(widthMeasureSpec, heightMeasureSpec)

            val ds = DensityScaler.instance
            if (mirrorFrontCamera) {
                // Enabled size is 56 by 64 units; disabled size is 68 by 68 units. onLayout uses
                // different positions for each size.
                mirrorFrontCameraImageView.measure(exactSpec(ds.roundedPxInt(56)), exactSpec(ds.roundedPxInt(64)))
            } else {
                mirrorFrontCameraImageView.measure(exactSpec(ds.roundedPxInt(68)), exactSpec(ds.roundedPxInt(68)))
            }

            // The header area above the rows takes a fixed 300 units; the value views share their rows.
            val totalHeight = rateUsTextView.measuredHeight + rateUsDivider.measuredHeight +
                silentShootingTextView.measuredHeight + silentShootingDivider.measuredHeight +
                shareWithFriendsTextView.measuredHeight + shareWithFriendsDivider.measuredHeight +
                showGridTextView.measuredHeight + showGridDivider.measuredHeight +
                privacyPolicyTextView.measuredHeight + privacyPolicyDivider.measuredHeight +
                mirrorFrontCameraTextView.measuredHeight + mirrorFrontCameraDivider.measuredHeight +
                contactUsTextView.measuredHeight + dateStampTextView.measuredHeight +
                dateStampDivider.measuredHeight + contactUsDivider.measuredHeight +
                versionLabelTextView.measuredHeight

            // Example: 9 rows of 50 px and 8 dividers of 1 px give 458 px, plus the 300-unit
            // header. The switches and value views are left out of the sum because they share
            // their rows' vertical space.
            setMeasuredDimension(measuredWidth, DensityScaler.instance.roundedPxInt(300) + totalHeight)
        }

        override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
            layoutChild(backgroundImageView, 0, 0)

            // The header texts and the icon use fixed scaled offsets, not positions derived from
            // other children.
            layoutChild(titleTextView, DensityScaler.instance.roundedPxInt(32), DensityScaler.instance.roundedPx(104.5f))
            layoutChild(upgradeBackgroundView, centerHorizontallyInParent(this, upgradeBackgroundView), DensityScaler.instance.roundedPx(160.5f))

            // The enabled icon (56x64) sits at (40, 171.5); the disabled icon (68x68) sits at (37,
            // 178.5).
            if (mirrorFrontCamera) {
                layoutChild(mirrorFrontCameraImageView, DensityScaler.instance.roundedPxInt(40), DensityScaler.instance.roundedPx(171.5f))
            } else {
                layoutChild(mirrorFrontCameraImageView, DensityScaler.instance.roundedPxInt(37), DensityScaler.instance.roundedPx(178.5f))
            }

            if (mirrorFrontCamera) {
                layoutChild(mirrorFrontCameraLabel, DensityScaler.instance.roundedPxInt(118), DensityScaler.instance.roundedPx(203.5f))
            } else {
                layoutChild(mirrorFrontCameraLabel, DensityScaler.instance.roundedPx(112.5f), DensityScaler.instance.roundedPx(186.5f))
            }

            // The description keeps one fixed position; in the enabled state it is hidden instead
            // of moved.
            layoutChild(mirrorFrontCameraDescriptionTextView, DensityScaler.instance.roundedPx(112.5f), DensityScaler.instance.roundedPxInt(219))

            // Rows are stacked top to bottom below the header; each value view is centered on its row.
            val silentShootingTop = DensityScaler.instance.roundedPxInt(300)
            layoutChild(silentShootingTextView, 0, silentShootingTop)
            // x is the right edge minus the switch's margin box width. y is the switch centred
            // within its row's span, from the row top to the top plus the row height.
            layoutChild(silentShootingSwitchButton, measuredWidth - getMarginBoxWidth(silentShootingSwitchButton), centerVerticallyBetween(silentShootingSwitchButton, silentShootingTop, silentShootingTop + silentShootingTextView.measuredHeight))

            val silentShootingDividerTop = silentShootingTop + silentShootingTextView.measuredHeight
            layoutChild(silentShootingDivider, centerHorizontallyInParent(this, silentShootingDivider), silentShootingDividerTop)

            // Each row top equals the previous divider's top plus that divider's height. Adding or
            // removing a row means changing this chain and the height sum in onSpecsMeasured
            // together.
            val showGridTop = silentShootingDividerTop + silentShootingDivider.measuredHeight
            layoutChild(showGridTextView, 0, showGridTop)
            layoutChild(showGridSwitchButton, measuredWidth - getMarginBoxWidth(showGridSwitchButton), centerVerticallyBetween(showGridSwitchButton, showGridTop, showGridTop + showGridTextView.measuredHeight))

            val showGridDividerTop = showGridTop + showGridTextView.measuredHeight
            layoutChild(showGridDivider, centerHorizontallyInParent(this, showGridDivider), showGridDividerTop)

            val mirrorFrontCameraTop = showGridDividerTop + showGridDivider.measuredHeight
            layoutChild(mirrorFrontCameraTextView, centerHorizontallyInParent(this, mirrorFrontCameraTextView), mirrorFrontCameraTop)
            layoutChild(mirrorFrontCameraSwitchButton, measuredWidth - getMarginBoxWidth(mirrorFrontCameraSwitchButton), centerVerticallyBetween(mirrorFrontCameraSwitchButton, mirrorFrontCameraTop, mirrorFrontCameraTop + mirrorFrontCameraTextView.measuredHeight))

            val mirrorFrontCameraDividerTop = mirrorFrontCameraTop + mirrorFrontCameraTextView.measuredHeight
            layoutChild(mirrorFrontCameraDivider, centerHorizontallyInParent(this, mirrorFrontCameraDivider), mirrorFrontCameraDividerTop)

            val dateStampTop = mirrorFrontCameraDividerTop + mirrorFrontCameraDivider.measuredHeight
            layoutChild(dateStampTextView, centerHorizontallyInParent(this, dateStampTextView), dateStampTop)
            layoutChild(dateStampValueTextView, measuredWidth - getMarginBoxWidth(dateStampValueTextView), centerVerticallyBetween(dateStampValueTextView, dateStampTop, dateStampTop + dateStampTextView.measuredHeight))

            val dateStampDividerTop = dateStampTop + dateStampTextView.measuredHeight
            layoutChild(dateStampDivider, centerHorizontallyInParent(this, dateStampDivider), dateStampDividerTop)

            // The rows from here down carry no switch; only the version row at the end gets a
            // value view again.
            val rateUsTop = dateStampDividerTop + dateStampDivider.measuredHeight
            layoutChild(rateUsTextView, 0, rateUsTop)

            val rateUsDividerTop = rateUsTop + rateUsTextView.measuredHeight
            layoutChild(rateUsDivider, centerHorizontallyInParent(this, rateUsDivider), rateUsDividerTop)

            val shareWithFriendsTop = rateUsDividerTop + rateUsDivider.measuredHeight
            layoutChild(shareWithFriendsTextView, 0, shareWithFriendsTop)

            val shareWithFriendsDividerTop = shareWithFriendsTop + shareWithFriendsTextView.measuredHeight
            layoutChild(shareWithFriendsDivider, centerHorizontallyInParent(this, shareWithFriendsDivider), shareWithFriendsDividerTop)

            val privacyPolicyTop = shareWithFriendsDividerTop + shareWithFriendsDivider.measuredHeight
            layoutChild(privacyPolicyTextView, 0, privacyPolicyTop)

            val privacyPolicyDividerTop = privacyPolicyTop + privacyPolicyTextView.measuredHeight
            layoutChild(privacyPolicyDivider, centerHorizontallyInParent(this, privacyPolicyDivider), privacyPolicyDividerTop)

            val contactUsTop = privacyPolicyDividerTop + privacyPolicyDivider.measuredHeight
            layoutChild(contactUsTextView, 0, contactUsTop)

            val contactUsDividerTop = contactUsTop + contactUsTextView.measuredHeight
            layoutChild(contactUsDivider, centerHorizontallyInParent(this, contactUsDivider), contactUsDividerTop)

            // The chain ends exactly at 300 units plus totalHeight, which is the height
            // onSpecsMeasured reported, so the content fits with no gap or overflow.
            val versionTop = contactUsDividerTop + contactUsDivider.measuredHeight
            layoutChild(versionLabelTextView, 0, versionTop)
            // The value text is right-aligned by the same margin-box rule as the switches and
            // centred on the version row.
            layoutChild(versionValueTextView, measuredWidth - getMarginBoxWidth(versionValueTextView), centerVerticallyBetween(versionValueTextView, versionTop, versionTop + versionLabelTextView.measuredHeight))
        }
    }

    // Applies the inset value as the view's bottom padding.
    private object BottomInsetApplier : Function4<View, WindowInsetsCompat, PaddingInfo, MarginInfo?, WindowInsetsCompat> {
        /**
         * Any existing padding, including initialPadding, is replaced: start, top and end become
         * 0. The insets are returned unchanged.
         */
        override fun invoke(view: View, windowInsetsCompat: WindowInsetsCompat, initialPadding: PaddingInfo, initialMargins: MarginInfo?): WindowInsetsCompat {
            view.setPadding(0, 0, 0, windowInsetsCompat.systemWindowInsetBottom)
            return windowInsetsCompat
        }
    }

    // Applies the inset value as the view's top margin inside its FrameLayout.
    private object TopInsetApplier : Function4<View, WindowInsetsCompat, PaddingInfo, MarginInfo?, WindowInsetsCompat> {
        /**
         * The cast fails if the view's params are not FrameLayout.LayoutParams; the init block
         * assigns params of that type.
         */
        override fun invoke(view: View, windowInsetsCompat: WindowInsetsCompat, initialPadding: PaddingInfo, initialMargins: MarginInfo?): WindowInsetsCompat {
            (view.layoutParams as FrameLayout.LayoutParams).topMargin = windowInsetsCompat.systemWindowInsetTop
            return windowInsetsCompat
        }
    }
}
