/*
 * Connects the call settings screen to the stored mixer support flag. It loads the flag once into
 * the view and writes each switch change straight back to the settings repository.
 */
package io.ralravio.ui.profile.callsettings

import io.ralravio.core.data.settings.SettingsRepository
import io.ralravio.core.model.settings.SettingsType
import io.ralravio.core.presentation.flow.FlowRouter
import io.ralravio.core.presentation.mvp.BasePresenter
import javax.inject.Inject

class CallSettingsPresenter @Inject constructor(
    private val settingsRepository: SettingsRepository,
    private val flowRouter: FlowRouter
) : BasePresenter<CallSettingsView>() {

    /**
     * Moxy runs this only on the first attach; later attaches get the value by replaying the
     * queued setMixerChecked command.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.setMixerChecked(settingsRepository.getBooleanKey(SettingsType.MIXER_SUPPORT))
    }

    fun onMixerCheckedChanged(b: Boolean) {
        settingsRepository.setBooleanKey(SettingsType.MIXER_SUPPORT, b)
    }

    fun onBackPressed() {
        flowRouter.exit()
    }
}
