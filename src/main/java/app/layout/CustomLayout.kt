/*
 * Base for view groups that measure and place their children by hand. onMeasure lets the default
 * View measuring size this layout, saves the incoming specs and then calls the subclass hook
 * onSpecsMeasured. Inside that hook, children are measured either with the saved specs or with
 * specs built by the spec helpers. layoutChild places children from their measured sizes, and the
 * centering and alignment helpers compute the offsets passed to it.
 */
package app.layout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import app.core.Logger.instance as Logger
import app.exception.InvalidParentSizeException
import androidx.core.view.children

/**
 * Abstract because both onLayout, inherited from ViewGroup, and onSpecsMeasured are left to
 * subclasses.
 */
abstract class CustomLayout @JvmOverloads constructor(context: Context, set: AttributeSet? = null,
    defStyle: Int = 0): ViewGroup(context, set, defStyle) {
        /**
         * The type that generateDefaultLayoutParams returns, so children added through addChild or
         * addChildWithSize carry margins and pass the cast in getCustomLayoutParams.
         */
        class LayoutParams(width: Int, height: Int): MarginLayoutParams(width, height)

        /**
         * The constructor call that many Java subclasses write, with Kotlin's default-argument mask:
         * bit 2 leaves the attribute set at its default, bit 4 the style.
         */
        constructor(context: Context, set: AttributeSet?, defStyle: Int, mask: Int, marker: Any?) : this(context,
            if (mask and 2 != 0) null else set, if (mask and 4 != 0) 0 else defStyle)

        companion object {
            /**
             * The [layoutChild] call that many Java subclasses write, with Kotlin's default-argument
             * mask: bit 4 leaves [rightToLeft] at its default, false.
             */
            @JvmStatic
            fun quickLayout(parent: CustomLayout, child: View, left: Int, top: Int, rightToLeft: Boolean, mask: Int,
                marker: Any?) = parent.layoutChild(child, left, top, rightToLeft && mask and 4 == 0)

            /** The same call under the name that some Java subclasses give it. */
            @JvmStatic
            fun `quickLayout$default`(parent: CustomLayout, child: View, left: Int, top: Int, rightToLeft: Boolean,
                mask: Int, marker: Any?) = quickLayout(parent, child, left, top, rightToLeft, mask, marker)

            /**@throws InvalidParentSizeException */
            private fun checkParentHeight(parentView: ViewGroup) {
                // A parent that has not been measured yet has measuredHeight 0, so any spec
                // derived from it would be empty; that case throws, while a height above 3000 only
                // logs a warning and measuring goes on.
                if (parentView.measuredHeight <= 0) {
                    throw InvalidParentSizeException("$parentView: parentView height: ${parentView
                        .measuredHeight}. ParentView's height is illegal!")
                }
                else if (parentView.measuredHeight > 3000) {
                    Logger.logWarning("CustomLayout", "$parentView:" +
                        " parentView height: ${parentView.measuredHeight}. " +
                        "ParentView's height probably is not reasonable!")
                }
            }
            /**@throws InvalidParentSizeException */
            private fun checkParentWidth(parentView: ViewGroup) {
                // Same rule as checkParentHeight, applied to measuredWidth.
                if (parentView.measuredWidth <= 0) {
                    throw InvalidParentSizeException("$parentView: parentView width: ${parentView
                        .measuredWidth}. ParentView's width is illegal!")
                }
                else if (parentView.measuredWidth > 3000) {
                    Logger.logWarning("CustomLayout", "$parentView:" +
                        " parentView width: ${parentView.measuredWidth}. " +
                        "ParentView's width probably is not reasonable!")
                }
            }
        }

        /**
         * Lays out given child view at [left], [top]; when [rightToLeft] is set, [left] is
         * counted from the right edge of this layout.
         */
        @JvmOverloads
        protected fun layoutChild(child: View, left: Int, top: Int, rightToLeft: Boolean = false) {
            // GONE children are not laid out at all, so their bounds stay as they were.
            if (child.visibility != GONE) {
                if (rightToLeft) {
                    // Mirrors the offset, ignoring padding: a layout 500 wide with left 20 and a
                    // child 100 wide gives leftPos 380, so the child spans 380..480 and ends 20
                    // from the right edge.
                    val leftPos = measuredWidth - left - child.measuredWidth
                    layoutChild(child, leftPos, top, false)
                } else {
                    // Bounds come from the measured size, so the child must already be measured in
                    // this pass.
                    child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
                }
            }
        }

        /** The Kotlin subclasses' form of [layoutChild]: lays this view out at [left], [top]. */
        protected fun View.quickLayout(left: Int, top: Int) = layoutChild(this, left, top)

        /** [getCustomLayoutParams] and [getMarginBoxHeight] under the names that many Java subclasses use. */
        protected fun layoutParamsOf(view: View) = getCustomLayoutParams(view)
        protected fun measuredHeightWithMargins(child: View) = getMarginBoxHeight(child)

        /**
         * Called at the end of [onMeasure] with the specs it received
         */
        abstract fun onSpecsMeasured(widthMeasureSpec: Int, heightMeasureSpec: Int)
        /**
         * Specs from the latest onMeasure, read by measureChild; before the first pass they are
         * UNSPECIFIED with size 0.
         */
        private var widthMeasureSpec: Int = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        private var heightMeasureSpec: Int = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)

        /**
         * GONE children are measured too. measureChildWithMargins casts each child's params to
         * MarginLayoutParams and counts this layout's padding, the child's margins and paddingX or
         * paddingY as used space.
         */
        protected fun measureAllChildren(widthMeasureSpec: Int, heightMeasureSpec: Int, paddingX: Int = 0,
                                         paddingY: Int = 0) {
            children.forEach {
                measureChildWithMargins(it, widthMeasureSpec, paddingX, heightMeasureSpec, paddingY)
            }
        }

        protected fun atMostSpec(maxSize: Int): Int = MeasureSpec.makeMeasureSpec(maxSize, MeasureSpec.AT_MOST)

        protected fun exactSpec(actualSize: Int): Int = MeasureSpec.makeMeasureSpec(actualSize,
            MeasureSpec.EXACTLY)

        /*
        * It is a common case, e.g. when [top] and [bottom] are the edges of the two adjacent
        * views, so this function centers view between them
        * */
        protected fun centerVerticallyBetween(view: View, top: Int, bottom: Int): Int {
            // Example: top 100, bottom 200 and a view 40 high give 100 + 30 = 130; a view taller
            // than the gap gets a result above top.
            return top + (bottom - top - view.measuredHeight) / 2
        }

        protected fun centerVerticallyInParent(parentView: ViewGroup, view: View): Int {
            // Offset from the parent's top edge, ignoring padding: parent 600 and view 100 give
            // 250.
            return (parentView.measuredHeight - view.measuredHeight) / 2
        }

        /**
         * Params start as WRAP_CONTENT, then take the given size; the lambda runs last, so it can
         * set margins or override the size before the view is added.
         */
        protected fun addChildWithSize(view: View, width: Int, height: Int,
                                       additionalChanges: LayoutParams.() -> Unit) {
            val params = generateDefaultLayoutParams()
            params.width = width
            params.height = height
            params.additionalChanges()
            super.addView(view, params)
        }

        /**
         * This layout does not scroll, so children show their pressed state at once instead of
         * after a tap delay.
         */
        override fun shouldDelayChildPressedState(): Boolean = false

        protected fun addChild(view: View, additionalChanges: LayoutParams.() -> Unit) {
            val params = generateDefaultLayoutParams()
            params.additionalChanges()
            super.addView(view, params)
        }

        /**
         * Called from onSpecsMeasured, this measures against the current pass's specs, because
         * onMeasure saves them first; GONE children keep their old measured size.
         */
        protected fun measureChildIfVisible(child: View) {
            if (child.visibility != GONE) {
                measureChild(child)
            }
        }

        protected fun alignBottomOffset(parentView: ViewGroup, view: View): Int {
            // Top offset that puts the view's bottom on the parent's bottom padding edge: parent
            // 800, paddingBottom 16 and view 100 give 684.
            return parentView.measuredHeight - parentView.paddingBottom - view.measuredHeight
        }

        /**
         * Built from the parent's measured height, not its spec, so the parent must be measured
         * first or checkParentHeight throws; the parent's padding is not subtracted.
         */
        protected fun getChildHeightSpec(child: View, parentView: ViewGroup): Int = when (child.layoutParams.height) {
            ViewGroup.LayoutParams.WRAP_CONTENT -> {
                checkParentHeight(parentView)
                // Example: parent 1000 high with margins 10 and 20 gives AT_MOST 970; params
                // without margins give AT_MOST 1000.
                if (child.layoutParams is MarginLayoutParams) {
                    atMostSpec(parentView.measuredHeight -
                        (child.layoutParams as MarginLayoutParams).topMargin -
                        (child.layoutParams as MarginLayoutParams).bottomMargin)
                } else {
                    atMostSpec(parentView.measuredHeight)
                }
            }
            ViewGroup.LayoutParams.MATCH_PARENT -> {
                checkParentHeight(parentView)
                if (child.layoutParams is MarginLayoutParams) {
                    exactSpec(parentView.measuredHeight -
                        (child.layoutParams as MarginLayoutParams).topMargin -
                        (child.layoutParams as MarginLayoutParams).bottomMargin)
                } else {
                    exactSpec(parentView.measuredHeight)
                }
            }
            else -> {
                // Any other value is taken as an explicit size and used exactly, with no parent
                // check.
                exactSpec(child.layoutParams.height)
            }
        }

        /**
         * Same rules for width using start and end margins: parent 720 with margins 16 and 16
         * gives 688.
         */
        protected fun getChildWidthSpec(child: View, parentView: ViewGroup): Int = when (child.layoutParams.width) {
            ViewGroup.LayoutParams.WRAP_CONTENT -> {
                checkParentWidth(parentView)
                if (child.layoutParams is MarginLayoutParams) {
                    atMostSpec(parentView.measuredWidth -
                        (child.layoutParams as MarginLayoutParams).marginStart -
                        (child.layoutParams as MarginLayoutParams).marginEnd)
                } else {
                    atMostSpec(parentView.measuredWidth)
                }
            }
            ViewGroup.LayoutParams.MATCH_PARENT -> {
                checkParentWidth(parentView)
                if (child.layoutParams is MarginLayoutParams) {
                    exactSpec(parentView.measuredWidth -
                        (child.layoutParams as MarginLayoutParams).marginStart -
                        (child.layoutParams as MarginLayoutParams).marginEnd)
                } else {
                    exactSpec(parentView.measuredWidth)
                }
            }
            else -> {
                exactSpec(child.layoutParams.width)
            }
        }
        /**
         measure [measureChild] with the width and height specs saved in the last [onMeasure]
         */
        private fun measureChild(measureChild: View) {
            // No used space is passed, so the child gets the saved size minus this layout's
            // padding and its own margins.
            measureWithMarginsAndSpecs(measureChild, widthMeasureSpec, heightMeasureSpec, 0, 0)
        }

        /**measure [measureChild] with [widthMeasureSpec] and [heightMeasureSpec] through
         * measureChildWithMargins, [paddingX] - used width, [paddingY] - used height */
        protected fun measureWithMarginsAndSpecs(measureChild: View, widthMeasureSpec: Int,
                                                 heightMeasureSpec: Int, paddingX: Int = 0,
                                                 paddingY: Int = 0) {
            measureChildWithMargins(measureChild, widthMeasureSpec, paddingX, heightMeasureSpec, paddingY)
        }

        /**
         * Routes the framework call through measureAllChildren, so GONE children are measured too.
         */
        override fun measureChildren(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            measureAllChildren(widthMeasureSpec, heightMeasureSpec, 0, 0)
        }

        override fun generateDefaultLayoutParams(): LayoutParams =
            LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        /**
         * The view's params must be this class's LayoutParams, or the cast throws
         * ClassCastException.
         */
        protected fun getCustomLayoutParams(view: View) = view.layoutParams as LayoutParams

        /** Children declared in a layout file get params with the margins they declare, as measuring with margins needs. */
        override fun generateLayoutParams(attrs: AttributeSet?): ViewGroup.LayoutParams = MarginLayoutParams(context, attrs)

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            // Saving the specs before the hook runs lets measureChild inside onSpecsMeasured see
            // this pass's specs.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            this.widthMeasureSpec = widthMeasureSpec
            this.heightMeasureSpec = heightMeasureSpec
            onSpecsMeasured(widthMeasureSpec, heightMeasureSpec)
        }

        /**
         * Counts start and end margins plus paddingX as used, but not this layout's padding:
         * parent AT_MOST 500, margins 10 and 10, paddingX 30 and a WRAP_CONTENT child give AT_MOST
         * 450.
         */
        protected fun getChildHorizontalSpec(child: View, parentWidthMeasureSpec: Int,
                                           paddingX: Int = 0): Int {
            val params = child.layoutParams
            return if (params is MarginLayoutParams) {
                getChildMeasureSpec(parentWidthMeasureSpec,
                    params.marginStart + params.marginEnd + paddingX, params.width)
            } else {
                getChildMeasureSpec(parentWidthMeasureSpec, 0, params.width)
            }
        }
        /**
         * getChildMeasureSpec clamps a negative remaining size to 0.
         */
        protected fun getChildVerticalSpec(child: View, parentHeightMeasureSpec: Int,
                                           paddingY: Int): Int {
            val params = child.layoutParams
            return if (params is MarginLayoutParams) {
                getChildMeasureSpec(parentHeightMeasureSpec,
                    params.topMargin + params.bottomMargin + paddingY, params.height)
            } else {
                getChildMeasureSpec(parentHeightMeasureSpec, 0, params.height)
            }
        }

        /**
         * GONE children count as 0, which suits summing the heights of stacked children.
         */
        protected fun getVisibleMarginBoxHeight(child: View): Int =
            if (child.visibility == GONE) 0 else getMarginBoxHeight(child)
        /**
         * Example: measured height 50 with margins 8 and 12 gives 70; params without margins add
         * nothing.
         */
        protected fun getMarginBoxHeight(child: View) = child.measuredHeight + ((
            child.layoutParams as? MarginLayoutParams)?.topMargin ?: 0) +
            ((child.layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0)
        protected fun getMarginBoxWidth(child: View) = child.measuredWidth + ((
            child.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0) +
            ((child.layoutParams as? MarginLayoutParams)?.rightMargin ?: 0)

        protected fun centerHorizontallyInParent(parentView: ViewGroup, view: View): Int {
            // Parent 720 and view 120 give 300, ignoring padding.
            return (parentView.measuredWidth - view.measuredWidth) / 2
        }

        /*
        * It is a common case, e.g. when [left] and [right] are the edges of
        * the two adjacent views, so this function centers view between them
        * */
        protected fun centerHorizontallyBetween(view: View, left: Int, right: Int): Int {
            // Example: left 0, right 300 and a view 100 wide give 100.
            return left + (right - left - view.measuredWidth) / 2
        }
}
