/*
 * Owns the single SharedPreferences file that every preference delegate reads and writes, and
 * hands out those delegates by value type. init must run with a Context before any delegate is
 * read or written. Creating delegates earlier is fine, because each one looks up the store at the
 * moment it is accessed.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import kotlin.properties.ReadWriteProperty;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefStore {
    public static final PrefStore instance = new PrefStore();
    public static SharedPreferences prefs;

    public static final SharedPreferences getPrefs() {
        // Returns null until init runs. The delegates check for that case and throw.
        return prefs;
    }

    public final void init(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Mode 0 is Context.MODE_PRIVATE. Calling init again only replaces the reference with one
        // for the same named file.
        SharedPreferences sharedPreferences = context.getSharedPreferences("core_lib_config", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        prefs = sharedPreferences;
    }

    public final ReadWriteProperty booleanPref(String key, boolean z6) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Each call returns a fresh delegate. Delegates created with the same key share one stored
        // value.
        return new BooleanPref(key, z6);
    }

    public final ReadWriteProperty stringPref(String key, String str) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(str, "defaultValue");
        return new StringPref(key, str);
    }

    public final ReadWriteProperty intPref(String key, int i) {
        Intrinsics.checkNotNullParameter(key, "key");
        return new IntPref(key, i);
    }

    public final ReadWriteProperty longPref(String key, long j) {
        Intrinsics.checkNotNullParameter(key, "key");
        return new LongPref(key, j);
    }
}
