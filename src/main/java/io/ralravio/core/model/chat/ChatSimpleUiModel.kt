/*
 * Bundles a Chat with its image URL and an optional pm name, null by default.
 */
package io.ralravio.core.model.chat

import io.ralravio.core.model.url.RalravioUrl

data class ChatSimpleUiModel(
    val chat: Chat,
    val image: RalravioUrl,
    val pmCustomName: String? = null
)
