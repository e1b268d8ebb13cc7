/*
 * Builds bracketed log tags from a global base tag plus an optional sub-tag, and gates each log
 * call on the static enabled flag. setTag and setEnabled change process-wide state that every
 * caller shares through instance.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class Logger {
    public static final Logger instance = new Logger();
    /**
     * Starts false, so the log calls do nothing until setEnabled(true).
     */
    public static boolean enabled;
    public static String tag = "FanLog";

    public final String tagFor(String str) {
        // A null or empty sub-tag returns the base tag unchanged. Otherwise the sub-tag is
        // appended in brackets, so base "FanLog" with "Net" gives "FanLog[Net]".
        return (str == null || str.length() == 0) ? tag : tag + wrapWith$default(this, str, (String) null, (String) null, 3, (Object) null);
    }

    public final void setTag(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // The new tag is stored already wrapped, so setTag("App") followed by tagFor("Net") gives
        // "[App][Net]", unlike the unbracketed starting value "FanLog".
        tag = wrapWith$default(this, value, (String) null, (String) null, 3, (Object) null);
    }

    public final void setEnabled(boolean z6) {
        enabled = z6;
    }

    // The log methods only resolve the tag; nothing is written out.
    public final void logDebug(String subTag, String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        if (enabled) {
            tagFor(subTag);
        }
    }

    public final void logInfo(String subTag, String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        if (enabled) {
            tagFor(subTag);
        }
    }

    public final void logWarning(String subTag, String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        if (enabled) {
            tagFor(subTag);
        }
    }

    public final void logError(String subTag, String message, Throwable th) {
        Intrinsics.checkNotNullParameter(message, "message");
        if (enabled) {
            tagFor(subTag);
        }
    }

    public static /* synthetic */ void logError$default(Logger logger, String str, String str2, Throwable th, int i, Object obj) {
        // Bit 1 marks an omitted sub-tag, which becomes null and so resolves to the base tag.
        if ((i & 1) != 0) {
            str = null;
        }
        logger.logError(str, str2, th);
    }

    public final String wrapWith(String str, String str2, String str3) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        Intrinsics.checkNotNullParameter(str2, "prefix");
        Intrinsics.checkNotNullParameter(str3, "suffix");
        return str2 + str + str3;
    }

    public static /* synthetic */ String wrapWith$default(Logger logger, String str, String str2, String str3, int i, Object obj) {
        // Mask 3, as tagFor and setTag pass it, selects both defaults, "[" and "]".
        if ((i & 1) != 0) {
            str2 = "[";
        }
        if ((i & 2) != 0) {
            str3 = "]";
        }
        return logger.wrapWith(str, str2, str3);
    }
}
