/*
 * Builds a plain AlertDialog from the context that BaseDialogFragment passes in from
 * requireContext().
 */
package com.dorterix.oldroll.ui.activity

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import base.BaseDialogFragment
import com.dorterix.oldroll.R

/** Asks before the pictures selected in the list are deleted; confirming deletes them. */
class ConfirmDeleteDialogFragment : BaseDialogFragment<PictureListActivity>() {

    /**
     * Cancel has a null listener, so it only dismisses. Delete calls the host through
     * activityOrNull, so a detached fragment deletes nothing.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?, context: Context): Dialog =
        AlertDialog.Builder(context)
            .setMessage(R.string.delete_selected_pictures)
            .setPositiveButton(R.string.delete) { _, _ -> activityOrNull?.deleteSelectedPictures() }
            .setNegativeButton(R.string.cancel, null)
            .create()

    /**
     * Takes no arguments; the fragment carries no state of its own.
     */
    companion object {
        fun create() = ConfirmDeleteDialogFragment()
    }
}
