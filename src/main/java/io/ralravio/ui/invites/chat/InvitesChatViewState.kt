/*
 * Implements InvitesChatView as a Moxy view state that sits between the presenter and any attached
 * views. Each method wraps its arguments in a command, queues it through viewCommands, and then
 * forwards the call to every attached view. When no view is attached, the command stays queued,
 * and a view that attaches later receives it through apply. All six commands use
 * AddToEndSingleStrategy, so the queue holds at most one command of each kind.
 */
package io.ralravio.ui.invites.chat

import io.ralravio.core.data.items.AutocompleteItem
import io.ralravio.core.model.invites.Invite
import io.ralravio.core.model.user.RalravioUser
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

class `InvitesChatView$$State` : MvpViewState<InvitesChatView>(), InvitesChatView {

    /**
     * Keeps the invites and users captured at call time, so the same pair can be replayed to a
     * view that attaches later.
     */
    inner class ShowInvitesListCommand(
        val invites: List<Invite>,
        val users: List<RalravioUser>
    ) : ViewCommand<InvitesChatView>("showInvitesList", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: InvitesChatView) {
            mvpView.showInvitesList(invites, users)
        }
    }

    /**
     * The command is queued before the no-view check, so a call made while detached is not lost
     * but replayed on attach.
     */
    override fun showInvitesList(invites: List<Invite>, users: List<RalravioUser>) {
        val command = ShowInvitesListCommand(invites, users)

        // beforeApply lets AddToEndSingleStrategy drop any earlier ShowInvitesListCommand and
        // append this one at the end of the queue.
        viewCommands.beforeApply(command)

        // With no views attached the method stops here, afterApply is skipped, and the queued
        // command waits for the next attach.
        if (hasNotView()) {
            return
        }

        // Live views are called directly with the arguments rather than through the command's
        // apply, but both paths end in the same view call.
        views.forEach {
            it.showInvitesList(invites, users)
        }

        // afterApply runs only once live views have had the call, and AddToEndSingle leaves the
        // queued command in place for later attaches.
        viewCommands.afterApply(command)
    }

    /**
     * Has no arguments, so every replay behaves the same, and a newer clearInput call replaces the
     * queued one.
     */
    inner class ClearInputCommand() :
        ViewCommand<InvitesChatView>("clearInput", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: InvitesChatView) {
            mvpView.clearInput()
        }
    }

    override fun clearInput() {
        val command = ClearInputCommand()

        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.clearInput()
        }

        viewCommands.afterApply(command)
    }

    inner class FillCompleteCommand(val list: List<AutocompleteItem>) :
        ViewCommand<InvitesChatView>("fillComplete", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: InvitesChatView) {
            mvpView.fillComplete(list)
        }
    }

    override fun fillComplete(list: List<AutocompleteItem>) {
        val command = FillCompleteCommand(list)

        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.fillComplete(list)
        }

        viewCommands.afterApply(command)
    }

    inner class HideCompleteCommand() :
        ViewCommand<InvitesChatView>("hideComplete", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: InvitesChatView) {
            mvpView.hideComplete()
        }
    }

    override fun hideComplete() {
        val command = HideCompleteCommand()

        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.hideComplete()
        }

        viewCommands.afterApply(command)
    }

    /**
     * selectedUser may be null, and a null is queued and replayed like any other value, so a view
     * attaching later receives that null too.
     */
    inner class RenderUserSelectedStateCommand(val selectedUser: RalravioUser?) :
        ViewCommand<InvitesChatView>(
            "renderUserSelectedState",
            AddToEndSingleStrategy::class.java
        ) {

        override fun apply(mvpView: InvitesChatView) {
            mvpView.renderUserSelectedState(selectedUser)
        }
    }

    override fun renderUserSelectedState(selectedUser: RalravioUser?) {
        val command = RenderUserSelectedStateCommand(selectedUser)

        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.renderUserSelectedState(selectedUser)
        }

        viewCommands.afterApply(command)
    }

    /**
     * minLength is replayed as given, and a later call replaces the value held in the queue.
     */
    inner class ShowNameMinLengthErrorCommand(val minLength: Int) : ViewCommand<InvitesChatView>(
        "showNameMinLengthError",
        AddToEndSingleStrategy::class.java
    ) {

        override fun apply(mvpView: InvitesChatView) {
            mvpView.showNameMinLengthError(minLength)
        }
    }

    override fun showNameMinLengthError(minLength: Int) {
        val command = ShowNameMinLengthErrorCommand(minLength)

        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.showNameMinLengthError(minLength)
        }

        viewCommands.afterApply(command)
    }
}
