/*
 * Sends a named event with optional parameters to Firebase Analytics, and drops it entirely while
 * debug mode is on.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;

public abstract class EventLogger {
    public static /* synthetic */ void logEvent$default(String str, Bundle bundle, int i, Object obj) {
        // Bit 2 of the mask means the caller left out the bundle, which then defaults to null.
        if ((i & 2) != 0) {
            bundle = null;
        }
        logEvent(str, bundle);
    }

    public static final void logEvent(String str, Bundle bundle) {
        Intrinsics.checkNotNullParameter(str, "event");
        // With debug off, Analytics.init must already have run, or getAnalytics throws.
        if (!DebugSettings.instance.isDebug()) {
            if (bundle == null) {
                Analytics.instance.getAnalytics().logEvent(str, (Bundle) null);
            } else {
                Analytics.instance.getAnalytics().logEvent(str, bundle);
            }
        }
    }
}
