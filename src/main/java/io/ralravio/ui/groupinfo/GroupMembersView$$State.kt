/*
 * Records each setUsersList call as a command before forwarding it to every attached view. A view
 * that attaches later is then replayed the stored list. Under AddToEndSingle, a newer list
 * replaces any earlier queued one.
 */
package io.ralravio.ui.groupinfo

import io.ralravio.core.data.items.GroupMemberData
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

open class `GroupMembersView$$State` :
    MvpViewState<GroupMembersView>(),
    GroupMembersView {
    override fun setUsersList(vms: List<GroupMemberData>) {
        val command = SetUsersListCommand(vms)

        viewCommands.beforeApply(command)

        // The command is already stored by beforeApply, so returning here with no attached views
        // still keeps it for replay.
        if (hasNotView()) return

        views.forEach { view ->
            view.setUsersList(vms)
        }

        viewCommands.afterApply(command)
    }

    open inner class SetUsersListCommand internal constructor(val vms: List<GroupMemberData>) :
        ViewCommand<GroupMembersView>("setUsersList", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: GroupMembersView) {
            mvpView.setUsersList(vms)
        }
    }
}
