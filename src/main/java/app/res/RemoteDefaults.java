package app.res;

import java.util.HashMap;
import java.util.Map;

/** The remote config values in force until a fetch brings others. */
public final class RemoteDefaults {
    /**
     * The map is mutable and static, so any change to it alters the defaults for every reader.
     */
    public static final Map<String, Object> defaults = new HashMap<>();

    static {
        // False keeps the promotion hidden until remote config turns it on.
        defaults.put("promote_enabled", false);
        // The festival promotion (read by app.data.PromoDetailFetcher); shown only once
        // promote_enabled is true.
        defaults.put("promote_info", "{\"promo_code\":1,\"title\":\"Festival offer: a year of Pro for less\","
                + "\"image_url\":\"https://example.com/oldroll/festival.png\",\"remind_interval\":5}");
        // The subscriptions on sale and the promotional one (read by app.catalog.ProductFetcher).
        defaults.put("subscription_products", "{\"products\":[{\"sku\":\"oldroll_pro_monthly\",\"period\":\"P1M\"},"
                + "{\"sku\":\"oldroll_pro_yearly\",\"period\":\"P1Y\"}],"
                + "\"promotion\":{\"sku\":\"oldroll_pro_yearly_festival\",\"period\":\"P1Y\"}}");
    }
}
