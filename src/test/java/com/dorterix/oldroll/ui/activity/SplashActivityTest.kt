/*
 * Checks, under Robolectric, where the splash screen sends the user: to the permission screen
 * while permissions are missing, and otherwise to the camera, either after the ad wait runs out or
 * once a shown ad is dismissed. Each test builds the activity, moves the main looper's clock
 * forward by set amounts and reads the next started activity from its shadow.
 * MainApplication.splashShown is static and read by every launch, and the @After method clears it.
 * Inside the mocked blocks, ProStatusChecker instances are partial mocks whose package signature
 * check returns true while their other methods run for real.
 */
package com.dorterix.oldroll.ui.activity

import android.os.Looper
import app.camera2.ProStatusChecker
import app.settings.AppSettings
import base.requiredPermissions
import com.dorterix.oldroll.ui.MainApplication
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.Answers
import org.mockito.ArgumentMatchers.any
import org.mockito.ArgumentCaptor
import org.mockito.ArgumentMatchers.anyString
import org.mockito.Mockito.doReturn
import org.mockito.Mockito.mock
import org.mockito.Mockito.mockStatic
import org.mockito.Mockito.verify
import org.mockito.Mockito.mockConstruction
import org.mockito.Mockito.withSettings
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun newProcess() {
        // The flag outlives a test, so clearing it lets the next test start as a new process
        // would.
        MainApplication.splashShown = false
    }

    private fun launch() = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

    /**
     * Each call takes the next started intent off the shadow's queue, so a repeat call gives null
     * unless another activity was started since.
     */
    private fun SplashActivity.opened(): String? = shadowOf(this).nextStartedActivity?.component?.className

    @Test
    fun withoutPermissionsTheSplashOpensThePermissionScreen() {
        val splash = launch()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(GrantPermissionsActivity::class.java.name, splash.opened())
        assertFalse(MainApplication.splashShown)
    }

    @Test
    fun aNonProUserPastTheFirstDayWaitsForTheAdThenTheCameraOpensOncePerProcess() {
        shadowOf(app).grantPermissions(*requiredPermissions())
        // Two days back: 2 × 86,400,000 ms = 172,800,000 ms before now, past the first day.
        AppSettings.instance.firstUseTime = System.currentTimeMillis() - 2 * 86_400_000L
        mockConstruction(ProStatusChecker::class.java, withSettings().defaultAnswer(Answers.CALLS_REAL_METHODS)) { m, _ ->
            doReturn(true).`when`(m).isPackageSignatureValid(any())
        }.use {
            val splash = launch()
            // The ad stand-in has no fill, so the splash waits out its four seconds before the camera.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900))
            assertNull(splash.opened())
            // 3,900 + 200 = 4,100 ms in all, just past the four-second wait.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            assertEquals(CameraActivity::class.java.name, splash.opened())
            assertTrue(MainApplication.splashShown)
        }
        // Outside the mocks, with splashShown still true, the camera opens and the splash finishes
        // without the test idling the looper.
        val second = launch()
        assertEquals(CameraActivity::class.java.name, second.opened())
        assertTrue(second.isFinishing)
    }

    @Test
    fun anAdStillShownWhenTheWaitEndsOpensTheCameraOnceWhenClosed() {
        shadowOf(app).grantPermissions(*requiredPermissions())
        AppSettings.instance.firstUseTime = System.currentTimeMillis() - 2 * 86_400_000L
        val ad = mock(InterstitialAd::class.java)
        // The mocked load answers at once with the mock ad, through the load callback passed as
        // argument 3.
        mockStatic(InterstitialAd::class.java).use { ads ->
            ads.`when`<Unit> { InterstitialAd.load(any(), anyString(), any(), any()) }
                .thenAnswer { it.getArgument<InterstitialAdLoadCallback>(3).onAdLoaded(ad) }
            mockConstruction(ProStatusChecker::class.java, withSettings().defaultAnswer(Answers.CALLS_REAL_METHODS)) { m, _ ->
                doReturn(true).`when`(m).isPackageSignatureValid(any())
            }.use {
                val splash = launch()
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
                verify(ad).show(splash)
                assertNull(splash.opened())
                // The mock ad never dismisses itself, so the test takes the callback the splash
                // set on it and fires the dismissal.
                val shown = ArgumentCaptor.forClass(FullScreenContentCallback::class.java)
                verify(ad).setFullScreenContentCallback(shown.capture())
                shown.value.onAdDismissedFullScreenContent()
                assertEquals(CameraActivity::class.java.name, splash.opened())
                // Empty now: the dismissal started the camera only once.
                assertNull(splash.opened())
            }
        }
    }
}
