/*
 * Hides the chat subtitle view with GONE, so it takes no layout space.
 */
package io.ralravio.ui.chat

import android.view.View
import io.ralravio.databinding.FragmentChatBinding

object CloseSubtitle : (FragmentChatBinding) -> Unit {

    override fun invoke(binding: FragmentChatBinding) {
        binding.subtitle.visibility = View.GONE
    }
}
