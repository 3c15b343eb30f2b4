/*
 * Records each two-step disable view call as a Moxy command and forwards it to every attached
 * view. The queue can then replay the last alert and the last support request to a view that
 * attaches later.
 */
package io.ralravio.ui.profile

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

class `TwoStepDisableView$$State` : MvpViewState<TwoStepDisableView>(), TwoStepDisableView {

    override fun showAlert(success: Boolean) {
        val command = ShowAlertCommand(success)
        // The command is queued before the no-view check, so a call made while no view is attached
        // is kept and replayed instead of lost.
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showAlert(success)
        }

        viewCommands.afterApply(command)
    }

    override fun showSupport() {
        val command = ShowSupportCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showSupport()
        }

        viewCommands.afterApply(command)
    }

    inner class ShowAlertCommand(val success: Boolean) :
        ViewCommand<TwoStepDisableView>("showAlert", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: TwoStepDisableView) {
            mvpView.showAlert(success)
        }
    }

    inner class ShowSupportCommand :
        ViewCommand<TwoStepDisableView>("showSupport", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: TwoStepDisableView) {
            mvpView.showSupport()
        }
    }
}
