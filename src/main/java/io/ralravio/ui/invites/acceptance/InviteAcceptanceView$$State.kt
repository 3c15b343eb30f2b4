/*
 * Moxy view state for the invite-acceptance screen. Each view call is wrapped in a command and
 * passed through the command queue, then forwarded to every attached view and kept for replay to
 * views that attach later. All three commands share the tag "state" under
 * AddToEndSingleTagStrategy, so the queue holds at most one of them, the latest.
 */
package io.ralravio.ui.invites.acceptance

import io.ralravio.core.model.invites.InviteAcceptInfo
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleTagStrategy

class `InviteAcceptanceView$$State` : MvpViewState<InviteAcceptanceView>(), InviteAcceptanceView {
    override fun showInfo(info: InviteAcceptInfo) {
        val command = ShowInfoCommand(info)
        viewCommands.beforeApply(command)
        // With no view attached, the call stops here. beforeApply has already queued the command,
        // so it is replayed on the next attach.
        if (hasNotView()) return
        views.forEach { it.showInfo(info) }
        viewCommands.afterApply(command)
    }

    override fun inviteNotFound() {
        val command = InviteNotFoundCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.inviteNotFound() }
        viewCommands.afterApply(command)
    }

    override fun ownInvite() {
        val command = OwnInviteCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.ownInvite() }
        viewCommands.afterApply(command)
    }

    inner class ShowInfoCommand(val info: InviteAcceptInfo) :
        ViewCommand<InviteAcceptanceView>("state", AddToEndSingleTagStrategy::class.java) {
        override fun apply(mvpView: InviteAcceptanceView) {
            mvpView.showInfo(info)
        }
    }

    inner class InviteNotFoundCommand :
        ViewCommand<InviteAcceptanceView>("state", AddToEndSingleTagStrategy::class.java) {
        override fun apply(mvpView: InviteAcceptanceView) {
            mvpView.inviteNotFound()
        }
    }

    inner class OwnInviteCommand :
        ViewCommand<InviteAcceptanceView>("state", AddToEndSingleTagStrategy::class.java) {
        override fun apply(mvpView: InviteAcceptanceView) {
            mvpView.ownInvite()
        }
    }
}
