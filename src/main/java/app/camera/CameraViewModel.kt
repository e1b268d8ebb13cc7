/*
 * Turns a CameraView capture into a filtered JPEG and returns its Uri, or null when the folder
 * cannot be created or the capture yields no bitmap. takePhoto runs on the IO dispatcher and
 * passes one bitmap through a fixed chain: decode, an optional mirror for the front camera, an
 * optional crop with the selected frame drawn over it, an optional date stamp, and then a GPUImage
 * lookup filter that writes the file. Each transform step recycles the bitmap it receives and
 * returns a new one, so only the returned reference may be used afterwards. The callback-based
 * decode and save are wrapped as suspend calls and run on the main dispatcher.
 */
package app.camera

import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter
import com.otaliastudios.cameraview.BitmapCallback
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.controls.Facing
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import app.core.Logger
import app.film.CounterStyle
import app.settings.AppSettings
import app.res.ColorRes
import app.res.FontRes
import app.camera2.FrameRepository
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import app.storage.AppDirectories
import java.io.File
import java.text.DateFormat
import java.util.Date
import java.util.Locale

class CameraViewModel(application: Application) : AndroidViewModel(application)
{
    /**
     * Only its last path segment is handed to saveToPictures; takePhoto uses the full path to
     * create the folder.
     */
    private val photoDir = File(AppDirectories.picturesPath())

    /**
     * One instance serves every save, and saveFiltered replaces its image and filter before each
     * one.
     */
    private val imageSaver = GPUImage(getApplication())

    private suspend fun processAndSave(photo: Bitmap, lookupTable: Bitmap) = withContext(Dispatchers.Main)
    {
        saveFiltered(photo, lookupTable)
    }

    /**
     * The steps run in a fixed order, so the crop and frame come before the date stamp, which
     * therefore lands inside the framed image.
     */
    suspend fun takePhoto(
        imageSource: PictureResult,
        lookupTable: Bitmap
    ) = withContext(Dispatchers.IO)
    {
        if(!this@CameraViewModel.photoDir.exists())
        {
            // mkdirs returning false aborts the capture with null rather than attempting a save
            // into a missing folder.
            if(!this@CameraViewModel.photoDir.mkdirs())
            {
                Logger.instance.logInfo("CameraViewModel", "Failed to create directory: ${this@CameraViewModel.photoDir.absolutePath}")
                return@withContext null
            }
        }

        // This is a var because each later step swaps in the bitmap it returns.
        var photo = captureImage(imageSource)

        // The decode callback can deliver null, which ends the capture here with a logged message.
        if(photo == null)
        {
            Logger.instance.logInfo("CameraViewModel", "Failed to save the picture!")
            return@withContext null
        }

        // Mirroring needs both a front-facing capture and the setting to be on.
        if(imageSource.facing == Facing.FRONT && AppSettings.instance.mirrorFrontCamera)
        {
            photo = mirrorHorizontally(photo)
        }

        val selectedFrame = FrameRepository.INSTANCE.findPresetById(AppSettings.instance.selectedFrameId)

        // The id "none" means no frame; any other preset's image sets the crop aspect and is drawn
        // over the photo.
        if(selectedFrame.frameId != "none")
        {
            val frameBmp = BitmapFactory.decodeResource(getApplication<Application>().resources, selectedFrame.frameImage)
            photo = cropToAspect(photo, frameBmp)
        }

        if(AppSettings.instance.dateStampEnabled)
        {
            photo = applyDateWatermark(photo)
        }

        return@withContext processAndSave(photo, lookupTable)
    }

    /**
     * The call suspends until onPictureSaved fires and resumes with that Uri; the file name is the
     * current epoch milliseconds plus ".jpg".
     */
    private suspend fun saveFiltered(
        image: Bitmap,
        lookupTable: Bitmap
    ): Uri = suspendCancellableCoroutine { cont ->
        imageSaver.setImage(image)

        // A new lookup filter is built for each save, with lookupTable as its bitmap.
        val lookupFilter = GPUImageLookupFilter()
        lookupFilter.setBitmap(lookupTable)
        imageSaver.setFilter(lookupFilter)

        imageSaver.saveToPictures(photoDir.name, "${System.currentTimeMillis()}.jpg", object : GPUImage.OnPictureSavedListener
        {
            override fun onPictureSaved(savedImageUri: Uri)
            {
                cont.resume(savedImageUri)
            }
        })
    }

    private suspend fun captureImage(imageSource: PictureResult) = withContext(Dispatchers.Main)
    {
        captureFromSource(imageSource)
    }

    /**
     * The callback's bitmap is passed through unchanged, including null.
     */
    private suspend fun captureFromSource(imageSource: PictureResult): Bitmap? = suspendCancellableCoroutine { cont ->
        imageSource.toBitmap(object : BitmapCallback {
            override fun onBitmapReady(bitmap: Bitmap?) {
                cont.resume(bitmap)
            }
        })
    }

