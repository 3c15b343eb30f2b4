/*
 * Records each InvitesView call as a Moxy command and forwards it to the attached views. Each
 * method wraps its arguments in a command and passes it to viewCommands.beforeApply, where the
 * AddToEndSingle strategy replaces any earlier command with the same tag. It returns early when no
 * view is attached, otherwise calls every attached view and then afterApply. The inner command
 * classes hold the arguments so the call can be replayed on a view that attaches later.
 */
package io.ralravio.ui.invites

import io.ralravio.core.data.items.AutocompleteItem
import io.ralravio.core.model.invites.Invite
import io.ralravio.core.model.user.RalravioUser
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

class `InvitesView$$State` : MvpViewState<InvitesView>(), InvitesView {

    override fun showInvitesList(invites: List<Invite>, users: List<RalravioUser>) {
        val command = ShowInvitesListCommand(invites, users)
        // Queued before the view check, so a call made while no view is attached is still kept and
        // replayed on attach.
        viewCommands.beforeApply(command)

        // The early return also skips afterApply for this call.
        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showInvitesList(invites, users)
        }

        // Lets the strategy act after the views have received the call.
        viewCommands.afterApply(command)
    }

    override fun clearInput() {
        val command = ClearInputCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.clearInput()
        }

        viewCommands.afterApply(command)
    }

    override fun fillComplete(list: List<AutocompleteItem>) {
        val command = FillCompleteCommand(list)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.fillComplete(list)
        }

        viewCommands.afterApply(command)
    }

    override fun hideComplete() {
        val command = HideCompleteCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.hideComplete()
        }

        viewCommands.afterApply(command)
    }

    override fun renderUserSelectedState(selectedUser: RalravioUser?) {
        val command = RenderUserSelectedStateCommand(selectedUser)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.renderUserSelectedState(selectedUser)
        }

        viewCommands.afterApply(command)
    }

    /**
     * AddToEndSingle compares this tag string, so a later list replaces this one in the queue
     * instead of piling up.
     */
    inner class ShowInvitesListCommand(
        val invites: List<Invite>, val users: List<RalravioUser>
    ) : ViewCommand<InvitesView>("showInvitesList", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: InvitesView) {
            mvpView.showInvitesList(invites, users)
        }
    }

    inner class ClearInputCommand :
        ViewCommand<InvitesView>("clearInput", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: InvitesView) {
            mvpView.clearInput()
        }
    }

    inner class FillCompleteCommand(
        val list: List<AutocompleteItem>
    ) : ViewCommand<InvitesView>("fillComplete", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: InvitesView) {
            mvpView.fillComplete(list)
        }
    }

    inner class HideCompleteCommand :
        ViewCommand<InvitesView>("hideComplete", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: InvitesView) {
            mvpView.hideComplete()
        }
    }

    inner class RenderUserSelectedStateCommand(
        val selectedUser: RalravioUser?
    ) : ViewCommand<InvitesView>("renderUserSelectedState", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: InvitesView) {
            mvpView.renderUserSelectedState(selectedUser)
        }
    }
}
