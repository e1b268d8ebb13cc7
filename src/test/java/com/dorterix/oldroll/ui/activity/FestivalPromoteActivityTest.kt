/*
 * Drives the festival promotion screen under Robolectric. promote puts an offer into the remote
 * config, loads two subscriptions into the test billing client, and starts the activity with a
 * plan for the festival one. One test shows, buys and rates the offer. The other gives no offer
 * and expects the screen to close. The @After hook resets the config and the store between tests.
 */
package com.dorterix.oldroll.ui.activity

import android.content.Intent
import android.view.ViewGroup
import app.camera.ui.PremiumUpgradeView
import app.camera2.ProStatusChecker
import app.pricing.SubscriptionPlan
import app.res.RemoteDefaults
import app.settings.AppSettings
import app.settings.RemoteConfig
import com.android.billingclient.api.BillingClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.Answers
import org.mockito.ArgumentMatchers.any
import org.mockito.Mockito.doReturn
import org.mockito.Mockito.mockConstruction
import org.mockito.Mockito.withSettings
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FestivalPromoteActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Prices are in micros, so 4_990_000 is 4.99 and 19_990_000 is 19.99, which is the figure the
     * first test expects on screen. The plan is also handed the monthly price in micros.
     */
    private fun promote(info: String): FestivalPromoteActivity {
        RemoteConfig.remoteConfig.setDefaultsAsync(RemoteDefaults.defaults + ("promote_info" to info))
        val monthly = sku("oldroll_pro_monthly", "P1M", 4_990_000)
        val festival = sku("oldroll_pro_yearly_festival", "P1Y", 19_990_000)
        BillingClient.resetForTest(listOf(monthly, festival))
        val intent = Intent(app, FestivalPromoteActivity::class.java)
            .putExtra("subscription_info", SubscriptionPlan(app, festival, monthly.priceAmountMicros))
        return Robolectric.buildActivity(FestivalPromoteActivity::class.java, intent).setup().get()
    }

    @After
    fun restoreRemoteConfigAndEmptyTheStore() = restoreRemoteConfigAndEmptyStore()

    @Test
    fun thePromotionShowsTheRemoteOfferAndItsPurchaseSetsProAndAsksForARating() {
        // Inside use, each ProStatusChecker that gets constructed is a Mockito mock. It runs its
        // real code except isPackageSignatureValid, which returns true, so the licence check can
        // pass. Closing use ends the interception.
        mockConstruction(ProStatusChecker::class.java, withSettings().defaultAnswer(Answers.CALLS_REAL_METHODS)) { m, _ ->
            doReturn(true).`when`(m).isPackageSignatureValid(any())
        }.use {
            val activity = promote("""{"promo_code":2,"title":"Festival","image_url":"${app.cacheDir}/none.png","remind_interval":5}""")
            val view = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as PremiumUpgradeView
            awaitMain { view.titleTextView.text.isNotEmpty() }
            assertEquals(listOf("Festival", "$19.99"), listOf(view.titleTextView, view.priceTextView).map { it.text.toString() })
            val settings = AppSettings.instance
            // The offer's remind_interval of 5 puts the next promotion 5 launches past the current
            // count: at launch 3, for example, the minimum becomes 8.
            assertEquals(settings.launchCount + 5, settings.minLaunchCountForPromote)

            // The purchase is queued before the click, so the billing flow finds it when the
            // upgrade runs.
            BillingClient.addPurchaseForTest("oldroll_pro_yearly_festival")
            view.upgradeButton.performClick()
            val dialogs = activity.supportFragmentManager
            awaitMain { dialogs.findFragmentByTag("GoodReviewDialogFragment") != null }
            assertNotNull(dialogs.findFragmentByTag("GoodReviewDialogFragment"))
            assertTrue(ProStatusChecker().checkLicense(app))
            assertFalse(activity.isFinishing)
        }
    }

    @Test
    fun thePromotionClosesWhenRemoteConfigHasNone() {
        val activity = promote("")
        awaitMain { activity.isFinishing }
        assertTrue(activity.isFinishing)
    }
}
