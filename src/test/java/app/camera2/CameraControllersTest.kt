package app.camera2

import app.core.DebugSettings
import app.settings.AppSettings
import com.otaliastudios.cameraview.size.Size
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.Answers
import org.mockito.ArgumentMatchers.any
import org.mockito.Mockito.doReturn
import org.mockito.Mockito.mockConstruction
import org.mockito.Mockito.withSettings
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class CameraControllersTest {
    private val settings = AppSettings.instance

    @Test
    fun countdownCyclesThroughItsOptionsAndStoresOnlyKnownTimes() {
        val countdown = CountdownController()
        assertFalse(countdown.isCountdownEnabled)
        assertEquals(listOf(3, 10, -1, 3), List(4) { countdown.nextCountdownTime() })

        countdown.setCountdownTime(10)
        assertTrue(countdown.isCountdownEnabled)
        assertEquals(10, settings.countDownTime)
        assertEquals(-1, CountdownController().nextCountdownTime())
        assertThrows(IllegalArgumentException::class.java) { countdown.setCountdownTime(5) }
    }

    @Test
    fun ratioSelectorKeepsUsableRatiosAndPicksTheSavedOne() {
        val controller = CameraRatioController.INSTANCE
        CameraRatioController.cameraAspectRatioList = ArrayList<Any>()
        var announced: CameraRatioController.CameraAspectRatio? = null
        controller.setRatioChangedListener { _, ratio -> announced = ratio }

        val saved = controller.defaultAspectRatio
        assertEquals("1:1", saved.description)
        val picked = controller.createSizeSelector(saved)
            .select(listOf(Size(1920, 1080), Size(1440, 1080), Size(1080, 1080), Size(500, 500)))

        assertEquals(listOf(Size(1080, 1080)), picked)
        assertEquals(listOf("4:3", "1:1"), CameraRatioController.cameraAspectRatioList.map {
            (it as CameraRatioController.CameraAspectRatio).description })
        assertEquals(saved, announced)

        val next = controller.nextAspectRatio()
        assertEquals("4:3", next.description)
        controller.saveAspectRatio(next)
        assertEquals(next, controller.defaultAspectRatio)
        assertEquals(Size(1440, 1080), controller.createSizeSelector(next)
            .select(listOf(Size(1440, 1080), Size(1080, 1080))).single())
        controller.clearRatioChangedListener()
    }

    @Test
    fun framesAreFoundByIdAndAnUnknownIdThrows() {
        val ids = FilterRepository.INSTANCE.presets.map { (it as app.film.Frame).frameId }
        assertEquals(listOf("none", "f1", "f2", "f3", "f4", "f5"), ids)
        assertEquals("F3", FilterRepository.INSTANCE.findPresetById("f3").frameName)
        assertThrows(NoSuchElementException::class.java) { FilterRepository.INSTANCE.findPresetById("f9") }
    }

    @Test
    fun licenceCheckRefusesThisPackageAndBehindItTheFlagsDecide() {
        val app = RuntimeEnvironment.getApplication()
        assertThrows(IOException::class.java) { ProStatusChecker().checkLicense(app) }

        mockConstruction(ProStatusChecker::class.java, withSettings().defaultAnswer(Answers.CALLS_REAL_METHODS)) { mock, _ ->
            doReturn(true).`when`(mock).isPackageSignatureValid(any())
        }.use {
            val checker = ProStatusChecker()
            assertFalse(checker.checkLicense(app))
            checker.setLicenseFlag(true)
            assertTrue(checker.checkLicense(app))
            checker.setLicenseFlag(false)

            DebugSettings.instance.setForcePro(true)
            assertFalse(checker.checkLicense(app))
            DebugSettings.instance.setIsDebug(true)
            assertTrue(checker.checkLicense(app))
        }
    }
}
