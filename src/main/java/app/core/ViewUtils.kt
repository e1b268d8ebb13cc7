package app.core

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.CancellableContinuation
import java.io.Closeable
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.math.roundToInt

/** The padding a view had when its window insets listener was set. */
data class PaddingInfo(val left: Int, val top: Int, val right: Int, val bottom: Int)

/** The margins a view had when its window insets listener was set. */
data class MarginInfo(val left: Int, val top: Int, val right: Int, val bottom: Int)

/** View helpers shared by the screens: resources looked up through a view, and small jobs on views. */
object ViewUtils {
    /** The string resource [resId], formatted with [args] when there are any. */
    @JvmStatic
    fun getString(view: View, resId: Int, vararg args: Any?): String = view.context.getString(resId, *args)

    /** [getString] under the names that many callers use. */
    @JvmStatic fun resolveString(view: View, resId: Int) = getString(view, resId)
    @JvmStatic fun getText(view: View, resId: Int) = getString(view, resId)
    @JvmStatic fun getStringRes(view: View, resId: Int) = getString(view, resId)
    @JvmStatic fun stringOf(view: View, resId: Int) = getString(view, resId)

    /** The colour resource [resId]. */
    @JvmStatic
    fun getColor(view: View, resId: Int): Int = ContextCompat.getColor(view.context, resId)

    /** [getColor] under the names that many callers use. */
    @JvmStatic fun colorOf(view: View, resId: Int) = getColor(view, resId)
    @JvmStatic fun resolveColor(view: View, resId: Int) = getColor(view, resId)
    @JvmStatic fun getColorRes(view: View, resId: Int) = getColor(view, resId)

    /** The colour that the view's theme gives the attribute [attrId]. */
    @JvmStatic
    fun getAttrColor(view: View, attrId: Int): Int {
        val value = TypedValue()
        view.context.theme.resolveAttribute(attrId, value, true)
        // resourceId is 0 when the attribute holds a literal colour rather than a reference, and
        // the raw data is then the colour itself.
        return if (value.resourceId != 0) ContextCompat.getColor(view.context, value.resourceId) else value.data
    }

    /** The drawable resource [resId], in the view's theme. */
    @JvmStatic
    fun getDrawable(view: View, resId: Int): Drawable = ContextCompat.getDrawable(view.context, resId)!!

    /** The drawable that the view's theme gives the attribute [attrId], e.g. a selectable background. */
    @JvmStatic
    fun getAttrDrawable(view: View, attrId: Int): Drawable? {
        val value = TypedValue()
        view.context.theme.resolveAttribute(attrId, value, true)
        return ContextCompat.getDrawable(view.context, value.resourceId)
    }

