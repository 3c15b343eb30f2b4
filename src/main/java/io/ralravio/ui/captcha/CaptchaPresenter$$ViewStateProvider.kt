/*
 * Supplies the presenter with a new CaptchaView$$State to serve as its viewState.
 */
package io.ralravio.ui.captcha

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `CaptchaPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `CaptchaView$$State`()
    }
}
