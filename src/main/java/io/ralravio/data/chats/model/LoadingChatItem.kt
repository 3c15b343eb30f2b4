/*
 * A ChatItem subclass that adds no fields or methods of its own.
 */
package io.ralravio.data.chats.model

class LoadingChatItem : ChatItem()
