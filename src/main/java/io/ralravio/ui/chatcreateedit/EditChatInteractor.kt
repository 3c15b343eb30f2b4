/*
 * Declares what the chat edit screen needs: loading a chat, its additional settings and an
 * organization, and submitting chat edits and additional settings. Each operation is an RxJava
 * Single that emits one result or an error.
 */
package io.ralravio.ui.chatcreateedit

import io.ralravio.core.model.chat.AdditionalChatSettingsUIState
import io.ralravio.core.model.chat.Chat
import io.ralravio.core.model.organization.Organization
import io.ralravio.core.network.chat.model.ChatEditedResponse
import io.ralravio.core.network.entity.response.AdditionalChatSettingsResponse
import io.reactivex.Single

interface EditChatInteractor {

    fun getChat(id: Int): Single<Chat>

    fun getChatAdditionalSettings(id: Int): Single<AdditionalChatSettingsResponse>

    fun submitAdditionalChatSettings(
        id: Int,
        settings: AdditionalChatSettingsUIState,
    ): Single<Any>

    fun getOrganizationRemote(id: Int): Single<Organization>

    /**
     * historyMode and postsLiveTime are nullable, so callers may leave them unset; every other
     * field must be supplied.
     */
    fun editChat(
        chatId: Int,
        orgVisible: Boolean,
        readOnly: Boolean,
        twoStepRequired: Boolean,
        title: String,
        description: String,
        historyMode: String?,
        postsLiveTime: Int?,
    ): Single<ChatEditedResponse>
}
