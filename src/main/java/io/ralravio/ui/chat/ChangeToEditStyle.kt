/*
 * Switches the toolbar to edit style and gives the panel the edit item background; it holds no
 * state, so one shared instance serves.
 */
package io.ralravio.ui.chat

import io.ralravio.R
import io.ralravio.databinding.FragmentChatBinding

object ChangeToEditStyle : (FragmentChatBinding) -> Unit {

    override fun invoke(binding: FragmentChatBinding) {
        with(binding) {
            chatAppBar.changeToEditStyle()
            panel.setBackgroundResource(R.drawable.edit_item_background)
        }
    }
}
