/*
 * Stands between the presenter and any attached GroupChatsView. Each call is recorded as a command
 * so a view that attaches later can be replayed the list.
 */
package io.ralravio.ui.groupinfo

import io.ralravio.core.model.chat.ChatItemData
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

open class `GroupChatsView$$State` : MvpViewState<GroupChatsView>(), GroupChatsView {

    override fun setGroupInChatsList(vms: List<ChatItemData>) {
        val command = SetGroupInChatsListCommand(vms)
        // The command is stored before checking for views, so the list is kept even while no view
        // is attached.
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach {
            it.setGroupInChatsList(vms)
        }

        viewCommands.afterApply(command)
    }

    inner class SetGroupInChatsListCommand(val vms: List<ChatItemData>) :
        ViewCommand<GroupChatsView>("setGroupInChatsList", AddToEndSingleStrategy::class.java) {

        /**
         * Used when the stored command is replayed onto a newly attached view.
         */
        override fun apply(mvpView: GroupChatsView) {
            return mvpView.setGroupInChatsList(vms)
        }
    }
}
