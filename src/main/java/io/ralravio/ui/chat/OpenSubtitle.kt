/*
 * Makes the chat subtitle visible; it undoes CloseSubtitle's GONE.
 */
package io.ralravio.ui.chat

import android.view.View
import io.ralravio.databinding.FragmentChatBinding

object OpenSubtitle : (FragmentChatBinding) -> Unit {

    override fun invoke(binding: FragmentChatBinding) {
        binding.subtitle.visibility = View.VISIBLE
    }
}
