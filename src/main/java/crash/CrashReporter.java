package crash;

import android.util.Log;

/** Reports errors that the app catches and goes on from: each is written to the error log. */
public final class CrashReporter {
    private static final CrashReporter instance = new CrashReporter();

    public static CrashReporter getInstance() {
        return instance;
    }

    /**
     * Writes to the log only, at error level under the tag CrashReporter, with the throwable's
     * stack trace.
     */
    public void report(Throwable throwable) {
        Log.e("CrashReporter", "Reported error", throwable);
    }
}
