/*
 * Holds the app's persisted settings as one shared object. Each setting is a delegate built once
 * in the static block: most come from PrefStore with a string key and a default, and five debug
 * flags come from DebugSettings. Getters and setters forward to their delegate's getValue or
 * setValue, passing this object and the KProperty at a fixed index of properties, and getters
 * unbox the result through Boolean or Number. All state is static, so every caller shares the same
 * values, and the delegates must exist before any accessor runs.
 */
package app.settings;

import app.core.DebugSettings;
import app.core.PrefStore;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import android.content.Context;

public final class AppSettings {
    /**
     * Property metadata in declaration order: 27 entries, indices 0 to 26. Each accessor
     * hard-codes the index for its own setting, for example 9 for isProUser and 26 for
     * showChooseFrameGuide. Inserting or reordering an entry therefore shifts every later index,
     * and all the affected accessors must change with it.
     */
    public static final KProperty[] properties;
    /**
     * The single shared object. It holds no instance state; it only serves as the receiver handed
     * to each delegate.
     */
    public static final AppSettings instance;
    /**
     * Each delegate field is assigned exactly once in the static block and stays null until that
     * assignment runs.
     */
    public static final ReadWriteProperty alwaysShowAd;
    public static final ReadWriteProperty cameraAspectRatio;
    public static final ReadWriteProperty countDownTime;
    public static final ReadWriteProperty dateStampEnabled;
    public static final ReadWriteProperty dateStampOption;
    public static final ReadWriteProperty fakeRegion;
    public static final ReadWriteProperty firstUseTime;
    public static final ReadWriteProperty flashOn;
    public static final ReadWriteProperty forcePro;
    public static final ReadWriteProperty frcDebug;
    public static final ReadWriteProperty isDebug;
    public static final ReadWriteProperty isProUser;
    public static final ReadWriteProperty lastVersionCode;
    public static final ReadWriteProperty launchCount;
    public static final ReadWriteProperty minLaunchCountForPromote;
    public static final ReadWriteProperty mirrorFrontCamera;
    public static final ReadWriteProperty promoteCode;
    public static final ReadWriteProperty selectedFrameId;
    public static final ReadWriteProperty selectedRollId;
    public static final ReadWriteProperty shouldRateNeverShow;
    public static final ReadWriteProperty shouldShowNewRollFilm;
    public static final ReadWriteProperty showChooseFrameGuide;
    public static final ReadWriteProperty showGrid;
    public static final ReadWriteProperty showRateTakingPicturesCount;
    public static final ReadWriteProperty silentShootingOn;
    public static final ReadWriteProperty takingPicturesCount;
    public static final ReadWriteProperty versionCode;

