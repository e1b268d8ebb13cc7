/*
 * Runs a rating prompt built on a feedback view with a star bar, a close icon and a submit button.
 * Once the dialog starts, an animation is posted to the view. Closing raises a stored picture
 * count by five. Submitting with a rating records that the prompt should never show again, then
 * opens either the store listing or a feedback mail. The view field is set in onCreateDialog and
 * used by every later callback, so those callbacks depend on that call having run first.
 */
package app.dialog;

import app.core.FeedbackHelper;
import app.core.EventLogger;

import base.BaseDialogFragment;

import store.StoreSource;

import kotlin.math.MathKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.settings.AppSettings;

import app.rating.RatingFeedbackView;

import app.settings.SnackbarExtKt;

import app.res.AppStrings;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.snackbar.Snackbar;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

public final class RateDialog extends BaseDialogFragment<Activity> {

    public static final RateDialogCompanion companion = new RateDialogCompanion(null);
    public RatingFeedbackView rateDialogView;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState, final Context context) {
        this.rateDialogView = new RatingFeedbackView(context, null);
        this.rateDialogView.getCloseImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                RateDialog.onCloseClicked(RateDialog.this, view);
            }
        });
        this.rateDialogView.getSubmitButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                RateDialog.onSubmitClicked(RateDialog.this, context, view);
            }
        });
        Dialog build = new AlertDialog.Builder(context).setView(this.rateDialogView).create();
        build.setCanceledOnTouchOutside(false);
        return build;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Posting puts the animation call on the view's message queue, so it runs after onStart
        // returns instead of inside it.
        this.rateDialogView.post(new Runnable() {
            @Override
            public final void run() {
                RateDialog.revealRatingStep(RateDialog.this);
            }
        });
    }


    public static final class RateDialogCompanion {

        public RateDialogCompanion() {
        }

        public final RateDialog create() {
            return new RateDialog();
        }

        public RateDialogCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final void onCloseClicked(RateDialog this$0, View view) {
        AppSettings settings = AppSettings.instance;
        // Adds 5 to the stored count, so 10 becomes 15, then closes without marking the prompt as
        // finished.
        settings.setShowRateTakingPicturesCount(settings.getShowRateTakingPicturesCount() + 5);
        this$0.dismissDialog();
    }

    public static final void revealRatingStep(RateDialog this$0) {
        this$0.rateDialogView.startRepeatingAnimation(2);
    }

    public static final void onSubmitClicked(RateDialog this$0, Context $context, View view) {
        // Taps are ignored while an animation is playing.
        if (!this$0.rateDialogView.isAnimating()) {
            // Rounding turns the bar's value into whole stars: 4.5 becomes 5 and 0.4 becomes 0.
            int starCount = MathKt.roundToInt(this$0.rateDialogView.getRatingBar().getRating());
            if (starCount <= 0) {
                // With no stars chosen, animation 0 is replayed and a long snackbar asks for a
                // rating while the dialog stays open.
                this$0.rateDialogView.startRepeatingAnimation(0);
                RatingFeedbackView ratingFeedbackView = this$0.rateDialogView;
                String string = this$0.getString(AppStrings.selectRatingPrompt);
                SnackbarExtKt.makeSnackbar(ratingFeedbackView, string, Snackbar.LENGTH_LONG).show();
                return;
            }
            // This is set before branching, so any submitted rating, high or low, turns later
            // prompts off.
            AppSettings.instance.setShouldRateNeverShow(true);
            // Five stars lead to the store listing, fewer to a feedback mail.
            if (starCount >= 5) {
                FeedbackHelper.INSTANCE.openAppStore($context, $context.getPackageName(), StoreSource.Google, false, null, null, null);
                EventLogger.logEvent("c_submit_rate_five_starts", null);
            } else {
                FeedbackHelper.INSTANCE.sendFeedbackEmail($context, "Film Cam", "1.8.9", "feedback@mail.example");
                EventLogger.logEvent("c_submit_rate_mail_to_us", null);
            }
            this$0.dismissDialog();
        }
    }
}
