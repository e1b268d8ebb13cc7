package base

import android.Manifest

/** The permissions the camera needs before it opens: the camera, and storage for the pictures. */
fun requiredPermissions(): Array<String> =
    arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
