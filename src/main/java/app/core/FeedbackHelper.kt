/*
 * Groups Android helpers for sending feedback and reaching app stores: building and launching a
 * store link, composing a mailto intent with device details, reading hidden system properties, and
 * turning a content or file Uri into a filesystem path. openAppStore runs buildStoreUrl, then
 * launchMarket, and shows a toast only when both launch attempts fail. sendFeedbackEmail builds
 * the subject, a device-info body and the intent, and passes a missing mail handler to
 * reportError. getPathFromUri delegates to getRealPathFromUri, which classifies the Uri by
 * authority and scheme and leaves cursor work to queryDataColumn. The object holds no state.
 */
package app.core

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.TextUtils
import android.widget.Toast
import crash.CrashReporter
import store.StoreSource
import com.dorterix.oldroll.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object FeedbackHelper {
    fun getPathFromUri(context: Context, fileUri: Uri): String? {
        return getRealPathFromUri(context, fileUri)
    }

    /**
     * Formats epoch milliseconds as the default locale's short date, without a time part.
     */
    fun formatDate(l: Long): String {
        val dateFormat = java.text.DateFormat.getDateInstance(java.text.DateFormat.SHORT, Locale.getDefault())
        val date = java.util.Date(l)
        return dateFormat.format(date)
    }

    fun buildStoreUrl(
        context: Context,
        preferOnlyGP: Boolean,
        marketChannel: StoreSource,
        appPackageName: String,
        utmSource: String?,
        utmMedium: String?,
        utmCampaign: String?
    ): String {
        // The UTM pairs are joined with percent-encoded = and &, so the whole set stays inside the
        // single referrer query parameter. A null value appears as the text null.
        val googleRefPath = "utm_source%3D$utmSource%26utm_medium%3D$utmMedium%26utm_campaign%3D$utmCampaign"
        var playStoreUrl =
            "https://play.google.com/store/apps/details?id=$appPackageName&referrer=$googleRefPath"

        // If preferOnlyGP is set and the Google store package is installed, the web link is used
        // whatever the channel. Otherwise only the Google channel gets it, and every other channel
        // gets the market scheme, which names no store app.
        if (preferOnlyGP && isPackageInstalled(context, "com.android.vending")) return playStoreUrl

        val marketUri = "market://details?id=$appPackageName"
        return when (marketChannel) {
            StoreSource.Google -> playStoreUrl
            else -> marketUri
        }
    }

    fun buildFeedbackIntent(email: String?, subject: String, body: String?): Intent {
        var uriString = "mailto:$email?subject=" + Uri.encode(subject)
        if (!body.isNullOrEmpty()) {
            uriString += "&body=" + Uri.encode(body)
        }
        return Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse(uriString)
        }
    }

    fun getSystemProperty(key: String): String? {
        var prop: String? = null
        try {
            // SystemProperties is a hidden API, so it is reached by reflection
            @SuppressLint("PrivateApi") val spClz = Class.forName("android.os.SystemProperties")
            @SuppressLint("BlockedPrivateApi") val method =
                spClz.getMethod("get", String::class.java)
            // invoke gets null as its receiver because get is static. Any failure, including the
            // cast, is printed and leaves prop null.
            prop = method.invoke(null, key) as String
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return prop
    }

    fun openAppStore(
        context: Context,
        packageName: String,
        marketChannel: StoreSource,
        preferOnlyGP: Boolean = false,
        utmSource: String? = null,
        utmMedium: String? = null,
        utmCampaign: String? = null
    ) {
        val marketUrl = buildStoreUrl(
            context,
            preferOnlyGP,
            marketChannel,
            packageName, utmSource, utmMedium, utmCampaign
        )
        // launchMarket returns false only after both of its start attempts found no activity.
        if (!launchMarket(context, marketUrl, preferOnlyGP, marketChannel)) {
            Toast.makeText(context, context.getString(R.string.market_not_found), Toast.LENGTH_LONG).show()
        }
    }

    private fun launchMarket(
        context: Context,
        marketUrl: String,
        preferOnlyGP: Boolean,
        channel: StoreSource
    ): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl))
        // A context that is not an Activity cannot start an activity without a new task.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        val channelPackage = when (channel) {
            StoreSource.Google -> "com.android.vending"
            StoreSource.XiaoMi -> "com.xiaomi.market"
            StoreSource.KuAn -> "com.coolapk.market"
        }
        // preferOnlyGP overrides the channel's package, matching the web link buildStoreUrl
        // returns in that case.
        val marketPackage = if (preferOnlyGP) "com.android.vending" else channelPackage
        // only target the store app when it is actually installed
        if (isPackageInstalled(context, marketPackage)) {
            intent.setPackage(marketPackage)
        }
        try {
            context.startActivity(intent)
            return true
        } catch (e: ActivityNotFoundException) {
            // The retry drops the package restriction but keeps the flags, so any app that handles
            // the Uri may open it.
            try {
                val uri = Uri.parse(marketUrl)
                context.startActivity(Intent(Intent.ACTION_VIEW, uri).setFlags(intent.flags))
                return true
            } catch (e1: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }
        return false
    }

    /**
     * 将手机版本、型号等设备信息提取出来，以便提交给开发者
     */
    fun buildDeviceInfo(appName: String?, appVersion: String?): String {
        return "<br/><br/><br/><br/><br/><br/>" +
                "********************<br/>" +
                "Do not delete these information.<br/><br/>" +
                "Platform: " + Build.VERSION.RELEASE + "@" + Build.MODEL + "<br/>" +
                "Language: " + Locale.getDefault().language + "_" +
                Locale.getDefault().country + "<br/>" +
                "App: $appName<br/>" +
                "Version: $appVersion<br/>" +
                "********************"
    }

    /**
     * 发送邮件反馈
     */
    fun sendFeedbackEmail(context: Context, appName: String, versionName: String,

                          email: String) {
        // The subject has the form [ appName  ][ versionName ] [ yyyy/MM/dd-HH:mm:ss  ], using the
        // current time formatted with Locale.US.
        val subject: String = "[ $appName  ][ $versionName ] [ " + SimpleDateFormat("yyyy/MM/dd-HH:mm:ss", Locale.US)
            .format(Date()) + "  ]"
        val body = buildDeviceInfo(appName, versionName)
        val intent = buildFeedbackIntent(email, subject, body)
        // A device with no mail handler has the exception passed to reportError instead of
        // crashing, and no toast is shown.
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            reportError(e)
        }
    }

    fun isMiui(): Boolean {
        // True only when the property exists and is non-empty. A reflection failure yields null
        // and so also gives false.
        val value = getSystemProperty("ro.miui.ui.version.name")
        return !TextUtils.isEmpty(value)
    }

    fun showToast(context: Context, resId: Int, duration: Int = Toast.LENGTH_SHORT) {
        Toast.makeText(context, resId, duration).show()
    }

    fun isPackageInstalled(context: Context, packageName: String): Boolean {
        // Uses the application context's package manager, and NameNotFoundException means the
        // package is not installed.
        val pm = context.applicationContext.packageManager ?: return false
        return try {
            pm.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    fun queryDataColumn(
        context: Context,
        uri: Uri?,
        selection: String?,
        selectionArgs: Array<String>?
    ): String? {
        val column = "_data"
        val projection = arrayOf(column)
        var cursor: Cursor? = null
        try {
            // uri must be non-null or the !! throws. The finally block closes the cursor on every
            // path, including the early return and a missing _data column rejected by
            // getColumnIndexOrThrow.
            cursor = context.contentResolver.query(uri!!, projection, selection, selectionArgs, null)
            if (cursor != null && cursor.moveToFirst()) {
                val columnIndex = cursor.getColumnIndexOrThrow(column)
                return cursor.getString(columnIndex)
            }
        } finally {
            cursor?.close()
        }
        return null
    }

    fun isExternalStorageDocument(uri: Uri): Boolean {
        return "com.android.externalstorage.documents" == uri.authority
    }

    fun isDownloadsDocument(uri: Uri): Boolean {
        return "com.android.providers.downloads.documents" == uri.authority
    }

    fun isMediaDocument(uri: Uri): Boolean {
        return "com.android.providers.media.documents" == uri.authority
    }

    fun isGooglePhotosUri(uri: Uri): Boolean {
        return "com.google.android.apps.photos.content" == uri.authority
    }

    fun getRealPathFromUri(context: Context, uri: Uri): String? {
        // Document Uris are matched by provider authority; all other Uris are matched by scheme.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            if (isExternalStorageDocument(uri)) {
                val documentId = DocumentsContract.getDocumentId(uri)
                // Example: primary:Download/a.txt splits into primary and Download/a.txt, giving
                // the external storage root plus /Download/a.txt. Other volume types fall through
                // to null.
                val split = documentId.split(":".toRegex()).toTypedArray()
                val type = split[0]
                if ("primary".equals(type, ignoreCase = true)) {
                    return Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                }
            } else if (isDownloadsDocument(uri)) {
                val id = DocumentsContract.getDocumentId(uri)
                // Newer ids carry a prefix: "raw:" before the file's path, "msf:" before a media id
                // that this table does not hold.
                if (id.startsWith("raw:")) return id.substring(4)
                val contentUri = ContentUris.withAppendedId(
                    Uri.parse("content://downloads/public_downloads"),
                    id.toLongOrNull() ?: return null
                )
                return queryDataColumn(context, contentUri, null, null)
            } else if (isMediaDocument(uri)) {
                val documentId = DocumentsContract.getDocumentId(uri)
                // Example: image:42 selects the images table and queries the row with _id 42.
                val split = documentId.split(":".toRegex()).toTypedArray()
                val type = split[0]
                var contentUri: Uri? = null
                // Any other type has no table here, so no path.
                when (type) {
                    "image" -> {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    }
                    "video" -> {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    }
                    "audio" -> {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    }
                    else -> return null
                }
                val selection = "_id=?"
                val selectionArgs = arrayOf(split[1])
                return queryDataColumn(context, contentUri, selection, selectionArgs)
            }
        } else {
            if ("content".equals(uri.scheme, ignoreCase = true)) {
                return if (isGooglePhotosUri(uri)) {
                    // For this authority the last path segment is returned as is, without a query.
                    uri.lastPathSegment
                } else queryDataColumn(context, uri, null, null)
            } else if ("file".equals(uri.scheme, ignoreCase = true)) {
                // A file Uri already carries its path.
                return uri.path
            }
        }
        return null
    }

    fun reportError(throwable: Throwable) {
        CrashReporter.getInstance().report(throwable)
    }
}
