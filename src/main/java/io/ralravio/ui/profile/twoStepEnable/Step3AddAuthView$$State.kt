/*
 * Stands between the presenter and the attached views: setSecret records a command, forwards it to
 * every attached view, then lets the strategy finish updating the stored queue.
 */
package io.ralravio.ui.profile.twoStepEnable

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

open class `Step3AddAuthView$$State` : MvpViewState<Step3AddAuthView>(), Step3AddAuthView {

    override fun setSecret(s: String) {
        val command = SetSecretCommand(s)
        viewCommands.beforeApply(command)

        // With no view attached, the command stays queued for replay on attach and afterApply is
        // skipped.
        if (hasNotView()) {
            return
        }

        views.forEach {
            it.setSecret(s)
        }

        viewCommands.afterApply(command)
    }

    inner class SetSecretCommand internal constructor(@JvmField val s: String) : ViewCommand<Step3AddAuthView>("setSecret", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: Step3AddAuthView) {
            mvpView.setSecret(s)
        }
    }

}
