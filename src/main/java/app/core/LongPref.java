/*
 * Property delegate that ties one long to a shared-preferences key. It reads and writes
 * PrefStore's store on each access and keeps no cached copy. Both directions throw
 * UninitializedPropertyAccessException until PrefStore.init has run.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import kotlin.properties.ReadWriteProperty;

import kotlin.reflect.KProperty;

import android.content.SharedPreferences;

public final class LongPref implements ReadWriteProperty {
    public final long defaultValue;
    public final String key;

    public LongPref(String str, long j) {
        this.key = str;
        this.defaultValue = j;
    }

    @Override
    public Long getValue(Object thisRef, KProperty property) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        SharedPreferences prefs = PrefStore.getPrefs();
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            prefs = null;
        }
        // Returns defaultValue for a key never written. Android throws ClassCastException if the
        // key holds another type.
        return prefs.getLong(this.key, this.defaultValue);
    }

    @Override
    public void setValue(Object thisRef, KProperty property, Object value) {
        // Any Number is accepted and converted by longValue, which truncates fractions, so a
        // Double 2.9 is stored as 2.
        writeLong(thisRef, property, ((Number) value).longValue());
    }

    public void writeLong(Object thisRef, KProperty property, long j) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        SharedPreferences prefs = PrefStore.getPrefs();
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            prefs = null;
        }
        // commit blocks until the write finishes; its boolean result is ignored.
        prefs.edit().putLong(this.key, j).commit();
    }
}
