/*
 * Moxy view commands for starting app updates, each delivered once.
 */
package io.ralravio.ui.app

import moxy.MvpView
import moxy.viewstate.strategy.alias.OneExecution

interface AppView : MvpView {
    @OneExecution
    fun startUpdateApp()
    @OneExecution
    fun startDownloadedUpdate()
}
