/*
 * Lazily creates one shared PackageHelper under a lock. The first caller's context decides what it
 * wraps, preferring that context's application context. Later calls ignore their argument.
 */
package app.packages;

import android.content.Context;

public class PackageHelperHolder {
    public PackageHelper helper;

    public PackageHelperHolder() {
        helper = null;
    }

    public static PackageHelper getHelper(Context context) {
        return INSTANCE.ensureHelper(context);
    }

    final public static PackageHelperHolder INSTANCE = new PackageHelperHolder();

    public final synchronized PackageHelper ensureHelper(Context context) {
        if (helper == null) {
            final Context appCtx = context.getApplicationContext() != null
                    ? context.getApplicationContext()
                    : context;
            helper = new PackageHelper(appCtx);
        }
        return helper;
    }
}
