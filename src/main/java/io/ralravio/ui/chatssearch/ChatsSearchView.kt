/*
 * Lists the commands the presenter sends to the search screen. Each method's Moxy strategy
 * annotation decides how its call is handled: either the call is kept and replayed to a reattached
 * view, or it is delivered once and then dropped.
 */
package io.ralravio.ui.chatssearch

import io.ralravio.core.data.items.AutocompleteItem
import io.ralravio.core.model.chat.Chat
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface ChatsSearchView : MvpView {
    @AddToEndSingle
    fun fillChats(chats: List<Chat>, count: Int, showMoreChatsFlag: Boolean)

    @AddToEndSingle
    fun fillUsers(users: List<AutocompleteItem>, count: Int, showMoreUsersFlag: Boolean)

    @AddToEndSingle
    fun showLoader()

    @AddToEndSingle
    fun hideLoader()

    @OneExecution
    fun showKeyboard()

    @OneExecution
    fun showEnterConfirmation(chatId: Int)
}
