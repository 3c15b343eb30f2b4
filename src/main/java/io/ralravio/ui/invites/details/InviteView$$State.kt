/*
 * Mirrors InviteView calls for Moxy: each showQR call is logged as a command before it reaches
 * every attached view. Under AddToEndSingle only the latest showQR is kept and replayed to views
 * that attach later.
 */
package io.ralravio.ui.invites.details

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

class `InviteView$$State` : MvpViewState<InviteView>(),
    InviteView {
    override fun showQR(link: String) {
        val command = ShowQRCommand(link)
        viewCommands.beforeApply(command)

        // With no view attached the command stays logged, so it is still delivered on the next
        // attach.
        if (hasNotView()) return

        for (view in views) {
            view.showQR(link)
        }

        viewCommands.afterApply(command)
    }

    inner class ShowQRCommand(val link: String) : ViewCommand<InviteView>("showQR", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: InviteView) {
            mvpView.showQR(link)
        }
    }
}