    /** Sets the text size in pixels. */
    @JvmStatic
    fun setTextSize(textView: TextView, px: Float) = textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, px)

    /** [setTextSize] under the names that many callers use. */
    @JvmStatic fun setScaledTextSize(textView: TextView, px: Float) = setTextSize(textView, px)
    @JvmStatic fun setTextSizePx(textView: TextView, px: Float) = setTextSize(textView, px)

    /** The plain text style of the app's labels: regular weight, no extra font padding. */
    @JvmStatic
    fun applyTextStyle(textView: TextView) {
        // Replaces any typeface set earlier, including a bold one set by emphasize.
        textView.typeface = Typeface.DEFAULT
        // Drops the extra space the font adds above and below the glyphs.
        textView.includeFontPadding = false
    }

    /** [applyTextStyle] under the names that many callers use. */
    @JvmStatic fun applyLabelStyle(textView: TextView) = applyTextStyle(textView)
    @JvmStatic fun resetTextStyle(textView: TextView) = applyTextStyle(textView)

    /** Bold text, for titles and rows. */
    @JvmStatic
    fun emphasize(textView: TextView) = textView.setTypeface(textView.typeface, Typeface.BOLD)

    @JvmStatic
    fun applyTypeface(textView: TextView, typeface: Typeface?) {
        textView.typeface = typeface
    }

    /** Strikes the text through, as for a price before a discount. */
    @JvmStatic
    fun setStrikeThrough(textView: TextView) {
        // OR keeps the paint flags the view already has, such as anti-aliasing.
        textView.paintFlags = textView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }

    /** Button labels as written, not in capitals. */
    @JvmStatic
    fun applyButtonStyle(button: TextView) {
        button.isAllCaps = false
    }

    /** The context with the theme overlay [styleRes] on top of its own. */
    @JvmStatic
    fun themedContext(context: Context, styleRes: Int): Context = ContextThemeWrapper(context, styleRes)

    @JvmStatic
    fun View.show() {
        visibility = View.VISIBLE
    }

    @JvmStatic
    fun View.hide() {
        // GONE rather than INVISIBLE, so the view takes no space in layout.
        visibility = View.GONE
    }

    /** Where the view sits in its window, as x and y. */
    @JvmStatic
    fun location(view: View): IntArray = IntArray(2).also { view.getLocationInWindow(it) }

    /** The measured height less the vertical padding: the height that children may fill. */
    @JvmStatic
    fun availableHeight(view: View): Int = view.measuredHeight - view.paddingTop - view.paddingBottom

    /** The measured width less the horizontal padding. */
    @JvmStatic
    fun getContentWidth(view: View): Int = view.measuredWidth - view.paddingLeft - view.paddingRight

    /** Density-independent pixels to pixels, at the display's density. */
    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

    @JvmStatic
    fun setImagePadding(view: View, padding: Int) = view.setPadding(padding, padding, padding, padding)

    @JvmStatic
    fun setMatchParent(view: View) {
        // Replaces the existing layout params, so earlier margins and any fields specific to the
        // parent's params type are lost.
        view.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * Throws if the view has no layout params or they are not MarginLayoutParams.
     */
    @JvmStatic
    fun setMarginStart(view: View, margin: Int) {
        (view.layoutParams as ViewGroup.MarginLayoutParams).marginStart = margin
    }

    /** Lays the view out again on the next pass, even if its size did not change. */
    @JvmStatic
    fun forceLayout(view: View) {
        // forceLayout only marks this view, and requestLayout then asks its parents for a new
        // pass. The mark keeps this view from skipping measurement when its size is unchanged.
        view.forceLayout()
        view.requestLayout()
    }

    /**
     * Calls [listener] with each window insets that reach the view, together with the view's
     * padding and margins as they were when this was called, and asks for the insets at once.
     */
    @JvmStatic
    fun setWindowInsetsListener(view: View,
                                listener: (View, WindowInsetsCompat, PaddingInfo, MarginInfo) -> WindowInsetsCompat) {
        // These values are captured once, so the listener always gets the original values and
        // adding insets to them never accumulates across calls.
        val padding = PaddingInfo(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom)
        // A view whose params carry no margins reports zero for all four.
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams
        val margins = MarginInfo(params?.leftMargin ?: 0, params?.topMargin ?: 0,
            params?.rightMargin ?: 0, params?.bottomMargin ?: 0)
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets -> listener(v, insets, padding, margins) }
        // Insets reach only attached views, so a detached view waits until it is attached before
        // asking for them.
        if (view.isAttachedToWindow) {
            ViewCompat.requestApplyInsets(view)
        } else {
            view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // Removed at once, so the request happens on the first attach only.
                    v.removeOnAttachStateChangeListener(this)
                    ViewCompat.requestApplyInsets(v)
                }

                override fun onViewDetachedFromWindow(v: View) = Unit
            })
        }
    }

    /** Starts the activity; from a context that is not an activity, in a new task. */
    @JvmStatic
    fun startActivity(context: Context, intent: Intent) {
        // A non-activity context has no task to join, so without NEW_TASK the start fails. The
        // flag is added to the caller's own intent.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    @JvmStatic
    fun showDialog(dialog: DialogFragment, fragmentManager: FragmentManager, tag: String) =
        dialog.show(fragmentManager, tag)

    /** Resumes the continuation unless it was already resumed or cancelled. */
    @JvmStatic
    fun <T> resumeSafely(continuation: CancellableContinuation<T>, value: T) {
        // Skipping inactive continuations stops a second resume from throwing and drops results
        // that arrive after cancellation.
        if (continuation.isActive) {
            continuation.resume(value)
        }
    }

    @JvmStatic
    fun closeQuietly(closeable: Closeable?) {
        try {
            // Only IOException is swallowed; any other exception from close still propagates.
            closeable?.close()
        } catch (ignored: IOException) {
        }
    }

    @JvmStatic
    fun setSnackbarColor(snackbar: Snackbar, color: Int): Snackbar {
        // Sets the view's background to a single colour, and the snackbar is returned so calls can
        // be chained.
        snackbar.view.setBackgroundColor(color)
        return snackbar
    }
}
