/*
 * Property delegate for the fake region string that keeps no state. Reads and writes go to
 * DebugSettings.instance, whose StringPref stores the value under "fake_region" with "US" as the
 * default.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import kotlin.properties.ReadWriteProperty;

import kotlin.reflect.KProperty;

public final class FakeRegionRef implements ReadWriteProperty {
    @Override
    public void setValue(Object thisRef, KProperty property, Object value) {
        // The value is cast to String; any other type fails with a ClassCastException.
        writeString(thisRef, property, (String) value);
    }

    @Override
    public String getValue(Object thisRef, KProperty property) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        return DebugSettings.instance.getFakeRegion();
    }

    public void writeString(Object thisRef, KProperty property, String value) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        // Null is refused here and again in setFakeRegion, so a null value never reaches the
        // preferences.
        Intrinsics.checkNotNullParameter(value, "value");
        DebugSettings.instance.setFakeRegion(value);
    }
}
