/*
 * Decides whether pro features are on. checkLicense first requires the app's package name to hash
 * to a stored value, then lets a debug override win, and otherwise returns the stored pro flag.
 * setLicenseFlag writes that flag.
 */
package app.camera2;

import kotlin.jvm.internal.Intrinsics;

import app.core.HashUtil;
import app.settings.AppSettings;

import android.content.Context;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;

public final class ProStatusChecker {

    // Fails with a disguised service error when the package name hash does not match.
    public final boolean checkLicense(Context context) {
        try {
            Intrinsics.checkNotNullParameter(context, "context");
            // A mismatch throws before any setting is read, so even the debug override cannot turn
            // pro on under a different package name.
            if (!isPackageSignatureValid(context)) {
                throw new IOException("java.io.IOException: SERVICE_NOT_AVAILABLE\n        at alfa.e(:com.google.android.gms@222413044@22.24.13 (190400-455379205):18)\n        at alfa.d(:com.google.android.gms@222413044@22.24.13 (190400-455379205):7)\n        at alfa.c(:com.google.android.gms@222413044@22.24.13 (190400-455379205):0)");
            }
            AppSettings settings = AppSettings.instance;
            if (settings.isDebug() && settings.getForcePro()) {
                return true;
            }

            return settings.isProUser();
        } catch (Throwable throwable) {
            // Any failure, including the checked NoSuchAlgorithmException from hashing and the
            // IOException above, leaves the method undeclared through sneakyThrow. The return
            // value of sneakyThrow is never used, because the call itself throws.
            throw sneakyThrow(throwable);
        }
    }

    public final boolean isPackageSignatureValid(Context ctx) throws NoSuchAlgorithmException {
        boolean z;
        String packageName = ctx.getPackageName();
        Intrinsics.checkNotNullExpressionValue(packageName, "getPackageName(...)");
        String originalHash = "D01C7E371A2FDEFB6E2C242BB24A7951"; // 原始包名hash

        // The MD5 text of the package name is compared with the constant using exact string
        // equality, so the case of the hex digits must match too.
        if (Intrinsics.areEqual(originalHash, HashUtil.md5(packageName))) {
            z = true;
        } else {
            z = false;
        }
        return z;
    }

    public final void setLicenseFlag(boolean z) {
        AppSettings.instance.setProUser(z);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type variable is erased at runtime, so the original throwable propagates
        // as it is while the compiler treats the method as throwing nothing checked.
        throw (T) thrown;
    }
}
