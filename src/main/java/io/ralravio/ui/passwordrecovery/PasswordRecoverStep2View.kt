/*
 * Declares the single error command for the recovery code step's screen.
 */
package io.ralravio.ui.passwordrecovery

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

interface PasswordRecoverStep2View : MvpView {

    @AddToEndSingle
    fun showFieldError()
}
