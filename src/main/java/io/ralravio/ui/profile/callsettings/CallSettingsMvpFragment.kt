/*
 * Shows the call settings screen. Mixer switch changes and the app bar back button become
 * presenter calls, and the switch is set from values the presenter pushes.
 */
package io.ralravio.ui.profile.callsettings

import android.os.Bundle
import android.view.View
import io.ralravio.core.presentation.bindings.BindingMvpFragment
import io.ralravio.databinding.FragmentCallSettingsBinding
import moxy.ktx.moxyPresenter

class CallSettingsMvpFragment : BindingMvpFragment<FragmentCallSettingsBinding>(), CallSettingsView {

    /**
     * moxyPresenter keeps the presenter across configuration changes, and the presenter is built
     * from this fragment's DI scope.
     */
    private val presenter: CallSettingsPresenter by moxyPresenter {
        scope.getInstance(CallSettingsPresenter::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBinding {
            // Each toggle goes to the presenter, which stores it; if the listener also fires when
            // setMixerChecked changes the switch, the same value is written back.
            mixer.setOnCheckedChangeListener { _, checked ->
                presenter.onMixerCheckedChanged(checked)
            }
            appBar.setNavigationIconListener {
                presenter.onBackPressed()
            }
        }
    }

    override fun setMixerChecked(booleanKey: Boolean) {
        onBinding {
            mixer.isChecked = booleanKey
        }
    }
}
