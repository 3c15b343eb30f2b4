/*
 * A dialog fragment built on a view binding, whose two buttons reconnect1 and reconnect2 both just
 * close it; newInstance builds it with no arguments.
 */
package io.ralravio.ui.call

import android.os.Bundle
import android.view.View
import io.ralravio.core.presentation.bindings.BindingDialogFragment
import io.ralravio.databinding.FragmentUserCallSettingsBinding

class CallUserSettingsDialogFragment : BindingDialogFragment<FragmentUserCallSettingsBinding>() {

    var userId: Int = 0
    lateinit var delegate: DialogClickDelegate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        onBinding {
            // dismissAllowingStateLoss closes the dialog even after the host has saved its state,
            // where plain dismiss would throw; the second button does the same.
            reconnect1.setOnClickListener {
                dismissAllowingStateLoss()
            }
            reconnect2.setOnClickListener {
                dismissAllowingStateLoss()
            }
        }
    }

    interface DialogClickDelegate {

    }

    companion object {
        fun newInstance() = CallUserSettingsDialogFragment()

    }
}
