/*
 * Wraps the shared Firebase Remote Config instance. The static block installs in-app defaults and
 * settings, fetchConfig fetches and activates remote values and passes the outcome to a callback,
 * and the getters read strings and flags. When the frcDebug flag in AppSettings is on, every read
 * goes to the same key with a test_ prefix instead.
 */
package app.settings;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.res.RemoteDefaults;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public final class RemoteConfig {
    public static final RemoteConfig instance = new RemoteConfig();
    public static final FirebaseRemoteConfig remoteConfig;

    static {
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        Intrinsics.checkNotNullExpressionValue(config, "getInstance(...)");
        remoteConfig = config;
        // The builder has no options set, so the library's default fetch settings apply.
        FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
        Intrinsics.checkNotNullExpressionValue(settings, "build(...)");
        // Neither async task is awaited, so class loading does not wait for the defaults or the
        // settings to be applied.
        config.setDefaultsAsync(RemoteDefaults.defaults);
        config.setConfigSettingsAsync(settings);
    }

    // Completion listener body used by fetchConfig.
    public static final void notifyBlock(Function1 block, Task task) {
        Intrinsics.checkNotNullParameter(block, "$block");
        Intrinsics.checkNotNullParameter(task, "it");
        // getResult throws when the task failed, so block runs only after a successful fetch. In
        // that case it receives the Boolean result of fetchAndActivate.
        block.invoke(task.getResult());
    }

    public final void fetchConfig(Function1 block) {
        Intrinsics.checkNotNullParameter(block, "block");
        // Returns at once; block runs later on the task's completion listener.
        remoteConfig.fetchAndActivate().addOnCompleteListener(task -> notifyBlock(block, task));
    }

    // With the debug flag set, values are read from keys prefixed with "test_".
    public final String getString(String str) {
        if (AppSettings.instance.getFrcDebug()) {
            // Example: with frcDebug on, getString("promote_info") reads the key
            // test_promote_info.
            String testValue = remoteConfig.getString("test_" + str);
            Intrinsics.checkNotNull(testValue);
            return testValue;
        }
        String value = remoteConfig.getString(str);
        Intrinsics.checkNotNull(value);
        return value;
    }

    public final String getSubscriptionProducts() {
        return getString("subscription_products");
    }

    public final boolean isFlagEnabled(String str) {
        if (AppSettings.instance.getFrcDebug()) {
            // Flags follow the same rule, so isPromoteEnabled reads test_promote_enabled while
            // frcDebug is on.
            return remoteConfig.getBoolean("test_" + str);
        }
        return remoteConfig.getBoolean(str);
    }

    public final boolean isPromoteEnabled() {
        return isFlagEnabled("promote_enabled");
    }

    public final String getPromoteInfo() {
        return getString("promote_info");
    }
}
