/*
 * Exercises the gallery screens against real JPEG files in the app's pictures folder, which the
 * @Before hook empties before each test. picture writes a red 40 by 30 image and stamps it with a
 * given modification time, and the tests predict newest-first order from those times. waitFor
 * pumps the main looper until asynchronous loading settles. The tests cover the grid's order,
 * insets and multi-delete, the empty state, the detail browser's position, details and delete, and
 * importing a picked image into the editor, where saving needs Pro.
 */
package com.dorterix.oldroll.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView
import app.camera.savingPictures
import app.camera.statesOpenGlEs2
import app.camera.ui.FilterPanel
import app.camera.ui.PhotoImportLayout
import app.camera.ui.PictureDetailScreenView
import app.camera2.ProStatusChecker
import app.core.DensityScaler
import app.settings.AppSettings
import app.settings.CommonExtKt
import app.storage.AppDirectories
import data.RollRepository
import events.PictureChangedEvent
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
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
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GalleryTest {
    private val folder = File(AppDirectories.picturesPath())

    @Before
    fun emptyFolder() {
        folder.mkdirs()
        // listFiles can return null, and the ?. then skips the delete instead of throwing.
        folder.listFiles()?.forEach { it.delete() }
    }

    private fun picture(dir: File, time: Long) = File(dir, "$time.jpg").apply {
        outputStream().use {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
                .compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        // The file name and the modification time carry the same number, so the order a test
        // expects follows from the values it passes.
        setLastModified(time)
    }

    /**
     * Polls up to 200 times, idling the main looper and sleeping 20 ms between tries, which is
     * about 4 seconds in all. The final assert puts state() in its failure message; by default
     * that is null.
     */
    private fun waitFor(state: () -> Any? = { null }, condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        assertTrue("timed out: ${state()}", condition())
    }

    private inline fun <reified T> Activity.content(): T =
        (findViewById<View>(android.R.id.content) as android.view.ViewGroup).getChildAt(0) as T

    /**
     * Covers only the cells currently attached to the RecyclerView, not every adapter item.
     */
    private fun RecyclerView.cells() = (0 until childCount).map { getChildAt(it) }

    /**
     * Counts PictureChangedEvent posts while registered on the default EventBus, so a test can
     * wait for a delete to be announced.
     */
    class Events {
        var count = 0

        @Subscribe
        fun on(event: PictureChangedEvent) {
            count++
        }
    }

    @Test
    fun gridListsNewestFirstAndDeletesTheConfirmedSelection() {
        val pictures = listOf(1000L, 3000L, 2000L).map { picture(folder, it) }
        val activity = Robolectric.buildActivity(PictureListActivity::class.java).setup().get()
        val layout = activity.content<PhotoImportLayout>()
        // Times 1000, 3000 and 2000 sort newest first to 3000, 2000, 1000, which is pictures[1],
        // pictures[2], pictures[0]. Cells are matched through their transition names, which hold
        // the absolute paths.
        waitFor { layout.recyclerView.childCount == 3 }
        assertEquals(listOf(pictures[1], pictures[2], pictures[0]).map { it.absolutePath },
            layout.recyclerView.cells().map { it.transitionName })
        assertEquals(View.GONE, layout.noPicturesTextView.visibility)
        // Repeated inset passes keep the list's bottom padding at its base plus the inset, and the
        // list, below its top margin, ends at the screen's bottom.
        val insets = WindowInsetsCompat.Builder().setSystemWindowInsets(Insets.of(0, 30, 0, 40)).build()
        repeat(2) { ViewCompat.dispatchApplyWindowInsets(layout, insets) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(DensityScaler.instance.roundedPxInt(20) + 40, layout.recyclerView.paddingBottom)
        assertEquals(layout.height - layout.paddingBottom, layout.recyclerView.bottom)

        val events = Events().also { EventBus.getDefault().register(it) }
        // After the operation text is tapped, cells 0 and 2 are the 3000 and 1000 pictures. Only
        // the 2000 one, pictures[2], should survive the confirmed delete.
        layout.operationTextView.performClick()
        layout.recyclerView.cells()[0].performClick()
        shadowOf(Looper.getMainLooper()).idle()
        layout.recyclerView.cells()[2].performClick()
        layout.deleteImageBgView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Waits both for the adapter to hold one item and for one PictureChangedEvent, so two
        // deleted files must be announced by a single event.
        waitFor { layout.recyclerView.adapter!!.itemCount == 1 && events.count == 1 }
        EventBus.getDefault().unregister(events)
        assertEquals(listOf(pictures[2]), folder.listFiles()!!.toList())
    }

    @Test
    fun emptyFolderShowsTheNoPicturesText() {
        val activity = Robolectric.buildActivity(PictureListActivity::class.java).setup().get()
        val layout = activity.content<PhotoImportLayout>()
        waitFor { layout.noPicturesTextView.visibility == View.VISIBLE }
        assertEquals(View.GONE, layout.recyclerView.visibility)
    }

    @Test
    fun browserOpensAtThePositionShowsItsDetailsAndDeletesIt() {
        // Here the times already fall (3000, 2000, 1000), so newest-first order matches list order
        // and position 1 is pictures[1].
        val pictures = listOf(3000L, 2000L, 1000L).map { picture(folder, it) }
        val intent = Intent(RuntimeEnvironment.getApplication(), PictureBrowseDetailActivity::class.java)
            .putExtra("picture_position", 1).putExtra("transition_name", pictures[1].absolutePath)
        val activity = Robolectric.buildActivity(PictureBrowseDetailActivity::class.java, intent).setup().get()
        val view = activity.content<PictureDetailScreenView>()
        // If the wait times out, the state lambda reports the pager's pictures, its current page
        // and the shown path.
        waitFor({ listOf(view.viewPager.pictures, view.viewPager.currentItem, view.pathValueTextView.text) }) {
            view.pathValueTextView.text.toString() == pictures[1].absolutePath
        }
        assertEquals(1, view.viewPager.currentItem)
        assertEquals("40 x 30", view.dimensionValueTextView.text.toString())

        view.detailImageView.performClick()
        assertEquals(View.VISIBLE, view.pictureDetailContentView.visibility)
        view.deleteImageView.performClick()
        waitFor { view.viewPager.pictures.size == 2 }
        // Deleting page 1 leaves the 3000 and 1000 pictures, in that order, and removes the file
        // from disk.
        assertEquals(listOf(pictures[0], pictures[2]), view.viewPager.pictures)
        assertTrue(!pictures[1].exists())
    }

    @Test
    fun pickedImageOpensTheEditorWithTheRollFilterOnThePreviewAndOnlyAProUserSavesIt() {
        // The picked file lives in a sibling folder, so it is not among the pictures the gallery
        // lists.
        val picked = picture(File(folder.parentFile, "picked").apply { mkdirs() }, 5000L)
        val list = Robolectric.buildActivity(PictureListActivity::class.java).setup().get()
        val layout = list.content<PhotoImportLayout>()
        layout.importPhotoButton.performClick()
        // The import starts a chooser for a result, and its wrapped intent must be ACTION_PICK.
        // receiveResult answers it with the picked file's URI, which should start the editor.
        val chooser = shadowOf(list).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_PICK, (chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.action)
        shadowOf(list).receiveResult(chooser, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        val edit = shadowOf(list).nextStartedActivity
        assertEquals(EditLocalPictureActivity::class.java.name, edit.component!!.className)

        // Saving renders through EGL, which Robolectric lacks, so the saver's rendering is stood in for.
        statesOpenGlEs2()
        mockConstruction(ProStatusChecker::class.java, withSettings().defaultAnswer(Answers.CALLS_REAL_METHODS)) { m, _ ->
            doReturn(true).`when`(m).isPackageSignatureValid(any())
        }.use {
            val editor = Robolectric.buildActivity(EditLocalPictureActivity::class.java, edit).setup().get()
            val panel = editor.content<FilterPanel>()
            waitFor { panel.recyclerView.childCount > 0 }
            // Cell 1 is expected to apply roll 1's lookup filter, whose CLUT the save check
            // compares against below.
            panel.recyclerView.getChildAt(1).performClick()
            assertTrue(panel.gpuImageView.filter is GPUImageLookupFilter)

            panel.saveTextView.performClick()
            // Without Pro, the first save opens the upgrade screen instead of saving.
            assertEquals(UpgradeToProActivity::class.java.name, shadowOf(editor).nextStartedActivity.component!!.className)
            AppSettings.instance.setProUser(true)
            savingPictures { saved ->
                panel.saveTextView.performClick()
                waitFor { editor.isFinishing }
                // Exactly one picture is saved, at the source's 40 by 30 size, with a lookup
                // filter whose table bitmap equals roll 1's CLUT.
                assertEquals(40 to 30, saved.single().image.let { it.width to it.height })
                val lookupTable = CommonExtKt.loadBitmap(editor, RollRepository.getRolls()[1].clutRawRes)
                assertTrue((saved.single().filter as GPUImageLookupFilter).bitmap.sameAs(lookupTable))
            }
            // AppSettings.instance is shared, so Pro is turned off again before later tests run.
            AppSettings.instance.setProUser(false)
        }
    }
}
