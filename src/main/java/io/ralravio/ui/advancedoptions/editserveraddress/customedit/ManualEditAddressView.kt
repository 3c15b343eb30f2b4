/*
 * Moxy view contract for editing server, file service, socket and frontend addresses; each
 * setter's latest value is replayed to a reattached view, while restartApp runs once.
 */
package io.ralravio.ui.advancedoptions.editserveraddress.customedit

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface ManualEditAddressView : MvpView {
    @AddToEndSingle
    fun setServerAddressText(string: String)

    @AddToEndSingle
    fun setFileServiceAddress(string: String)

    @AddToEndSingle
    fun setSocketAddress(string: String)

    @AddToEndSingle
    fun setFrontendAddress(string: String)

    @OneExecution
    fun restartApp()
}
