/*
 * Shows the chats list by routing each item to one of five adapter delegates by its type, while
 * AsyncListDiffer compares new lists with the supplied callback in the background. setData copies
 * the given list and adds a loading item when that list is empty, so an empty input shows a
 * loading row.
 */
package io.ralravio.ui.chats

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import io.ralravio.core.model.chat.LoadingChatItem
import io.ralravio.ui.global.list.ChatFavoritesAdapterDelegate
import io.ralravio.ui.global.list.ChatListAdapterDelegate
import io.ralravio.ui.global.list.ChatListNewOrgAdapterDelegate
import io.ralravio.ui.global.list.ChatOrgNameAdapterDelegate
import io.ralravio.ui.global.list.LoadingItemAdapterDelegate

class ChatsListAdapter(
    chatInteractions: ChatListAdapterDelegate.ChatInteractions,
    favoritesInteractions: ChatFavoritesAdapterDelegate.FavoritesInteractions,
    val callback: DiffUtil.ItemCallback<Any>
) : AsyncListDifferDelegationAdapter<Any>(callback) {

    init {
        // Starts from an empty list so the adapter has items before the first setData.
        items = mutableListOf()
        delegatesManager
            .addDelegate(ChatListAdapterDelegate(chatInteractions))
            .addDelegate(ChatFavoritesAdapterDelegate(favoritesInteractions))
            .addDelegate(ChatOrgNameAdapterDelegate())
            .addDelegate(ChatListNewOrgAdapterDelegate(chatInteractions))
            .addDelegate(LoadingItemAdapterDelegate())
    }

    /**
     * Assigning items submits a fresh list to the differ, so later changes to the caller's list
     * cannot reach the shown rows.
     */
    fun setData(data: List<Any>) {
        val newData = mutableListOf<Any>()
        newData.addAll(data)
        // An empty list shows a loading placeholder
        if (data.isEmpty()) {
            newData.add(LoadingChatItem())
        }
        items = newData
    }
}
