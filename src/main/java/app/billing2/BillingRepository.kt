/*
 * Wraps a BillingManager over SkuDetails to turn its purchase results into BillingEvent callbacks
 * and to build SubscriptionProduct lists from store listings. Both query methods first collect ids
 * from a ProductFetcher on the IO dispatcher, then ask the billing client for details, then look
 * for the entry whose subscriptionPeriod is "P1M" and pass its priceAmountMicros to each product
 * they build. When that monthly entry is missing, they log, report an error listing every period,
 * and return no products. The billing connection is held here and is closed only through
 * disconnect.
 */
package app.billing2

import android.app.Activity
import android.app.Application
import app.billing.BillingManager
import app.catalog.ProductFetcher
import app.core.FeedbackHelper
import app.core.Logger.instance as Logger
import app.pricing.SubscriptionPlan as SubscriptionProduct
import app.subscription.Period
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BillingRepository(
    private val application: Application,
    private val payListener: BillingListener
) {

    /**
     * Assigned in init, so it exists before any method runs; every query and the purchase flow go
     * through it.
     */
    private val billingClient: BillingManager<SkuDetails>


    sealed class BillingEvent {
        object ProductsLoaded: BillingEvent()
        object Failed: BillingEvent()
        object Connected: BillingEvent()
        object Disconnected: BillingEvent()
    }

    fun interface BillingListener {
        fun onEvent(be: BillingEvent)
    }

    /**
     * The mapper hands each SkuDetails back unchanged and the filter returns true for every
     * purchase.
     */
    init {
        val productMapper: (SkuDetails) -> SkuDetails = { skuDetails ->
            skuDetails
        }
        val purchaseFilter: (Purchase) -> Boolean = {
            true
        }

        // The trailing lambda receives each PayResult and forwards exactly one BillingEvent per
        // result to payListener.
        billingClient = BillingManager(application, productMapper, purchaseFilter) {
            when(it) {
                BillingManager.PayResult.Purchased -> {
                    payListener.onEvent(BillingEvent.Connected)
                }
                BillingManager.PayResult.UserCanceled -> {
                    payListener.onEvent(BillingEvent.Disconnected)
                }
                BillingManager.PayResult.AlreadyOwned,
                BillingManager.PayResult.ServiceDisconnected,
                BillingManager.PayResult.Unknown -> {
                    payListener.onEvent(BillingEvent.Failed)
                }
                BillingManager.PayResult.Error -> {
                    payListener.onEvent(BillingEvent.ProductsLoaded)
                }
            }
        }
    }

    fun disconnect() {
        billingClient.endConnection()
    }

    /**
     * Returns the single non-monthly product priced against the monthly one, or null when the
     * fetch yields nothing, the billing query comes back empty, no "P1M" entry exists, or the
     * count of non-monthly products is not exactly one.
     */
    suspend fun queryOneMonthProduct(): SubscriptionProduct? {
        val ids = ArrayList<String>()
        val products = ArrayList<SubscriptionProduct>()

        withContext(Dispatchers.IO) {
            val fetcher = ProductFetcher()
            // A null fetch leaves ids empty, and the check below turns that into a null result.
            val productQueryResult = fetcher.fetch() ?: return@withContext null
            ids.add(productQueryResult.sku)

            // first throws NoSuchElementException when no catalog entry has Period.OneMonth, since
            // nothing here catches it.
            val oneM = fetcher.products().values.first {
                it.period == Period.OneMonth
            }

            ids.add(oneM.sku)
        }

        if (ids.isEmpty()) {
            return null
        }

        val skuDetails = billingClient.querySubscriptionProducts(ids)

        if (skuDetails.isEmpty()) {
            return null
        }

        return withContext(Dispatchers.IO) {
            val oneMonthDetails = skuDetails.firstOrNull {
                Logger.logDebug("BillingRepository", "subscriptionPeriod subscriptionPeriod: ${it.subscriptionPeriod}")
                it.subscriptionPeriod == "P1M"
            }
            if (oneMonthDetails == null) {
                Logger.logInfo(
                    "BillingRepository",
                    "skuDetails is not empty but did not contain one month skuDetail, $skuDetails"
                )
                // Joins every period with colons, so "P1Y" then "P6M" give "P1Y:P6M"; only the
                // first entry is checked for an empty period and reported on its own.
                var periods = ""
                skuDetails.forEach {
                    if (periods.isEmpty()) {
                        if (it.subscriptionPeriod.isEmpty()) {
                            FeedbackHelper.reportError(IllegalStateException("subscription period is empty! $it"))
                        }

                        periods = "${it.subscriptionPeriod}"
                    } else {
                        periods += ":${it.subscriptionPeriod}"
                    }
                }
                FeedbackHelper.reportError(IllegalStateException("skuDetails is not empty but did not contain one month skuDetail, $skuDetails, $periods"))
                return@withContext null
            }

            // Builds products from every non-monthly entry, each given the monthly entry's price
            // value.
            skuDetails.forEach {
                if (it.subscriptionPeriod != "P1M") {
                    val product = SubscriptionProduct(application, it, oneMonthDetails.priceAmountMicros)
                    products.add(product)
                }
            }

            // Listings P1M and P1Y give one product, which is returned; P1M, P6M and P1Y give two,
            // so the listings are reported and null is returned.
            if (products.size == 1) {
                products[0]
            } else {
                // Each entry is put in front of the text built so far, so listings A, B, C produce
                // "C,B,A".
                var skuDetailsDesc = ""
                skuDetails.forEach {
                    if (skuDetailsDesc.isEmpty()) {
                        skuDetailsDesc = it.toString()
                    } else {
                        skuDetailsDesc = "$it,$skuDetailsDesc"
                    }
                }
                FeedbackHelper.reportError(IllegalStateException("skuDetails size is not 1.$skuDetailsDesc"))
                null
            }
        }
    }

    /**
     * Queries details for every catalog sku and returns products for all listings except "P3M",
     * sorted by rank from high to low; the list is empty when the query returns nothing or no
     * "P1M" entry is found.
     */
    suspend fun fetchProductDetails(): ArrayList<SubscriptionProduct> {
        val ids: ArrayList<String> = arrayListOf()
        val products = ArrayList<SubscriptionProduct>()

        withContext(Dispatchers.IO) {
            val fetcher = ProductFetcher()
            val fetched = fetcher.products()
            for ((_, value) in fetched) {
                ids += value.sku
            }
        }

        val skuDetails = billingClient.querySubscriptionProducts(ids)

        if (skuDetails.isEmpty()) {
            Logger.logInfo("BillingRepository", "skuDetails is empty!")
            return products
        }

        withContext(Dispatchers.IO) {
            val oneMonthDetails = skuDetails.firstOrNull {
                it.subscriptionPeriod == "P1M"
            }
            if (oneMonthDetails == null) {
                Logger.logInfo(
                    "BillingRepository",
                    "skuDetails is not empty but did not contain one month skuDetail, $skuDetails"
                )
                var periods = ""
                skuDetails.forEach {
                    if (periods.isEmpty()) {
                        if (it.subscriptionPeriod.isEmpty()) {
                            FeedbackHelper.reportError(IllegalStateException("subscription period is empty! $it"))
                        }

                        periods = "${it.subscriptionPeriod}"
                    } else {
                        periods += ":${it.subscriptionPeriod}"
                    }
                }
                FeedbackHelper.reportError(IllegalStateException("skuDetails is not empty but did not contain one month skuDetail, $skuDetails, $periods"))
                // Leaves products empty, so the caller receives an empty list rather than null.
                return@withContext
            }

            skuDetails.forEach {
                // Ignore quarterly product
                if (it.subscriptionPeriod != "P3M") {
                    // Unlike queryOneMonthProduct, the monthly listing itself is kept here and
                    // priced against its own amount.
                    val product = SubscriptionProduct(application, it, oneMonthDetails.priceAmountMicros)
                    products.add(product)
                }
            }

            if (products.size > 1) {
                // Negating both ranks makes compareValues order highest first, so ranks 1, 3, 2
                // become 3, 2, 1.
                products.sortWith(kotlin.Comparator { a, b ->
                    compareValues(-a.rank, -b.rank)
                })
            }
        }

        return products
    }

    /**
     * True when the client reports at least one acknowledged subscription purchase.
     */
    suspend fun hasProducts(): Boolean {
        return billingClient
            .queryAcknowledgedSubscriptionPurchases2()
            .isNotEmpty()
    }

    suspend fun launchPurchaseFlow(activity: Activity, skuDetails: SkuDetails) {
        billingClient.launchPayFlow(activity, skuDetails)
    }

}
