/*
 * Turns each step-three view call into a command object, queues it, applies it to every attached
 * view, and keeps it for replay to views that attach later.
 */
package io.ralravio.ui.passwordrecovery

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

// Moxy resolves the view state class by this name
class `PasswordRecoverStep3View$$State` : MvpViewState<PasswordRecoverStep3View>(), PasswordRecoverStep3View {

    override fun showPasswordFieldError(e: String) {
        val command = ShowPasswordFieldErrorCommand(e)
        // Under AddToEndSingle each new password error replaces the queued one of its kind, so a
        // reattached view sees only the latest message.
        viewCommands.beforeApply(command)
        // With no view attached the call ends here, but the queued command still reaches the next
        // view that attaches.
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showPasswordFieldError(e)
        }
        viewCommands.afterApply(command)
    }


    override fun showRepeatedPasswordFieldError() {
        val command = ShowRepeatedPasswordFieldErrorCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showRepeatedPasswordFieldError()
        }
        viewCommands.afterApply(command)
    }

    /**
     * Keeps the message so that a later replay shows the same text.
     */
    inner class ShowPasswordFieldErrorCommand(val e: String) : ViewCommand<PasswordRecoverStep3View>("showPasswordFieldError", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: PasswordRecoverStep3View) {
            mvpView.showPasswordFieldError(e)
        }

    }

    inner class ShowRepeatedPasswordFieldErrorCommand : ViewCommand<PasswordRecoverStep3View>("showRepeatedPasswordFieldError", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: PasswordRecoverStep3View) {
            mvpView.showRepeatedPasswordFieldError()
        }

    }

}
