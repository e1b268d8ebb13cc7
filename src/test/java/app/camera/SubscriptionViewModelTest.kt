package app.camera

import android.app.Activity
import android.os.Looper
import android.util.Base64
import androidx.lifecycle.LiveData
import app.camera2.ProStatusChecker
import app.res.RemoteDefaults
import app.settings.AppSettings
import app.settings.RemoteConfig
import app.subscription.SubscriptionState
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetails
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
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
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SubscriptionViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    private val settings = AppSettings.instance

    private fun sku(id: String, period: String, micros: Long) = SkuDetails(
        """{"productId":"$id","type":"subs","price_amount_micros":$micros,"price_currency_code":"USD","subscriptionPeriod":"$period"}""")

    private val monthly = sku("oldroll_pro_monthly", "P1M", 4_990_000)
    private val yearly = sku("oldroll_pro_yearly", "P1Y", 29_990_000)
    private val festival = sku("oldroll_pro_yearly_festival", "P1Y", 19_990_000)

    /** Runs the main looper until the value passes [until], or [millis] have gone by. */
    private fun <T> LiveData<T>.await(millis: Long = 30000, until: (T?) -> Boolean): T? {
        val end = System.currentTimeMillis() + millis
        while (!until(value) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return value
    }

    private fun plans(viewModel: SubscriptionViewModel): SubscriptionState? {
        viewModel.loadSubscriptions()
        return viewModel.getBillingEvents().await { it != null }
    }

    @Before
    fun giveTheStoreItsProducts() = BillingClient.resetForTest(listOf(monthly, yearly, festival))

    @After
    fun restoreRemoteConfigAndEmptyTheStore() {
        RemoteConfig.remoteConfig.setDefaultsAsync(RemoteDefaults.defaults)
        BillingClient.resetForTest(emptyList())
    }

    @Test
    fun thePlansListedAreTheGivenOnesRankedAndPricedAgainstTheMonthlyPlan() {
        val plans = (plans(SubscriptionViewModel(app)) as SubscriptionState.Subscriptions).plans
        assertEquals(listOf("oldroll_pro_yearly", "oldroll_pro_monthly"), plans.map { it.skuDetails.sku })
        val (year, month) = plans
        assertEquals(listOf("$", "29.99", "59.88", "-50%", "12 months"),
            listOf(year.currency, year.price, year.originalPrice, year.discount, year.periodText))
        assertEquals(listOf("4.99", "", "1 month"), listOf(month.price, month.discount, month.periodText))

        BillingClient.resetForTest(listOf(monthly))
        assertEquals(listOf("oldroll_pro_monthly"),
            (plans(SubscriptionViewModel(app)) as SubscriptionState.Subscriptions).plans.map { it.skuDetails.sku })
        BillingClient.resetForTest(emptyList())
        assertEquals(SubscriptionState.Empty, plans(SubscriptionViewModel(app)))
    }

    @Test
    fun aPurchaseEndsUnpaidUnlessTheUserBoughtThePlanThenTheProFlagIsSet() {
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        mockConstruction(ProStatusChecker::class.java, withSettings().defaultAnswer(Answers.CALLS_REAL_METHODS)) { m, _ ->
            doReturn(true).`when`(m).isPackageSignatureValid(any())
        }.use {
            val viewModel = SubscriptionViewModel(app)
            val yearPlan = (plans(viewModel) as SubscriptionState.Subscriptions).plans.first()
            val events = viewModel.getBillingEvents()

            viewModel.startPurchase(activity)
            assertEquals(SubscriptionState.Disconnected, events.await { it == SubscriptionState.Disconnected })
            assertFalse(ProStatusChecker().checkLicense(app))

            BillingClient.addPurchaseForTest("oldroll_pro_yearly")
            viewModel.launchBillingFlow(activity, yearPlan)
            assertEquals(SubscriptionState.Subscribed, events.await { it == SubscriptionState.Subscribed })
            assertTrue(ProStatusChecker().checkLicense(app))
        }
    }

    @Test
    fun thePromotionShowsForANewPromoCodeAndAgainOnlyAfterItsRemindInterval() {
        val image = File(app.cacheDir, "festival.png")
        image.writeBytes(Base64.decode(PNG, Base64.DEFAULT))
        RemoteConfig.remoteConfig.setDefaultsAsync(RemoteDefaults.defaults + ("promote_info" to
            """{"promo_code":1,"title":"Festival","image_url":"${image.absolutePath}","remind_interval":5}"""))
        fun promotion(millis: Long = 30000): String? {
            val viewModel = SubscriptionViewModel(app)
            viewModel.fetchPromoDetail()
            return viewModel.getPromoDetail().await(millis) { it != null }?.skuDetails?.sku
        }

        assertEquals("oldroll_pro_yearly_festival", promotion())
        assertEquals(1, settings.promoteCode)
        assertNull(promotion(1500))
        settings.minLaunchCountForPromote = 5
        settings.launchCount = 5
        assertNull(promotion(1500))
        settings.launchCount = 6
        assertEquals("oldroll_pro_yearly_festival", promotion())
        settings.promoteCode = 2
        assertNull(promotion(1500))
    }

    private companion object {
        /** A 1x1 PNG, the promotion's image. */
        const val PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="
    }
}
