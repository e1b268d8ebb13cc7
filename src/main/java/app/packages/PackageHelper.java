/*
 * Wraps a Context, typically the application context supplied by PackageHelperHolder, to answer
 * package-manager questions: permissions, app info, labels and icons, and whether a binder caller
 * is an instant app or owns a package name. Lookups by package name throw NameNotFoundException
 * when that package is not installed. The caller checks read Binder.getCallingUid. Outside an
 * incoming binder transaction, that uid is this process's own uid.
 */
package app.packages;

import com.google.android.gms.common.util.PlatformVersion;

import androidx.core.util.Pair;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;

public class PackageHelper {
    public final Context context;

    public PackageHelper(Context context) {
        this.context = context;
    }

    public int checkPackagePermission(String permission, String packageName) {
        return context.getPackageManager().checkPermission(permission, packageName);
    }

    public boolean isCallerInstantApp() {
        // A call from this process's own uid reuses InstantAppChecker's cached self check instead
        // of a package-manager query.
        if (Binder.getCallingUid() == android.os.Process.myUid()) {
            return InstantAppChecker.isInstantApp2(context);
        } else {
            // Instant-app queries by package name exist only from O. Below O, or when the uid maps
            // to no name, the caller counts as not instant.
            if (PlatformVersion.isAtLeastO()) {
                String packageName = context.getPackageManager().getNameForUid(Binder.getCallingUid());
                if (packageName != null) {
                    return context.getPackageManager().isInstantApp(packageName);
                }
            }
            return false;
        }
    }

    public int checkCallingPermission(String permission) {
        return context.checkCallingOrSelfPermission(permission);
    }

    public final boolean isCallerPackage(int uid, String packageName) {
        if (PlatformVersion.isAtLeastKitKat()) {
            try {
                // From KitKat, checkPackage throws SecurityException when the package does not
                // belong to the uid, and that becomes false. A null service instead surfaces as a
                // NullPointerException that is not caught here.
                AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                if (appOps == null) {
                    throw new NullPointerException("context.getSystemService(Context.APP_OPS_SERVICE) is null");
                }
                appOps.checkPackage(uid, packageName);
                return true;
            } catch (SecurityException e) {
                return false;
            }
        } else {
            // Older releases scan the uid's package list by exact string equality. A null
            // packageName or a uid with no packages yields false.
            String[] packagesForUid = context.getPackageManager().getPackagesForUid(uid);

            if (packageName != null && packagesForUid != null) {
                for (int i = 0; i < packagesForUid.length; i++) {
                    if (packageName.equals(packagesForUid[i])) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    public ApplicationInfo getAppInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationInfo(packageName, flags);
    }

    public CharSequence getAppLabel(String packageName) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationLabel(
                context.getPackageManager().getApplicationInfo(packageName, 0));
    }

    /**
     * One ApplicationInfo lookup feeds both entries of the untyped Pair: the label first, the icon
     * second.
     */
    public Pair getAppLabelAndIcon(String packageName) throws PackageManager.NameNotFoundException {
        ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(packageName, 0);
        return Pair.create(
                context.getPackageManager().getApplicationLabel(appInfo),
                context.getPackageManager().getApplicationIcon(appInfo));
    }

    public PackageInfo getPackageInfo2(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(packageName, flags);
    }
}
