/*
 * A ChatItem entry holding a title and a flag for showing favorites.
 */
package io.ralravio.data.chats.model

data class ChatFavoritesHeader(
        val title: String,
        val showFavorites: Boolean,
) : ChatItem()
