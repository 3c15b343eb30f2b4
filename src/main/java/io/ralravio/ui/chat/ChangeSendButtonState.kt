/*
 * Turns the send image on or off as a function applied to the chat binding, and tints it to match
 * the enabled state.
 */
package io.ralravio.ui.chat

import androidx.core.content.ContextCompat
import io.ralravio.R
import io.ralravio.databinding.FragmentChatBinding

class ChangeSendButtonState(
    private val activeState: Boolean,
    private val fragment: ChatFragment
) : (FragmentChatBinding) -> Unit {

    override fun invoke(binding: FragmentChatBinding) {
        with(binding) {
            sendImage.isEnabled = activeState
            val colorId = if (activeState) {
                R.color.chat_send_button_active_color
            } else {
                R.color.chat_send_button_inactive_color
            }
            // requireContext throws if the fragment is not attached, so this must run while it is.
            sendImage.setColorFilter(
                ContextCompat.getColor(fragment.requireContext(), colorId)
            )
        }
    }
}
