/*
 * Commands the edit-chat presenter sends to its screen; each uses AddToEndSingle, so a view that
 * attaches later is given the latest queued call of each command.
 */
package io.ralravio.ui.chatcreateedit

import io.ralravio.core.model.chat.AdditionalChatSettingsUIState
import io.ralravio.core.model.chat.ChatSettingsUIState
import io.ralravio.core.presentation.mvp.BaseView

import moxy.viewstate.strategy.alias.AddToEndSingle

interface EditChatView: BaseView {
    @AddToEndSingle
    fun setChatData(uiState: ChatSettingsUIState)

    @AddToEndSingle
    fun setOrg(orgTitle: String)

    @AddToEndSingle
    fun setOrg(resourceId: Int)

    @AddToEndSingle
    fun setAdditionalSettings(uiState: AdditionalChatSettingsUIState)
}
