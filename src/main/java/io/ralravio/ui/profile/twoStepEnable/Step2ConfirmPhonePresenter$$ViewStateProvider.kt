/*
 * Supplies the view state for the phone confirmation presenter, a new state for plain MvpView on
 * each call.
 */
package io.ralravio.ui.profile.twoStepEnable

import moxy.MvpView
import moxy.`MvpView$$State`
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `Step2ConfirmPhonePresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `MvpView$$State`()
    }
}
