/*
 * Implements the search interactor by handing each call unchanged to one injected repository or
 * delegate, with no caching, thread switching or error mapping of its own; schedulers and error
 * handling are left to the caller.
 */
package io.ralravio.ui.postssearch

import io.ralravio.core.data.chats.repository.ChatDelegate
import io.ralravio.core.data.chats.repository.ChatsRepository
import io.ralravio.core.data.organization.OrgsRepository
import io.ralravio.core.data.post.repository.PostsRepository
import io.ralravio.core.data.user.repository.UsersRepository
import io.ralravio.core.model.chat.Chat
import io.ralravio.core.model.organization.Organization
import io.ralravio.core.model.post.PostSearchResult
import io.ralravio.core.model.user.RalravioUser
import io.reactivex.Flowable
import io.reactivex.Single
import javax.inject.Inject

class PostsSearchInteractorImpl @Inject constructor(
    private val orgsRepository: OrgsRepository,
    private val postsRepository: PostsRepository,
    private val chatDelegate: ChatDelegate,
    private val usersRepository: UsersRepository,
    private val chatsRepository: ChatsRepository
) : PostsSearchInteractor {
    override fun getOrganizationsFlowable(): Flowable<List<Organization>> {
        return orgsRepository.getOrganizationsFlowable()
    }

    override fun searchPosts(
        text: String,
        orgId: Int,
        chatId: Int?,
        page: Int
    ): Single<PostSearchResult> {
        // Arguments pass through in the same order, and chatId may be null.
        return postsRepository.searchPosts(text, orgId, chatId, page)
    }

    override fun getChat(chatId: Int): Single<Chat> {
        // A single chat comes through ChatDelegate, while the local list and showChat below come
        // through ChatsRepository.
        return chatDelegate.getChatRx(chatId)
    }

    override fun getUser(userId: Int): Single<RalravioUser> {
        return usersRepository.getUser(userId)
    }

    override fun getAllLocalChats(): Single<List<Chat>> {
        // Only chats already held locally; the presenter falls back to showChat when a post's chat
        // is not among them.
        return chatsRepository.getLocalChats()
    }

    override fun showChat(chatId: Int): Single<Chat> {
        return chatsRepository.showChatRx(chatId)
    }
}
