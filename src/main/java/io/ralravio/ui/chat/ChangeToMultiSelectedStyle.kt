/*
 * Switches the chat toolbar to multi-select style, passing the stored count straight through; one
 * instance is built per count.
 */
package io.ralravio.ui.chat

import io.ralravio.databinding.FragmentChatBinding

class ChangeToMultiSelectedStyle(
    private val count: Int
) : (FragmentChatBinding) -> Unit {

    override fun invoke(binding: FragmentChatBinding) {
        binding.chatAppBar.changeToMultiSelectedStyle(count)
    }
}
