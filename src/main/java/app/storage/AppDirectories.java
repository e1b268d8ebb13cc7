package app.storage;

import android.os.Environment;

import java.io.File;

/** The folders that the app keeps its pictures in. */
public final class AppDirectories {
    private AppDirectories() {
    }

    /** The one pictures folder, Pictures/OldRoll1998 in the public external storage. */
    public static String picturesPath() {
        // This is the shared public Pictures folder, not one private to the app.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "OldRoll1998").getAbsolutePath();
    }

    /** Makes the folder at path, with its parents, unless it exists; returns it. */
    public static File ensureDirectoryExists(String path) {
        File directory = new File(path);
        // An existing folder is left as it is.
        if (!directory.isDirectory()) {
            directory.mkdirs();
        }
        return directory;
    }
}
