/*
 * Passes both operations straight to the repositories, with no change to arguments or results.
 * Organizations come from OrgsRepository, and chat creation goes to ChatsRepository.
 */
package io.ralravio.ui.chatcreateedit

import io.ralravio.core.data.chats.repository.ChatsRepository
import io.ralravio.core.data.organization.OrgsRepository
import io.ralravio.core.model.organization.Organization
import io.ralravio.core.network.chat.model.ChatCreatedResponse
import io.reactivex.Flowable
import io.reactivex.Single
import javax.inject.Inject

class CreateNewChatInteractorImpl @Inject constructor(
        private val orgsRepository: OrgsRepository,
        private val chatsRepository: ChatsRepository
) : CreateNewChatInteractor {

    override fun getOrganizationsFlowable():
            Flowable<List<Organization>> = orgsRepository.getOrganizationsFlowable()

    /**
     * Arguments keep their order. orgId 0 is what the screen sends when no organization is chosen.
     */
    override fun createNewChat(orgId: Int, orgVisible: Boolean, readOnly: Boolean, twoStepRequired: Boolean, title: String, description: String): Single<ChatCreatedResponse> =
            chatsRepository.createNewChat(orgId, orgVisible, readOnly, twoStepRequired, title, description)
}
