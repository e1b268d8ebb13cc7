/*
 * Decodes each roll's colour lookup table from its raw resource and checks that it is 512 × 512
 * and that a sample orange entry is grey exactly for rolls that are not full colour.
 */
package data

import android.graphics.BitmapFactory
import android.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
class RollRepositoryTest {

    /**
     * NATIVE mode makes BitmapFactory decode the real size and pixels.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun eachRollsLookupTableIsAnEightByEightTileTableGreyForBlackAndWhite() {
        val resources = RuntimeEnvironment.getApplication().resources
        for (roll in RollRepository.getRolls()) {
            val table = resources.openRawResource(roll.clutRawRes).use { BitmapFactory.decodeStream(it) }
            // 8 tiles of 64 px per side: 8 × 64 = 512.
            assertEquals(512, table.width)
            assertEquals(512, table.height)
            // Mid-orange (red 32, green 16 of 63) in the tile of blue 8: column 0, row 1.
            val pixel = table.getPixel(32, 64 + 16)
            val grey = Color.red(pixel) == Color.green(pixel) && Color.green(pixel) == Color.blue(pixel)
            assertEquals(roll.id, !roll.isColorFull, grey)
        }
    }
}
