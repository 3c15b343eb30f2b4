/*
 * Moxy view state for StartPMView. Each call wraps its arguments in a command, records it in
 * viewCommands under the AddToEndSingle strategy, and then forwards it to every attached view.
 * Because recording comes before the hasNotView check, commands sent while no view is attached are
 * kept and replayed later through each command's apply.
 */
package io.ralravio.ui.startpm

import io.ralravio.core.model.user.RalravioUser
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

class `StartPMView$$State` : MvpViewState<StartPMView>(), StartPMView {
    /**
     *
     * StartPMView$$State
     *
     */

    inner class SetPMUserDataCommand(val user: RalravioUser) : ViewCommand<StartPMView>("setPMUserData", AddToEndSingleStrategy::class.java) {
        /**
         * Replay path, used when a stored command is reapplied to a view that attaches later.
         */
        override fun apply(view: StartPMView) {
            view.setPMUserData(user)
        }
    }

    override fun setPMUserData(user: RalravioUser) {
        val command = SetPMUserDataCommand(user)
        // Recorded before the early return, so a call with no attached view still reaches a view
        // once one attaches.
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.setPMUserData(user) }
        // Reached only when at least one view exists and has received the call.
        viewCommands.afterApply(command)
    }

    inner class ShowLoadingCommand : ViewCommand<StartPMView>("showLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: StartPMView) {
            view.showLoading()
        }
    }

    override fun showLoading() {
        val command = ShowLoadingCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showLoading() }
        viewCommands.afterApply(command)
    }

    inner class HideLoadingCommand : ViewCommand<StartPMView>("hideLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: StartPMView) {
            view.hideLoading()
        }
    }

    override fun hideLoading() {
        val command = HideLoadingCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.hideLoading() }
        viewCommands.afterApply(command)
    }
}
