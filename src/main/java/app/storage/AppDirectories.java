package app.storage;

import java.io.File;

/** The folders that the app keeps its pictures in. */
public final class AppDirectories {
    private AppDirectories() {
    }

    /** Makes the folder at path, with its parents, unless it exists; returns it. */
    public static File ensureDirectoryExists(String path) {
        File directory = new File(path);
        if (!directory.isDirectory()) {
            directory.mkdirs();
        }
        return directory;
    }
}
