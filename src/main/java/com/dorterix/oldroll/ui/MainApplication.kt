package com.dorterix.oldroll.ui

import android.app.Application
import androidx.core.content.pm.PackageInfoCompat
import app.core.Analytics
import app.core.DensityScaler
import app.core.PrefStore
import app.settings.AppSettings
import app.settings.RemoteConfig
import app.settings.StorageMigrator

/**
 * Start-up of the process: the settings store, analytics, the layout scale, the one-time steps of
 * an upgrade, the first-use time and the remote config.
 */
class MainApplication : Application() {

    companion object {
        /** The width, in layout units, that the screens are drawn for. */
        const val DESIGN_WIDTH = 375

        /** Set once the splash has handed over to the camera in this process. */
        @JvmStatic
        var splashShown = false
    }

    override fun onCreate() {
        super.onCreate()
        // The settings store must be ready before AppSettings is read below.
        PrefStore.instance.init(this)
        Analytics.instance.init(this)
        DensityScaler.instance.adjustDensity(DESIGN_WIDTH, resources.displayMetrics.widthPixels)

        val settings = AppSettings.instance
        val versionCode = PackageInfoCompat.getLongVersionCode(packageManager.getPackageInfo(packageName, 0)).toInt()
        // The upgrade steps run from the stored version to this one whenever the two differ.
        if (settings.versionCode != versionCode) {
            StorageMigrator().migrate(this, settings.versionCode, versionCode)
        }
        // A negative value marks first use as unset, so it is set once and then kept.
        if (settings.firstUseTime < 0) {
            settings.firstUseTime = System.currentTimeMillis()
        }
        // The callback is empty, so start-up does not wait for the fetch.
        RemoteConfig.instance.fetchConfig { }
    }
}
