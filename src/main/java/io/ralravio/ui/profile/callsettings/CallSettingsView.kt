/*
 * Adds the mixer switch command to the base view contract for the call settings screen.
 */
package io.ralravio.ui.profile.callsettings

import io.ralravio.core.presentation.mvp.BaseView
import moxy.viewstate.strategy.alias.AddToEndSingle

interface CallSettingsView : BaseView {
    @AddToEndSingle
    fun setMixerChecked(booleanKey: Boolean)
}
