/*
 * Checks that a failed deletion in PictureViewModel shows both ways. deletePictures returns false
 * for a file that does not exist in the pictures directory, and the view model's state then
 * becomes Result.Failure.
 */
package app.camera

import app.film.Result
import app.storage.AppDirectories
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PictureViewModelTest {

    @Test
    fun aPictureThatCannotBeDeletedTurnsTheStateIntoAFailure() = runBlocking {
        val viewModel = PictureViewModel(RuntimeEnvironment.getApplication())
        assertFalse(viewModel.deletePictures(setOf(File(AppDirectories.picturesPath(), "gone.jpg"))))
        assertTrue(viewModel.state.value is Result.Failure)
    }
}
