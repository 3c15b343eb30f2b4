/*
 * A ChatItem wrapping a Chat with its url, call state, tags and branch flags; only pmCustomName is
 * optional and defaults to null.
 */
package io.ralravio.core.model.chat

import io.ralravio.core.model.url.RalravioUrl

data class ChatItemData(
    val chat: Chat,
    val url: RalravioUrl,
    val twoStepRequiredAndNotEnabled: Boolean,
    val pmCustomName: String? = null,
    val callType: ChatCallType,
    val tags: List<String>,
    val hasBranches: Boolean,
    val hasUnreadMessagesInBranches: Boolean,
    val hasMentionsInBranches: Boolean,
) : ChatItem()
