/*
 * Declares the screen's one command, showAlert, which is delivered once and not replayed
 * afterwards.
 */
package io.ralravio.ui.twostep

import moxy.MvpView
import moxy.viewstate.strategy.alias.OneExecution

interface DisableViaSmsCodeView : MvpView {

    @OneExecution
    fun showAlert(success: Boolean)

}
