/*
 * Bundles a Chat with its RalravioUrl, call state, tags, two-step flag and optional custom name
 * into one ChatItem entry.
 */
package io.ralravio.data.chats.model

import io.ralravio.data.url.RalravioUrl

data class ChatItemData(
    val chat: Chat,
    val url: RalravioUrl,
    val twoStepRequiredAndNotEnabled: Boolean,
    val pmCustomName: String? = null,
    val callType: ChatCallType,
    val tags: List<String>,
) : ChatItem()
