package app.camera

import app.film.Result
import app.storage.AppDirectories
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PictureViewModelTest {

    @Test
    fun listsThePicturesNewestFirstAndDeletesExactlyTheGivenOnes() = runBlocking {
        val folder = File(AppDirectories.picturesPath())
        folder.listFiles()?.forEach { it.delete() }
        val viewModel = PictureViewModel(RuntimeEnvironment.getApplication())
        assertTrue(viewModel.state.value is Result.InitialResult)
        assertNull(viewModel.loadLatestFile())

        val pictures = listOf(3000L, 1000L, 2000L).map { time ->
            File(folder, "$time.jpg").apply { writeText("jpeg"); setLastModified(time) }
        }
        val newestFirst = listOf(pictures[0], pictures[2], pictures[1])
        assertEquals(newestFirst, viewModel.loadPictureList())
        assertEquals(pictures[0], viewModel.loadLatestFile())
        viewModel.refreshPictures()
        assertEquals(Result.Success(newestFirst), viewModel.state.value)

        assertTrue(viewModel.deletePictures(setOf(pictures[0], pictures[1])))
        assertEquals(listOf(pictures[2]), folder.listFiles()!!.toList())
        assertEquals(Result.Success(listOf(pictures[2])), viewModel.state.value)

        assertFalse(viewModel.deletePictures(setOf(pictures[0])))
        assertTrue(viewModel.state.value is Result.Failure)
    }
}
