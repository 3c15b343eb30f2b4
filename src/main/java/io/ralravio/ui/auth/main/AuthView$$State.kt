/*
 * Implements AuthView as a Moxy view state that records each call as a command and forwards it to
 * every attached view. Each method builds a command and passes it to beforeApply so the strategy
 * can update the saved queue. If no view is attached it returns at once; otherwise it calls the
 * views and then afterApply. The dialog and URL commands use a one-execution strategy, so they run
 * once. showLoading and hideLoading share the loading tag under add-to-end-single-tag, so only the
 * later of the two is kept for replay.
 */
package io.ralravio.ui.auth.main

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `AuthView$$State` : MvpViewState<AuthView>(), AuthView {

    override fun showGoogleSignInDialog() {
        val command = ShowGoogleSignInDialogCommand()
        viewCommands.beforeApply(command)
        // With no view, the command queued by beforeApply stays there until a view attaches, and
        // afterApply is skipped.
        if (hasNotView()) return
        for (view in views) {
            view.showGoogleSignInDialog()
        }
        viewCommands.afterApply(command)
    }

    inner class ShowGoogleSignInDialogCommand : ViewCommand<AuthView>(
        "showGoogleSignInDialog", OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: AuthView) {
            mvpView.showGoogleSignInDialog()
        }
    }

    override fun openURL(privacyLink: String) {
        val command = OpenURLCommand(privacyLink)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.openURL(privacyLink)
        }
        viewCommands.afterApply(command)
    }

    inner class OpenURLCommand(val privacyLink: String) : ViewCommand<AuthView>(
        "openURL", OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: AuthView) {
            mvpView.openURL(privacyLink)
        }
    }

    override fun showLoading() {
        val command = ShowLoadingCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showLoading()
        }
        viewCommands.afterApply(command)
    }

    inner class ShowLoadingCommand :
        ViewCommand<AuthView>("loading", AddToEndSingleTagStrategy::class.java) {
        override fun apply(mvpView: AuthView) {
            mvpView.showLoading()
        }
    }

    override fun hideLoading() {
        val command = HideLoadingCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.hideLoading()
        }
        viewCommands.afterApply(command)
    }

    inner class HideLoadingCommand :
        ViewCommand<AuthView>("loading", AddToEndSingleTagStrategy::class.java) {
        override fun apply(mvpView: AuthView) {
            mvpView.hideLoading()
        }
    }
}
