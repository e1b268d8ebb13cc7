/*
 * Fills the paywall with the plans that SubscriptionViewModel reports as billing events, and buys
 * the plan picked in the adapter. A tap on upgrade shows a loading dialog under the tag
 * "LoadingDialogFragment" and then starts the billing flow. Every billing event looks that dialog
 * up by the same tag and dismisses it. The event then either shows the rate dialog, fills the
 * list, or logs an event name and shows a failure snackbar. loadSubscriptions() runs last and asks
 * for the plans.
 */
package com.dorterix.oldroll.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity
import app.camera.SubscriptionViewModel
import app.camera.ui.SubscriptionPaywallView
import app.core.EventLogger
import app.core.ViewUtils
import app.dialog.ExitRateDialog
import app.dialog.UpgradeDialog
import app.res.AppStrings
import app.settings.SnackbarExtKt
import app.subscription.SubscriptionState
import app.ui.adapters.SubscriptionAdapter
import com.google.android.material.snackbar.Snackbar

/** The paywall: the plans on sale, one selected, and the purchase of the selected plan. */
class UpgradeToProActivity : BaseActivity() {
    companion object {
        fun start(context: Context) {
            ViewUtils.startActivity(context, Intent(context, UpgradeToProActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val paywallView = SubscriptionPaywallView(this)
        setContentView(paywallView)
        val viewModel = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(application))
            .get(SubscriptionViewModel::class.java)

        val adapter = SubscriptionAdapter()
        paywallView.recyclerView.adapter = adapter
        paywallView.subscriptionTipTextView.setText(AppStrings.subscriptionTip)
        paywallView.backArrowImageView.setOnClickListener { finish() }
        paywallView.upgradeButton.setOnClickListener {
            // Nothing happens until the adapter has a selected plan.
            val plan = adapter.selectedPlan ?: return@setOnClickListener
            // The tag must match the one the observer below searches for, or the dialog stays up
            // after the purchase ends.
            ViewUtils.showDialog(UpgradeDialog.companion.create(), supportFragmentManager, "LoadingDialogFragment")
            viewModel.launchBillingFlow(this, plan)
        }

        // Each event dismisses the loading dialog first, whatever its kind, even when no purchase
        // was started.
        viewModel.getBillingEvents().observe(this) { event ->
            (supportFragmentManager.findFragmentByTag("LoadingDialogFragment") as? UpgradeDialog)?.dismissAllowingStateLoss()
            when (event) {
                // The view model has set the pro flag already
                SubscriptionState.Subscribed ->
                    ViewUtils.showDialog(ExitRateDialog.companion.create(), supportFragmentManager, "GoodReviewDialogFragment")
                is SubscriptionState.Subscriptions -> adapter.setPlans(event.plans, this)
                else -> {
                    // Disconnected, Empty and Loading each log their own name, and every other
                    // state logs the last one. All of them then show the same failure snackbar.
                    EventLogger.logEvent(when (event) {
                        SubscriptionState.Disconnected -> "s_event_user_cancelled"
                        SubscriptionState.Empty -> "s_event_failed_to_get_subscriptions"
                        SubscriptionState.Loading -> "s_event_pay_error"
                        else -> "s_event_pay_failed"
                    }, null)
                    SnackbarExtKt.makeSnackbar(paywallView, getString(AppStrings.purchaseFailed), Snackbar.LENGTH_LONG).show()
                }
            }
        }
        // The plans arrive later as a Subscriptions event in the observer above, which passes them
        // to the adapter.
        viewModel.loadSubscriptions()
    }
}
