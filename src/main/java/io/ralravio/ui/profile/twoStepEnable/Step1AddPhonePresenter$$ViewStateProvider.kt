/*
 * Supplies a plain MvpView state, since Step1AddPhonePresenter's view declares no commands.
 */
package io.ralravio.ui.profile.twoStepEnable

import moxy.MvpView
import moxy.`MvpView$$State`
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `Step1AddPhonePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `MvpView$$State`()
    }
}
