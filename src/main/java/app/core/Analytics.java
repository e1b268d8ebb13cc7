/*
 * Holds the one process-wide FirebaseAnalytics handle. init must be called with a Context before
 * getAnalytics is used, and init turns collection off whenever DebugSettings reports debug mode.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class Analytics {
    public static final Analytics instance = new Analytics();
    public static FirebaseAnalytics analytics;

    public final FirebaseAnalytics getAnalytics() {
        FirebaseAnalytics firebaseAnalytics = analytics;
        if (firebaseAnalytics != null) {
            Intrinsics.checkNotNull(firebaseAnalytics);
            return firebaseAnalytics;
        }
        // Thrown whenever init has not run yet, so callers fail at once instead of silently
        // logging to nothing.
        throw new NullPointerException("Call init method first");
    }

    public final void init(Context context) {
        Intrinsics.checkNotNullParameter(context, "appContext");
        FirebaseAnalytics instance2 = FirebaseAnalytics.getInstance(context);
        // isDebug reads shared preferences, so PrefStore.init must run before this init.
        instance2.setAnalyticsCollectionEnabled(!DebugSettings.instance.isDebug());
        analytics = instance2;
    }
}
