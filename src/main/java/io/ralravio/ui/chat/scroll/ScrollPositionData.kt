/*
 * Scroll decision: the target position, its offset, and whether to jump to 0.
 */
package io.ralravio.ui.chat.scroll

data class ScrollPositionData(
    val positionToScroll: Int?,
    val savedOffset: Int?,
    val needScrollToBottom: Boolean
)
