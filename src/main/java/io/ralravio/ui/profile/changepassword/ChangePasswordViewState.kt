/*
 * Relays each ChangePasswordView call to every attached view through Moxy's command queue. Each
 * method builds a command, lets the queue record it through beforeApply, calls the method on all
 * views, then lets afterApply remove it. Under OneExecutionStateStrategy, a command issued while
 * no view is attached stays queued. Moxy then applies it to the next view that attaches, through
 * the command's apply, and discards it.
 */
package io.ralravio.ui.profile.changepassword

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `ChangePasswordView$$State` : MvpViewState<ChangePasswordView>(), ChangePasswordView {
    override fun showCurrentPasswordIsWrongError() {
        val viewCommand = ShowCurrentPasswordIsWrongErrorCommand()
        // Must run before the early return below, so the command is queued even when no view is
        // attached yet.
        viewCommands.beforeApply(viewCommand)

        // With no views, afterApply is skipped, so the command stays queued until a view attaches.
        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showCurrentPasswordIsWrongError()
        }
        // Removes the delivered command, so a view attaching later does not receive the same event
        // again.
        viewCommands.afterApply(viewCommand)
    }

    override fun showConfirmationPasswordIsWrongError() {
        val viewCommand = ShowConfirmationPasswordIsWrongErrorCommand()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showConfirmationPasswordIsWrongError()
        }
        viewCommands.afterApply(viewCommand)
    }

    override fun showNewPasswordIsShortError() {
        val viewCommand = ShowNewPasswordIsShortErrorCommand()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showNewPasswordIsShortError()
        }
        viewCommands.afterApply(viewCommand)
    }

    override fun showSuccessfulConfirmation() {
        val viewCommand = ShowSuccessfulConfirmationCommand()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showSuccessfulConfirmation()
        }
        viewCommands.afterApply(viewCommand)
    }

    /**
     * Replayed by Moxy on a view that attaches late; the queue uses the name string and the
     * strategy class to identify and handle it.
     */
    inner class ShowCurrentPasswordIsWrongErrorCommand : ViewCommand<ChangePasswordView>(
        "showCurrentPasswordIsWrongError",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: ChangePasswordView) {
            mvpView.showCurrentPasswordIsWrongError()
        }
    }

    inner class ShowConfirmationPasswordIsWrongErrorCommand : ViewCommand<ChangePasswordView>(
        "showConfirmationPasswordIsWrongError",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: ChangePasswordView) {
            mvpView.showConfirmationPasswordIsWrongError()
        }
    }

    inner class ShowNewPasswordIsShortErrorCommand : ViewCommand<ChangePasswordView>(
        "showNewPasswordIsShortError",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: ChangePasswordView) {
            mvpView.showNewPasswordIsShortError()
        }
    }

    inner class ShowSuccessfulConfirmationCommand : ViewCommand<ChangePasswordView>(
        "showSuccessfulConfirmation",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: ChangePasswordView) {
            mvpView.showSuccessfulConfirmation()
        }
    }
}
