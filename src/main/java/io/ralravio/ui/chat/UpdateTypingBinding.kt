package io.ralravio.ui.chat

import io.ralravio.databinding.FragmentChatBinding

/**
 * Passes the names of the users who are typing, together with the pm flag, to the app bar to
 * render.
 */
class UpdateTypingBinding(
    private val userNames: List<String>,
    private val isPm: Boolean
) :
    (FragmentChatBinding) -> Unit {
    override fun invoke(binding: FragmentChatBinding) {
        binding.chatAppBar.renderTyping(userNames, isPm)
    }
}
