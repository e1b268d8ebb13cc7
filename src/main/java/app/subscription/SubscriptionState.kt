package app.subscription

import app.pricing.SubscriptionPlan

/** What billing last told the screens: the plans on sale, or how a purchase ended. */
sealed class SubscriptionState {
    /** A purchase ended in a store error. */
    object Loading : SubscriptionState()

    /** The user holds an acknowledged subscription. */
    object Subscribed : SubscriptionState()

    /** A purchase failed, or ended without a subscription. */
    object NotSubscribed : SubscriptionState()

    /** The user left the purchase flow without paying. */
    object Disconnected : SubscriptionState()

    /** No plan can be bought. */
    object Empty : SubscriptionState()

    /** The plans on sale, first the highest ranked. */
    class Subscriptions(val plans: List<SubscriptionPlan>) : SubscriptionState()
}
