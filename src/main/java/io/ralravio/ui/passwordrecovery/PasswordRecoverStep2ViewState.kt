/*
 * Records each showFieldError call as a command, which is shown on attached views now and replayed
 * to views that attach later.
 */
package io.ralravio.ui.passwordrecovery

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

// Moxy resolves the view state class by this name
class `PasswordRecoverStep2View$$State` : MvpViewState<PasswordRecoverStep2View>(), PasswordRecoverStep2View {

    override fun showFieldError() {
        val command = ShowFieldErrorCommand()
        // The command is queued first under AddToEndSingle, so only the newest command of this
        // kind is kept, even when no view is attached.
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showFieldError()
        }
        viewCommands.afterApply(command)
    }

    inner class ShowFieldErrorCommand : ViewCommand<PasswordRecoverStep2View>("showFieldError", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: PasswordRecoverStep2View) {
            mvpView.showFieldError()
        }

    }
}
