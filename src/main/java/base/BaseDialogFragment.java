package base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/** A dialog fragment that builds its dialog with a context, hosted by an activity of type T. */
public abstract class BaseDialogFragment<T extends Activity> extends DialogFragment {

    public abstract Dialog onCreateDialog(Bundle savedInstanceState, Context context);

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireContext throws when the fragment is not attached.
        return onCreateDialog(savedInstanceState, requireContext());
    }

    /** The host activity, or null once the fragment is detached. */
    @SuppressWarnings("unchecked")
    public final T getActivityOrNull() {
        // The cast is unchecked, so a host of another type fails only where T is used.
        return (T) getActivity();
    }

    /** Closes the dialog. */
    public final void dismissDialog() {
        dismiss();
    }
}
