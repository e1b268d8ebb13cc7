/*
 * Property delegate that ties one int to a shared-preferences key. It goes through PrefStore's
 * store on every read and write and caches nothing. Both directions throw
 * UninitializedPropertyAccessException until PrefStore.init has run.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import kotlin.properties.ReadWriteProperty;

import kotlin.reflect.KProperty;

import android.content.SharedPreferences;

public final class IntPref implements ReadWriteProperty {
    public final int defaultValue;
    public final String key;

    public IntPref(String str, int i) {
        this.key = str;
        this.defaultValue = i;
    }

    @Override
    public Integer getValue(Object thisRef, KProperty property) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        SharedPreferences prefs = PrefStore.getPrefs();
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            prefs = null;
        }
        // Returns defaultValue for a key never written. Android throws ClassCastException if the
        // key holds a value of another type.
        return prefs.getInt(this.key, this.defaultValue);
    }

    @Override
    public void setValue(Object thisRef, KProperty property, Object value) {
        // Any Number is accepted and narrowed by intValue. A Long 4294967301 (2^32 + 5) keeps only
        // its low 32 bits and is stored as 5.
        writeInt(thisRef, property, ((Number) value).intValue());
    }

    public void writeInt(Object thisRef, KProperty property, int i) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        SharedPreferences prefs = PrefStore.getPrefs();
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            prefs = null;
        }
        // commit blocks until the write finishes; its boolean result is ignored.
        prefs.edit().putInt(this.key, i).commit();
    }
}
