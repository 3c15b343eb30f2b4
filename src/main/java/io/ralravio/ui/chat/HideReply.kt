/*
 * Collapses the reply preview: it marks the fragment's reply state as collapsed, then hides the
 * container and clears its text.
 */
package io.ralravio.ui.chat

import android.view.View
import io.ralravio.databinding.FragmentChatBinding

class HideReply(
    private val fragment: ChatFragment,
    private val binding: FragmentChatBinding
) : () -> Unit {

    override fun invoke() {
        fragment.replyViewState = ChatFragment.ReplyViewState.COLLAPSED_STATE
        with(binding) {
            replyContainer.visibility = View.GONE
            replyText.text = ""
        }
    }
}
