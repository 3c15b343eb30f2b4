/*
 * View-less presenter for the authentication flow; onExit calls exit on the injected Cicerone
 * router.
 */
package io.ralravio.ui.auth.flow

import com.github.terrakok.cicerone.Router

import io.ralravio.core.presentation.mvp.BasePresenter

import javax.inject.Inject

import moxy.MvpView

class AuthFlowPresenter @Inject constructor(
    private val router: Router
) : BasePresenter<MvpView>() {
    fun onExit() {
        router.exit()
    }
}
