package io.ralravio.ui.chatssearch

import android.view.View
import io.ralravio.databinding.FragmentChatsSearchBinding

// for search results UI
internal object ShowResultsAreaIfHidden : (FragmentChatsSearchBinding) -> Unit {
    /**
     * Repeated calls change nothing; GONE lets the hint give up its space.
     */
    override fun invoke(binding: FragmentChatsSearchBinding) {
        // show search results wrapper
        binding.wrapperForResults.visibility = View.VISIBLE
        // hide start typing hint
        binding.startTypingHint.visibility = View.GONE
    }
}
