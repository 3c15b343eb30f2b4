/*
 * Gives Moxy a new `ManualEditAddressView$$State` per call, which records view commands for the
 * presenter.
 */
package io.ralravio.ui.advancedoptions.editserveraddress.customedit

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ManualEditAddressPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `ManualEditAddressView$$State`()
    }
}
