/*
 * Follows the permission flow. With the required permissions denied, the camera hands over to the
 * permission screen and finishes. That screen requests the camera and storage permissions and
 * reopens the camera once they are granted. A second test checks that the settings button opens
 * this app's details page in system settings.
 */
package com.dorterix.oldroll.ui.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import app.camera.savingPictures
import base.requiredPermissions
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import app.camera2.ProStatusChecker
import org.mockito.Answers
import org.mockito.ArgumentMatchers.any
import org.mockito.Mockito.doReturn
import org.mockito.Mockito.mockConstruction
import org.mockito.Mockito.withSettings
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GrantPermissionsActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theCameraWithoutPermissionsHandsOverToThePermissionScreenWhichOpensTheCameraOnceGranted() {
        // Denying every required permission first is what sends the camera to the permission
        // screen.
        shadowOf(app).denyPermissions(*requiredPermissions())
        // The camera asks the licence check on start; only a test stands in for the signature.
        val camera = savingPictures { mockConstruction(ProStatusChecker::class.java, withSettings().defaultAnswer(Answers.CALLS_REAL_METHODS)) { mock, _ ->
            doReturn(true).`when`(mock).isPackageSignatureValid(any())
        }.use { Robolectric.buildActivity(CameraActivity::class.java).setup().get() } }
        // CameraView asks for the camera permission too; the screen's own hand-over is among the started ones.
        val handOver = generateSequence { shadowOf(camera).nextStartedActivity }
            .first { it.component?.className == GrantPermissionsActivity::class.java.name }
        assertTrue(camera.isFinishing)

        // The hand-over intent is replayed to build the permission screen, so the screen starts
        // with whatever extras the camera put in it.
        val screen = Robolectric.buildActivity(GrantPermissionsActivity::class.java, handOver).setup().get()
        val permissionView = screen.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0)
            as app.camera.ui.PermissionRequestView
        permissionView.grantButton.performClick()
        val request = shadowOf(screen).lastRequestedPermission
        // The request holds exactly two permissions, matching the two grant results passed back
        // below.
        assertArrayEquals(arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE), request.requestedPermissions)

        // The shadow grants are set before the callback, so any permission check the screen makes
        // then sees them as granted.
        shadowOf(app).grantPermissions(*requiredPermissions())
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(2) { PackageManager.PERMISSION_GRANTED })
        assertEquals(CameraActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun openSettingsOpensThisAppsSystemSettingsPage() {
        shadowOf(app).denyPermissions(*requiredPermissions())
        val screen = Robolectric.buildActivity(GrantPermissionsActivity::class.java).setup().get()
        val permissionView = screen.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0)
            as app.camera.ui.PermissionRequestView
        permissionView.openSettingButton.performClick()
        val settings: Intent = shadowOf(screen).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        // The package URI must name this app's own package for the details page to be the right
        // one.
        assertEquals(Uri.parse("package:com.dorterix.oldroll"), settings.data)
    }
}
