/*
 * Shows the autocomplete list and hands the given items to the fragment's adapter.
 */
package io.ralravio.ui.chat

import android.view.View
import io.ralravio.data.items.AutocompleteItem
import io.ralravio.databinding.FragmentChatBinding

class FillComplete(
    private val list: List<AutocompleteItem>,
    private val fragment: ChatFragment
) : (FragmentChatBinding) -> Unit {

    override fun invoke(binding: FragmentChatBinding) {
        binding.usersComplete.visibility = View.VISIBLE
        // More than three items pin the wrapper height to 400 pixels; three or fewer set it to 0.
        binding.usersCompleteWrapper.layoutParams.height =
            if (list.size > 3) 400 else 0

        fragment.completeAdapter.setData(list)
    }
}
