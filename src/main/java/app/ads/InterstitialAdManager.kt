package app.ads

import android.app.Activity
import app.core.Logger
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/** Loads interstitials ahead of time, by ad unit, and shows a loaded one when asked. */
object InterstitialAdManager {
    /**
     * Holds at most one ad per ad unit; a second load for the same unit replaces the first. It is
     * a plain HashMap with no locking, so calls must stay on one thread.
     */
    private val loadedAds = HashMap<String, InterstitialAd>()

    /** Loads an ad for [adUnitId] and calls [onLoaded] once it is ready; a failed load calls nothing. */
    fun preloadAd(activity: Activity, adUnitId: String, onLoaded: () -> Unit) {
        InterstitialAd.load(activity, adUnitId, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                loadedAds[adUnitId] = ad
                onLoaded()
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                Logger.instance.logInfo("InterstitialAdManager", "No ad for $adUnitId: $error")
            }
        })
    }

    /**
     * Shows the ad loaded for [adUnitId] when [shouldShow] still agrees; [callback] hears how it
     * ends. Each loaded ad is shown once.
     */
    fun showAd(activity: Activity, adUnitId: String, shouldShow: () -> Boolean, callback: AdEventHandler.AdCallback) {
        // The ad is taken out before anything else, so even a cancelled show uses it up and the
        // next show needs a new preload.
        val ad = loadedAds.remove(adUnitId)
        when {
            ad == null -> callback.onAdFailed()
            // shouldShow is asked only when an ad exists, so it can check the screen's state at
            // the last moment.
            !shouldShow() -> callback.onAdLoadCancelled()
            else -> {
                ad.setFullScreenContentCallback(AdEventHandler(callback))
                ad.show(activity)
            }
        }
    }
}
