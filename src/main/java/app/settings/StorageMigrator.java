/*
 * Runs upgrade steps when the app version changes. It first records the previous and current
 * version codes in AppSettings, then applies each step whose threshold the previous code is below.
 */
package app.settings;

import kotlin.jvm.internal.Intrinsics;

import android.app.Application;
import android.os.Environment;

import java.io.File;

import app.storage.AppDirectories;

public final class StorageMigrator {
    public final void migrate(Application application, int previousVersionCode, int currentVersionCode) {
        Intrinsics.checkNotNullParameter(application, "application");
        AppSettings appSettings = AppSettings.instance;
        appSettings.setLastVersionCode(previousVersionCode);
        appSettings.setVersionCode(currentVersionCode);
        // Example: from version 25 both steps run, from 30 only the directory step runs, and from
        // 47 or later neither runs.
        if (previousVersionCode < 26) {
            appSettings.setShouldShowNewRollFilm(true);
        }
        if (previousVersionCode < 47) {
            // The path is built by appending /OldRoll1998 to the public Pictures directory, and
            // that directory is then created if it is missing.
            String absolutePath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    + "/OldRoll1998").getAbsolutePath();
            Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
            AppDirectories.ensureDirectoryExists(absolutePath);
        }
    }
}
