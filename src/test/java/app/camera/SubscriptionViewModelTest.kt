/*
 * Runs SubscriptionViewModel's promotion fetch against a billing store given two products and a
 * remote config whose promote_info holds a promo code, a local image and a remind interval. Each
 * call of the local promotion() builds a new view model, waits until the fetch's child jobs end,
 * idles the main looper and reads the offered product id. Stored settings carry over from call to
 * call, so the order of the assertions matters: the first showing records the code, and
 * launchCount and promoteCode then decide whether the promotion shows again.
 */
package app.camera

import android.os.Looper
import android.util.Base64
import androidx.lifecycle.viewModelScope
import app.res.RemoteDefaults
import app.settings.AppSettings
import app.settings.RemoteConfig
import com.android.billingclient.api.BillingClient
import com.dorterix.oldroll.ui.activity.awaitMain
import com.dorterix.oldroll.ui.activity.restoreRemoteConfigAndEmptyStore
import com.dorterix.oldroll.ui.activity.sku
import kotlinx.coroutines.job
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SubscriptionViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    private val settings = AppSettings.instance

    @Before
    fun giveTheStoreItsProducts() = BillingClient.resetForTest(listOf(
        sku("oldroll_pro_monthly", "P1M", 4_990_000), sku("oldroll_pro_yearly_festival", "P1Y", 19_990_000)))

    @After
    fun restoreRemoteConfigAndEmptyTheStore() = restoreRemoteConfigAndEmptyStore()

    @Test
    fun thePromotionShowsForANewPromoCodeAndAgainOnlyAfterItsRemindInterval() {
        val image = File(app.cacheDir, "festival.png")
        // image_url points at this file on disk, so the fetch's image step can load it without a
        // network.
        image.writeBytes(Base64.decode(PNG, Base64.DEFAULT))
        RemoteConfig.remoteConfig.setDefaultsAsync(RemoteDefaults.defaults + ("promote_info" to
            """{"promo_code":1,"title":"Festival","image_url":"${image.absolutePath}","remind_interval":5}"""))
        /** The promotion that the view model offers, once its fetch (remote config, image, billing) has ended. */
        fun promotion(): String? {
            val viewModel = SubscriptionViewModel(app)
            viewModel.fetchPromoDetail()
            val work = viewModel.viewModelScope.coroutineContext.job
            // Only the child jobs are awaited, because the scope's own job stays active for the
            // view model's whole life.
            awaitMain { work.children.none { it.isActive } }
            // Idling afterwards delivers results that the jobs posted to the main thread before
            // the LiveData is read.
            shadowOf(Looper.getMainLooper()).idle()
            return viewModel.getPromoDetail().value?.skuDetails?.sku
        }

        assertEquals("oldroll_pro_yearly_festival", promotion())
        // The first showing stores the promo code, which is why the very next call offers nothing.
        assertEquals(1, settings.promoteCode)
        assertNull(promotion())
        settings.minLaunchCountForPromote = 5
        settings.launchCount = 5
        // A launchCount equal to minLaunchCountForPromote keeps the promotion hidden, and one more
        // launch, 6, brings it back.
        assertNull(promotion())
        settings.launchCount = 6
        assertEquals("oldroll_pro_yearly_festival", promotion())
        // A stored code that differs from the remote promo_code of 1 hides the promotion.
        settings.promoteCode = 2
        assertNull(promotion())
    }

    private companion object {
        /** A 1x1 PNG, the promotion's image. */
        const val PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="
    }
}
