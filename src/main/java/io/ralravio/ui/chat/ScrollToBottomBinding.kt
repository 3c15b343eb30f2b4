/*
 * Scrolls the chat recycler view to adapter position 0, and animates the scroll only when smooth
 * is true.
 */
package io.ralravio.ui.chat

import io.ralravio.databinding.FragmentChatBinding

class ScrollToBottomBinding(private val smooth: Boolean) :
    (FragmentChatBinding) -> Unit {
    override fun invoke(binding: FragmentChatBinding) {
        if (smooth) {
            binding.recyclerView.smoothScrollToPosition(0)
        } else {
            binding.recyclerView.scrollToPosition(0)
        }
    }
}
