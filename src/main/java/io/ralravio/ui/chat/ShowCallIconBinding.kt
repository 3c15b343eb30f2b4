package io.ralravio.ui.chat

import io.ralravio.databinding.FragmentChatBinding

/**
 * Stateless singleton that makes the app bar show its call icon.
 */
object ShowCallIconBinding :
    (FragmentChatBinding) -> Unit {
    override fun invoke(binding: FragmentChatBinding) {
        binding.chatAppBar.showCallIcon()
    }
}
