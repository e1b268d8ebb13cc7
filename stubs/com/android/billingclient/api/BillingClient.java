// Stand-in for Google Play Billing's BillingClient (not served here). It connects at once and
// sells only subscriptions: the product details are those given with resetForTest, no purchase
// exists unless a test adds one with addPurchaseForTest, and a purchase flow for a product that
// was not bought that way ends as cancelled by the user, with no purchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BillingClient {
    public interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_NOT_OWNED = 8;
    }

    public interface SkuType {
        String SUBS = "subs";
    }

    private static final List<SkuDetails> skuDetails = new CopyOnWriteArrayList<>();
    private static final List<Purchase> purchases = new CopyOnWriteArrayList<>();

    private final PurchasesUpdatedListener listener;
    private volatile boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** For tests: the store starts afresh, selling these subscriptions, with no purchases made. */
    public static void resetForTest(List<SkuDetails> details) {
        skuDetails.clear();
        skuDetails.addAll(details);
        purchases.clear();
    }

    /**
     * For tests: the user has bought the subscription {@code sku}, not yet acknowledged. Queries
     * list the purchase, and a purchase flow for that product ends with it.
     */
    public static Purchase addPurchaseForTest(String sku) {
        String json = "{\"orderId\":\"GPA.test-" + purchases.size() + "\",\"productIds\":[\"" + sku
                + "\"],\"purchaseToken\":\"token-" + sku + "\",\"purchaseState\":0,\"acknowledged\":false}";
        Purchase purchase = new Purchase(json, "");
        purchases.add(purchase);
        return purchase;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        // Called before startConnection returns; the library answers later, not within the call.
        stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, ""));
    }

    public void endConnection() {
        ready = false;
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> found = new ArrayList<>();
        if (SkuType.SUBS.equals(params.getSkuType())) {
            for (SkuDetails details : skuDetails) {
                if (params.getSkusList().contains(details.getSku())) {
                    found.add(details);
                }
            }
        }
        // Answered within the call; the library calls back later.
        responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), found);
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        List<Purchase> found = SkuType.SUBS.equals(params.getProductType()) ? new ArrayList<>(purchases) : new ArrayList<>();
        responseListener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK, ""), found);
    }

    /** The flow ends at once: with the purchase a test added for the product, else cancelled. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        String sku = params.getSkuDetails().getSku();
        for (Purchase purchase : purchases) {
            if (purchase.getSkus().contains(sku)) {
                listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK, ""), Collections.singletonList(purchase));
                return new BillingResult(BillingResponseCode.OK, "");
            }
        }
        listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED, "User canceled"), null);
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        for (int i = 0; i < purchases.size(); i++) {
            if (purchases.get(i).getPurchaseToken().equals(params.getPurchaseToken())) {
                purchases.set(i, purchases.get(i).acknowledged());
                responseListener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK, ""));
                return;
            }
        }
        responseListener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "Item not owned"));
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        /** No purchase made here is ever pending; the call only keeps the real builder's shape. */
        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Accepts a missing listener; the library's build throws without one.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
