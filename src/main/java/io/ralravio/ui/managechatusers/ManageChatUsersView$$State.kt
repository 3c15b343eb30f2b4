/*
 * Records each renderUsers call as a Moxy command before forwarding it to attached views, so a
 * view that attaches later gets the latest user rows replayed.
 */
package io.ralravio.ui.managechatusers

import io.ralravio.core.data.items.ManagedUserItem
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

class `ManageChatUsersView$$State` : MvpViewState<ManageChatUsersView>(), ManageChatUsersView {

    override fun renderUsers(entries: List<ManagedUserItem>) {
        val command = RenderUsersCommand(entries)
        viewCommands.beforeApply(command)

        // The command is already queued by this point, so returning here still leaves it for
        // replay when a view attaches.
        if(hasNotView()) return

        for(view in views) view.renderUsers(entries)

        viewCommands.afterApply(command)
    }

    inner class RenderUsersCommand(
        val entries: List<ManagedUserItem>
    ) : ViewCommand<ManageChatUsersView>("renderUsers", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ManageChatUsersView) = mvpView.renderUsers(entries)
    }
}
