/*
 * Declares what the share screen shows: the chat list, kept for reattaching views, and a one-time
 * send dialog.
 */
package io.ralravio.ui.share

import io.ralravio.core.model.chat.Chat
import io.ralravio.core.model.chat.ChatItem

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface ShareView: MvpView {

    @AddToEndSingle
    fun showChats(it: List<ChatItem>)

    @OneExecution
    fun showSendDialog(chat: Chat)
}
