/*
 * Empties the message input and, if the reply preview is showing, clears its text and hides it.
 */
package io.ralravio.ui.chat

import android.view.View
import io.ralravio.databinding.FragmentChatBinding

object ClearInput : (FragmentChatBinding) -> Unit {

    override fun invoke(binding: FragmentChatBinding) {
        with(binding) {
            if (replyContainer.visibility == View.VISIBLE) {
                replyText.text = ""
                replyContainer.visibility = View.GONE
            }
            message.setText("")
        }
    }
}
