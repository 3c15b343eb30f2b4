/*
 * Hides the autocomplete list with GONE; its adapter data is left as it is.
 */
package io.ralravio.ui.chat

import android.view.View
import io.ralravio.databinding.FragmentChatBinding

object HideComplete : (FragmentChatBinding) -> Unit {

    override fun invoke(binding: FragmentChatBinding) {
        binding.usersComplete.visibility = View.GONE
    }
}
