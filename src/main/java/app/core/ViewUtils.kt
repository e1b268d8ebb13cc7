package app.core

import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import java.io.Closeable
import java.io.IOException

/** View helpers shared by the screens: resources looked up through a view, and small jobs on views. */
object ViewUtils {
    /** The drawable resource [resId], in the view's theme. */
    @JvmStatic
    fun getDrawable(view: View, resId: Int): Drawable = ContextCompat.getDrawable(view.context, resId)!!

    /** The colour resource [resId]. */
    @JvmStatic
    fun getColor(view: View, resId: Int): Int = ContextCompat.getColor(view.context, resId)

    /** The colour that the view's theme gives the attribute [attrId]. */
    @JvmStatic
    fun getAttrColor(view: View, attrId: Int): Int {
        val value = TypedValue()
        view.context.theme.resolveAttribute(attrId, value, true)
        return if (value.resourceId != 0) ContextCompat.getColor(view.context, value.resourceId) else value.data
    }

    @JvmStatic
    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (ignored: IOException) {
        }
    }

    @JvmStatic
    fun setSnackbarColor(snackbar: Snackbar, color: Int): Snackbar {
        snackbar.view.setBackgroundColor(color)
        return snackbar
    }
}
