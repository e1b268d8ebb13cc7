/*
 * Drives RateDialog in an AppCompatActivity. show() adds the dialog and advances the main looper
 * by five seconds, and submit() sets the stars, clicks submit and returns the activity that was
 * started, if any. Five stars open the store page and three stars a feedback mail; both mark
 * rating as never to show and dismiss the dialog. Zero stars start nothing, show a hint and keep
 * the dialog open. Closing the dialog moves the next prompt to ten pictures taken.
 */
package app.dialog

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import app.settings.AppSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RateDialogTest {
    private val settings = AppSettings.instance
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val dialog = RateDialog.companion.create()

    /** Shows the dialog and lets its opening animation play out. */
    private fun show() {
        dialog.show(activity.supportFragmentManager, "RateDialogFragment")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
    }

    private fun submit(stars: Float): Intent? {
        dialog.rateDialogView.ratingBar.rating = stars
        dialog.rateDialogView.submitButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity removes the intent it returns and is null when nothing was started,
        // which the zero-star test relies on.
        return shadowOf(activity).nextStartedActivity
    }

    /**
     * Collects texts depth first through every ViewGroup, so the hint is found wherever it sits in
     * the window.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> view.children.flatMap { texts(it) }.toList()
        else -> emptyList()
    }

    @Test
    fun fiveStarsOpenTheStore() {
        show()
        val store = submit(5f)!!
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertTrue(store.data.toString().startsWith("https://play.google.com/store/apps/details?id=com.dorterix.oldroll&"))
        assertTrue(settings.shouldRateNeverShow)
        assertFalse(dialog.isAdded)
    }

    @Test
    fun fewerStarsWriteTheFeedbackMail() {
        show()
        val mail = submit(3f)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertTrue(mail.data.toString().startsWith("mailto:feedback@mail.example?subject="))
        assertTrue(settings.shouldRateNeverShow)
        assertFalse(dialog.isAdded)
    }

    @Test
    fun noStarsAskForARatingAndKeepTheDialog() {
        show()
        assertNull(submit(0f))
        // The dialog's decor view spans its whole window, so a hint shown anywhere in the dialog
        // is seen.
        assertTrue(texts(dialog.dialog!!.window!!.decorView).contains("Please choose a rating first"))
        assertFalse(settings.shouldRateNeverShow)
        assertTrue(dialog.dialog!!.isShowing)
    }

    @Test
    fun closingPostponesThePromptByFiveShots() {
        show()
        dialog.rateDialogView.closeImageView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Closing stores 10 as the picture count for the next prompt and, unlike a rating, leaves
        // the prompt allowed.
        assertEquals(10L, settings.showRateTakingPicturesCount)
        assertFalse(settings.shouldRateNeverShow)
        assertFalse(dialog.isAdded)
    }
}