    private fun mirrorHorizontally(src: Bitmap): Bitmap
    {
        val matrix = Matrix()
        // Scaling x by -1 flips the image about its vertical axis; createBitmap shifts the result
        // back into place, so width and height stay the same.
        matrix.preScale(-1f, 1f)
        val mirrored = Bitmap.createBitmap(src, 0, 0, src.width, src.height, matrix, true)
        src.recycle()
        return mirrored
    }

    private fun applyDateWatermark(original: Bitmap): Bitmap
    {
        // Drawing text needs a mutable bitmap, so a mutable ARGB_8888 copy is made and the
        // original is recycled once drawing is done.
        val bitmap = original.copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(bitmap)

        val style = Paint(Paint.ANTI_ALIAS_FLAG)
        // Text size follows the width, so a 3000 px wide photo gets 100 px text.
        style.textSize = canvas.width / 30f

        // valueOf throws IllegalArgumentException when the stored name matches no CounterStyle
        // constant; the else branch leaves the paint's default typeface and color.
        val styleEnum = CounterStyle.valueOf(AppSettings.instance.dateStampOption)

        when(styleEnum)
        {
            CounterStyle.DigitalItalic ->
            {
                style.typeface = Typeface.create(ResourcesCompat.getFont(getApplication<Application>(), FontRes.DIGITAL_ITALIC), Typeface.NORMAL)
                style.color = ContextCompat.getColor(getApplication<Application>(), ColorRes.DIGITAL_ITALIC)
            }

            CounterStyle.LedCounter ->
            {
                style.typeface = Typeface.create(ResourcesCompat.getFont(getApplication<Application>(), FontRes.LED_COUNTER), Typeface.NORMAL)
                style.color = ContextCompat.getColor(getApplication<Application>(), ColorRes.LED_COUNTER)
            }

            CounterStyle.Swis777 ->
            {
                style.typeface = Typeface.create(ResourcesCompat.getFont(getApplication<Application>(), FontRes.SWIS_777), Typeface.NORMAL)
                style.color = ContextCompat.getColor(getApplication<Application>(), ColorRes.SWIS_777)
            }

            else -> {}
        }

        // The current date is formatted in the short style of the default locale.
        val dateFmt = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault()).
        format(Date())
        val textBounds = Rect()
        style.getTextBounds(dateFmt, 0, dateFmt.length, textBounds)

        val xStart = canvas.width / 30f
        // On a 3000x4000 photo, both margins come out at 100 px.
        val yStart = canvas.height / 40f

        // bottom-right corner, inset by the margins
        val xText = canvas.width - textBounds.width() - xStart
        // Bounds are measured from the baseline with top negative, so this reduces to height minus
        // bottom minus the margin: with top -70, bottom 10, height 4000 and margin 100 the
        // baseline is at 3890 and the glyph bottoms sit 100 px above the edge.
        val yText = canvas.height - textBounds.height() - textBounds.top - yStart

        canvas.drawText(dateFmt, xText, yText, style)
        original.recycle()

        return bitmap
    }

    /**
     * Takes the largest centered region with the frame's aspect ratio, then stretches the frame to
     * that size and draws it on top at the origin.
     */
    private fun cropToAspect(photo: Bitmap, frame: Bitmap): Bitmap
    {
        var photoWidth = photo.width
        var photoHeight = photo.height

        val frameAspect = frame.width.toFloat() / frame.height.toFloat()

        // Example: a 4000x3000 photo with a square frame gives 4000 > 3000, so the width becomes
        // 3000, startX is 500 and startY is 0.
        if (photoWidth.toFloat() > photoHeight * frameAspect)
        {
            photoWidth = (photoHeight * frameAspect).toInt()
        }
        else
        {
            photoHeight = (photoWidth / frameAspect).toInt()
        }

        val startX = (photo.width - photoWidth) / 2
        val startY = (photo.height - photoHeight) / 2

        // Without a crop createBitmap hands back an immutable photo itself, which can be neither
        // drawn on nor recycled here, so the frame then goes on a mutable copy.
        val cropped = Bitmap.createBitmap(photo, startX, startY, photoWidth, photoHeight)
            .let { if (it === photo || !it.isMutable) it.copy(Bitmap.Config.ARGB_8888, true) else it }
        val frameScaled = Bitmap.createScaledBitmap(frame, cropped.width, cropped.height, true)

        val canvas = Canvas(cropped)
        canvas.drawBitmap(frameScaled, 0f, 0f, null)

        // Both inputs are recycled, so callers must not reuse photo or the decoded frame.
        photo.recycle()
        frame.recycle()

        return cropped
    }
}
