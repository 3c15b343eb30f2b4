package io.ralravio.ui.profile.phonenumber

import moxy.MvpView
import moxy.`MvpView$$State`
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy finds this provider by the presenter's class name.
class `PhoneNumberConfirmPresenter$$ViewStateProvider` : ViewStateProvider() {

    /**
     * The view declares no commands, so the plain MvpView state is enough.
     */
    override fun getViewState(): MvpViewState<out MvpView> = `MvpView$$State`()
}
