/*
 * Hides the items loading indicator on the search screen binding, undoing what ShowLoader sets.
 */
package io.ralravio.ui.chatssearch

import android.view.View
import io.ralravio.databinding.FragmentChatsSearchBinding

// hides the items loading indicator
internal object HideLoader : (FragmentChatsSearchBinding) -> Unit {
    override fun invoke(binding: FragmentChatsSearchBinding) {
        // INVISIBLE keeps the indicator's layout space, unlike GONE.
        binding.itemsLoading.visibility = View.INVISIBLE
    }
}
