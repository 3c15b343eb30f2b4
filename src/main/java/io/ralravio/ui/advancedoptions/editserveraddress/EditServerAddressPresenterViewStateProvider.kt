/*
 * Hands Moxy a new EditServerAddressView$$State each time this presenter's view state is
 * requested.
 */
package io.ralravio.ui.advancedoptions.editserveraddress

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `EditServerAddressPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `EditServerAddressView$$State`()
    }
}
