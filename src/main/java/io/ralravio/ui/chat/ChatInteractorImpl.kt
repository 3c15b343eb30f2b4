/*
 * Implements ChatInteractor by forwarding each call unchanged to one of four injected
 * collaborators. Chat, sync and membership calls go to ChatsRepository, getChat goes to
 * ChatDelegate, reactions go to ReactionsRepository and votes go to PollRepository. The class
 * keeps no state of its own.
 */
package io.ralravio.ui.chat

import io.ralravio.core.data.chats.repository.ChatDelegate
import io.ralravio.core.data.chats.repository.ChatsRepository
import io.ralravio.core.data.post.repository.PollRepository
import io.ralravio.core.data.post.repository.ReactionsRepository
import io.ralravio.core.model.chat.Chat
import io.ralravio.core.model.post.Post
import io.reactivex.Single
import javax.inject.Inject

class ChatInteractorImpl @Inject constructor(
    private val chatsRepository: ChatsRepository,
    private val reactionsRepository: ReactionsRepository,
    private val pollRepository: PollRepository,
    private val chatDelegate: ChatDelegate,
) : ChatInteractor {

    override fun syncChats() = chatsRepository.syncChats()

    override fun showChat(id: Int): Single<Chat> = chatsRepository.showChatRx(id)

    override fun chatSync(chatId: Int): Single<List<Post>> = chatsRepository.chatSyncRemote(chatId)

    /**
     * Discards the repository's result and emits the postNo that was passed in, so subscribers
     * learn which post was marked read once the call succeeds.
     */
    override fun markRead(chatId: Int, postNo: Int): Single<Int> =
        chatsRepository.markRead(chatId, postNo).map { postNo }

    override fun leaveChat(id: Int): Single<Any> = chatsRepository.leaveChat(id)

    override fun enterChat(id: Int): Single<Any> = chatsRepository.enterChat(id)

    /**
     * Unlike showChat, which goes through ChatsRepository, this reads the chat through
     * ChatDelegate.
     */
    override fun getChat(id: Int): Single<Chat> = chatDelegate.getChatRx(id)

    override fun reactToPost(
        chatId: Int,
        postNo: Int,
        reaction: String,
        currentUserId: Int
    ): Single<Post> = reactionsRepository.reactToPost(chatId, postNo, reaction, currentUserId)

    override fun submitVote(
        post: Post,
        currentUserId: Int,
        options: List<Int>
    ): Single<Any> = pollRepository.submitVote(post, currentUserId, options)

    override fun retractVote(post: Post, currentUserId: Int): Single<Any> =
        pollRepository.retractVote(post, currentUserId)

}
