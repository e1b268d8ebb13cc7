/*
 * Decides where the app goes at launch: straight to the camera, to the permission screen, or to
 * the camera after an interstitial ad. The system splash stays up for the whole life of this
 * activity, and a process-wide splashShown flag skips all of this once the camera has been
 * reached. Showing the ad is raced against a four-second wait through the local openCamera flag:
 * whichever side sets it first opens the camera, and the other side then does nothing. Every later
 * path sets splashShown before opening the camera.
 */
package com.dorterix.oldroll.ui.activity

import android.Manifest
import android.content.Intent
import android.os.Bundle
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import app.camera.ui.EmptyStateView
import app.core.ViewUtils
import app.settings.AppSettings.instance as AppSettings
import com.dorterix.oldroll.ui.MainApplication
import app.camera2.ProStatusChecker
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import app.base.BaseActivity
import app.permission.PermissionChecker
import app.ads.AdEventHandler
import app.ads.InterstitialAdManager

class SplashActivity : BaseActivity() {

    /**
     * The scope belongs to this activity and is cancelled in onDestroy, which also stops a pending
     * four-second wait.
     */
    private val scope = MainScope() + CoroutineName("SplashActivity")

    private fun openCamera() {
        val cameraIntent = Intent(this, CameraActivity::class.java)
        ViewUtils.startActivity(this, cameraIntent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This must be called before super.onCreate. The keep condition below always returns true,
        // so the system splash covers the empty view until this activity finishes.
        val splashScreen = installSplashScreen()
        super.onCreate(savedInstanceState)
        splashScreen.setKeepOnScreenCondition { true }

        // splashShown lives in the application object, so a second launch within the same process
        // goes straight to the camera.
        if (MainApplication.splashShown) {
            openCamera()
            finish()
            return
        }
        val emptyView = EmptyStateView(this)
        this.setContentView(emptyView)

        scope.launch {
            // Both camera and storage permissions are checked. If either one is missing, the
            // permission screen takes over and this activity ends without reaching the ad logic.
            val permissionsAlreadyGranted = PermissionChecker.hasPermissions(
                this@SplashActivity, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            if (!permissionsAlreadyGranted) {
                val permissionActivityIntent = Intent(this@SplashActivity, GrantPermissionsActivity::class.java)
                ViewUtils.startActivity(this@SplashActivity, permissionActivityIntent)
                finishAfterTransition()
                return@launch
            }

            // The ad callbacks and the code after the wait share this flag. True means the camera
            // has been opened or will be opened by someone, so no other path should open it.
            var openCamera = false
            val nowTimeStamp = System.currentTimeMillis()
            // A negative difference also counts as due, for example after the device clock moves
            // back before firstUseTime.
            val diffTimeStamp = nowTimeStamp - AppSettings.firstUseTime
            val proStatusChecker = ProStatusChecker()
            // Non-pro users get an interstitial once more than a day has passed since first use
            if (!proStatusChecker.checkLicense(this@SplashActivity)
                    && (diffTimeStamp > 86400000L || diffTimeStamp < 0)) {
                // The lambda runs when preloading reports back. If the wait has already opened the
                // camera, or the activity is gone, the ad is dropped.
                InterstitialAdManager.preloadAd(
                    this@SplashActivity,
                    "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                ) {
                    if (openCamera || this@SplashActivity.isDestroyed) {
                        return@preloadAd
                    }

                    val adCallback = object : AdEventHandler.AdCallback {
                        override fun onAdClosed() {
                            openCamera = true
                            MainApplication.splashShown = true
                            openCamera()
                            finishAfterTransition()
                        }

                        override fun onAdLoadCancelled() {
                            // The ad is not wanted any more: the camera opens as when it cannot show.
                            onAdFailed()
                        }

                        override fun onAdFailed() {
                            openCamera = true
                            MainApplication.splashShown = true
                            openCamera()
                            finishAfterTransition()
                        }
                    }
                    InterstitialAdManager.showAd(
                        this@SplashActivity,
                        "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                        { true },
                        adCallback
                    )
                    // A shown ad opens the camera when it closes, so the wait below must not.
                    openCamera = true
                }
                // Gives the ad up to four seconds. If it has not been shown by then, the code
                // below opens the camera, and the openCamera check makes a late preload result do
                // nothing.
                delay(4000)
            } else if (AppSettings.alwaysShowAd) {
                InterstitialAdManager.preloadAd(
                    this@SplashActivity,
                    "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                ) {
                    if (openCamera || this@SplashActivity.isDestroyed) {
                        return@preloadAd
                    }

                    val adCallback = object : AdEventHandler.AdCallback {
                        override fun onAdClosed() {
                            openCamera = true
                            MainApplication.splashShown = true
                            openCamera()
                            finishAfterTransition()
                        }

                        override fun onAdLoadCancelled() {
                            onAdFailed()
                        }

                        override fun onAdFailed() {
                            openCamera = true
                            MainApplication.splashShown = true
                            openCamera()
                            finishAfterTransition()
                        }
                    }
                    InterstitialAdManager.showAd(
                        this@SplashActivity,
                        "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                        { true },
                        adCallback
                    )
                    openCamera = true
                }
                delay(4000)
            }
            // True here means an ad was shown, and its callback now owns the navigation to the
            // camera.
            if (openCamera) {
                return@launch
            }
            // No ad shown or the wait timed out: continue to the camera
            openCamera = true
            MainApplication.splashShown = true
            openCamera()
            finishAfterTransition()
        }
    }

    override fun onDestroy() {
        // Cancelling stops the wait and the code after it; the preload callback guards itself with
        // isDestroyed instead.
        scope.cancel()
        super.onDestroy()
    }
}
