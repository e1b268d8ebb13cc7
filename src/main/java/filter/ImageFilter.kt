package filter

import android.graphics.Bitmap
import android.opengl.GLES20
import android.opengl.GLUtils
import com.otaliastudios.cameraview.filter.BaseFilter

/**
 * The camera preview filter of a roll: looks each pixel up in the roll's colour lookup table, a
 * 512x512 image of 8x8 tiles of 64x64 (blue picks the tile, red and green the place in it), as
 * GPUImage's lookup filter reads it. Neighbouring blue tiles are mixed, so blue changes smoothly.
 */
class ImageFilter : BaseFilter() {
    private var lookupTable: Bitmap? = null
    private var lookupTexture = 0
    private var lookupLocation = -1

    /** Takes the lookup table to apply; call it before the filter is handed to the camera. */
    fun apply(table: Bitmap?) {
        // The table is uploaded in onCreate, so a table set after that takes effect only in a new
        // filter or copy.
        lookupTable = table
    }

    /**
     * Worked example: blue 0.5 gives 31.5, which mixes tile 31 at (7,3) and tile 32 at (0,4) half
     * and half. inTile keeps red and green on texel centres, from 0.5/512 at 0 to 63.5/512 at 1
     * within a tile.
     */
    override fun getFragmentShader(): String = """
        #extension GL_OES_EGL_image_external : require
        precision mediump float;
        varying vec2 $DEFAULT_FRAGMENT_TEXTURE_COORDINATE_NAME;
        uniform samplerExternalOES sTexture;
        uniform sampler2D lookupTexture;
        void main() {
            vec4 color = texture2D(sTexture, $DEFAULT_FRAGMENT_TEXTURE_COORDINATE_NAME);
            float blue = color.b * 63.0;
            vec2 tile1 = vec2(mod(floor(blue), 8.0), floor(floor(blue) / 8.0));
            vec2 tile2 = vec2(mod(ceil(blue), 8.0), floor(ceil(blue) / 8.0));
            vec2 inTile = 0.5 / 512.0 + (0.125 - 1.0 / 512.0) * color.rg;
            vec4 color1 = texture2D(lookupTexture, tile1 * 0.125 + inTile);
            vec4 color2 = texture2D(lookupTexture, tile2 * 0.125 + inTile);
            gl_FragColor = vec4(mix(color1, color2, fract(blue)).rgb, color.a);
        }
    """.trimIndent()

    override fun onCreate(programHandle: Int) {
        super.onCreate(programHandle)
        lookupLocation = GLES20.glGetUniformLocation(programHandle, "lookupTexture")
        // Without a table, no texture is made and lookupTexture stays 0.
        val table = lookupTable ?: return
        val textures = IntArray(1)
        GLES20.glGenTextures(1, textures, 0)
        lookupTexture = textures[0]
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, lookupTexture)
        // Linear filtering blends neighbouring red and green cells inside a tile. Clamping keeps
        // samples at a tile edge from wrapping across the image.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
        // The caller keeps the bitmap; it is only copied into the texture here.
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, table, 0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
    }

    override fun onPreDraw(timestampUs: Long, transformMatrix: FloatArray) {
        super.onPreDraw(timestampUs, transformMatrix)
        // The camera frame stays on unit 0; the table goes on unit 1.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, lookupTexture)
        // The sampler is pointed at unit 1 on every draw.
        GLES20.glUniform1i(lookupLocation, 1)
        // Unit 0 is made active again so later binds land on the camera frame's unit.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
    }

    override fun onDestroy() {
        super.onDestroy()
        // GL ignores texture name 0, so a filter that never had a table deletes nothing.
        GLES20.glDeleteTextures(1, intArrayOf(lookupTexture), 0)
        lookupTexture = 0
        lookupLocation = -1
    }

    /** The copy that the camera makes for snapshots applies the same table. */
    override fun onCopy(): BaseFilter = ImageFilter().also { it.apply(lookupTable) }
}
