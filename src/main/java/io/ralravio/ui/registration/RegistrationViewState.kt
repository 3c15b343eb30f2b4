/*
 * Moxy view state for registration. Each view method builds its command and passes it to the
 * shared apply helper, which records the command and forwards the call to every attached view. The
 * three display commands use AddToEndSingleStrategy, so only the latest of each is replayed to a
 * new view. openUrl uses OneExecutionStateStrategy, so the command is removed once it has reached
 * a view and is not run again on reattach.
 */
package io.ralravio.ui.registration

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `RegistrationView$$State` : MvpViewState<RegistrationView>(), RegistrationView {
    override fun showProgress(show: Boolean) = apply(ShowProgressCommand(show)) { it.showProgress(show) }

    override fun showNameError() = apply(ShowNameErrorCommand()) { it.showNameError() }

    override fun showEmailError() = apply(ShowEmailErrorCommand()) { it.showEmailError() }

    /**
     * Despite the parameter name privacyLink, this carries whichever link the presenter opens,
     * privacy or terms.
     */
    override fun openUrl(privacyLink: String) = apply(OpenUrlCommand(privacyLink)) { it.openUrl(privacyLink) }

    /**
     * Records the command first, so a view attached later still receives it.
     */
    private fun apply(command: ViewCommand<RegistrationView>, call: (RegistrationView) -> Unit) {
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            // call and the command's apply make the same view call: call serves the views attached
            // now, and apply serves replays.
            call(view)
        }
        viewCommands.afterApply(command)
    }

    inner class ShowProgressCommand(val show: Boolean) :
        ViewCommand<RegistrationView>("showProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: RegistrationView) = mvpView.showProgress(show)
    }

    inner class ShowNameErrorCommand :
        ViewCommand<RegistrationView>("showNameError", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: RegistrationView) = mvpView.showNameError()
    }

    inner class ShowEmailErrorCommand :
        ViewCommand<RegistrationView>("showEmailError", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: RegistrationView) = mvpView.showEmailError()
    }

    inner class OpenUrlCommand(val privacyLink: String) :
        ViewCommand<RegistrationView>("openUrl", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: RegistrationView) = mvpView.openUrl(privacyLink)
    }
}
