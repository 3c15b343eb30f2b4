/*
 * Applies a chat's data to the chat screen: the title, the header image, which input area is
 * shown, the user status and the pinned-message bar.
 */
package io.ralravio.ui.chat

import android.view.View
import io.ralravio.core.extension.visibleIf
import io.ralravio.data.chats.model.ChatItemData
import io.ralravio.databinding.FragmentChatBinding
import io.ralravio.utils.TextUtils

class SetChatDataBinding(
    private val vm: ChatItemData,
    private val currentUserId: Int,
    private val fragment: ChatFragment
) : (FragmentChatBinding) -> Unit {
    override fun invoke(binding: FragmentChatBinding) {
        val c = vm.chat

        // A non-blank custom name wins over the chat title, and either one is unescaped before it
        // is shown.
        binding.chatAppBar.setTitle(
            TextUtils.unescapeText(
                if (vm.pmCustomName.isNullOrBlank()) c.xTitle else vm.pmCustomName
            )
        )

        // isNewThread() is nullable, so a null result shows the input line when the chat is
        // writable and hides accept/reject.
        binding.inputLine.visibleIf(!c.readOnlyWithoutAdm && c.isNewThread() != true)
        binding.readOnlyInfo.visibleIf(c.readOnlyWithoutAdm)
        binding.acceptReject.visibleIf(c.isNewThread() == true)

        binding.chatAppBar.loadImage(vm.url.getThumbUrl())

        if (!c.pm) {
            binding.chatAppBar.setUserStatusVisibility(View.GONE)
        } else {
            binding.chatAppBar.setUserStatusVisibility(View.VISIBLE)
            // No thumbnail click listener is set when pmUserId returns null.
            c.pmUserId(currentUserId)?.let { pmId ->
                binding.chatAppBar.setOnThumbnailClickListener { fragment.presenter.onUserClick(pmId) }
            }
        }

        binding.lastPinLayout.visibleIf(c.pinned.isNotEmpty())
    }
}
