/*
 * Declares the commands MainFlowPresenter sends to its view. Each method's Moxy strategy sets its
 * replay: AddToEndSingle keeps only the latest call per method for views that attach later, and
 * OneExecution runs once and is then dropped.
 */
package io.ralravio.ui.main.flow

import io.ralravio.core.model.call.AppCallState
import io.ralravio.core.model.call.CallState
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface MainFlowView: MvpView {

    @AddToEndSingle
    fun renderCallState(it: AppCallState)

    @OneExecution
    fun startCallActivity()

    @AddToEndSingle
    fun renderCallsList(filter: List<CallState>)

    @AddToEndSingle
    fun setActiveCallStatusBar(hasActiveCall: Boolean)

    @OneExecution
    fun showNotificationSettings2()

    @OneExecution
    fun showProfile()

    @OneExecution
    fun hideProfile()
}
