/*
 * A ChatItem entry whose optional title defaults to null when omitted.
 */
package io.ralravio.data.chats.model

data class ChatOrganizationHeader(
        val title: String? = null,
) : ChatItem()
