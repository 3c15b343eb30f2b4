/*
 * Declares the two field error commands of the new-password screen; the first carries a message.
 */
package io.ralravio.ui.passwordrecovery

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

interface PasswordRecoverStep3View : MvpView {

    @AddToEndSingle
    fun showPasswordFieldError(e: String)

    @AddToEndSingle
    fun showRepeatedPasswordFieldError()
}
