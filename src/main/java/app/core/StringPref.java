/*
 * Property delegate that ties one string to a shared-preferences key, with a default. It reads and
 * writes PrefStore's store on every access and caches nothing. Both directions throw
 * UninitializedPropertyAccessException until PrefStore.init has run.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import kotlin.properties.ReadWriteProperty;

import kotlin.reflect.KProperty;

import android.content.SharedPreferences;

public final class StringPref implements ReadWriteProperty {
    public final String defaultValue;
    public final String key;

    public StringPref(String str, String str2) {
        this.key = str;
        this.defaultValue = str2;
    }

    @Override
    public String getValue(Object thisRef, KProperty property) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        SharedPreferences prefs = PrefStore.getPrefs();
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            prefs = null;
        }
        // Returns defaultValue for a key that has never been written.
        String string = prefs.getString(this.key, this.defaultValue);
        // A null result becomes the empty string, so callers always get a non-null String. This
        // can happen when the delegate was built directly with a null default.
        return string == null ? "" : string;
    }

    @Override
    public void setValue(Object thisRef, KProperty property, Object value) {
        // The value is cast to String; any other type fails with a ClassCastException.
        writeString(thisRef, property, (String) value);
    }

    public void writeString(Object thisRef, KProperty property, String str) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        // Null is refused, so a write through this delegate never stores null.
        Intrinsics.checkNotNullParameter(str, "value");
        SharedPreferences prefs = PrefStore.getPrefs();
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            prefs = null;
        }
        // commit blocks until the value is written; its boolean result is ignored.
        prefs.edit().putString(this.key, str).commit();
    }
}
