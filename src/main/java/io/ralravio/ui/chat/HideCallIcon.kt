/*
 * Hides the call icon in the chat toolbar; it holds no state, so a single shared object serves.
 */
package io.ralravio.ui.chat

import io.ralravio.databinding.FragmentChatBinding

object HideCallIcon : (FragmentChatBinding) -> Unit {

    override fun invoke(binding: FragmentChatBinding) {
        binding.chatAppBar.hideCallIcon()
    }
}
