package app.dialog;

import app.core.FeedbackHelper;

import base.BaseDialogFragment;

import app.layout.CustomLayout;

import app.core.DensityScaler;

import app.core.ViewUtils;

import store.StoreSource;

import app.res.AppStrings;

import app.res.AppRaw;

import app.res.ColorRes;

import app.text.LabelTextView;

import app.typography.Fonts;

import com.airbnb.lottie.LottieAnimationView;

import kotlin.Unit;

import kotlin.jvm.internal.DefaultConstructorMarker;

import androidx.appcompat.app.AlertDialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

/**
 * Dialog shown on exit that offers rating the app in the store or leaving; either button finishes
 * the host activity.
 */
public final class ExitRateDialog extends BaseDialogFragment<Activity> {

    public static final ExitRateDialogCompanion companion = new ExitRateDialogCompanion(null);

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState, final Context context) {
        Dialog dialog = new AlertDialog.Builder(context)
                .setView(new ExitContentView(context, null, 2, null))
                .setPositiveButton(AppStrings.rateAction, new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        ExitRateDialog.openStoreAndFinish(context, ExitRateDialog.this, dialog, which);
                    }
                })
                .setNegativeButton(AppStrings.exitAction, new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        ExitRateDialog.dismissAndFinish(ExitRateDialog.this, dialog, which);
                    }
                })
                .create();
        // Touches outside must not close the dialog, so the user leaves only through one of the
        // two buttons.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public static final class ExitContentView extends CustomLayout {
        public final LottieAnimationView animationView;
        public final View divider;
        public final LabelTextView messageView;

        public ExitContentView(Context context, AttributeSet attrs, int mask, DefaultConstructorMarker marker) {
            // Bit 2 of the mask marks attrs as not supplied, in which case null is passed instead.
            this(context, (mask & 2) != 0 ? null : attrs);
        }

        public ExitContentView(Context context, AttributeSet attrs) {
            super(context, attrs, 0);
            View view = new View(context);
            view.setBackgroundColor(ViewUtils.getColor(view, ColorRes.dividerBackground));
            addView(view, -1, -2);
            this.divider = view;
            LottieAnimationView animation = new LottieAnimationView(context);
            animation.setAnimation(AppRaw.exitAnimation);
            // A repeat count of -1 loops the animation without end.
            animation.setRepeatCount(-1);
            animation.playAnimation();
            addView(animation);
            this.animationView = animation;
            LabelTextView label = new LabelTextView(context);
            String argument = ViewUtils.getString(label, AppStrings.exitMessageArg);
            label.setText(ViewUtils.getString(label, AppStrings.exitMessageFormat, argument, argument));
            label.setTextColor(ViewUtils.getColor(label, ColorRes.messageText));
            ViewUtils.applyTypeface(label, Fonts.getTypeface());
            // Message sits below the animation with side margins.
            addChild(label, params -> {
                DensityScaler scaler = DensityScaler.instance;
                params.topMargin = scaler.roundedPxInt(8);
                params.setMarginStart(scaler.roundedPxInt(10));
                params.setMarginEnd(scaler.roundedPxInt(10));
                return Unit.INSTANCE;
            });
            this.messageView = label;
        }

        @Override
        public void onSpecsMeasured(int widthSpec, int heightSpec) {
            int size = MeasureSpec.getSize(widthSpec);
            // The animation is a square half the parent's width, e.g. a width of 1080px gives a
            // 540px exact spec for both its sides.
            int s = exactSpec(size / 2);
            this.animationView.measure(s, s);
            // The divider takes the full width spec but the animation's height spec; its height is
            // not added to the measured height below.
            this.divider.measure(widthSpec, s);
            measureChildIfVisible(this.messageView);

            // The height counts only the animation and message margin boxes, since the divider is
            // laid out at the top and overlaps the animation.
            setMeasuredDimension(size, getMarginBoxHeight(this.animationView) + getMarginBoxHeight(this.messageView));
        }

        @Override
        public void onLayout(boolean changed, int l, int t, int r, int b) {
            // The divider is placed at the top-left corner with no offset.
            layoutChild(this.divider, 0, 0);
            layoutChild(this.animationView, centerHorizontallyInParent(this, this.animationView), getCustomLayoutParams(this.animationView).topMargin);
            int top = getMarginBoxHeight(this.animationView);
            // The message starts below the animation's full margin box, so its own top margin of
            // 8dp is added on top of that offset.
            layoutChild(this.messageView, centerHorizontallyInParent(this, this.messageView), getCustomLayoutParams(this.messageView).topMargin + top);
        }
    }

    public static final class ExitRateDialogCompanion {

        public ExitRateDialogCompanion() {
        }

        public final ExitRateDialog create() {
            return new ExitRateDialog();
        }

        public ExitRateDialogCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Opens the store page for this package, then finishes the host activity if the fragment is
     * still attached to one.
     */
    public static final void openStoreAndFinish(Context $context, ExitRateDialog this$0, DialogInterface dialog, int which) {
        FeedbackHelper.INSTANCE.openAppStore($context, $context.getPackageName(), StoreSource.Google, false, null, null, null);
        Activity activity = this$0.getActivityOrNull();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * The dialog and button arguments are unused; only the activity is finished, when present.
     */
    public static final void dismissAndFinish(ExitRateDialog this$0, DialogInterface dialog, int which) {
        Activity activity = this$0.getActivityOrNull();
        if (activity != null) {
            activity.finish();
        }
    }
}
