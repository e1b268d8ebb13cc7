package app.metadata

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

/** The EXIF metadata that ImageSaver writes into a saved JPEG: its thumbnail. */
class ImageMetadataBuilder {
    private var thumbnail: Bitmap? = null

    fun setThumbnail(bitmap: Bitmap): ImageMetadataBuilder {
        thumbnail = bitmap
        return this
    }

    /**
     * The EXIF APP1 segment, marker included, that goes right after the JPEG's start marker:
     * IFD0 (orientation normal) and IFD1 holding the thumbnail as a JPEG scaled to fit 160x160,
     * which keeps the segment under its 64 KB limit. Empty without a thumbnail.
     */
    fun build(): ByteArray {
        val source = thumbnail ?: return ByteArray(0)
        val scale = minOf(1f, 160f / maxOf(source.width, source.height))
        val small = Bitmap.createScaledBitmap(source, maxOf(1, (source.width * scale).toInt()),
            maxOf(1, (source.height * scale).toInt()), true)
        val jpeg = ByteArrayOutputStream()
            .also { small.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
        if (small !== source) small.recycle()

        // Big-endian TIFF: header (8), IFD0 with one entry at 8 (18), IFD1 with three at 26 (42),
        // then the thumbnail at offset 68.
        val tiff = ByteBuffer.allocate(68 + jpeg.size)
        tiff.put("MM".toByteArray()).putShort(42).putInt(8)
        tiff.putShort(1).entry(0x0112, 3, 1 shl 16).putInt(26)
        tiff.putShort(3).entry(0x0103, 3, 6 shl 16).entry(0x0201, 4, 68).entry(0x0202, 4, jpeg.size)
            .putInt(0)
        tiff.put(jpeg)
        // The segment's length counts its own two bytes, not the marker.
        return ByteBuffer.allocate(4 + 6 + tiff.capacity()).putShort(0xFFE1.toShort())
            .putShort((2 + 6 + tiff.capacity()).toShort()).put("Exif\u0000\u0000".toByteArray())
            .put(tiff.array()).array()
    }

    /** One IFD entry of count 1; a SHORT value sits in the high half of the value field. */
    private fun ByteBuffer.entry(tag: Int, type: Int, value: Int) =
        putShort(tag.toShort()).putShort(type.toShort()).putInt(1).putInt(value)
}
