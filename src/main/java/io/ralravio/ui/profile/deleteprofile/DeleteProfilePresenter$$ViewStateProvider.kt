/*
 * Gives Moxy a new DeleteProfileView$$State on each getViewState call.
 */
package io.ralravio.ui.profile.deleteprofile

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `DeleteProfilePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `DeleteProfileView$$State`()
}
