package app.imaging

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import app.metadata.ImageMetadataBuilder
import app.storage.AppDirectories
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageSaverTest {

    @Test
    fun savesAJpegWithItsExifThumbnailIntoThePicturesFolder() {
        val folder = File(AppDirectories.picturesPath()).apply { mkdirs() }
        val photo = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        val thumbnail = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888)
            .apply { eraseColor(Color.BLUE) }

        val saver = ImageSaver(RuntimeEnvironment.getApplication())
        saver.setPhoto(photo)
        saver.setMetadata(ImageMetadataBuilder().setThumbnail(thumbnail))
        var saved: Uri? = null
        saver.save(folder.name, "1.jpg", object : ImageSaver.SaveListener {
            override fun onPhotoSaved(uri: Uri) {
                saved = uri
            }
        })

        val file = File(folder, "1.jpg")
        assertEquals(Uri.fromFile(file), saved)
        val image = file.inputStream().use { BitmapFactory.decodeStream(it) }
        assertEquals(640 to 480, image.width to image.height)
        val exif = ExifInterface(file.readBytes().inputStream())
        assertTrue(exif.hasThumbnail())
        val small = exif.thumbnailBitmap!!
        assertEquals(160 to 160, small.width to small.height)
        assertTrue(Color.blue(small.getPixel(80, 80)) > 200 && Color.red(small.getPixel(80, 80)) < 50)
    }
}
