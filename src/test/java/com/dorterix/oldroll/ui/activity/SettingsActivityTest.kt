/*
 * Tests the settings screen's rows under a licence check that passes: the toggles, the date stamp
 * sub-screen, the share and contact intents, the privacy page, the upgrade row and the rate
 * dialog. onSettings builds the activity inside a Mockito construction mock and hands each test
 * the controller and the root view. texts gathers every TextView string under a view, so labels
 * can be checked without naming views. Where a row's label depends on state, the test cycles the
 * controller through pause, stop, restart, start and resume so the screen refreshes.
 */
package com.dorterix.oldroll.ui.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.view.children
import app.camera.ui.DateStampPanel
import app.camera.ui.PrivacyPolicyLayout
import app.camera.ui.SettingsScreenView
import app.camera2.ProStatusChecker
import app.dialog.RateDialog
import app.res.ViewIds
import app.settings.AppSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.Answers
import org.mockito.ArgumentMatchers.any
import org.mockito.Mockito.doReturn
import org.mockito.Mockito.mockConstruction
import org.mockito.Mockito.withSettings
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {
    private val settings = AppSettings.instance

    /** Runs [block] on a settings screen, behind a licence check that passes. */
    private fun onSettings(block: (ActivityController<SettingsActivity>, SettingsScreenView) -> Unit) {
        // Each ProStatusChecker constructed inside use runs its real methods except
        // isPackageSignatureValid, which returns true. The block also runs inside use, so the
        // activity's licence checks are covered too.
        mockConstruction(ProStatusChecker::class.java, withSettings().defaultAnswer(Answers.CALLS_REAL_METHODS)) { m, _ ->
            doReturn(true).`when`(m).isPackageSignatureValid(any())
        }.use {
            val controller = Robolectric.buildActivity(SettingsActivity::class.java).setup()
            block(controller, content(controller.get()) as SettingsScreenView)
        }
    }

    private fun content(activity: Activity): View = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)

    /**
     * Recurses depth first through ViewGroups. Buttons and switches extend TextView, so their text
     * is counted too.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> view.children.flatMap { texts(it) }.toList()
        else -> emptyList()
    }

    /**
     * Robolectric's nextStartedActivity consumes the intent, so each call returns the next one, or
     * null when none are left.
     */
    private fun started(controller: ActivityController<*>): Intent = shadowOf(controller.get()).nextStartedActivity

    @Test
    fun eachToggleRowFlipsItsSettingAndItsSwitch() = onSettings { _, screen ->
        val rows = listOf(
            Triple(screen.silentShootingTextView, screen.silentShootingSwitchButton) { settings.silentShootingOn },
            Triple(screen.showGridTextView, screen.showGridSwitchButton) { settings.showGrid },
            Triple(screen.mirrorFrontCameraTextView, screen.mirrorFrontCameraSwitchButton) { settings.mirrorFrontCamera })
        // Every toggle starts off. One tap turns both the setting and its switch on, and a second
        // tap turns both off again.
        for ((row, switch, stored) in rows) {
            assertEquals(false, stored())
            row.performClick()
            assertEquals(true, stored())
            assertTrue(switch.isChecked)
            row.performClick()
            assertEquals(false, stored() || switch.isChecked)
        }
    }

    @Test
    fun dateStampScreenStoresTheStyleAndTheRowShowsItOnReturn() = onSettings { settingsController, screen ->
        assertTrue(texts(screen).contains("On"))
        screen.dateStampTextView.performClick()
        val intent = started(settingsController)
        assertEquals(DateStampSettingActivity::class.java.name, intent.component!!.className)
        // The settings screen is paused and stopped, as it would be under the date stamp screen,
        // so the later restart can refresh its row.
        settingsController.pause().stop()

        val dateStamp = Robolectric.buildActivity(DateStampSettingActivity::class.java, intent).setup()
        val panel = dateStamp.get()
        panel.findViewById<RadioButton>(ViewIds.ledCounterOption)!!.performClick()
        assertEquals("LedCounter", settings.dateStampOption)
        val row = content(panel) as DateStampPanel
        row.dateStampTextView.performClick()
        // Tapping the row turns the date stamp off in both the stored setting and the switch, and
        // the settings row should then read Off.
        assertEquals(false, settings.dateStampEnabled || row.dateStampSwitchButton.isChecked)
        row.backArrowImageView.performClick()
        assertTrue(panel.isFinishing)

        settingsController.restart().start().resume()
        assertTrue(texts(screen).contains("Off"))
    }

    @Test
    fun shareAndContactStartTheIntentsTheCodeBuilds() = onSettings { controller, screen ->
        screen.shareWithFriendsTextView.performClick()
        val chooser = started(controller)
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("Share via", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString())
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith(
            "Shoot like it is on film with OldRoll: https://play.google.com/store/apps/details?id="))

        screen.contactUsTextView.performClick()
        val mail = started(controller)
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertTrue(mail.data.toString().startsWith("mailto:support@app.example?subject="))
        // The subject is URL-encoded in the mailto URI, so it is decoded before the app name and
        // version are matched.
        assertTrue(Uri.decode(mail.data.toString()).contains("subject=[ Film Cam  ][ 1.8.9 ]"))
    }

    @Test
    fun privacyRowOpensThePageThatLoadsThePolicyAddress() = onSettings { controller, screen ->
        screen.privacyPolicyTextView.performClick()
        // The privacy page is built from the intent the row started, and its WebView should have
        // loaded the policy address.
        val page = Robolectric.buildActivity(PrivacyPolicyActivity::class.java, started(controller)).setup().get()
        val layout = content(page) as PrivacyPolicyLayout
        assertEquals("https://docs.example/mobile/privacypolicy.html", shadowOf(layout.webView).lastLoadedUrl)
        layout.backArrowImageView.performClick()
        assertTrue(page.isFinishing)
    }

    @Test
    fun upgradeRowOpensThePaywallForNonProAndAToastForPro() = onSettings { controller, screen ->
        assertTrue(texts(screen).contains("Upgrade to Pro"))
        screen.upgradeBackgroundView.performClick()
        assertEquals(UpgradeToProActivity::class.java.name, started(controller).component!!.className)

        // Setting the licence flag and then cycling the lifecycle makes the row read the new Pro
        // state.
        ProStatusChecker().setLicenseFlag(true)
        controller.pause().stop().restart().start().resume()
        assertTrue(texts(screen).contains("Pro is active"))
        screen.upgradeBackgroundView.performClick()
        assertEquals("You are already a Pro member", ShadowToast.getTextOfLatestToast())
        // null means no second activity was started, since the paywall intent was already consumed
        // above.
        assertEquals(null, shadowOf(controller.get()).nextStartedActivity)
    }

    @Test
    fun rateRowShowsTheRateDialog() = onSettings { controller, screen ->
        screen.rateUsTextView.performClick()
        // Idling the main looper lets any queued fragment transaction run before the dialog is
        // looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = controller.get().supportFragmentManager.findFragmentByTag("RateDialogFragment") as RateDialog
        assertTrue(dialog.dialog!!.isShowing)
    }
}
