package app.data

import app.settings.RemoteConfig
import app.subscription.PromoDetail
import org.json.JSONObject

/**
 * Reads the festival promotion that remote config describes under "promote_info":
 * `{"promo_code": 1, "title": ..., "image_url": ..., "remind_interval": 5}`.
 */
class PromoDetailFetcher {
    /** The promotion, or null when the config describes none. */
    fun fetch(): PromoDetail? {
        val info = RemoteConfig.instance.promoteInfo
        // Blank means no promotion; JSON that is set but incomplete or malformed throws
        // JSONException instead of returning null.
        if (info.isBlank()) return null
        val json = JSONObject(info)
        // PromoDetail takes the image url before the title.
        return PromoDetail(json.getInt("promo_code"), json.getString("image_url"), json.getString("title"), json.getLong("remind_interval"))
    }
}
