/*
 * Implements EditChatInteractor by passing each call straight to an injected source. Chat lookups
 * go to ChatDelegate, organization lookups go to OrgsRepository, and settings reads, settings
 * submits and chat edits go to ChatsRepository. It keeps no state and changes neither arguments
 * nor results.
 */
package io.ralravio.ui.chatcreateedit

import io.ralravio.core.data.chats.repository.ChatDelegate
import io.ralravio.core.data.chats.repository.ChatsRepository
import io.ralravio.core.data.organization.OrgsRepository
import io.ralravio.core.model.chat.AdditionalChatSettingsUIState
import io.ralravio.core.model.chat.Chat
import io.ralravio.core.model.organization.Organization
import io.ralravio.core.network.chat.model.ChatEditedResponse
import io.ralravio.core.network.entity.response.AdditionalChatSettingsResponse
import io.reactivex.Single
import javax.inject.Inject

class EditChatInteractorImpl @Inject constructor(
    private val chatDelegate: ChatDelegate,
    private val chatsRepository: ChatsRepository,
    private val orgsRepository: OrgsRepository
) : EditChatInteractor {

    override fun getChat(id: Int): Single<Chat> {
        return chatDelegate.getChatRx(id)
    }

    override fun getChatAdditionalSettings(id: Int): Single<AdditionalChatSettingsResponse> {
        return chatsRepository.getAdditionalChatSettings(id)
    }

    override fun submitAdditionalChatSettings(
        id: Int,
        settings: AdditionalChatSettingsUIState
    ): Single<Any> {
        return chatsRepository.submitAdditionalChatSettings(id, settings)
    }

    override fun getOrganizationRemote(id: Int): Single<Organization> {
        return orgsRepository.getOrganizationRemote(id)
    }

    override fun editChat(
        chatId: Int,
        orgVisible: Boolean,
        readOnly: Boolean,
        twoStepRequired: Boolean,
        title: String,
        description: String,
        historyMode: String?,
        postsLiveTime: Int?
    ): Single<ChatEditedResponse> {
        // Arguments are forwarded by position in declaration order, so swapping two of the
        // adjacent Booleans would still compile but send the wrong values.
        return chatsRepository.editChat(
            chatId,
            orgVisible,
            readOnly,
            twoStepRequired,
            title,
            description,
            historyMode,
            postsLiveTime
        )
    }
}
