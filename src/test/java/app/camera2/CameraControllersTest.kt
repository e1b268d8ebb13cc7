/*
 * Checks two controllers. CountdownController rejects a countdown length it does not offer.
 * ProStatusChecker's checkLicense throws IOException on this package's signature; with the
 * signature check passing, the result follows the licence flag, and a forced pro counts only once
 * debug is also on.
 */
package app.camera2

import app.core.DebugSettings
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

    @Test
    fun countdownRefusesATimeItDoesNotOffer() {
        // The camera screen cycles through 3 and 10 seconds, so 5 is not an accepted time.
        assertThrows(IllegalArgumentException::class.java) { CountdownController().setCountdownTime(5) }
    }

    @Test
    fun licenceCheckRefusesThisPackageAndBehindItTheFlagsDecide() {
        val app = RuntimeEnvironment.getApplication()
        assertThrows(IOException::class.java) { ProStatusChecker().checkLicense(app) }

        // CALLS_REAL_METHODS keeps checkLicense and the flag setters real, so only the signature
        // check is replaced, and only for checkers built inside use.
        mockConstruction(ProStatusChecker::class.java, withSettings().defaultAnswer(Answers.CALLS_REAL_METHODS)) { mock, _ ->
            doReturn(true).`when`(mock).isPackageSignatureValid(any())
        }.use {
            val checker = ProStatusChecker()
            assertFalse(checker.checkLicense(app))
            checker.setLicenseFlag(true)
            assertTrue(checker.checkLicense(app))
            // The flag is cleared so that the remaining asserts depend only on DebugSettings.
            checker.setLicenseFlag(false)

            DebugSettings.instance.setForcePro(true)
            assertFalse(checker.checkLicense(app))
            DebugSettings.instance.setIsDebug(true)
            assertTrue(checker.checkLicense(app))
        }
    }
}
