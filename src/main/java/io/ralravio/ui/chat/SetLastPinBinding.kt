/*
 * Shows the pinned-message bar with a one-line preview of the latest pinned post and the total pin
 * count.
 */
package io.ralravio.ui.chat

import android.view.View
import io.ralravio.data.post.domain.Post
import io.ralravio.databinding.FragmentChatBinding
import io.ralravio.ui.common.buildTextParsedSpannable

class SetLastPinBinding(
    private val post: Post,
    private val count: Int,
    private val fragment: ChatFragment
) : (FragmentChatBinding) -> Unit {
    override fun invoke(binding: FragmentChatBinding) {
        binding.lastPinLayout.visibility = View.VISIBLE
        // Line breaks become " ⏎ " so the preview stays on one line. For a post with files, the
        // file name replaces the preview. Without textParsed, the previous text stays.
        post.textParsed?.let { parsed ->
            binding.lastPinText.text = buildTextParsedSpannable(
                fragment.requireContext(),
                parsed
            ).replace("\n".toRegex(), " ⏎ ")
            if (post.hasFiles()) {
                binding.lastPinText.text = post.meta?.file?.name ?: "Unknown file"
            }
        }
        binding.pinsCount.text = count.toString()
    }
}
