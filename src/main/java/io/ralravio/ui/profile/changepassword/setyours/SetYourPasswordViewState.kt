/*
 * Moxy view state for SetYourPasswordView that records each view call as a command and forwards it
 * to every attached view. Each override follows the same sequence: build a command, pass it to
 * viewCommands.beforeApply, return early if no view is attached, otherwise invoke the method on
 * each view and then call afterApply. The strategy class given to each command decides how long it
 * stays queued. Under OneExecutionStateStrategy, a command queued while no view was attached is
 * delivered once, on the next attach, and then dropped.
 */
package io.ralravio.ui.profile.changepassword.setyours

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `SetYourPasswordView$$State` : MvpViewState<SetYourPasswordView>(), SetYourPasswordView {

    override fun showConfirmationPasswordIsWrongError() {
        val command = ShowConfirmationPasswordIsWrongErrorCommand()
        viewCommands.beforeApply(command)

        // Returning here skips afterApply, so the queued command stays pending and is later
        // replayed through its apply method.
        if (hasNotView()) return

        for (view in views) {
            view.showConfirmationPasswordIsWrongError()
        }

        viewCommands.afterApply(command)
    }

    /**
     * The name and strategy class tell Moxy how to store this command in viewCommands.
     */
    inner class ShowConfirmationPasswordIsWrongErrorCommand : ViewCommand<SetYourPasswordView>(
        "showConfirmationPasswordIsWrongError",
        OneExecutionStateStrategy::class.java
    ) {
        /**
         * Called when a pending command is replayed onto a newly attached view.
         */
        override fun apply(mvpView: SetYourPasswordView) {
            mvpView.showConfirmationPasswordIsWrongError()
        }
    }

    override fun showNewPasswordIsShortError() {
        val command = ShowNewPasswordIsShortErrorCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showNewPasswordIsShortError()
        }

        viewCommands.afterApply(command)
    }

    inner class ShowNewPasswordIsShortErrorCommand : ViewCommand<SetYourPasswordView>(
        "showNewPasswordIsShortError",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: SetYourPasswordView) {
            mvpView.showNewPasswordIsShortError()
        }
    }

    override fun showSuccessfulConfirmation() {
        val command = ShowSuccessfulConfirmationCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showSuccessfulConfirmation()
        }

        viewCommands.afterApply(command)
    }

    inner class ShowSuccessfulConfirmationCommand : ViewCommand<SetYourPasswordView>(
        "showSuccessfulConfirmation",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: SetYourPasswordView) {
            mvpView.showSuccessfulConfirmation()
        }
    }
}
