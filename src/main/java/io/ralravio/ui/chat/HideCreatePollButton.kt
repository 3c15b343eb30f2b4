/*
 * Dims the create-poll button to half opacity and removes its click listener, so taps on it do
 * nothing.
 */
package io.ralravio.ui.chat

import io.ralravio.databinding.FragmentChatBinding

object HideCreatePollButton : (FragmentChatBinding) -> Unit {

    override fun invoke(binding: FragmentChatBinding) {
        with(binding) {
            createPollBtn.alpha = .5f
            createPollBtn.setOnClickListener(null)
        }
    }
}
