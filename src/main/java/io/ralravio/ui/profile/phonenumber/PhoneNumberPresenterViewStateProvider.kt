/*
 * Gives Moxy a bare MvpView state for PhoneNumberPresenter, whose view type is plain MvpView.
 */
package io.ralravio.ui.profile.phonenumber

import moxy.MvpView
import moxy.`MvpView$$State`
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `PhoneNumberPresenter$$ViewStateProvider` :
    ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> =
        `MvpView$$State`()
}
