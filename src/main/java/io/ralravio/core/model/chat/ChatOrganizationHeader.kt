/*
 * A ChatItem header whose title may be absent and defaults to null.
 */
package io.ralravio.core.model.chat

data class ChatOrganizationHeader(
    val title: String? = null,
) : ChatItem()
