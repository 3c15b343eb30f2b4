/*
 * Shows a Material dialog that explains why a runtime permission is needed. One button only
 * dismisses it; the other dismisses it and opens this app's page in the system settings. The
 * permission name is kept in the fragment arguments, so the message survives recreation.
 */
package io.ralravio.ui

import android.Manifest
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.ralravio.R

class RequestPermissionDialogFragment : DialogFragment() {

    companion object {

        private const val PERMISSION = "permission"

        /**
         * Create the dialog through this factory. Without the argument, the message is empty.
         */
        fun newInstance(permission: String) =
            RequestPermissionDialogFragment().apply {
                arguments = bundleOf(
                    PERMISSION to permission
                )
            }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws IllegalStateException when the fragment is not attached to an activity.
        val activity = activity ?: error("Activity cannot be null")
        val builder = MaterialAlertDialogBuilder(activity).apply {
            setTitle(resources.getString(R.string.app_name))
            setMessage(getMessage(arguments?.getString(PERMISSION) ?: ""))
            setPositiveButton(resources.getString(R.string.dialog_ok)) { dialog, _ ->
                dialog.dismiss()
            }
            setNegativeButton(resources.getString(R.string.VoipOfflineOpenSettings)) { dialog: DialogInterface?, _: Int ->
                dialog!!.dismiss()
                startActivity(getAppSettingIntent())
            }
        }

        return builder.create()
    }

    private fun getAppSettingIntent(): Intent {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // Builds a package:<this app's package> URI, which the details-settings action needs to
        // open this app's page.
        intent.data = Uri.fromParts("package", context?.packageName, null)
        return intent
    }

    private fun getMessage(permission: String): String {
        // Only RECORD_AUDIO has text. Any other permission, or a missing argument, yields an empty
        // message.
        return when (permission) {
            Manifest.permission.RECORD_AUDIO -> resources.getString(R.string.request_permission_record_audio)
            else -> ""
        }
    }


}
