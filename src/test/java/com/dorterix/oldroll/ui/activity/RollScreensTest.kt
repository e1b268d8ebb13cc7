/*
 * Checks the roll screens, each launched through its static start method. The test takes the
 * intent that start sends through the application context and builds the activity from it. The
 * detail screen shows a roll's name, colour, ISO and introduction. Its button either selects a
 * free roll, posting one RollChangedEvent, or sends a non-Pro user to the upgrade screen. The
 * new-roll screen shows its roll and opens that roll's detail.
 */
package com.dorterix.oldroll.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import app.camera.ui.RollDetailView
import app.camera.ui.RollFilmSelectorView
import app.camera2.ProStatusChecker
import app.settings.AppSettings
import data.RollRepository
import events.RollChangedEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.Answers
import org.mockito.ArgumentMatchers.any
import org.mockito.Mockito.doReturn
import org.mockito.Mockito.mockConstruction
import org.mockito.Mockito.withSettings
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RollScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    private val settings = AppSettings.instance
    /**
     * Counts RollChangedEvent posts while the test instance itself is registered on the default
     * EventBus.
     */
    private var posted = 0

    @Subscribe
    fun onRollChanged(event: RollChangedEvent) {
        posted++
    }

    /**
     * start launches through the application context, so the intent is read from the application's
     * shadow, not from an activity's.
     */
    private fun started(): Intent = shadowOf(app).nextStartedActivity

    private fun rollDetail(rollId: String): RollDetailActivity {
        RollDetailActivity.start(app, rollId)
        return Robolectric.buildActivity(RollDetailActivity::class.java, started()).setup().get()
    }

    private fun <V> content(activity: Activity): V =
        @Suppress("UNCHECKED_CAST") (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as V)

    @Test
    fun rollDetailShowsTheRequestedRollAndAnUnknownIdThrows() {
        val view = content<RollDetailView>(rollDetail("ilford_hp5"))
        assertEquals("Ilford HP5", view.rollNameTextView.text.toString())
        assertEquals("Black & white", view.colorDescriptionTextView.text.toString())
        assertEquals("ISO 400", view.isoTextView.text.toString())
        assertEquals(app.getString(RollRepository.getRollById("ilford_hp5").introduction),
            view.rollBriefInfoTextView.text.toString())
        assertTrue(view.commonButton.width > 0)

        RollDetailActivity.start(app, "no_such_roll")
        // An unknown id makes the activity's setup throw NoSuchElementException.
        assertThrows(NoSuchElementException::class.java) {
            Robolectric.buildActivity(RollDetailActivity::class.java, started()).setup()
        }
    }

    @Test
    fun rollDetailButtonAppliesAFreeRollAndSendsANonProUserToUpgradeForAProRoll() {
        EventBus.getDefault().register(this)
        mockConstruction(ProStatusChecker::class.java, withSettings().defaultAnswer(Answers.CALLS_REAL_METHODS)) { m, _ ->
            doReturn(true).`when`(m).isPackageSignatureValid(any())
        }.use {
            // Pro is turned off so the outcome depends only on whether the roll itself is free or
            // Pro.
            settings.setProUser(false)
            val free = rollDetail("kodak_gold_200")
            content<RollDetailView>(free).commonButton.performClick()
            assertEquals("kodak_gold_200", settings.selectedRollId)
            assertEquals(1, posted)
            assertTrue(free.isFinishing)

            val pro = rollDetail("fuji_pro_400h")
            content<RollDetailView>(pro).commonButton.performClick()
            // For a Pro roll the tap opens the upgrade screen, keeps the earlier selection and
            // posts nothing, so posted stays 1.
            assertEquals(UpgradeToProActivity::class.java.name, started().component!!.className)
            assertEquals("kodak_gold_200", settings.selectedRollId)
            assertEquals(1, posted)
        }
        EventBus.getDefault().unregister(this)
    }

    @Test
    fun newRollFilmShowsKodakElite200AndItsButtonOpensThatRollsDetail() {
        NewRollFilmActivity.start(app, "kodak_elite_200")
        val activity = Robolectric.buildActivity(NewRollFilmActivity::class.java, started()).setup().get()
        val view = content<RollFilmSelectorView>(activity)
        assertEquals("Kodak Elite 200", view.rollFilmNameTextView.text.toString())

        view.checkButton.performClick()
        // started() reads the application's shadow, so checkButton's detail intent is expected to
        // go through the application context as well, for the same roll id.
        val detail = Robolectric.buildActivity(RollDetailActivity::class.java, started()).setup().get()
        assertEquals("Kodak Elite 200", content<RollDetailView>(detail).rollNameTextView.text.toString())
        assertTrue(activity.isFinishing)
    }
}
