/*
 * Declares the one view call that shows group chat rows, replaying only the latest list.
 */
package io.ralravio.ui.groupinfo

import io.ralravio.core.model.chat.ChatItemData
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

interface GroupChatsView : MvpView {
    @AddToEndSingle
    fun setGroupInChatsList(vms: List<ChatItemData>)
}
