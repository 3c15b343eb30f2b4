/*
 * Replaces the message field's text and moves the cursor to pos when one is given.
 */
package io.ralravio.ui.chat

import io.ralravio.databinding.FragmentChatBinding

class SetInputTextBinding(
    private val triggerListener: Boolean,
    private val fragment: ChatFragment,
    private val text: String,
    private val pos: Int?
) : (FragmentChatBinding) -> Unit {
    override fun invoke(binding: FragmentChatBinding) {
        // Taking the fragment's watcher off around setText keeps this programmatic change from
        // reaching the presenter through onTextChanged. When pos is null the cursor is left where
        // setText put it.
        if (!triggerListener) {
            binding.message.removeTextChangedListener(fragment.textChangeListener)
            binding.message.setText(text)
            binding.message.addTextChangedListener(fragment.textChangeListener)
        } else {
            binding.message.setText(text)
        }
        if (pos != null) {
            binding.message.setSelection(pos)
        }
    }
}
