package app.camera

import android.app.ActivityManager
import android.content.pm.ConfigurationInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import org.mockito.ArgumentMatchers.any
import org.mockito.ArgumentMatchers.anyString
import org.mockito.Mockito.doAnswer
import org.mockito.Mockito.mockConstruction
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** A picture that a GPUImage saved: the image and the filter it was given, and the saved file's Uri. */
class SavedPicture(val image: Bitmap, val filter: GPUImageFilter?, val uri: Uri)

/**
 * Runs [block] with the GPU's rendering and the media scanner's reply, which Robolectric lacks,
 * stood in for: each GPUImage made meanwhile keeps the image and filter it is given, and its
 * saveToPictures writes that image (unrendered) to Pictures/folder/file and answers with its Uri.
 */
fun <T> savingPictures(block: (saved: List<SavedPicture>) -> T): T {
    /**
     * Shared by every GPUImage made during block, so block reads the saves after they happen.
     */
    val saved = mutableListOf<SavedPicture>()
    return mockConstruction(GPUImage::class.java) { gpuImage, _ ->
        var image: Bitmap? = null
        var filter: GPUImageFilter? = null
        doAnswer { image = it.getArgument(0); null }.`when`(gpuImage).setImage(any(Bitmap::class.java))
        doAnswer { filter = it.getArgument(0); null }.`when`(gpuImage).setFilter(any())
        doAnswer {
            val pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            // The arguments are the folder, the file name and the listener, in that order.
            val file = File(pictures, it.getArgument<String>(0) + "/" + it.getArgument<String>(1))
            // The folder under Pictures may not exist yet.
            file.parentFile!!.mkdirs()
            file.outputStream().use { out -> image!!.compress(Bitmap.CompressFormat.JPEG, 95, out) }
            val uri = Uri.fromFile(file)
            // Recorded before the listener is called, so whoever the listener wakes finds the
            // entry.
            saved += SavedPicture(image!!, filter, uri)
            it.getArgument<GPUImage.OnPictureSavedListener>(2).onPictureSaved(uri)
            null
        }.`when`(gpuImage).saveToPictures(anyString(), anyString(), any())
    }.use { block(saved) }
}

/** States OpenGL ES 2, as a phone does: GPUImage asks for it when it is made (Robolectric states none). */
fun statesOpenGlEs2() {
    shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager::class.java))
        .setDeviceConfigurationInfo(ConfigurationInfo().apply { reqGlEsVersion = 0x20000 })
}
