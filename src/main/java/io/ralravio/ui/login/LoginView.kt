/*
 * Commands to the login view; each replaces its own earlier queued call.
 */
package io.ralravio.ui.login

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

interface LoginView : MvpView {
    @AddToEndSingle
    fun showProgress(b: Boolean)

    @AddToEndSingle
    fun showError(it: String)
}
