package com.dorterix.oldroll.ui.activity

import android.graphics.Paint
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.camera.ui.SubscriptionPaywallView
import app.core.Analytics
import app.pricing.ui.ProductPriceView
import app.res.AppStrings
import app.res.RemoteDefaults
import app.settings.RemoteConfig
import app.ui.adapters.SubscriptionAdapter
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetails
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [done], for at most 30 s (billing answers on other threads). */
fun awaitMain(done: () -> Boolean) {
    // The deadline is 30,000 ms from now; a condition already met returns at once, and one never
    // met returns quietly after 30 s, leaving the caller's assertion to fail.
    val end = System.currentTimeMillis() + 30_000
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

/** Whether a text view under [view] shows [text], as a shown snackbar does. */
fun showsText(view: View, text: String): Boolean = when (view) {
    is TextView -> view.text.toString() == text
    is ViewGroup -> (0 until view.childCount).any { showsText(view.getChildAt(it), text) }
    else -> false
}

/** Puts back the app's remote config defaults and empties the billing stand-in's store. */
fun restoreRemoteConfigAndEmptyStore() {
    RemoteConfig.remoteConfig.setDefaultsAsync(RemoteDefaults.defaults)
    BillingClient.resetForTest(emptyList())
}

/**
 * Builds a subscription in the store's JSON shape; micros are millionths of a unit, so 4,990,000
 * is 4.99 USD, and P1M and P1Y are ISO 8601 periods of one month and one year.
 */
fun sku(id: String, period: String, micros: Long) = SkuDetails(
    """{"productId":"$id","type":"subs","price_amount_micros":$micros,"price_currency_code":"USD","subscriptionPeriod":"$period"}""")

@RunWith(RobolectricTestRunner::class)
class UpgradeToProActivityTest {

    @After
    fun emptyTheStore() = BillingClient.resetForTest(emptyList())

    @Test
    fun thePaywallListsThePlansOnSaleAndAnUnpaidPurchaseEndsWithItsMessageAndEvent() {
        BillingClient.resetForTest(listOf(sku("oldroll_pro_monthly", "P1M", 4_990_000), sku("oldroll_pro_yearly", "P1Y", 29_990_000)))
        val activity = Robolectric.buildActivity(UpgradeToProActivity::class.java).setup().get()
        val paywall = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as SubscriptionPaywallView
        val cards = paywall.recyclerView
        awaitMain { cards.childCount == 2 }

        // The yearly card comes first although the monthly product was given first.
        val (year, month) = List(2) { cards.getChildAt(it) as ProductPriceView }
        // The yearly original price is the monthly price times twelve, 4.99 × 12 = 59.88, and
        // 29.99 / 59.88 ≈ 0.50 gives -50%; the monthly card has no original price.
        assertEquals(listOf("12 months", "29.99", "$59.88", "-50%", "1 month", "4.99", ""),
            listOf(year.periodText, year.priceText, year.originalPriceText, year.discountText,
                month.periodText, month.priceText, month.originalPriceText).map { it.text.toString() })
        // The yearly plan starts selected.
        assertEquals(listOf(true, false), listOf(year.isSelected, month.isSelected))
        assertTrue(year.originalPriceText.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG != 0)
        assertEquals(year.width, month.width)
        // The list is taller than this short screen, so the button and the tip below it scroll into view.
        val list = paywall.upgradeButton.parent as View
        assertTrue(list.height >= paywall.subscriptionTipTextView.bottom && (list.parent as View).canScrollVertically(1))

        month.performClick()
        // Clicking a card makes its product the adapter's selected plan.
        assertEquals("oldroll_pro_monthly", (cards.adapter as SubscriptionAdapter).selectedPlan!!.skuDetails.sku)
        paywall.upgradeButton.performClick()
        val events = Analytics.instance.analytics.loggedEvents
        awaitMain { events.any { it.first == "s_event_user_cancelled" } }
        assertEquals("s_event_user_cancelled", events.last().first)
        assertTrue(showsText(activity.window.decorView, activity.getString(AppStrings.purchaseFailed)))
    }

    @Test
    fun withNoPlansOnSaleThePaywallSaysSoAndLogsIt() {
        // With an empty store, the details query answers OK with no products.
        BillingClient.resetForTest(emptyList())
        val activity = Robolectric.buildActivity(UpgradeToProActivity::class.java).setup().get()
        val events = Analytics.instance.analytics.loggedEvents
        awaitMain { events.any { it.first == "s_event_failed_to_get_subscriptions" } }
        assertEquals("s_event_failed_to_get_subscriptions", events.last().first)
        assertTrue(showsText(activity.window.decorView, activity.getString(AppStrings.purchaseFailed)))
    }
}
