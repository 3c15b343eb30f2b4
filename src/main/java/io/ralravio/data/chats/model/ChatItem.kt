/*
 * Sealed base of every chat list entry, so a when over its subtypes can skip else.
 */
package io.ralravio.data.chats.model

sealed class ChatItem
