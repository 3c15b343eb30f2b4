/*
 * Sends the edited message text and the message field's current cursor position to the fragment's
 * presenter.
 */
package io.ralravio.ui.chat

import io.ralravio.databinding.FragmentChatBinding

class OnTextChangedBinding(val fragment: ChatFragment, val s: CharSequence) :
    (FragmentChatBinding) -> Unit {
    override fun invoke(binding: FragmentChatBinding) {
        fragment.presenter.onTextChange(s.toString(), binding.message.selectionStart)
    }
}
