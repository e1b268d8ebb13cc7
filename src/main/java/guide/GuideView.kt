package guide

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.view.Gravity
import android.view.ViewGroup
import app.core.DensityScaler
import app.core.ViewUtils
import app.layout.CustomLayout
import app.res.ColorRes
import app.text.LabelTextView

/**
 * A one-time hint laid over a whole window: the window is dimmed except for a rounded hole around
 * the control it points at, with the hint's text just above the hole. A tap anywhere removes it.
 */
class GuideView(context: Context) : CustomLayout(context) {
    val guideTextView = LabelTextView(context)
    private val highlight = RectF()
    /**
     * 0xB3 alpha is 179/255, black at about 70%.
     */
    private val dimPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.argb(0xB3, 0, 0, 0) }
    /**
     * With even-odd filling, the rounded rect inside the full rect is covered twice and so left
     * clear.
     */
    private val dimPath = Path().apply { fillType = Path.FillType.EVEN_ODD }

    init {
        // Without this, the ViewGroup skips onDraw and no dimming is drawn.
        setWillNotDraw(false)
        val ds = DensityScaler.instance
        guideTextView.setTextColor(ViewUtils.getColor(this, ColorRes.labelOnFill))
        ViewUtils.setTextSize(guideTextView, ds.scaleInt(16))
        guideTextView.setPadding(ds.roundedPxInt(24), 0, ds.roundedPxInt(24), 0)
        guideTextView.gravity = Gravity.CENTER
        addChildWithSize(guideTextView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) {}
        // Taps on the text also reach this view, since the text view does not consume clicks.
        setOnClickListener { (parent as? ViewGroup)?.removeView(this) }
    }

    /** Leaves [target] (in window coordinates) clear, grown by [padding] in all, half on each side. */
    fun setHighlight(target: Rect, padding: Float) {
        highlight.set(target)
        // A negative inset grows the rect. With padding 16, it grows by 8 on each side, 16 in all.
        highlight.inset(-padding / 2, -padding / 2)
        // The text's position depends on the hole, hence a new layout as well as a redraw.
        requestLayout()
        invalidate()
    }

    override fun onSpecsMeasured(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildren(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val top = highlight.top.toInt() - DensityScaler.instance.roundedPxInt(16) - guideTextView.measuredHeight
        // Until a highlight is set, the rect is empty and the text is centred vertically.
        // Otherwise the text's bottom sits 16 dp above the hole.
        layoutChild(guideTextView, 0, if (highlight.isEmpty) centerVerticallyInParent(this, guideTextView) else top)
    }

    override fun onDraw(canvas: Canvas) {
        dimPath.reset()
        dimPath.addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
        // A radius of half the height makes the hole's short ends fully round.
        val radius = highlight.height() / 2
        dimPath.addRoundRect(highlight, radius, radius, Path.Direction.CW)
        canvas.drawPath(dimPath, dimPaint)
    }
}
