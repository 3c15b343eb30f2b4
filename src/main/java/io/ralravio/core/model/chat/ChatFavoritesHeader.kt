/*
 * A ChatItem holding a header title and a flag for showing favorites.
 */
package io.ralravio.core.model.chat

data class ChatFavoritesHeader(
    val title: String,
    val showFavorites: Boolean,
) : ChatItem()
