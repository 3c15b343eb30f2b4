/*
 * Three one-shot view callbacks for the password screen; OneExecution keeps Moxy from replaying
 * them to a reattached view.
 */
package io.ralravio.ui.profile.changepassword.setyours

import moxy.MvpView
import moxy.viewstate.strategy.alias.OneExecution

interface SetYourPasswordView : MvpView {

    @OneExecution
    fun showConfirmationPasswordIsWrongError()

    @OneExecution
    fun showNewPasswordIsShortError()

    @OneExecution
    fun showSuccessfulConfirmation()

}
