/*
 * Property delegate that ties one boolean to a shared-preferences key. It reads and writes
 * PrefStore's store on every access and caches nothing, so all delegates with the same key see the
 * same value. Both directions throw UninitializedPropertyAccessException until PrefStore.init has
 * run.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import kotlin.properties.ReadWriteProperty;

import kotlin.reflect.KProperty;

import android.content.SharedPreferences;

public final class BooleanPref implements ReadWriteProperty {
    public final boolean defaultValue;
    public final String key;

    public BooleanPref(String str, boolean z6) {
        this.key = str;
        this.defaultValue = z6;
    }

    @Override
    public Boolean getValue(Object thisRef, KProperty property) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        SharedPreferences prefs = PrefStore.getPrefs();
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            prefs = null;
        }
        // Returns defaultValue when the key has never been written.
        return prefs.getBoolean(this.key, this.defaultValue);
    }

    @Override
    public void setValue(Object thisRef, KProperty property, Object value) {
        // The value must be a Boolean; it is unboxed before it is written.
        writeBoolean(thisRef, property, (Boolean) value);
    }

    public void writeBoolean(Object thisRef, KProperty property, boolean z6) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        SharedPreferences prefs = PrefStore.getPrefs();
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            prefs = null;
        }
        // commit writes synchronously and blocks the calling thread until the file is saved; its
        // success result is ignored.
        prefs.edit().putBoolean(this.key, z6).commit();
    }
}
