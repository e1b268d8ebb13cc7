package app.imaging

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import app.metadata.ImageMetadataBuilder
import java.io.ByteArrayOutputStream
import java.io.File

/** Writes a photo as a JPEG with its EXIF metadata into a folder of the public Pictures folder. */
class ImageSaver(private val context: Context) {
    private var photo: Bitmap? = null
    private var metadata: ImageMetadataBuilder? = null

    fun setPhoto(bitmap: Bitmap) {
        photo = bitmap
    }

    fun setMetadata(builder: ImageMetadataBuilder) {
        metadata = builder
    }

    /**
     * Writes Pictures/folderName/fileName (the folder must exist), has the media scanner index it,
     * and reports its file Uri to the listener before returning. A write error is thrown.
     */
    fun save(folderName: String, fileName: String, listener: SaveListener) {
        val jpeg = ByteArrayOutputStream()
            .also { photo!!.compress(Bitmap.CompressFormat.JPEG, 95, it) }.toByteArray()
        val pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        val file = File(File(pictures, folderName), fileName)
        file.outputStream().use {
            // The EXIF segment goes right after the start-of-image marker.
            it.write(jpeg, 0, 2)
            it.write(metadata?.build() ?: ByteArray(0))
            it.write(jpeg, 2, jpeg.size - 2)
        }
        MediaScannerConnection.scanFile(context, arrayOf(file.absolutePath), arrayOf("image/jpeg"), null)
        listener.onPhotoSaved(Uri.fromFile(file))
    }

    interface SaveListener {
        fun onPhotoSaved(uri: Uri)
    }
}
