/*
 * Renders views of the camera screen in a Robolectric activity with native graphics and checks
 * their layout. show() sets a view as the activity's content, idles the main looper so that the
 * view is measured and laid out, and then draws it into a PNG under target/screens. The first test
 * checks that every control lies inside the layout and that the preview ends above the icon row.
 * The second checks that PermissionRequestView keeps the size and margin attributes of a child
 * added the way an inflater adds one.
 */
package app.camera.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.base.BaseActivity
import app.settings.AppSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CameraViewsTest {

    /** Shows [content] as a screen's content, lays it out and draws it; the drawing is kept under target/screens. */
    private fun <T : View> show(content: (BaseActivity) -> T, name: String): T {
        val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val view = content(activity)
        activity.setContentView(view)
        // Idling runs the layout pass before width and height are read; a zero size would make
        // createBitmap throw.
        shadowOf(Looper.getMainLooper()).idle()
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The path is relative to the working directory of the test run.
        File("target/screens").mkdirs()
        File("target/screens/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return view
    }

    private fun assertShownWithin(parent: View, vararg views: View) {
        val bounds = Rect(0, 0, parent.width, parent.height)
        for (view in views) {
            // getGlobalVisibleRect leaves the rect empty when the view is clipped away entirely or
            // has no size, so the check fails for a hidden control as well as for one that spills
            // outside the parent.
            val place = Rect().also { view.getGlobalVisibleRect(it) }
            assertTrue("$view at $place", view.isShown && !place.isEmpty && bounds.contains(place))
        }
    }

    @Test
    fun cameraLayoutShowsItsControlsWithTheSavedRatioAndRoll() {
        // Set before the layout is built, so the ratio text must read the saved value at
        // construction.
        AppSettings.instance.cameraAspectRatio = "4:3"
        val layout = show({ CameraLayout(it) }, "CameraLayout")
        with(layout) {
            assertShownWithin(this, cameraView, flashImageView, faceFrontImageView, countdownImageView,
                controlsView.ratioImageView, controlsView.ratioTextView, settingsImageView,
                takePictureImageView, rollImageView, previewImageView)
            assertEquals("4:3", controlsView.ratioTextView.text.toString())
            // The spinner and the countdown show only while a picture is being taken.
            assertEquals(View.GONE, progressBar.visibility)
            assertEquals(View.GONE, countDownTimeTextView.visibility)
            // The preview, shrunk to leave room for the controls, ends above the icon row.
            val camera = Rect().also { cameraView.getGlobalVisibleRect(it) }
            val icons = Rect().also { flashImageView.getGlobalVisibleRect(it) }
            assertTrue(camera.bottom <= icons.top)
        }
    }

    @Test
    fun aChildDeclaredInALayoutFileIsMeasuredWithItsMargins() {
        val layout = PermissionRequestView(Robolectric.buildActivity(BaseActivity::class.java).setup().get())
        val attrs = Robolectric.buildAttributeSet().addAttribute(android.R.attr.layout_width, "10px")
            .addAttribute(android.R.attr.layout_height, "20px").addAttribute(android.R.attr.layout_marginTop, "5px").build()
        val child = View(layout.context)
        // As an inflater adds it.
        layout.addView(child, layout.generateLayoutParams(attrs))
        layout.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        // The exact specs of 300 by 600 are larger than the child, so its fixed pixel sizes of 10
        // and 20 must come through unchanged.
        assertEquals(10 to 20, child.measuredWidth to child.measuredHeight)
        assertEquals(5, (child.layoutParams as ViewGroup.MarginLayoutParams).topMargin)
    }
}
