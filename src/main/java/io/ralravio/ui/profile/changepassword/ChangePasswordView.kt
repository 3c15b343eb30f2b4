/*
 * Declares four one-shot password-change UI events; OneExecution makes Moxy deliver each command
 * once, then drop it from the queue.
 */
package io.ralravio.ui.profile.changepassword

import moxy.MvpView
import moxy.viewstate.strategy.alias.OneExecution

interface ChangePasswordView : MvpView {

    @OneExecution
    fun showCurrentPasswordIsWrongError()

    @OneExecution
    fun showConfirmationPasswordIsWrongError()

    @OneExecution
    fun showNewPasswordIsShortError()

    @OneExecution
    fun showSuccessfulConfirmation()
}
