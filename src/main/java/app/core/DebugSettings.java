/*
 * Groups five persisted debug settings, each backed by a preference delegate from PrefStore and
 * exposed through typed getters and setters. Each accessor passes the matching KProperty from
 * properties to its delegate, so values go straight to shared preferences, and any read or write
 * needs PrefStore.init first. The *Ref methods return delegates that route back through this
 * singleton, so other objects can declare properties that share the same stored values.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.properties.ReadWriteProperty;

import kotlin.reflect.KProperty;

public final class DebugSettings {
    public static final DebugSettings instance = new DebugSettings();
    /**
     * The order is 0 alwaysShowAd, 1 isDebug, 2 frcDebug, 3 forcePro and 4 fakeRegion. Each
     * accessor below uses a fixed index, so the indexes must stay in step with this order.
     */
    public static final KProperty[] properties = {Reflection.mutableProperty1(new MutablePropertyReference1Impl(DebugSettings.class, "alwaysShowAd", "getAlwaysShowAd()Z", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(DebugSettings.class, "isDebug", "isDebug()Z", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(DebugSettings.class, "frcDebug", "getFrcDebug()Z", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(DebugSettings.class, "forcePro", "getForcePro()Z", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(DebugSettings.class, "fakeRegion", "getFakeRegion()Ljava/lang/String;", 0))};
    /**
     * Creating these delegates does not touch preferences, so this class can load before
     * PrefStore.init. Only reading or writing a value needs it. On a fresh store every flag reads
     * false.
     */
    public static final ReadWriteProperty alwaysShowAdPref = PrefStore.instance.booleanPref("always_show_ad", false);
    public static final ReadWriteProperty isDebugPref = PrefStore.instance.booleanPref("debug_mode", false);
    public static final ReadWriteProperty frcDebugPref = PrefStore.instance.booleanPref("frc_debug_mode", false);
    public static final ReadWriteProperty forceProPref = PrefStore.instance.booleanPref("force_pro", false);
    /**
     * The region reads as "US" until something writes it.
     */
    public static final ReadWriteProperty fakeRegionPref = PrefStore.instance.stringPref("fake_region", "US");

    public final boolean getAlwaysShowAd() {
        return ((Boolean) alwaysShowAdPref.getValue(this, properties[0])).booleanValue();
    }

    public final void setAlwaysShowAd(boolean z6) {
        alwaysShowAdPref.setValue(this, properties[0], Boolean.valueOf(z6));
    }

    public final boolean isDebug() {
        return ((Boolean) isDebugPref.getValue(this, properties[1])).booleanValue();
    }

    public final void setIsDebug(boolean z6) {
        isDebugPref.setValue(this, properties[1], Boolean.valueOf(z6));
    }

    public final boolean getFrcDebug() {
        return ((Boolean) frcDebugPref.getValue(this, properties[2])).booleanValue();
    }

    public final void setFrcDebug(boolean z6) {
        frcDebugPref.setValue(this, properties[2], Boolean.valueOf(z6));
    }

    public final boolean getForcePro() {
        return ((Boolean) forceProPref.getValue(this, properties[3])).booleanValue();
    }

    public final void setForcePro(boolean z6) {
        forceProPref.setValue(this, properties[3], Boolean.valueOf(z6));
    }

    public final String getFakeRegion() {
        return (String) fakeRegionPref.getValue(this, properties[4]);
    }

    public final void setFakeRegion(String str) {
        // Null is rejected before it reaches the store, matching StringPref, which also refuses
        // null values.
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        fakeRegionPref.setValue(this, properties[4], str);
    }

    /**
     * Each call builds a new forwarding delegate, but every instance reads and writes the same
     * preference, so their values never diverge.
     */
    public final ReadWriteProperty alwaysShowAdRef() {
        return new AlwaysShowAdRef();
    }

    public final ReadWriteProperty isDebugRef() {
        return new IsDebugRef();
    }

    public final ReadWriteProperty frcDebugRef() {
        return new FrcDebugRef();
    }

    public final ReadWriteProperty forceProRef() {
        return new ForceProRef();
    }

    public final ReadWriteProperty fakeRegionRef() {
        return new FakeRegionRef();
    }
}
