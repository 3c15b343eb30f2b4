package io.ralravio.ui.chat

import io.ralravio.data.presence.PresenceStatuses
import io.ralravio.databinding.FragmentChatBinding

/**
 * Tints the pm user status indicator in the app bar with the color of the given presence status.
 */
class SetPmUserPresenceBinding(
    private val presence: PresenceStatuses
) :
    (FragmentChatBinding) -> Unit {
    override fun invoke(binding: FragmentChatBinding) {
        binding.chatAppBar.setUserStatusColorFilter(presence.color)
    }
}
