/*
 * Adds to BaseView two auth-screen commands that reach a view once, not on re-attach.
 */
package io.ralravio.ui.auth.main

import io.ralravio.core.presentation.mvp.BaseView

import moxy.viewstate.strategy.alias.OneExecution

interface AuthView : BaseView {

    @OneExecution
    fun showGoogleSignInDialog()

    @OneExecution
    fun openURL(privacyLink: String)
}
