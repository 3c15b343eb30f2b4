/*
 * Wires the call settings screen to its Moxy presenter: toggling the mixer switch and tapping the
 * app bar navigation icon both go to the presenter, and the presenter pushes the switch state back
 * through setMixerChecked. The presenter comes from the fragment's scope, under a tag built from
 * its class name.
 */
package io.ralravio.ui.profile.callsettings

import android.os.Bundle
import android.view.View
import io.ralravio.core.structure.BindingFragment
import io.ralravio.databinding.FragmentCallSettingsBinding
import moxy.ktx.MoxyKtxDelegate

class CallSettingsFragment : BindingFragment<FragmentCallSettingsBinding>(), CallSettingsView {
    private val presenter: CallSettingsPresenter by MoxyKtxDelegate(
        mvpDelegate,
        CallSettingsPresenter::class.java.name + ".presenter"
    ) {
        scope.getInstance(CallSettingsPresenter::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBinding {
            mixer.setOnCheckedChangeListener { _, isChecked ->
                presenter.onMixerCheckedChanged(isChecked)
            }
            appBar.setNavigationIconListener {
                presenter.onBackPressed()
            }
        }
    }

    /**
     * Setting isChecked from code also fires the listener set above when the value actually
     * changes, so the presenter gets onMixerCheckedChanged for its own update.
     */
    override fun setMixerChecked(booleanKey: Boolean) = onBinding {
        mixer.isChecked = booleanKey
    }
}
