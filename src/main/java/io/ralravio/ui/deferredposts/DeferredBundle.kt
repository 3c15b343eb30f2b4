/*
 * Serializable argument naming a chat, with optional post number and paragraph text.
 */
package io.ralravio.ui.deferredposts

import java.io.Serializable

data class DeferredBundle(
    val selectedChatId: Int,
    val selectedPostNo: Int? = null,
    val selectedParagraphText: String? = null,
) : Serializable
