/*
 * Gives the add-authenticator presenter a new Step3AddAuthView state, so setSecret commands can be
 * kept and replayed.
 */
package io.ralravio.ui.profile.twoStepEnable

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `Step3AddAuthPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `Step3AddAuthView$$State`()
    }
}
