/*
 * A ChatItem pairing a Chat and its url with the inviter's name and id.
 */
package io.ralravio.core.model.chat

import io.ralravio.core.model.url.RalravioUrl

data class ChatItemNewOrg(
    val chat: Chat,
    val url: RalravioUrl,
    val inviterName: String,
    val inviterId: Int,
) : ChatItem()
