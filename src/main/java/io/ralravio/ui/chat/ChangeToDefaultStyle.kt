/*
 * Resets the chat toolbar to its default style and clears the panel background to transparent, as
 * a function applied to the chat binding.
 */
package io.ralravio.ui.chat

import androidx.core.content.ContextCompat
import io.ralravio.databinding.FragmentChatBinding

class ChangeToDefaultStyle(
    private val isCalling: Boolean,
    private val fragment: ChatFragment
) : (FragmentChatBinding) -> Unit {

    override fun invoke(binding: FragmentChatBinding) {
        with(binding) {
            // toolbar
            chatAppBar.changeToDefaultStyle()
            // When isCalling is true, the call icon is hidden after the toolbar reset.
            if (isCalling) {
                chatAppBar.hideCallIcon()
            }

            panel.setBackgroundColor(
                ContextCompat.getColor(fragment.requireContext(), android.R.color.transparent)
            )
        }
    }
}
