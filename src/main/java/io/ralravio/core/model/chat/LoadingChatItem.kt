/*
 * Declares a ChatItem subtype that adds no fields or behavior.
 */
package io.ralravio.core.model.chat

class LoadingChatItem : ChatItem()
