/*
 * Wraps a Play Billing client to connect with retries, start a subscription purchase flow, list
 * subscription products and collect the user's verified, acknowledged subscriptions. Purchase
 * updates come in through onPurchasesUpdated, which runs verifyAndProcessPurchases and then
 * queries all owned subscriptions again before sending one PayResult to payResultListener on the
 * main thread. verifyAndProcessPurchases filters by state and signature and hands the rest to
 * processPurchases, which acknowledges any not yet acknowledged. Each public call goes through
 * connectWithRetry first. endConnection cancels the shared scope, so purchase updates that arrive
 * after it start no further work.
 */
package app.billing

import android.app.Activity
import android.content.Context
import app.core.Logger.instance as Logger
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.queryPurchasesAsync
import com.android.billingclient.api.querySkuDetails
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Record is whatever type convert builds from each SkuDetails; verifySignature decides which
 * PURCHASED purchases are kept.
 */
class BillingManager<Record>(
    context: Context,
    private val convert: (SkuDetails) -> Record,
    private val verifySignature: (Purchase) -> Boolean,
    private val payResultListener: PayResultListener,
) {
    /**
     * The application context is kept rather than the given one, so a passed Activity is not held
     * for the life of the client.
     */
    private val appContext: Context = context.applicationContext

    /**
     * MainScope runs launched work on the main dispatcher, so payResultListener is called on the
     * main thread after the IO work finishes.
     */
    private val scope: CoroutineScope =
        MainScope() + CoroutineName("GooglePay")

    private val purchasesUpdatedListener = PurchasesUpdatedListener(this::onPurchasesUpdated)

    private val billingClient: BillingClient = BillingClient
        .newBuilder(appContext)
        .enablePendingPurchases()
        .setListener(purchasesUpdatedListener)
        .build()

    /**
     * Each response code leads to exactly one PayResult, except OK with a null purchase list,
     * which only logs.
     */
    private fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        Logger.logDebug(TAG, "PurchasesUpdatedListener -> responseCode:${billingResult.responseCode}")
        when (billingResult.responseCode) {
            -1 -> {
                payResultListener.onPayResult(PayResult.ServiceDisconnected)
            }

            OK -> {
                if (purchases != null) {
                    // The result of verifyAndProcessPurchases is dropped; Purchased is reported
                    // only if the later query of all owned subscriptions returns at least one
                    // verified, acknowledged purchase.
                    scope.launch {
                        val purchaseHistoryRecordList = withContext(Dispatchers.IO) {
                            verifyAndProcessPurchases(purchases)
                            queryAcknowledgedSubscriptionPurchases2()
                        }

                        if (purchaseHistoryRecordList.isNotEmpty()) {
                            payResultListener.onPayResult(PayResult.Purchased)
                        } else {
                            payResultListener.onPayResult(PayResult.Unknown)
                        }
                    }
                }
            }

            1 -> {
                payResultListener.onPayResult(PayResult.UserCanceled)
            }

            6 -> {
                payResultListener.onPayResult(PayResult.Error)
            }

            7 -> {
                payResultListener.onPayResult(PayResult.AlreadyOwned)
            }

            else -> {
                val debugMessage = billingResult.debugMessage
                Logger.logDebug(TAG, debugMessage)

                payResultListener.onPayResult(PayResult.Unknown)
            }
        }

        Logger.logDebug(TAG, "${billingResult.responseCode} ${billingResult.debugMessage}")
    }

    /**
     * Output keeps input order but can be shorter, since failed acknowledgements are dropped.
     */
    private suspend fun processPurchases(purchases: List<Purchase>): List<Purchase> {
        if (purchases.size > 1) {
            var message = ""
            for (purchase in purchases) {
                message += purchase
            }
        }

        val result = ArrayList<Purchase>()

        for (purchase in purchases) {
            // Purchases not yet acknowledged are acknowledged first. Any whose acknowledgement fails
            // are left out of the result instead of being returned unacknowledged.
            if (!purchase.isAcknowledged) {
                // Suspends until the acknowledge callback answers; purchases are acknowledged one
                // after another, not in parallel.
                val updatedPurchase = acknowledgePurchase(purchase)
                if (updatedPurchase != null) {
                    result.add(updatedPurchase)
                }
            } else {
                // Purchase has been acknowledged already.
                result.add(purchase)
            }
        }

        return result
    }

    /**
     * Bridges the callback API into a suspend call; it resumes with the same purchase object on
     * success or null on failure.
     */
    private suspend fun acknowledgePurchase(purchase: Purchase): Purchase? {
        return suspendCancellableCoroutine { continuation ->
            val params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()

            billingClient.acknowledgePurchase(params, AcknowledgeListener(purchase, continuation))
        }
    }

    /**
     * Makes up to four attempts. The loop runs with retryCount 2, 1, 0, waiting 500, 1000 and then
     * 1500 ms after each failure, which is 3000 ms before the final attempt at the end.
     */
    private suspend fun connectWithRetry(): Boolean {
        Logger.logDebug(TAG, "connectToPlayBillingService")

        var retryCount = 3
        while (--retryCount >= 0) {
            if (ensureConnected()) {
                return true
            }

            delay((3 - retryCount) * 500L)

            Logger.logDebug(TAG, "Retry to connect, retryCount: $retryCount")
        }

        return ensureConnected()
    }

    /**
     * After this the scope is cancelled for good, so onPurchasesUpdated can no longer launch work,
     * and this instance should not be reused.
     */
    fun endConnection() {
        billingClient.endConnection()
        scope.cancel()
    }

    /**
     * Resolves to true when ready or when setup returns OK, and to false for any other setup code
     * or a disconnect during setup.
     */
    private suspend fun ensureConnected(): Boolean {
        return suspendCancellableCoroutine { continuation ->
            Logger.logDebug(TAG, "connectToPlayBillingService")

            // When isReady is true, this resumes at once and no setup listener is registered.
            if (billingClient.isReady) {
                continuation.resume(true)
            } else {
                billingClient.startConnection(BillingSetupListener(continuation))
            }
        }
    }

    /**
     * Only starts the flow; its outcome arrives later through onPurchasesUpdated, not as a return
     * value. If connecting fails, nothing is shown and only a log line is written.
     */
    suspend fun launchPayFlow(activity: Activity, skuDetails: SkuDetails) {
        val connected = connectWithRetry()

        if (connected) {
            val params: BillingFlowParams = BillingFlowParams
                .newBuilder()
                .setSkuDetails(skuDetails)
                .build()

            billingClient.launchBillingFlow(activity, params)
        } else {
            Logger.logInfo(TAG, "launchPayFlow -> Failed to connectToPlayBillingService")
        }
    }


    /**
     * Only PURCHASED purchases whose signature passes go on to acknowledgement. PENDING ones are
     * logged, and any other state is passed over with no log.
     */
    private suspend fun verifyAndProcessPurchases(purchases: List<Purchase>): List<Purchase> {
        val validPurchases = ArrayList<Purchase>()

        // handle purchases according to purchase state respectively
        for (purchase in purchases) {
            Logger.logDebug(
                TAG,
                "purchase: $purchase, purchaseState: ${purchase.purchaseState}"
            )

            when (purchase.purchaseState) {
                Purchase.PurchaseState.PURCHASED -> {
                    if (verifySignature(purchase)) {
                        validPurchases.add(purchase)
                    } else {
                        Logger.logDebug(TAG, "Failed to verify signature, $purchase")
                    }
                }

                Purchase.PurchaseState.PENDING -> {
                    Logger.logDebug(TAG, "Received a pending purchase of SKU: ${purchase.skus}")
                }
            }
        }

        val result: List<Purchase>
        if (validPurchases.isNotEmpty()) {
            // Skipped when nothing is valid, so no acknowledgement call is made for an empty list.
            result = processPurchases(validPurchases)
        } else {
            Logger.logDebug(TAG, "No valid purchases")
            result = emptyList()
        }

        return result
    }

    /**
     * Returns every subscription purchase the client reports that passes verification,
     * acknowledging unacknowledged ones along the way. A failed connection or an empty query both
     * give an empty list.
     */
    suspend fun queryAcknowledgedSubscriptionPurchases2(): List<Purchase> {
        val purchaseHistoryRecordList: MutableList<Purchase> = ArrayList()
        val connected = connectWithRetry()

        if (!connected) {
            Logger.logInfo(TAG, "queryAcknowledgedSubscriptionPurchases(): connectToPlayBillingService failed.")
            return purchaseHistoryRecordList
        }

        val params = QueryPurchasesParams
            .newBuilder()
            .setProductType("subs")
            .build()

        // The result code of this query is not checked; a null or empty list is treated the same
        // as having no purchases.
        val purchasesResult = billingClient.queryPurchasesAsync(params)
        val purchases = purchasesResult.purchasesList

        if (purchases.isNullOrEmpty()) {
            Logger.logDebug(TAG, "No purchased purchases")
            return purchaseHistoryRecordList
        }

        // This acknowledges the purchases too, so calling this query can change state on the
        // server.
        purchaseHistoryRecordList += verifyAndProcessPurchases(purchases)

        return purchaseHistoryRecordList
    }

    // Query for subscription product details
    suspend fun querySubscriptionProducts(subscriptionProductIds: List<String>): List<Record> {
        // An empty id list throws IllegalArgumentException before any connection attempt.
        require(subscriptionProductIds.isNotEmpty()) {
            "subscriptionProductIds is empty"
        }

        // Connecting and querying run on the IO dispatcher; every failure path returns an empty
        // list instead of throwing.
        val subscriptions = withContext(Dispatchers.IO) {
            val subscriptions = mutableListOf<Record>()

            if (!connectWithRetry()) {
                Logger.logInfo(TAG, "Failed to connect to play billing service")
                return@withContext subscriptions
            }

            val queryProductDetailsParams = SkuDetailsParams
                .newBuilder()
                .setSkusList(subscriptionProductIds)
                .setType("subs")
                .build()

            val skuDetailsResult = billingClient.querySkuDetails(queryProductDetailsParams)

            // If the coroutine is no longer active after the query, the details are discarded and
            // the list stays empty.
            if (isActive) {
                with(skuDetailsResult.billingResult) {
                    if (responseCode == OK) {
                        val records = mutableListOf<Record>()
                        val skuDetailsList: List<SkuDetails>? = skuDetailsResult.skuDetailsList
                        if (skuDetailsList.isNullOrEmpty()) {
                            Logger.logWarning(
                                TAG,
                                "Succeed to query subscription products, but returned skuDetailsList is empty! subscriptionProductIds: $subscriptionProductIds are not created  in Google Play Console probably!"
                            )
                        }
                        // One Record per returned SkuDetails, in the order returned; ids unknown
                        // to the store simply produce no record.
                        skuDetailsList?.forEach { skuDetails ->
                            records.add(convert(skuDetails))
                        }
                        subscriptions.addAll(records)
                    } else {
                        Logger.logInfo(
                            TAG,
                            "Failed to query subscription products, subscriptionProductIds: $subscriptionProductIds"
                        )
                    }
                }
            } else {
                Logger.logInfo(TAG, "CoroutineScope is not active, Failed to connect to play billing service")
            }

            subscriptions
        }
        return subscriptions
    }

    /**
     * Its continuation is always resumed exactly once, with the purchase on OK and with null
     * otherwise.
     */
    private class AcknowledgeListener(private val purchase: Purchase, private val continuation: CancellableContinuation<Purchase?>) :
        AcknowledgePurchaseResponseListener {
        override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
            if (billingResult.responseCode == OK) {
                Logger.logDebug(TAG, "Succeed to acknowledge purchase:${purchase.toString()}")
                continuation.resume(purchase)
            } else {
                Logger.logInfo(TAG, "acknowledgeNonConsumablePurchasesAsync response is ${billingResult.debugMessage}")
                continuation.resume(null)
            }
        }
    }

    /**
     * The client may keep this listener after setup. The isActive checks stop a later disconnect
     * or repeated setup callback from resuming the continuation a second time.
     */
    private class BillingSetupListener(private val continuation: CancellableContinuation<Boolean>) :
        BillingClientStateListener {
        override fun onBillingSetupFinished(billingResult: BillingResult) {
            Logger.logDebug(TAG, "onBillingSetupFinished")

            if (continuation.isActive) {
                when (billingResult.responseCode) {
                    OK -> {
                        continuation.resume(true)
                    }
                    BILLING_UNAVAILABLE -> {
                        Logger.logInfo(TAG, "Failed to start connection, because BILLING_UNAVAILABLE")
                        continuation.resume(false)
                    }
                    else -> {
                        Logger.logInfo(
                            TAG,
                            "Failed to start connection, billingResult.responseCode: ${billingResult.responseCode}"
                        )
                        continuation.resume(false)
                    }
                }
            }
        }

        /**
         * A disconnect before setup finishes makes ensureConnected return false, which lets
         * connectWithRetry try again.
         */
        override fun onBillingServiceDisconnected() {
            if (continuation.isActive) {
                Logger.logDebug(TAG, "onBillingServiceDisconnected")
                continuation.resume(false)
            }
        }
    }

    companion object {
        private const val TAG = "GooglePay"
        /**
         * OK and BILLING_UNAVAILABLE are compared against the response code of every result.
         */
        private const val OK = 0
        private const val BILLING_UNAVAILABLE = 3
    }

    /**
     * As a fun interface, callers can pass a lambda instead of an object.
     */
    fun interface PayResultListener {
        fun onPayResult(payResult: PayResult)
    }

    /**
     * Each value is a singleton, so callers can use a when over these objects to cover all
     * outcomes.
     */
    sealed class PayResult {
        object Purchased : PayResult()
        object ServiceDisconnected : PayResult()
        object UserCanceled : PayResult()
        object AlreadyOwned : PayResult()
        object Error : PayResult()
        object Unknown : PayResult()
    }
}
