/*
 * Shows a promotional upgrade screen for the subscription plan carried in the launching intent,
 * and reacts to billing results. The start method puts the plan into the intent. onCreate then
 * builds the view and gets a SubscriptionViewModel. It observes the view model's billing events
 * and launches a coroutine that fetches promo details, fills in the text and image, and wires up
 * the buttons. Purchases begin with viewModel.startPurchase from the upgrade button, and their
 * results come back through the observer registered earlier.
 */
package com.dorterix.oldroll.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.camera.SubscriptionViewModel
import app.camera2.ProStatusChecker
import app.camera.ui.PremiumUpgradeView
import app.core.EventLogger
import app.core.FeedbackHelper
import app.core.ViewUtils
import app.data.PromoDetailFetcher
import app.dialog.ExitRateDialog
import app.dialog.UpgradeDialog
import app.pricing.SubscriptionPlan
import app.res.AppStrings
import app.settings.AppSettings
import app.settings.SnackbarExtKt
import app.subscription.SubscriptionState
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.launch

class FestivalPromoteActivity : BaseActivity() {
	companion object {
		/**
		 * The plan is stored under the "subscription_info" key, which onCreate reads back with a
		 * non-null assertion.
		 */
		fun start(context: Context, subscriptionInfo: SubscriptionPlan) {
			val intent = Intent(context, FestivalPromoteActivity::class.java)
			intent.putExtra("subscription_info", subscriptionInfo)
			ViewUtils.startActivity(context, intent)
		}
	}

	private lateinit var bindingView: PremiumUpgradeView

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		val intent = getIntent()
		// Finishes before any view or observer is set up when there is no intent.
		if (intent == null) {
			finish()
			return
		}
		bindingView = PremiumUpgradeView(this, null)
		setContentView(bindingView)

		val application = getApplication()
		val viewModel: SubscriptionViewModel = ViewModelProvider(
			this,
			ViewModelProvider.AndroidViewModelFactory.getInstance(application),
		).get(SubscriptionViewModel::class.java)

		// Each event first dismisses the dialog tagged "LoadingDialogFragment" if it is an
		// UpgradeDialog, then branches on the state. A Subscriptions event does nothing further.
		viewModel.getBillingEvents().observe(this, Observer { event ->
			val frag = getSupportFragmentManager().findFragmentByTag("LoadingDialogFragment")
			if (frag != null && frag is UpgradeDialog) {
				frag.dismissAllowingStateLoss()
			}

			if (event == SubscriptionState.Subscribed) {
				val proStatusChecker = ProStatusChecker()
				// On Subscribed, the license flag is set before the rating dialog is shown under
				// the tag "GoodReviewDialogFragment".
				proStatusChecker.setLicenseFlag(true)

				val dialog = ExitRateDialog.companion.create()
				ViewUtils.showDialog(dialog, getSupportFragmentManager(), "GoodReviewDialogFragment")
			} else if (event is SubscriptionState.Subscriptions) {
			} else if (event == SubscriptionState.Disconnected) {
				EventLogger.logEvent("s_event_user_cancelled", null)
			} else if (event == SubscriptionState.Empty) {
				EventLogger.logEvent("s_event_failed_to_get_subscriptions", null)

				val tip = getString(AppStrings.purchaseFailed)
				SnackbarExtKt.makeSnackbar(bindingView, tip, Snackbar.LENGTH_LONG).show()
			} else if (event == SubscriptionState.NotSubscribed) {
				EventLogger.logEvent("s_event_pay_failed", null)

				val tip = getString(AppStrings.purchaseFailed)
				SnackbarExtKt.makeSnackbar(bindingView, tip, Snackbar.LENGTH_LONG).show()
			} else if (event == SubscriptionState.Loading) {
				// Loading is handled here as a purchase error: MIUI devices get a toast and other
				// devices get the same long snackbar used for failures.
				if (FeedbackHelper.isMiui()) {
					FeedbackHelper.showToast(this, AppStrings.purchaseErrorTip, 1)
				} else {
					val tip = getString(AppStrings.purchaseFailed)
					SnackbarExtKt.makeSnackbar(bindingView, tip, Snackbar.LENGTH_LONG).show()
				}

				EventLogger.logEvent("s_event_pay_error", null)
			}
		})

		// Throws if the activity was started without the "subscription_info" extra.
		val subscriptionInfo = intent.getParcelableExtra<SubscriptionPlan>("subscription_info")!!
		val binding = bindingView
		lifecycleScope.launch {
			// When fetch returns null, the screen closes without binding anything, so neither
			// button gets a listener.
			val obj = PromoDetailFetcher().fetch() ?: run {
				finish()
				return@launch
			}

			binding.titleTextView.setText(obj.title);
			// Currency and price are joined with no separator, so currency "$" and price "4.99"
			// show "$4.99".
			binding.priceTextView.setText(subscriptionInfo.currency + subscriptionInfo.price);
			binding.discountInfoTextView.setText(subscriptionInfo.discount);
			binding.originalPriceTextView.setText(subscriptionInfo.currency + subscriptionInfo.originalPrice);
			binding.periodTextView.setText(subscriptionInfo.periodText);
			binding.upgradeButton.setOnClickListener {
				viewModel.startPurchase(this@FestivalPromoteActivity)
			}
			binding.closeImageView.setOnClickListener {
				finish()
			}

			Glide.with(this@FestivalPromoteActivity)
				.load(obj.imageUrl)
				.into(binding.promoteImageView)

			// 设置参与节日活动的提醒间隔启动次数
			val appSettings = AppSettings.instance
			// Pushes the next promote reminder out by remindInterval launches; with launchCount 10
			// and remindInterval 5, the threshold becomes 15.
			appSettings.minLaunchCountForPromote = appSettings.launchCount + obj.remindInterval
		}
	}
}
