/*
 * Lists the pictures directory newest first and publishes the list through state, which starts as
 * Result.InitialResult.INSTANCE. refreshPictures and a fully successful deletePictures set Success
 * with a fresh listing, and a deletePictures with any failed deletion sets Failure.
 * loadPictureList, loadLatestFile and deletePicture only return values and leave state unchanged.
 * File access goes through loadSortedFiles on the IO dispatcher.
 */
package app.camera

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.core.Logger
import app.film.Result
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import app.storage.AppDirectories

class PictureViewModel(application: Application) : AndroidViewModel(application)
{
    private val photoDir = File(AppDirectories.picturesPath())

    private val mutableState = MutableStateFlow<Result>(Result.InitialResult.INSTANCE)
    /**
     * Exposing the read-only type keeps writes inside this class.
     */
    val state : StateFlow<Result> = mutableState

    suspend fun refreshPictures() {
        val files = loadSortedFiles()
        mutableState.value = Result.Success(files)
    }

    /**
     * The listing is returned as a read-only List, not the mutable one.
     */
    suspend fun loadPictureList() = withContext(Dispatchers.IO)
    {
        loadSortedFiles().toList()
    }

    /** The newest picture file, or null when there is none. */
    suspend fun loadLatestFile() = loadSortedFiles().firstOrNull()

    private suspend fun loadSortedFiles() = withContext(Dispatchers.IO)
    {
        // listFiles returns null when the path is not a readable directory, which gives an empty
        // list; subdirectories are included if present.
        val filesArray = photoDir.listFiles()

        if(filesArray != null)
        {
            // newest first
            val files = filesArray.sortedBy { -it.lastModified() }.toMutableList()
            return@withContext files
        }
        return@withContext ArrayList<File>()
    }

    /**
     * Every file is attempted even after a failure; the result is true only when all deletions
     * succeeded.
     */
    suspend fun deletePictures(files: Set<File>) = withContext(Dispatchers.IO)
    {
        var failure = false

        for(file in files)
        {
            if(!file.delete())
            {
                failure = true
                Logger.instance.logInfo("PictureViewModel", "Failed to delete the picture file: ${file.absolutePath}")
            }
        }

        if(failure)
        {
            // On failure the state holds no list, so the view is not relisted until a later
            // refresh.
            mutableState.value = Result.Failure()
            return@withContext !failure
        }

        // otherwise render the current list
        mutableState.value = Result.Success(loadSortedFiles())
        return@withContext !failure
    }

    /**
     * state keeps the old list after this call until refreshPictures runs.
     */
    suspend fun deletePicture(file: File) = withContext(Dispatchers.IO)
    {
        return@withContext if(!file.delete())
        {
            Logger.instance.logInfo("PictureViewModel", "Failed to delete the picture file: ${file.absolutePath}")
            false
        }
        else
        {
            true
        }
    }
}
