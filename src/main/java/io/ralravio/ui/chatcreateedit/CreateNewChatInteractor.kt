/*
 * Defines what the chat-creation screen needs from data: a stream of organizations to pick from,
 * and a single request that creates a chat from the form fields.
 */
package io.ralravio.ui.chatcreateedit

import io.ralravio.core.model.organization.Organization
import io.ralravio.core.network.chat.model.ChatCreatedResponse
import io.reactivex.Flowable
import io.reactivex.Single

interface CreateNewChatInteractor {

    fun getOrganizationsFlowable(): Flowable<List<Organization>>

    fun createNewChat(orgId: Int, orgVisible: Boolean, readOnly: Boolean, twoStepRequired: Boolean,
                      title: String, description: String): Single<ChatCreatedResponse>

}
