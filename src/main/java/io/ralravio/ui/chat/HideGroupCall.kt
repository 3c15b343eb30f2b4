/*
 * Hides the group call layout and tells the toolbar that it may show its call icon.
 */
package io.ralravio.ui.chat

import android.view.View
import io.ralravio.databinding.FragmentChatBinding

object HideGroupCall : (FragmentChatBinding) -> Unit {

    override fun invoke(binding: FragmentChatBinding) {
        binding.groupCallLayout.visibility = View.GONE
        binding.chatAppBar.setCanDisplayCallIcon(true)
    }
}
