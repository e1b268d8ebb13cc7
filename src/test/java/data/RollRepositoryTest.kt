package data

import android.graphics.BitmapFactory
import android.graphics.Color
import app.settings.AppSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
class RollRepositoryTest {

    @Test
    fun rollsAreFoundByIdAndPositionAndAnUnknownIdIsRefused() {
        val rolls = RollRepository.getRolls()
        for (id in listOf(AppSettings.instance.selectedRollId, "kodak_elite_200")) {
            assertEquals(id, RollRepository.getRollById(id).id)
            assertEquals(RollRepository.getRollById(id), rolls[RollRepository.indexOf(id)])
        }
        assertTrue(rolls.any { it.isProFeature } && rolls.any { !it.isProFeature })

        assertEquals(-1, RollRepository.indexOf("unknown_roll"))
        assertThrows(NoSuchElementException::class.java) { RollRepository.getRollById("unknown_roll") }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun eachRollsLookupTableIsAnEightByEightTileTableGreyForBlackAndWhite() {
        val resources = RuntimeEnvironment.getApplication().resources
        for (roll in RollRepository.getRolls()) {
            val table = resources.openRawResource(roll.clutRawRes).use { BitmapFactory.decodeStream(it) }
            assertEquals(512, table.width)
            assertEquals(512, table.height)
            // Mid-orange (red 32, green 16 of 63) in the tile of blue 8: column 0, row 1.
            val pixel = table.getPixel(32, 64 + 16)
            val grey = Color.red(pixel) == Color.green(pixel) && Color.green(pixel) == Color.blue(pixel)
            assertEquals(roll.id, !roll.isColorFull, grey)
        }
    }
}
