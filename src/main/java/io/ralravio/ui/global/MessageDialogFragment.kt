/*
 * Shows a message supplied through create. The builder reads the message back from the arguments
 * each time the dialog is built, so the fragment must be made with create, or requireArguments
 * throws.
 */
package io.ralravio.ui.global

import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.ralravio.core.text.R

/**
 * Alert with one OK button. The message lives in the arguments, so it survives recreation.
 */
class MessageDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(requireArguments().getString(ARG_MESSAGE))
            .setPositiveButton(R.string.ok) { d, _ -> d.dismiss() }
            .create()

    companion object {
        private const val ARG_MESSAGE = "message"

        // The key written here is the one onCreateDialog reads.
        fun create(message: String) = MessageDialogFragment().apply {
            arguments = bundleOf(ARG_MESSAGE to message)
        }
    }
}
