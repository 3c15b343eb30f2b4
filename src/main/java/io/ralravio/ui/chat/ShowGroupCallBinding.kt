package io.ralravio.ui.chat

import android.view.View
import io.ralravio.databinding.FragmentChatBinding

/**
 * Shows the group call bar and tells the app bar that it can no longer display its call icon.
 */
object ShowGroupCallBinding :
    (FragmentChatBinding) -> Unit {
    override fun invoke(binding: FragmentChatBinding) {
        binding.groupCallLayout.visibility = View.VISIBLE
        binding.chatAppBar.setCanDisplayCallIcon(false)
    }
}
