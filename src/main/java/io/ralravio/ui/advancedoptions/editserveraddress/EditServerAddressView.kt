/*
 * Commands the presenter sends to the screen. Moxy keeps the latest AddToEndSingle call for each
 * method and replays it to a re-attached view, while restartApp is delivered only once.
 */
package io.ralravio.ui.advancedoptions.editserveraddress

import io.ralravio.core.model.Endpoint
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface EditServerAddressView : MvpView {

    @AddToEndSingle
    fun setAvailableEndpointsDropdown(endpoints: List<Endpoint>)

    @AddToEndSingle
    fun setCurrentEndpointInput(endpoint: Endpoint)

    @AddToEndSingle
    fun setSaveButtonEnabled(enabled: Boolean)

    @AddToEndSingle
    fun setDropdownEnabled(enabled: Boolean)

    @OneExecution
    fun restartApp()
}
