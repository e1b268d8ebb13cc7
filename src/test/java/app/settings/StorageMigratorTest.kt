/*
 * Checks that StorageMigrator runs each upgrade step only for versions older than that step, and
 * that it always records the target version 189. migrateFrom() first clears the new-roll flag and
 * deletes the pictures folder, so any flag or folder seen afterwards comes from that migration
 * alone.
 */
package app.settings

import android.os.Environment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class StorageMigratorTest {
    private val app = RuntimeEnvironment.getApplication()
    private val settings = AppSettings.instance
    private val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "OldRoll1998")

    private fun migrateFrom(previous: Int) {
        settings.shouldShowNewRollFilm = false
        folder.deleteRecursively()
        StorageMigrator().migrate(app, previous, 189)
        assertEquals(189, settings.versionCode)
    }

    @Test
    fun eachStepRunsForUpgradesFromBeforeItsVersion() {
        // From version 25 both steps run. From 26 only the folder step runs, and from 47 neither
        // does.
        migrateFrom(25)
        assertTrue(settings.shouldShowNewRollFilm)
        assertTrue(folder.isDirectory)

        migrateFrom(26)
        assertFalse(settings.shouldShowNewRollFilm)
        assertTrue(folder.isDirectory)

        migrateFrom(47)
        assertFalse(settings.shouldShowNewRollFilm)
        assertFalse(folder.exists())
    }
}
