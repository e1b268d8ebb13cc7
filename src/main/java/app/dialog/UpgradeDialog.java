/*
 * Wraps an upgrade content view in an alert dialog that outside taps do not cancel, for hosts of
 * the upgrade activity type; the companion's create method supplies new instances.
 */
package app.dialog;

import base.BaseDialogFragment;

import kotlin.jvm.internal.DefaultConstructorMarker;

import androidx.appcompat.app.AlertDialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.dorterix.oldroll.ui.activity.UpgradeToProActivity;

import app.rating.UpgradeContentView;

public final class UpgradeDialog extends BaseDialogFragment<UpgradeToProActivity> {

    public static final UpgradeDialogCompanion companion = new UpgradeDialogCompanion(null);

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState, Context context) {
        Dialog build = new AlertDialog.Builder(context)
                .setView(new UpgradeContentView(context, null))
                .create();
        build.setCanceledOnTouchOutside(false);
        return build;
    }

    public static final class UpgradeDialogCompanion {

        public UpgradeDialogCompanion() {
        }

        public final UpgradeDialog create() {
            // Each call returns a new fragment with no arguments set.
            return new UpgradeDialog();
        }

        public UpgradeDialogCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
