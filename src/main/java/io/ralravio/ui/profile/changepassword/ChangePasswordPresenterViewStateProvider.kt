package io.ralravio.ui.profile.changepassword

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy finds this provider by the presenter's class name with the "$$ViewStateProvider" suffix
open class `ChangePasswordPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        // Returns a new state object on each call, which Moxy uses to hold view commands.
        return `ChangePasswordView$$State`()
    }
}
