/*
 * Makes the items loading indicator visible on the search screen binding; HideLoader reverses it.
 */
package io.ralravio.ui.chatssearch

import android.view.View
import io.ralravio.databinding.FragmentChatsSearchBinding

// shows the items loading indicator
internal object ShowLoader : (FragmentChatsSearchBinding) -> Unit {
    override fun invoke(binding: FragmentChatsSearchBinding) {
        // Setting VISIBLE again when already shown has no further effect.
        binding.itemsLoading.visibility = View.VISIBLE
    }
}
