package app.catalog

import app.settings.RemoteConfig
import app.subscription.Period
import org.json.JSONObject

/**
 * Reads the subscription products that remote config lists under "subscription_products":
 * `{"products": [{"sku": ..., "period": "P1M"}, ...], "promotion": {"sku": ..., "period": ...}}`.
 */
class ProductFetcher {
    /** A product's id in the store and its billing period. */
    class Product(val sku: String, val period: Period)

    /** The promotional product, or null when the config names none. */
    fun fetch(): Product? = config()?.optJSONObject("promotion")?.let { product(it) }

    /** The regular products, by product id. */
    fun products(): Map<String, Product> {
        // A missing or blank config, or one with no "products" array, gives an empty map rather
        // than an error.
        val list = config()?.optJSONArray("products") ?: return emptyMap()
        // Products that share a sku collapse to the last one listed.
        return (0 until list.length()).map { product(list.getJSONObject(it)) }.associateBy { it.sku }
    }

    /**
     * Malformed JSON throws JSONException here rather than yielding null.
     */
    private fun config(): JSONObject? =
        RemoteConfig.instance.subscriptionProducts.takeIf { it.isNotBlank() }?.let { JSONObject(it) }

    private fun product(json: JSONObject) = Product(json.getString("sku"), Period.of(json.getString("period")))
}
