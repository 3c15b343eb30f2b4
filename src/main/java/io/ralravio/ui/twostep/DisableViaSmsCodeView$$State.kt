/*
 * Serves as the presenter's viewState. showAlert records its command under
 * OneExecutionStateStrategy and then forwards the call to every attached view. When no view is
 * attached, the command stays queued, so Moxy replays it once when a view attaches and then
 * removes it.
 */
package io.ralravio.ui.twostep

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `DisableViaSmsCodeView$$State` : MvpViewState<DisableViaSmsCodeView>(), DisableViaSmsCodeView {

    override fun showAlert(success: Boolean) {
        val command = ShowAlertCommand(success)
        viewCommands.beforeApply(command)
        if(hasNotView())
            return
        for(i in views)
            i.showAlert(success)
        viewCommands.afterApply(command)
    }

    inner class ShowAlertCommand(val success: Boolean) : ViewCommand<DisableViaSmsCodeView>(
        "showAlert",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(mvpView: DisableViaSmsCodeView) {
            mvpView.showAlert(success)
        }
    }
}
