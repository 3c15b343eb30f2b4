/*
 * Detaches the swipe layout's refresh listener, so pulls no longer trigger a refresh callback.
 */
package io.ralravio.ui.chat

import io.ralravio.databinding.FragmentChatBinding

object OnDestroyBinding : (FragmentChatBinding) -> Unit {

    override fun invoke(binding: FragmentChatBinding) {
        binding.swipeLayout.setOnRefreshListener(null)
    }
}
