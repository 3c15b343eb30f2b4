/*
 * Sealed root of chat list entries, so when-expressions over it can be exhaustive.
 */
package io.ralravio.core.model.chat

sealed class ChatItem
