/*
 * Runs CameraActivity in Robolectric with native graphics, granted permissions and a free user on
 * the kodak_elite_200 roll. camera() starts the screen while savingPictures records what the
 * GPUImage saver is given and every ProStatusChecker passes its signature check, then hands the
 * activity and its CameraLayout to the test. There is no camera device, so pictures are pushed
 * into the CameraView engine's result path through reflection. idle() pumps the main looper while
 * background work finishes. The tests cover the controls, saving with the roll's lookup filter,
 * the rate prompt, recreation during a save, the roll picker and the new-roll screen on start.
 */
package com.dorterix.oldroll.ui.activity

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.camera.savingPictures
import app.camera.SavedPicture
import app.camera.ui.CameraLayout
import app.camera2.CameraRatioController
import app.camera2.ProStatusChecker
import app.dialog.RateDialog
import app.rollview.FrameItemView
import app.rollview.RollView
import app.settings.AppSettings
import app.settings.CommonExtKt
import base.requiredPermissions
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.controls.Flash
import com.otaliastudios.cameraview.controls.Grid
import com.otaliastudios.cameraview.controls.PictureFormat
import com.otaliastudios.cameraview.engine.CameraEngine
import com.otaliastudios.cameraview.size.Size
import data.RollRepository
import events.RollChangedEvent
import guide.GuideView
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter
import java.io.ByteArrayOutputStream
import java.time.Duration
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.android.controller.ActivityController
import sheet.RollPickerSheetView

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CameraActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val settings = AppSettings.instance

    @Before
    fun granted() {
        // Permissions are granted before the screen starts, so it opens the camera instead of
        // asking for them.
        shadowOf(app).grantPermissions(*requiredPermissions())
        // These settings live in the AppSettings singleton and are set again before every test, so
        // each test starts from a known state.
        settings.shouldRateNeverShow = false
        settings.selectedRollId = "kodak_elite_200"
        settings.setProUser(false)
    }

    /** The pictures that the camera's saver was given, while [camera] runs. */
    private var saved: List<SavedPicture> = emptyList()
    /** The controller of the screen that [camera] runs. */
    private lateinit var controller: ActivityController<CameraActivity>

    /**
     * Runs [block] with the camera started behind the licence check, as the app starts it, and the
     * saver's rendering stood in for (from its making on: the view model factory keeps an earlier
     * test's application, which states no OpenGL ES).
     */
    private fun <T> camera(block: (CameraActivity, CameraLayout) -> T): T = savingPictures { saved ->
        this.saved = saved
        // The mocked construction must cover building the activity, because the checker that the
        // screen creates is the one that has to pass.
        mockConstruction(ProStatusChecker::class.java, withSettings().defaultAnswer(Answers.CALLS_REAL_METHODS)) { m, _ ->
            doReturn(true).`when`(m).isPackageSignatureValid(any())
        }.use {
            // The controller is kept in a field so the recreation test can call recreate on the
            // same screen.
            controller = Robolectric.buildActivity(CameraActivity::class.java).setup()
            val activity = controller.get()
            idle()
            // The first child of the content frame is the CameraLayout that the activity set as
            // its content.
            block(activity, (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as CameraLayout))
        }
    }

    /** Runs the main looper, while the app's background work goes on, until [until] holds (at most 15 s). */
    private fun idle(until: () -> Boolean = { true }) {
        // Sets a deadline of 15 seconds, so a condition that never holds fails the test instead of
        // hanging it.
        val end = System.currentTimeMillis() + 15_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            // idle() runs only tasks already queued on the main thread, so the sleep gives
            // background threads time to post their results.
            Thread.sleep(20)
        } while (!until() && System.currentTimeMillis() < end)
        // The final pass delivers anything posted during the last sleep; the assert then fails if
        // the deadline ended the loop.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(until())
    }

    private fun engine(view: CameraView) =
        CameraView::class.java.getDeclaredField("mCameraEngine").apply { isAccessible = true }.get(view) as CameraEngine

    /**
     * Removes the intent it returns, so each assert sees only the activity started by the click
     * before it.
     */
    private fun CameraActivity.started(): String? = shadowOf(this).nextStartedActivity?.component?.className

    @Test
    fun controlsStoreTheirSettingsAndTheScreenAppliesGridAndSilentShutter() {
        settings.flashOn = false
        settings.showGrid = true
        settings.silentShootingOn = true
        // -1 is the countdown's off value, as the 3, 10, off cycle below shows.
        settings.countDownTime = -1
        settings.cameraAspectRatio = "1:1"
        camera { activity, layout ->
            with(layout) {
                // showGrid gives a 3x3 grid, and silent shooting turns the camera's shutter sounds
                // off.
                assertEquals(Grid.DRAW_3X3, cameraView.grid)
                assertFalse(cameraView.playSounds)

                flashImageView.performClick()
                assertTrue(settings.flashOn && flashImageView.isSelected)
                assertEquals(Flash.ON, cameraView.flash)

                faceFrontImageView.performClick()
                assertEquals(Facing.FRONT, cameraView.facing)
                assertTrue(faceFrontImageView.isSelected)

                // The countdown goes 3, 10, off, each stored.
                countdownImageView.performClick()
                assertEquals(3, settings.countDownTime)
                assertTrue(countdownImageView.isSelected)
                assertEquals(View.VISIBLE, countDownTimeTextView.visibility)
                assertEquals("3", countDownTimeTextView.text.toString())
                countdownImageView.performClick()
                assertEquals("10", countDownTimeTextView.text.toString())
                countdownImageView.performClick()
                assertEquals(-1, settings.countDownTime)
                assertFalse(countdownImageView.isSelected)
                assertEquals(View.GONE, countDownTimeTextView.visibility)

                // The ratios come from the sizes the opened camera offers; here the camera's own selector gets them.
                // Wide (16:9) and small sizes are left out, and the size of the saved ratio is taken.
                CameraRatioController.cameraAspectRatioList = ArrayList<Any>()
                // With the saved ratio 1:1, 1920x1080 is dropped as wide, 500x500 as small and
                // 1440x1080 as 4:3, which leaves 1080x1080.
                assertEquals(listOf(Size(1080, 1080)), engine(cameraView).pictureSizeSelector
                    .select(listOf(Size(1920, 1080), Size(1440, 1080), Size(1080, 1080), Size(500, 500))))
                // One click moves the ratio from 1:1 to the next offered ratio, 4:3, and stores
                // it.
                controlsView.ratioImageView.performClick()
                assertEquals("4:3", settings.cameraAspectRatio)
                assertEquals("4:3", controlsView.ratioTextView.text.toString())

                previewImageView.performClick()
                assertEquals(PictureListActivity::class.java.name, activity.started())
                settingsImageView.performClick()
                assertEquals(SettingsActivity::class.java.name, activity.started())
            }
        }
    }

    /** No frame and no countdown, and the rate prompt due at the fifth shot, four being taken. */
    private fun promptDueAtTheNextShot() {
        // Frame and countdown are off, so a press of the shutter goes straight to the capture.
        settings.selectedFrameId = "none"
        settings.countDownTime = -1
        // After four shots with the prompt at five, the next shot makes the count reach 5 and
        // brings the prompt.
        settings.takingPicturesCount = 4
        settings.showRateTakingPicturesCount = 5
    }

    @Test
    fun aTakenPictureIsSavedWithTheRollsLookAndShownAndTheRatePromptFollowsTheStoredCount() {
        promptDueAtTheNextShot()
        camera { activity, layout ->
            val placeholder = layout.previewImageView.drawable
            // The roll's filter is ready once the camera has it; a picture before that is dropped.
            idle { layout.cameraView.filter is filter.ImageFilter }
            layout.takePictureImageView.performClick()
            // The spinner shows as soon as the shutter is pressed, before any picture arrives.
            assertEquals(View.VISIBLE, layout.progressBar.visibility)
            // No camera device here: the picture reaches the engine's result path as a capture would.
            engine(layout.cameraView).onPictureResult(picture(), null)
            // The identity check against the placeholder waits for the new thumbnail to be set,
            // not just for the spinner to hide.
            idle { layout.progressBar.visibility != View.VISIBLE && layout.previewImageView.drawable !== placeholder }
            // The saver gets the photo and the selected roll's lookup table as its lookup filter's.
            val lookupTable = CommonExtKt.loadBitmap(activity, RollRepository.getRollById("kodak_elite_200").clutRawRes)
            assertTrue((saved.single().filter as GPUImageLookupFilter).bitmap.sameAs(lookupTable))
            // The saver gets the photo at its decoded size of 40 by 30, unscaled.
            assertEquals(40 to 30, saved.single().image.width to saved.single().image.height)
            // The centre pixel is checked within bounds because JPEG at quality 90 shifts exact
            // values; the saver's rendering is not run, so the colour stays roughly red.
            saved.single().image.getPixel(20, 15).let { assertTrue(Color.red(it) > 200 && Color.blue(it) < 60) }
            // The count goes from 4 to 5 for this shot.
            assertEquals(5L, settings.takingPicturesCount)
            val prompts = { activity.supportFragmentManager.fragments.count { it is RateDialog } }
            // Exactly one prompt is shown, because the count has reached
            // showRateTakingPicturesCount.
            assertEquals(1, prompts())

            // Once rating is never to show, later shots bring no prompt.
            settings.shouldRateNeverShow = true
            layout.takePictureImageView.performClick()
            engine(layout.cameraView).onPictureResult(picture(), null)
            // A count of 6 is the sign that the second shot has been handled, and the prompt count
            // must still be 1.
            idle { settings.takingPicturesCount == 6L }
            assertEquals(1, prompts())
        }
    }

    @Test
    fun aPictureStillSavingWhenTheScreenIsRecreatedIsKeptAndTheGoneScreenIsLeftAlone() {
        promptDueAtTheNextShot()
        // Exceptions that reach the main thread's uncaught handler are collected, so a crash from
        // the old screen can be asserted on rather than going unnoticed.
        val main = Thread.currentThread()
        val crashes = mutableListOf<Throwable>()
        val handler = main.uncaughtExceptionHandler
        main.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> crashes += e }
        try {
            camera { _, layout ->
                idle { layout.cameraView.filter is filter.ImageFilter }
                layout.takePictureImageView.performClick()
                engine(layout.cameraView).onPictureResult(picture(), null)
                // The shot reaches the screen and its saving starts; then the screen turns.
                shadowOf(Looper.getMainLooper()).idle()
                // recreate destroys the activity and builds a new one while the save is still
                // running.
                controller.recreate()
                // A count of 5 and a single saved picture show that the save finished once despite
                // the recreation.
                idle { settings.takingPicturesCount == 5L }
                assertEquals(1, saved.size)
                assertEquals(emptyList<Throwable>(), crashes)
            }
        } finally {
            // The original handler is restored even when an assert fails, so later tests are not
            // affected.
            main.uncaughtExceptionHandler = handler
        }
    }

    /** The camera's result for a JPEG of a red photo (the result's constructor is the library's own). */
    private fun picture() = (PictureResult.Stub::class.java.getDeclaredConstructor().apply { isAccessible = true }.newInstance()).apply {
        // A 40x30 bitmap filled with red, compressed to JPEG bytes as a capture would deliver
        // them.
        val photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        data = ByteArrayOutputStream().also { photo.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
        // Facing and format are set as a back camera JPEG would report them.
        facing = Facing.BACK
        format = PictureFormat.JPEG
    }

    @Test
    fun thePickerChoosesRollsSendsProItemsToTheUpgradeOpensDetailsAndGuidesOnce() {
        // With the flag set, the first opening of the picker shows its guide and clears the flag.
        settings.shouldShowNewRollFilm = true
        settings.selectedFrameId = "none"
        camera { activity, layout ->
            fun open(): Pair<CameraActivity.RollPickerSheet, RollPickerSheetView> {
                layout.rollImageView.performClick()
                idle()
                // last() takes the newest sheet, because earlier ones may still be listed in the
                // fragment manager.
                val sheet = activity.supportFragmentManager.fragments.filterIsInstance<CameraActivity.RollPickerSheet>().last()
                return sheet to sheet.view as RollPickerSheetView
            }
            fun RollPickerSheetView.roll(position: Int): RollView {
                // A RecyclerView creates holders only for rows on screen, so the row is scrolled
                // into view and laid out before it is looked up.
                rollRecyclerView.scrollToPosition(position)
                idle()
                return rollRecyclerView.findViewHolderForAdapterPosition(position)!!.itemView as RollView
            }
            val rolls = RollRepository.getRolls()
            var (sheet, view) = open()
            // Six rolls and six frames, matching the repositories.
            assertEquals(6, view.rollRecyclerView.adapter!!.itemCount)
            assertEquals(6, view.frameRecyclerView.adapter!!.itemCount)
            // Counts the GuideView children that the sheet's dialog window holds.
            fun guides() = (sheet.dialog!!.window!!.decorView as ViewGroup).let { d -> (0 until d.childCount).count { d.getChildAt(it) is GuideView } }
            assertEquals(1, guides())
            assertFalse(settings.shouldShowNewRollFilm)
            view.frameImageView.performClick()
            // The frame tab shows the frame list and hides the roll list.
            assertEquals(View.VISIBLE, view.frameRecyclerView.visibility)
            assertEquals(View.GONE, view.rollRecyclerView.visibility)

            view.roll(0).rollNameTextView.performClick()
            assertEquals(rolls[0].id, settings.selectedRollId)
            // Drawables are compared by constantState, because getDrawable returns a new instance
            // on each call.
            assertEquals(activity.getDrawable(rolls[0].imageRes)!!.constantState, layout.rollImageView.drawable.constantState)

            open().let { sheet = it.first; view = it.second }
            // The flag was cleared on the first opening, so the guide does not come back.
            assertEquals(0, guides())
            // Roll 4 is locked for a free user, so tapping it opens the upgrade screen and leaves
            // the selection on roll 0.
            view.roll(4).stateTextView.performClick()
            assertEquals(UpgradeToProActivity::class.java.name, activity.started())
            assertEquals(rolls[0].id, settings.selectedRollId)

            // The camera applies a roll chosen elsewhere (the roll detail screen) when told by the event.
            settings.selectedRollId = rolls[3].id
            EventBus.getDefault().post(RollChangedEvent())
            // The camera's roll icon follows the newly stored roll 3 once the event has been
            // posted.
            assertEquals(activity.getDrawable(rolls[3].imageRes)!!.constantState, layout.rollImageView.drawable.constantState)

            view = open().second
            view.frameImageView.performClick()
            idle()
            fun frame(position: Int) = view.frameRecyclerView.findViewHolderForAdapterPosition(position)!!.itemView as FrameItemView
            // Frame 1 is locked for a free user, so the tap opens the upgrade screen and the
            // stored frame stays none.
            frame(1).frameImageVew.performClick()
            assertEquals(UpgradeToProActivity::class.java.name, activity.started())
            assertEquals("none", settings.selectedFrameId)

            view = open().second
            // Tapping a roll's image opens its detail screen, which gets the roll id in the
            // roll_id extra.
            view.roll(2).rollImageVew.performClick()
            val detail = shadowOf(activity).nextStartedActivity
            assertEquals(RollDetailActivity::class.java.name, detail.component!!.className)
            assertEquals(rolls[2].id, detail.getStringExtra("roll_id"))
        }
    }

    @Test
    fun whenRatingIsNeverToShowTheNewRollScreenOpensOnStart() {
        settings.shouldRateNeverShow = true
        camera { activity, _ ->
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            val newRoll = shadowOf(activity).nextStartedActivity
            assertEquals(NewRollFilmActivity::class.java.name, newRoll.component!!.className)
            // The new-roll screen is opened for the selected roll, set in the @Before method.
            assertEquals("kodak_elite_200", newRoll.getStringExtra("roll_id"))
        }
    }
}