    static {
        KProperty[] delegatedProperties = {Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppSettings.class, "versionCode", "getVersionCode()I", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppSettings.class, "lastVersionCode", "getLastVersionCode()I", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppSettings.class, "launchCount", "getLaunchCount()J", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppSettings.class, "firstUseTime", "getFirstUseTime()J", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppSettings.class, "alwaysShowAd", "getAlwaysShowAd()Z", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppSettings.class, "isDebug", "isDebug()Z", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppSettings.class, "forcePro", "getForcePro()Z", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppSettings.class, "fakeRegion", "getFakeRegion()Ljava/lang/String;", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppSettings.class, "frcDebug", "getFrcDebug()Z", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppSettings.class, "isProUser", "isProUser()Z", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppSettings.class, "selectedRollId", "getSelectedRollId()Ljava/lang/String;", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppSettings.class, "shouldRateNeverShow", "getShouldRateNeverShow()Z", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppSettings.class, "countDownTime", "getCountDownTime()I", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppSettings.class, "flashOn", "getFlashOn()Z", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppSettings.class, "silentShootingOn", "getSilentShootingOn()Z", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppSettings.class, "takingPicturesCount", "getTakingPicturesCount()J", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppSettings.class, "showRateTakingPicturesCount", "getShowRateTakingPicturesCount()J", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppSettings.class, "showGrid", "getShowGrid()Z", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppSettings.class, "mirrorFrontCamera", "getMirrorFrontCamera()Z", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppSettings.class, "cameraAspectRatio", "getCameraAspectRatio()Ljava/lang/String;", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppSettings.class, "dateStampEnabled", "getDateStampEnabled()Z", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppSettings.class, "shouldShowNewRollFilm", "getShouldShowNewRollFilm()Z", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppSettings.class, "minLaunchCountForPromote", "getMinLaunchCountForPromote()J", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppSettings.class, "promoteCode", "getPromoteCode()I", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppSettings.class, "dateStampOption", "getDateStampOption()Ljava/lang/String;", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppSettings.class, "selectedFrameId", "getSelectedFrameId()Ljava/lang/String;", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppSettings.class, "showChooseFrameGuide", "getShowChooseFrameGuide()Z", 0))};
        properties = delegatedProperties;
        // The object is created after properties but before any delegate. A getter reached from
        // inside this block would therefore find its delegate field still null.
        AppSettings appSettings = new AppSettings();
        instance = appSettings;
        PrefStore prefStore = PrefStore.instance;
        // Each PrefStore delegate takes a storage key and the value returned while nothing is
        // stored under it. version_code defaults to 0, which getFirstInstall treats as a first
        // install.
        versionCode = prefStore.intPref("version_code", 0);
        lastVersionCode = prefStore.intPref("last_version_code", 0);
        launchCount = prefStore.longPref("launch_count", 0L);
        // Reads -1 until setFirstUseTime stores a value.
        firstUseTime = prefStore.longPref("first_use_time", -1L);
        // These five delegates come from DebugSettings rather than PrefStore keys, and no setter
        // in this class writes any of them.
        DebugSettings debugSettings = DebugSettings.instance;
        alwaysShowAd = debugSettings.alwaysShowAdRef();
        isDebug = debugSettings.isDebugRef();
        forcePro = debugSettings.forceProRef();
        fakeRegion = debugSettings.fakeRegionRef();
        frcDebug = debugSettings.frcDebugRef();
        isProUser = prefStore.booleanPref("is_pro_user", false);
        selectedRollId = prefStore.stringPref("selected_roll_id", "agfa_ultra50");
        shouldRateNeverShow = prefStore.booleanPref("rate_never_show", false);
        // Both countdown_time here and promote_code below default to -1 rather than 0.
        countDownTime = prefStore.intPref("countdown_time", -1);
        flashOn = prefStore.booleanPref("flash_on", false);
        silentShootingOn = prefStore.booleanPref("silent_shooting_on", false);
        takingPicturesCount = prefStore.longPref("taking_pictures_count", 0L);
        // The threshold defaults to 5, while taking_pictures_count starts at 0.
        showRateTakingPicturesCount = prefStore.longPref("show_rate_taking_pictures_count", 5L);
        showGrid = prefStore.booleanPref("show_grid", false);
        mirrorFrontCamera = prefStore.booleanPref("mirror_front_camera", false);
        // The key string is what locates a stored value. Changing camera_aspect_ration_info as
        // written would read a different entry, which starts from the default 1:1.
        cameraAspectRatio = prefStore.stringPref("camera_aspect_ration_info", "1:1");
        dateStampEnabled = prefStore.booleanPref("date_stamp_enabled", true);
        shouldShowNewRollFilm = prefStore.booleanPref("show_new_roll_film", false);
        minLaunchCountForPromote = prefStore.longPref("min_launch_count_for_promote", 0L);
        promoteCode = prefStore.intPref("promote_code", -1);
        dateStampOption = prefStore.stringPref("date_stamp_option", "DigitalItalic");
        selectedFrameId = prefStore.stringPref("selected_frame_id", "none");
        // date_stamp_enabled and show_choose_frames_guide are the only PrefStore boolean keys here
        // that default to true.
        showChooseFrameGuide = prefStore.booleanPref("show_choose_frames_guide", true);
    }

    public final boolean getAlwaysShowAd() {
        // Boolean getters cast the delegate's result to Boolean and unbox it. Numeric getters cast
        // to Number, so any boxed numeric type is accepted before intValue or longValue narrows
        // it.
        return ((Boolean) alwaysShowAd.getValue(this, properties[4])).booleanValue();
    }

    public final String getCameraAspectRatio() {
        // String getters return the delegate's result cast to String with no further check. For an
        // unset key this is the literal default given in the static block.
        return (String) cameraAspectRatio.getValue(this, properties[19]);
    }

    public final int getCountDownTime() {
        // Returns -1 when no countdown has been stored.
        return ((Number) countDownTime.getValue(this, properties[12])).intValue();
    }

    public final boolean getDateStampEnabled() {
        return ((Boolean) dateStampEnabled.getValue(this, properties[20])).booleanValue();
    }

    public final String getDateStampOption() {
        return (String) dateStampOption.getValue(this, properties[24]);
    }

    public final boolean getFirstInstall() {
        // Example: on a fresh store versionCode reads 0, so this returns true. Once
        // StorageMigrator.migrate stores a current code such as 47, it returns false.
        return getVersionCode() <= 0;
    }

    public final long getFirstUseTime() {
        return ((Number) firstUseTime.getValue(this, properties[3])).longValue();
    }

    public final boolean getFlashOn() {
        return ((Boolean) flashOn.getValue(this, properties[13])).booleanValue();
    }

    public final boolean getForcePro() {
        return ((Boolean) forcePro.getValue(this, properties[6])).booleanValue();
    }

    public final boolean getFrcDebug() {
        return ((Boolean) frcDebug.getValue(this, properties[8])).booleanValue();
    }

    public final long getLaunchCount() {
        return ((Number) launchCount.getValue(this, properties[2])).longValue();
    }

    public final long getMinLaunchCountForPromote() {
        return ((Number) minLaunchCountForPromote.getValue(this, properties[22])).longValue();
    }

    public final boolean getMirrorFrontCamera() {
        return ((Boolean) mirrorFrontCamera.getValue(this, properties[18])).booleanValue();
    }

    public final int getPromoteCode() {
        return ((Number) promoteCode.getValue(this, properties[23])).intValue();
    }

    public final String getSelectedFrameId() {
        return (String) selectedFrameId.getValue(this, properties[25]);
    }

    public final String getSelectedRollId() {
        return (String) selectedRollId.getValue(this, properties[10]);
    }

    public final boolean getShouldRateNeverShow() {
        return ((Boolean) shouldRateNeverShow.getValue(this, properties[11])).booleanValue();
    }

    public final boolean getShouldShowNewRollFilm() {
        return ((Boolean) shouldShowNewRollFilm.getValue(this, properties[21])).booleanValue();
    }

    public final boolean getShowChooseFrameGuide() {
        return ((Boolean) showChooseFrameGuide.getValue(this, properties[26])).booleanValue();
    }

    public final boolean getShowGrid() {
        return ((Boolean) showGrid.getValue(this, properties[17])).booleanValue();
    }

    public final long getShowRateTakingPicturesCount() {
        return ((Number) showRateTakingPicturesCount.getValue(this, properties[16])).longValue();
    }

    public final boolean getSilentShootingOn() {
        return ((Boolean) silentShootingOn.getValue(this, properties[14])).booleanValue();
    }

    public final long getTakingPicturesCount() {
        return ((Number) takingPicturesCount.getValue(this, properties[15])).longValue();
    }

    public final int getVersionCode() {
        return ((Number) versionCode.getValue(this, properties[0])).intValue();
    }

    public final void clear(Context context) {
        // Rejects a null context, then hands it to PrefStore.instance.init. The method does
        // nothing else.
        Intrinsics.checkNotNullParameter(context, "context");
        PrefStore.instance.init(context);
    }

    public final boolean isDebug() {
        return ((Boolean) isDebug.getValue(this, properties[5])).booleanValue();
    }

    public final boolean isProUser() {
        return ((Boolean) isProUser.getValue(this, properties[9])).booleanValue();
    }

    public final void setCameraAspectRatio(String str) {
        // String setters reject null before storing, so these setters never write null into a
        // String setting.
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        cameraAspectRatio.setValue(this, properties[19], str);
    }

    public final void setCountDownTime(int value) {
        // No range check is made: any int, including -1 or other negatives, is stored as given.
        countDownTime.setValue(this, properties[12], value);
    }

    public final void setDateStampEnabled(boolean value) {
        dateStampEnabled.setValue(this, properties[20], value);
    }

    public final void setDateStampOption(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        dateStampOption.setValue(this, properties[24], str);
    }

    public final void setFirstUseTime(long value) {
        // Storing -1 here makes the value indistinguishable from the unset default.
        firstUseTime.setValue(this, properties[3], value);
    }

    public final void setFlashOn(boolean value) {
        flashOn.setValue(this, properties[13], value);
    }

    /**
     * Numeric setters box the value before handing it to the delegate, so the getters read it back
     * through Number.
     */
    public final void setLaunchCount(long value) {
        launchCount.setValue(this, properties[2], value);
    }

    public final void setMinLaunchCountForPromote(long value) {
        minLaunchCountForPromote.setValue(this, properties[22], value);
    }

    public final void setMirrorFrontCamera(boolean value) {
        mirrorFrontCamera.setValue(this, properties[18], value);
    }

    public final void setPromoteCode(int value) {
        promoteCode.setValue(this, properties[23], value);
    }

    public final void setSelectedFrameId(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        selectedFrameId.setValue(this, properties[25], str);
    }

    public final void setSelectedRollId(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        selectedRollId.setValue(this, properties[10], str);
    }

    public final void setShouldRateNeverShow(boolean value) {
        shouldRateNeverShow.setValue(this, properties[11], value);
    }

    public final void setShouldShowNewRollFilm(boolean value) {
        shouldShowNewRollFilm.setValue(this, properties[21], value);
    }

    public final void setShowChooseFrameGuide(boolean value) {
        showChooseFrameGuide.setValue(this, properties[26], value);
    }

    public final void setShowGrid(boolean value) {
        showGrid.setValue(this, properties[17], value);
    }

    public final void setShowRateTakingPicturesCount(long value) {
        showRateTakingPicturesCount.setValue(this, properties[16], value);
    }

    public final void setSilentShootingOn(boolean value) {
        silentShootingOn.setValue(this, properties[14], value);
    }

    public final void setTakingPicturesCount(long value) {
        takingPicturesCount.setValue(this, properties[15], value);
    }

    /**
     * StorageMigrator.migrate calls this on every run, together with setLastVersionCode.
     */
    public final void setVersionCode(int value) {
        versionCode.setValue(this, properties[0], value);
    }

    public final void setLastVersionCode(int value) {
        lastVersionCode.setValue(this, properties[1], value);
    }

    public final void setProUser(boolean value) {
        // The getter for this setting is isProUser. Both accessors use index 9.
        isProUser.setValue(this, properties[9], value);
    }
}
