/*
 * Moxy view state for DeleteProfileView: it records showLoading and hideLoading as commands,
 * forwards them to attached views and replays them on attach. Both share the loading tag, so under
 * AddToEndSingleTagStrategy each replaces the other. For example, show then hide while detached
 * leaves only hide to replay.
 */
package io.ralravio.ui.profile.deleteprofile

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleTagStrategy

open class `DeleteProfileView$$State` : MvpViewState<DeleteProfileView>(), DeleteProfileView {

    inner class ShowLoadingCommand internal constructor() :
        ViewCommand<DeleteProfileView>("loading", AddToEndSingleTagStrategy::class.java) {
        override fun apply(mvpView: DeleteProfileView) {
            mvpView.showLoading()
        }
    }

    override fun showLoading() {
        val command = ShowLoadingCommand()
        viewCommands.beforeApply(command)

        // With no view attached, the command stays queued from beforeApply and is applied on the
        // next attach.
        if (hasNotView()) return
        views.forEach { it.showLoading() }

        viewCommands.afterApply(command)
    }

    inner class HideLoadingCommand internal constructor() :
        ViewCommand<DeleteProfileView>("loading", AddToEndSingleTagStrategy::class.java) {
        override fun apply(mvpView: DeleteProfileView) {
            mvpView.hideLoading()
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
