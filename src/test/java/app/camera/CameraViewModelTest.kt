/*
 * Runs CameraViewModel.takePhoto on a made-up JPEG whose left half is red and right half blue. It
 * waits on a background coroutine while it idles the main looper, then checks what the saver
 * received and decodes the saved file. The tests set AppSettings, the shared settings object,
 * before each save. They then check the result by the colour of known pixels: mirroring for the
 * front camera, the date stamp in the bottom right corner, and cropping under a frame.
 */
package app.camera

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import app.settings.AppSettings
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.controls.PictureFormat
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.ByteArrayOutputStream
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CameraViewModelTest {
    private val settings = AppSettings.instance

    /** The camera's result for a JPEG of a photo whose left half is red and right half blue. */
    private fun pictureOf(width: Int, height: Int, facing: Facing): PictureResult {
        val photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // For a width of 400, columns 0 to 199 are red and columns 200 to 399 are blue.
        for (x in 0 until width) for (y in 0 until height) photo.setPixel(x, y, if (x < width / 2) Color.RED else Color.BLUE)
        // Quality 100 keeps the JPEG's colour loss well inside the thresholds of isRed and isBlue.
        val jpeg = ByteArrayOutputStream().also { photo.compress(Bitmap.CompressFormat.JPEG, 100, it) }.toByteArray()
        // PictureResult is built through reflection from its nested Stub, whose fields are filled
        // one by one, because neither constructor is accessible.
        val stub = Class.forName("com.otaliastudios.cameraview.PictureResult\$Stub").getDeclaredConstructor()
            .apply { isAccessible = true }.newInstance()
        stub.javaClass.getField("data").set(stub, jpeg)
        stub.javaClass.getField("facing").set(stub, facing)
        stub.javaClass.getField("format").set(stub, PictureFormat.JPEG)
        return PictureResult::class.java.getDeclaredConstructor(stub.javaClass).apply { isAccessible = true }
            .newInstance(stub)
    }

    /** Saves [picture] as the camera does, and reads back the picture that the saver was given. */
    @OptIn(DelicateCoroutinesApi::class)
    private fun save(picture: PictureResult): Bitmap = savingPictures { saved ->
        val viewModel = CameraViewModel(RuntimeEnvironment.getApplication())
        val lookupTable = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
        // takePhoto runs on IO while this thread idles the main looper, so any step that takePhoto
        // posts to the main thread still runs.
        val saving = GlobalScope.async(Dispatchers.IO) { viewModel.takePhoto(picture, lookupTable) }
        while (!saving.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // The roll's lookup table goes to the saver as its lookup filter's table.
        assertSame(lookupTable, (saved.single().filter as GPUImageLookupFilter).bitmap)
        // getCompleted() is read only after the loop above has seen the job finish.
        val uri: Uri = saving.getCompleted()!!
        assertEquals(saved.single().uri, uri)
        File(uri.path!!).inputStream().use { BitmapFactory.decodeStream(it) }
    }

    private fun isRed(color: Int) = Color.red(color) > 200 && Color.blue(color) < 60
    private fun isBlue(color: Int) = Color.blue(color) > 200 && Color.red(color) < 60

    @Test
    fun savesTheCapturedPhotoMirroredForTheFrontCameraWithTheFrameAndTheDateStamp() {
        settings.mirrorFrontCamera = true
        settings.selectedFrameId = "none"
        settings.dateStampEnabled = false
        val plain = save(pictureOf(400, 300, Facing.BACK))
        // With no frame and no stamp, the photo keeps its size and its halves.
        assertEquals(400 to 300, plain.width to plain.height)
        assertTrue(isRed(plain.getPixel(50, 150)) && isBlue(plain.getPixel(350, 150)))

        val mirrored = save(pictureOf(400, 300, Facing.FRONT))
        // The front camera's photo comes back flipped left to right, so blue is now on the left.
        assertTrue(isBlue(mirrored.getPixel(50, 150)) && isRed(mirrored.getPixel(350, 150)))

        // The stamp, in the LED counter's red, sits in the bottom right corner, over the blue.
        settings.dateStampEnabled = true
        settings.dateStampOption = "LedCounter"
        val stamped = save(pictureOf(400, 300, Facing.BACK))
        // This corner is 100 by 40 pixels of blue background, so a count of pixels with strong red
        // picks out the stamp.
        val corner = (300 until 400).flatMap { x -> (260 until 300).map { y -> stamped.getPixel(x, y) } }
        assertTrue(corner.count { Color.red(it) > 120 } > 20)

        // Frame f1 is square: the photo is cropped to its middle and the frame's red border drawn.
        settings.selectedFrameId = "f1"
        settings.dateStampEnabled = false
        val framed = save(pictureOf(400, 300, Facing.FRONT))
        // The 400x300 photo loses 50 columns on each side. After mirroring, blue covers columns 0
        // to 149 of the result and red covers columns 150 to 299.
        assertEquals(300 to 300, framed.width to framed.height)
        assertTrue(isBlue(framed.getPixel(60, 150)) && isRed(framed.getPixel(240, 150)))
        // A pixel 3 rows from the top lies in the frame's border.
        framed.getPixel(60, 3).let { assertTrue(Color.red(it) > 150 && Color.blue(it) < 80) }
    }

    @Test
    fun framesAPhotoThatNeedsNoCropWithoutTouchingTheCapturedBitmap() {
        settings.selectedFrameId = "f2"
        settings.dateStampEnabled = false
        val framed = save(pictureOf(300, 300, Facing.BACK))
        assertEquals(300 to 300, framed.width to framed.height)
        // Red at column 100 and blue at column 200 show that the square photo was neither cropped
        // nor mirrored.
        assertTrue(isRed(framed.getPixel(100, 150)) && isBlue(framed.getPixel(200, 150)))
    }
}
