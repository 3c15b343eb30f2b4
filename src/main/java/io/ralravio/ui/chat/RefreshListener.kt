/*
 * Asks the presenter to refresh, then clears the swipe spinner right after that call returns.
 */
package io.ralravio.ui.chat

import io.ralravio.databinding.FragmentChatBinding

class RefreshListener(
    private val fragment: ChatFragment
) : (FragmentChatBinding) -> Unit {

    override fun invoke(binding: FragmentChatBinding) {
        fragment.presenter.onRefresh()
        binding.swipeLayout.isRefreshing = false
    }
}
