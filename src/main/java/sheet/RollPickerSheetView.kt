/*
 * Builds all children in init: the down arrow, the title, two 52 dp tabs and two horizontal lists.
 * The lists share one place on screen, and only the roll list starts visible. Measuring gives the
 * children an unspecified height. The sheet's height is the arrow row, the tab row and whichever
 * list is visible, plus the bottom padding, so the sheet resizes when the open list changes.
 * Layout stacks these rows from the top. The title is centred in the arrow's row, and the tabs are
 * centred as a pair.
 */
package sheet

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.DensityScaler
import app.core.ViewUtils
import app.layout.CustomLayout
import app.res.ColorRes
import app.text.LabelTextView
import com.dorterix.oldroll.R

/**
 * The content of the roll and frame picker: a down arrow that closes it and the title of the open
 * tab, the roll and frame tabs, and below them the open tab's horizontal list. It opens on rolls.
 */
class RollPickerSheetView(context: Context) : CustomLayout(context) {
    val downArrowImageView = AppCompatImageView(context)
    val titleTextView = LabelTextView(context)
    val rollImageView = AppCompatImageView(context)
    val frameImageView = AppCompatImageView(context)
    val rollRecyclerView = RecyclerView(context)
    val frameRecyclerView = RecyclerView(context)

    init {
        val ds = DensityScaler.instance
        setBackgroundColor(ViewUtils.getColor(this, ColorRes.BACKGROUND))
        setPadding(0, 0, 0, ds.roundedPxInt(16))

        downArrowImageView.setImageResource(R.drawable.ic_back_arrow)
        // The back arrow turned a quarter to the left points down.
        downArrowImageView.rotation = -90f
        downArrowImageView.scaleType = ImageView.ScaleType.CENTER
        addView(downArrowImageView, ds.roundedPxInt(48), ds.roundedPxInt(48))

        titleTextView.setText(R.string.roll)
        titleTextView.setTextColor(ViewUtils.getColor(this, ColorRes.TEXT_PRIMARY))
        ViewUtils.setTextSize(titleTextView, ds.scaleInt(16))
        ViewUtils.emphasize(titleTextView)
        addView(titleTextView)

        // Each tab gets 8 dp of image padding and a 4 dp top margin, which is part of the tab
        // row's height in measuring and layout.
        for ((tab, image) in listOf(rollImageView to R.drawable.roll_box, frameImageView to R.drawable.frame_thumb_f1)) {
            tab.setImageResource(image)
            tab.setBackgroundResource(R.drawable.tab_background)
            ViewUtils.setImagePadding(tab, ds.roundedPxInt(8))
            addChildWithSize(tab, ds.roundedPxInt(52), ds.roundedPxInt(52)) { topMargin = ds.roundedPxInt(4) }
        }
        // The roll tab starts selected, matching the title text and the roll list being the
        // visible one.
        rollImageView.isSelected = true

        // With clipToPadding off, items scroll into the 8 dp side padding instead of being cut off
        // at it.
        for (list in listOf(rollRecyclerView, frameRecyclerView)) {
            list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            list.clipToPadding = false
            list.setPadding(ds.roundedPxInt(8), 0, ds.roundedPxInt(8), 0)
            addChildWithSize(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) { topMargin = ds.roundedPxInt(12) }
        }
        frameRecyclerView.visibility = View.GONE
    }

    /**
     * The roll list if it is visible, otherwise the frame list, even when both are hidden.
     */
    private val openList get() = if (rollRecyclerView.visibility == View.VISIBLE) rollRecyclerView else frameRecyclerView

    override fun onSpecsMeasured(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The unspecified height lets each list measure the full height of its content.
        measureChildren(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        // For example, with a 100 dp list: 48 (arrow row) + 56 (tab plus 4 dp margin) + 112 (list
        // plus 12 dp margin) + 16 (padding) = 232 dp.
        setMeasuredDimension(measuredWidth, downArrowImageView.measuredHeight + getMarginBoxHeight(rollImageView) +
            getMarginBoxHeight(openList) + paddingBottom)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val rowHeight = downArrowImageView.measuredHeight
        layoutChild(downArrowImageView, 0, 0)
        layoutChild(titleTextView, centerHorizontallyInParent(this, titleTextView),
            centerVerticallyBetween(titleTextView, 0, rowHeight))
        // The two tabs sit side by side in the middle, 24 dp apart.
        val gap = DensityScaler.instance.roundedPxInt(24)
        // For example, at a width of 360 dp: (360 − 52 − 52 − 24) / 2 = 116 dp, so the roll tab
        // starts at 116 dp and the frame tab at 192 dp.
        val tabsLeft = (measuredWidth - rollImageView.measuredWidth - frameImageView.measuredWidth - gap) / 2
        val tabsTop = rowHeight + getCustomLayoutParams(rollImageView).topMargin
        layoutChild(rollImageView, tabsLeft, tabsTop)
        layoutChild(frameImageView, tabsLeft + rollImageView.measuredWidth + gap, tabsTop)
        // Both lists are placed at the same top, under the tab row and the 12 dp margin;
        // visibility decides which one is seen.
        val listTop = rowHeight + getMarginBoxHeight(rollImageView) + getCustomLayoutParams(rollRecyclerView).topMargin
        layoutChild(rollRecyclerView, 0, listTop)
        layoutChild(frameRecyclerView, 0, listTop)
    }
}
