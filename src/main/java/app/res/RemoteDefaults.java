package app.res;

import java.util.HashMap;
import java.util.Map;

/** The remote config values in force until a fetch brings others. */
public final class RemoteDefaults {
    public static final Map<String, Object> defaults = new HashMap<>();

    static {
        defaults.put("promote_enabled", false);
        defaults.put("promote_info", "");
        defaults.put("subscription_products", "");
    }
}
