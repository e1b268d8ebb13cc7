/*
 * Exposes the always-show-ad debug flag as a property delegate that keeps no state of its own:
 * every read and write goes to DebugSettings.instance, which stores the flag in shared preferences
 * through its own BooleanPref.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import kotlin.properties.ReadWriteProperty;

import kotlin.reflect.KProperty;

public final class AlwaysShowAdRef implements ReadWriteProperty {
    @Override
    public void setValue(Object thisRef, KProperty property, Object value) {
        // The value must be a Boolean; it is unboxed here, and anything else fails with a
        // ClassCastException.
        writeBoolean(thisRef, property, (Boolean) value);
    }

    @Override
    public Boolean getValue(Object thisRef, KProperty property) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        return DebugSettings.instance.getAlwaysShowAd();
    }

    public void writeBoolean(Object thisRef, KProperty property, boolean value) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        DebugSettings.instance.setAlwaysShowAd(value);
    }
}
