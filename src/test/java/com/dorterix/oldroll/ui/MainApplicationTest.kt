/*
 * Checks the state that application start-up leaves on a fresh install: version code 189 is
 * stored, the new-roll screen is due, a first-use time is set and the OldRoll1998 pictures folder
 * exists. It then changes two settings, initialises PrefStore again and checks that AppSettings
 * still returns the changed values.
 */
package com.dorterix.oldroll.ui

import android.os.Environment
import app.core.PrefStore
import app.settings.AppSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MainApplicationTest {

    @Test
    fun startUpRunsTheFirstInstallStepsAndSettingsPersist() {
        val app = RuntimeEnvironment.getApplication()
        val settings = AppSettings.instance
        assertEquals(189, settings.versionCode)
        assertTrue(settings.shouldShowNewRollFilm)
        assertTrue(settings.firstUseTime > 0)
        val pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        assertTrue(File(pictures, "OldRoll1998").isDirectory)

        settings.flashOn = true
        settings.selectedRollId = "kodak_elite_200"
        PrefStore.instance.init(app)
        assertTrue(AppSettings.instance.flashOn)
        assertEquals("kodak_elite_200", AppSettings.instance.selectedRollId)
    }
}
