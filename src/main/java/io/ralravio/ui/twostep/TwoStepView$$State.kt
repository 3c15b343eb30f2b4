/*
 * Serves as TwoStepPresenter's viewState. Each method records its command under
 * AddToEndSingleStrategy, which drops any earlier command of the same kind before adding the new
 * one, and then forwards the call to every attached view. With no view attached, the queue is kept
 * and replayed on attach. For example, showProgress(true) followed by showProgress(false) leaves
 * only the false command, so a reattached view sees progress hidden.
 */
package io.ralravio.ui.twostep

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

class `TwoStepView$$State` : MvpViewState<TwoStepView>(), TwoStepView {

    override fun showProgress(b: Boolean) {
        val command = ShowProgressCommand(b)
        viewCommands.beforeApply(command)
        if(hasNotView())
            return
        for(i in views)
            i.showProgress(b)
        viewCommands.afterApply(command)
    }

    /**
     * The support command stays in the queue once recorded, so it is replayed to each view that
     * attaches later.
     */
    override fun showSupport() {
        val command = ShowSupportCommand()
        viewCommands.beforeApply(command)
        if(hasNotView())
            return
        for(i in views)
            i.showSupport()
        viewCommands.afterApply(command)
    }

    inner class ShowProgressCommand(val b: Boolean) : ViewCommand<TwoStepView>(
        "showProgress",
        AddToEndSingleStrategy::class.java
    ) {

        override fun apply(mvpView: TwoStepView) {
            mvpView.showProgress(b)
        }
    }

    inner class ShowSupportCommand : ViewCommand<TwoStepView>(
        "showSupport",
        AddToEndSingleStrategy::class.java
    ) {

        override fun apply(mvpView: TwoStepView) {
            mvpView.showSupport()
        }
    }
}
