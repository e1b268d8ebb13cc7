package app.ads

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/** Hands the events of a shown interstitial on to the screen that asked for it. */
class AdEventHandler(private val callback: AdCallback) : FullScreenContentCallback() {

    /** What a screen hears of its interstitial. */
    interface AdCallback {
        /** The ad was shown and the user closed it. */
        fun onAdClosed()

        /** The screen no longer wants the loaded ad. */
        fun onAdLoadCancelled()

        /** The ad could not be shown. */
        fun onAdFailed()
    }

    /**
     * Only a dismissal after a successful show counts as closed; the shown, click and impression
     * events are not passed on.
     */
    override fun onAdDismissedFullScreenContent() = callback.onAdClosed()

    /**
     * The AdError is dropped; the screen only learns that showing failed.
     */
    override fun onAdFailedToShowFullScreenContent(error: AdError) = callback.onAdFailed()
}
