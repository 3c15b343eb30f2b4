/*
 * Shows an alert dialog built from a custom layout, whose continue button just dismisses it. A
 * callback supplied by the caller runs on every dismissal.
 */
package io.ralravio.ui.profile.changepassword

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle

import androidx.fragment.app.DialogFragment

import io.ralravio.databinding.FragmentChangePasswordConfirmationBinding

class PasswordConfirmationDialog : DialogFragment() {

    /**
     * Defaults to a no-op, so onDismiss can call it even when no listener was set.
     */
    private var dismissListener: () -> Unit = {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = FragmentChangePasswordConfirmationBinding.inflate(layoutInflater)
        binding.continueButton.setOnClickListener {
            dismiss()
        }

        return AlertDialog.Builder(activity)
            .setView(binding.root)
            .create()
    }

    fun setOnDismissListener(block: () -> Unit) {
        dismissListener = block
    }

    /**
     * Fires after the base dismissal handling, whether the continue button or some other path
     * closed the dialog.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener()
    }
}
