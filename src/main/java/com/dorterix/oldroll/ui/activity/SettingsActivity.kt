/*
 * Shows the settings screen and sends every tap on its rows through one shared listener to a
 * single dispatcher. Three rows flip a boolean in the shared settings object and then copy the new
 * value back into the matching switch, so the switch and the stored setting stay equal. The other
 * rows open screens, a dialog, a share chooser or a feedback email, and the upgrade row asks the
 * license checker first. The screen view is created in onCreate, registered as a lifecycle
 * observer and removed again in onDestroy. The mirror-front-camera row is enabled only while the
 * license check passes, and that check runs again on every start.
 */
package com.dorterix.oldroll.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.camera.ui.SettingsScreenView
import app.core.EventLogger
import app.core.FeedbackHelper
import app.core.ViewUtils
import app.dialog.RateDialog
import app.settings.AppSettings.instance as AppSettings
import app.res.AppStrings
import app.camera2.ProStatusChecker
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import app.base.BaseActivity
import app.error.UnhandledClickException

/**
 * bindingView is assigned in onCreate before any listener or coroutine can read it, and the one
 * license checker is shared by the click handler and both start-time checks.
 */
class SettingsActivity : BaseActivity() {

    private lateinit var bindingView: SettingsScreenView
    private val proStatusChecker = ProStatusChecker()
    /**
     * The scope runs on the main thread, so the license refresh below can touch views directly,
     * and the name appears only in coroutine debugging output.
     */
    private val scope = MainScope() + CoroutineName(COROUTINE_NAME_SETTINGS)

    companion object {
        private const val COROUTINE_NAME_SETTINGS = "SettingsActivity"
    }

    /**
     * All ten clickable views share this one listener, and onViewClicked tells them apart by
     * identity.
     */
    private val clickListener = View.OnClickListener { view -> onViewClicked(view) }

    /**
     * Compares the view against each field of bindingView in turn. A view that has this listener
     * but no branch falls to else and throws, so a new clickable row needs both a
     * setOnClickListener call in onCreate and a branch here.
     */
    private fun onViewClicked(view: View) {
        when {
            view == bindingView.backArrowImageView -> {
                finishAfterTransition()
            }

            view == bindingView.silentShootingTextView -> {
                // The toggle reads the stored value, not the switch, and then mirrors it into the
                // switch: if silentShootingOn was false it becomes true and the switch shows
                // checked.
                AppSettings.silentShootingOn = !AppSettings.silentShootingOn
                bindingView.silentShootingSwitchButton.isChecked = AppSettings.silentShootingOn
            }

            view == bindingView.showGridTextView -> {
                AppSettings.showGrid = !AppSettings.showGrid
                bindingView.showGridSwitchButton.isChecked = AppSettings.showGrid
            }

            view == bindingView.mirrorFrontCameraTextView -> {
                AppSettings.mirrorFrontCamera = !AppSettings.mirrorFrontCamera
                bindingView.mirrorFrontCameraSwitchButton.isChecked = AppSettings.mirrorFrontCamera
            }

            view == bindingView.dateStampTextView -> {
                val intent = Intent(this, DateStampSettingActivity::class.java)
                ViewUtils.startActivity(this, intent)
            }

            view == bindingView.rateUsTextView -> {
                val dialog = RateDialog.companion.create()
                val fm = supportFragmentManager
                // The tag names the dialog fragment in the fragment manager.
                ViewUtils.showDialog(dialog, fm, "RateDialogFragment")
            }

            view == bindingView.shareWithFriendsTextView -> {
                // The format string receives two arguments: the app name and the store link.
                val sendIntent: Intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(
                        Intent.EXTRA_TEXT, ViewUtils.getString(
                            bindingView,
                            AppStrings.shareTextFormat,
                            ViewUtils.getString(bindingView, AppStrings.appName),
                            "https://play.google.com/store/apps/details?id=kojicam.fimo.analogcam.nomopro&referrer=utm_source%3DOldRoll%26utm_medium%3DShare%26utm_campaign%3DShareInApp")
                    )
                    type = "text/plain"
                }

                // Wrapping the intent in a chooser makes the system ask for a target app each time
                // instead of using a default one.
                val shareIntent = Intent.createChooser(
                    sendIntent, ViewUtils.getString(bindingView, AppStrings.shareChooserTitle)
                )
                ViewUtils.startActivity(this, shareIntent)
                // The event is logged once startActivity returns, so it records that the chooser
                // was opened, not that a share finished.
                EventLogger.logEvent("c_share", null)
            }

            view == bindingView.privacyPolicyTextView -> {
                val intent = Intent(this, PrivacyPolicyActivity::class.java)
                startActivity(intent)
            }

            view == bindingView.contactUsTextView -> {
                FeedbackHelper.sendFeedbackEmail(
                    this,
                    "Film Cam",
                    "1.8.9",
                    "support@app.example"
                )
                EventLogger.logEvent("c_mail_to_us", null)
            }

            view == bindingView.upgradeBackgroundView -> {
                // Licensed users only get a toast, and everyone else is sent to the upgrade
                // screen.
                if (proStatusChecker.checkLicense(this)) {
                    FeedbackHelper.showToast(
                        this,
                        AppStrings.alreadyProMessage
                    )
                } else {
                    val intent = Intent(this, UpgradeToProActivity::class.java)
                    ViewUtils.startActivity(this, intent)
                }
            }

            else -> {
                throw UnhandledClickException(view, "Can't handle click event!")
            }
        }
    }

    /**
     * Order matters here: bindingView must be assigned before the listeners are attached, because
     * onViewClicked reads it. The view is added as a lifecycle observer so that it follows this
     * activity until onDestroy removes it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val screenView = SettingsScreenView(this)
        bindingView = screenView
        this.setContentView(screenView)
        lifecycle.addObserver(screenView)
        screenView.backArrowImageView.setOnClickListener(clickListener)
        screenView.rateUsTextView.setOnClickListener(clickListener)
        screenView.shareWithFriendsTextView.setOnClickListener(clickListener)
        screenView.privacyPolicyTextView.setOnClickListener(clickListener)
        screenView.contactUsTextView.setOnClickListener(clickListener)
        screenView.upgradeBackgroundView.setOnClickListener(clickListener)
        screenView.silentShootingTextView.setOnClickListener(clickListener)
        screenView.showGridTextView.setOnClickListener(clickListener)
        screenView.mirrorFrontCameraTextView.setOnClickListener(clickListener)
        screenView.dateStampTextView.setOnClickListener(clickListener)

        // The license check runs again each time the activity reaches STARTED, and the block is
        // cancelled when the activity drops below STARTED. So a purchase made on the upgrade
        // screen shows on the mirror row once this screen starts again.
        scope.launch {
            this@SettingsActivity.repeatOnLifecycle(state = Lifecycle.State.STARTED) {
                if (proStatusChecker.checkLicense(this@SettingsActivity)) {
                    bindingView.setMirrorFrontCameraEnabled(true)
                } else {
                    bindingView.setMirrorFrontCameraEnabled(false)
                }
            }
        }
    }

    override fun onDestroy() {
        // Undoes the addObserver call from onCreate.
        lifecycle.removeObserver(bindingView)
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // Runs the same check synchronously on each start, alongside the coroutine above: licensed
        // users get the mirror row enabled and everyone else gets it disabled.
        val isPro = proStatusChecker.checkLicense(this)
        if (isPro) {
            bindingView.setMirrorFrontCameraEnabled(true)
        } else {
            bindingView.setMirrorFrontCameraEnabled(false)
        }
    }
}
