/*
 * Switches the chat toolbar to selected style, forwarding the stored showEdit flag unchanged.
 */
package io.ralravio.ui.chat

import io.ralravio.databinding.FragmentChatBinding

class ChangeToSelectedStyle(
    private val showEdit: Boolean
) : (FragmentChatBinding) -> Unit {

    override fun invoke(binding: FragmentChatBinding) {
        binding.chatAppBar.changeToSelectedStyle(showEdit)
    }
}
