package com.dorterix.oldroll.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.core.app.ActivityCompat
import app.base.BaseActivity
import app.camera.ui.PermissionRequestView
import app.core.ViewUtils
import app.permission.PermissionChecker
import base.requiredPermissions

/**
 * Asks for the permissions that the camera needs, and opens the camera once they are granted,
 * here or on the app's system settings page.
 */
class GrantPermissionsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val permissionView = PermissionRequestView(this)
        setContentView(permissionView)
        permissionView.grantButton.setOnClickListener {
            // The request code is not checked on return; any result leads to the same permission
            // check.
            ActivityCompat.requestPermissions(this, requiredPermissions(), REQUEST_PERMISSIONS)
        }
        permissionView.openSettingButton.setOnClickListener {
            // This opens this app's own details page in system settings. Coming back runs
            // onResume, which checks again.
            ViewUtils.startActivity(this, Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", packageName, null)))
        }
    }

    // Also on the way back from the system settings page.
    override fun onResume() {
        super.onResume()
        openCameraIfGranted()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        openCameraIfGranted()
    }

    private fun openCameraIfGranted() {
        // onResume and the permission result can both arrive after a grant. The isFinishing check
        // keeps the camera from being started twice.
        if (!isFinishing && PermissionChecker.hasPermissions(this, *requiredPermissions())) {
            ViewUtils.startActivity(this, Intent(this, CameraActivity::class.java))
            finish()
        }
    }

    private companion object {
        const val REQUEST_PERMISSIONS = 1
    }
}
