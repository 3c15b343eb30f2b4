/*
 * Moxy view state for LoginView. Each call is recorded as a command and applied to every attached
 * view, so a view that attaches later gets the remembered calls replayed.
 */
package io.ralravio.ui.login

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

class `LoginView$$State` : MvpViewState<LoginView>(), LoginView {
    override fun showProgress(b: Boolean) {
        val command =
            ShowProgressCommand(
                b
            )
        // Lets the AddToEndSingle strategy drop any earlier command of the same kind and queue
        // this one, even when no view is attached yet.
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showProgress(b)
        }
        // Runs only after at least one view has received the call.
        viewCommands.afterApply(command)
    }

    override fun showError(it: String) {
        val command =
            ShowErrorCommand(
                it
            )
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showError(it)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Stores the argument so apply can replay showProgress on a view that attaches later.
     */
    inner class ShowProgressCommand(val b: Boolean) : ViewCommand<LoginView>(
        "showProgress",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: LoginView) {
            mvpView.showProgress(b)
        }
    }

    inner class ShowErrorCommand(val it: String) : ViewCommand<LoginView>(
        "showError",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: LoginView) {
            mvpView.showError(it)
        }
    }
}
