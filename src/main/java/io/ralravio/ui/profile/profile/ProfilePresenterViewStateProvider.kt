package io.ralravio.ui.profile.profile

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy locates this provider by the name "<Presenter>$$ViewStateProvider"
class `ProfilePresenter$$ViewStateProvider` : ViewStateProvider() {

    /**
     * Returns a new ProfileViewState on each call, never a shared one.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return ProfileViewState()
    }

}
