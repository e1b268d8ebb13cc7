/*
 * Every log method builds a tag with the "TRuntime." prefix through buildTag and asks
 * Log.isLoggable whether that level is on for the tag. The debug, info and warn methods format the
 * message only when the check passes.
 */
package app.log;

import android.os.Build;
import android.util.Log;

public abstract class RuntimeLogger {

    public static void logDebug(String tag, String message, Object arg1) {
        String tag0 = buildTag(tag);
        if (Log.isLoggable(tag0, Log.DEBUG)) {
            // Formatting happens only after the level check, so when the level is off,
            // String.format and any format-mismatch exception are skipped.
            String formattedMessage = String.format(message, arg1);
        }
    }

    /**
     * Varargs form of logDebug; the array is passed to String.format as its whole argument list.
     */
    public static void logDebugArgs(String tag, String message, Object... args) {
        String tag0 = buildTag(tag);
        if (Log.isLoggable(tag0, Log.DEBUG)) {
            String formattedMessage = String.format(message, args);
        }
    }

    public static void logError(String tag, String message, Throwable throwable) {
        String tag0 = buildTag(tag);
        Log.isLoggable(tag0, Log.ERROR);
    }

    public static String buildTag(String tag) {
        String prefixedTag;
        // Below API 26 the tag is cut to 23 characters. For example, "TRuntime." (9 characters)
        // plus a 20-character tag keeps only the first 14 characters of that tag. Newer versions
        // get the full concatenation.
        if (Build.VERSION.SDK_INT < 26) {
            prefixedTag = concatTag("TRuntime.", tag);
        } else {
            prefixedTag = "TRuntime." + tag;
        }
        return prefixedTag;
    }

    // Cuts the combined tag to at most 23 characters.
    public static String concatTag(String prefix, String tag) {
        String result = prefix + tag;
        if (result.length() > 23) {
            result = result.substring(0, 23);
        }
        return result;
    }

    public static void logInfo(String tag, String message, Object arg1) {
        String tag0 = buildTag(tag);
        if (Log.isLoggable(tag0, Log.INFO)) {
            String formattedMessage = String.format(message, arg1);
        }
    }

    public static void logWarn(String tag, String message, Object arg1) {
        String tag0 = buildTag(tag);
        if (Log.isLoggable(tag0, Log.WARN)) {
            String formattedMessage = String.format(message, arg1);
        }
    }
}
