/*
 * Declares the commands the presenter sends to the registration screen; by default Moxy replays
 * only the latest call of each.
 */
package io.ralravio.ui.registration

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface RegistrationView : MvpView {
    fun showProgress(show: Boolean)
    fun showNameError()
    fun showEmailError()
    /**
     * Runs once and is not replayed when the view reattaches, so a link is not reopened after
     * recreation.
     */
    @OneExecution
    fun openUrl(privacyLink: String)
}
