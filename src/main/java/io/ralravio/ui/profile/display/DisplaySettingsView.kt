/*
 * Declares the display settings screen commands; each keeps only its latest call for replay to a
 * newly attached view.
 */
package io.ralravio.ui.profile.display

import io.ralravio.core.model.chat.ChatSorting
import io.ralravio.core.presentation.mvp.BaseView
import moxy.viewstate.strategy.alias.AddToEndSingle

interface DisplaySettingsView : BaseView {
    @AddToEndSingle
    fun showChatDisplayEnabled(chatDisplayEnabled: Boolean)

    @AddToEndSingle
    fun showChatSorting(it: ChatSorting)

    @AddToEndSingle
    fun showFavoriteChatSorting(it: ChatSorting)
}
