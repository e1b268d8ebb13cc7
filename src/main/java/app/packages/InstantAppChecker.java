/*
 * Decides whether the running app is an instant app and memoizes the answer in two static fields
 * keyed by the application context. The synchronized method reads and writes both fields together.
 */
package app.packages;

import com.google.android.gms.common.util.PlatformVersion;

import android.content.Context;

public abstract class InstantAppChecker {
    public static Boolean instantAppCache = null;
    public static Context appContext = null;

    // Whether this app runs as an instant app; cached per application context
    synchronized static public boolean isInstantApp2(final Context ctx) {
        Context applicationContext = ctx.getApplicationContext();
        // A cache hit needs the identical application context object (reference equality), so a
        // different application context forces a fresh check.
        if (appContext != null && instantAppCache != null && appContext == applicationContext) {
            return instantAppCache;
        }
        instantAppCache = null;
        if (PlatformVersion.isAtLeastO()) {
            instantAppCache = applicationContext.getPackageManager().isInstantApp();
        } else {
            try {
                // Before O, finding the instant-apps runtime class on this app's class loader
                // counts as running instant, and a missing class means a normal install.
                ctx.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                instantAppCache = true;
            } catch (ClassNotFoundException e) {
                instantAppCache = false;
            }
        }
        appContext = applicationContext;
        return instantAppCache;
    }
}
