/*
 * Gives callers chat operations: creating and editing chats, loading them locally or remotely,
 * membership and admin roles, private messages, favorites, hiding and read state. Almost every
 * method forwards to ChatsRepository. Two methods differ. openChat only clears the notification
 * for a chat through the notification controller. showChat chains three repository calls so that
 * the chat is read locally after a remote sync.
 */
package io.ralravio.data.interactor.chats

import fa.Chat
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.data.chats.repository.ChatsRepository
import io.ralravio.data.notification.AndroidNativeNotificationController
import u9.ChatCreateResult
import u9.ChatEditResult
import va.Flowable
import va.Observable
import va.Single
import javax.inject.Inject

class ChatsInteractorLegacy @Inject constructor(
    private val chatsRepository: ChatsRepository,
    private val notificationsController: AndroidNativeNotificationController,
    private val schedulers: SchedulersProvider,
) {
    /**
     * The flags and strings are passed to the repository in declaration order and are not checked
     * here.
     */
    fun createNewChat(
        id: Int,
        isPublic: Boolean,
        isChannel: Boolean,
        isReadOnly: Boolean,
        title: String,
        description: String,
    ): Single<ChatCreateResult> {
        return chatsRepository.createNewChat(
            id,
            isPublic,
            isChannel,
            isReadOnly,
            title,
            description
        )
    }

    /**
     * avatarSource and ownerId may be null and are passed on as they are; the repository decides
     * what null means.
     */
    fun editChat(
        id: Int,
        isPublic: Boolean,
        isChannel: Boolean,
        isReadOnly: Boolean,
        title: String,
        description: String,
        avatarSource: String?,
        ownerId: Int?,
    ): Single<ChatEditResult> {
        return chatsRepository.editChat(
            id,
            isPublic,
            isChannel,
            isReadOnly,
            title,
            description,
            avatarSource,
            ownerId
        )
    }

    /**
     * Nothing is loaded or fetched here; the only effect is removing the notification shown for
     * chatId.
     */
    fun openChat(chatId: Int) {
        notificationsController.removeNotificationForChat(chatId)
    }

    fun localOrRemoteChat(id: Int): Single<Chat> {
        return chatsRepository.localOrRemoteChat(id)
    }

    fun setChatAdmin(chatId: Int, userId: Int): Single<Chat> {
        return chatsRepository.setChatAdmin(chatId, userId)
    }

    fun unsetChatAdmin(chatId: Int, userId: Int): Single<Chat> {
        return chatsRepository.unsetChatAdmin(chatId, userId)
    }

    fun addUsersToChat(id: Int, usersIds: List<Int>): Single<Any> {
        return chatsRepository.addUsersToChat(id, usersIds)
    }

    /**
     * Single-user form of removeUsersFromChat: for example, userId 5 becomes the one-element list
     * [5].
     */
    fun removeUserFromChat(id: Int, userId: Int): Single<Chat> {
        return removeUsersFromChat(
            id,
            listOf(userId)
        )
    }

    private fun removeUsersFromChat(id: Int, list: List<Int>): Single<Chat> {
        return chatsRepository.removeUsersFromChat(id, list)
    }

    /**
     * Runs showChat, then chatSyncRemote, then localChat(id). Each step starts only after the
     * previous one succeeds, and its value is discarded. The result is the local chat, which may
     * be null. An error in any step ends the chain with that error.
     */
    fun showChat(id: Int): Single<Chat?> {
        val showCall = chatsRepository.showChat(id)
        return showCall
            .flatMap { chatsRepository.chatSyncRemote() }
            .flatMap { localChat(id) }
    }

    fun getLoadingState(): Observable<Boolean> {
        return chatsRepository.getLoadingState()
    }

    fun getAllLocalChats(): Single<List<Chat>> {
        return chatsRepository.allLocalChats()
    }

    fun localChat(chatId: Int): Single<Chat?> {
        return chatsRepository.localChat(chatId)
    }

    /**
     * The return type is nullable, so callers must handle getting no stream at all.
     */
    fun getChatsFlowable(): Flowable<List<Chat>>? {
        return chatsRepository.getLocalStorageObservable()
    }

    fun getPmChat(userId: Int): Single<Chat> {
        return chatsRepository.localPmChat(userId)
    }

    fun submitNewPm(
        message: String,
        userId: Int,
    ): Single<ChatCreateResult> {
        return chatsRepository.submitNewPm(message, userId)
    }

    /**
     * Unlike the Int ids used elsewhere in this class, the chat here is keyed by a String.
     */
    fun markReadAll(chatId: String): Single<Any> {
        return chatsRepository.markReadAll(chatId)
    }

    /**
     * Favorites and hiding are keyed by channel UUID strings and return the repository's untyped
     * result unchanged.
     */
    fun addToFavorites(channelUuid: String): Single<Any> {
        return chatsRepository.addToFavorites(channelUuid)
    }

    fun removeFromFavorites(channelUuid: String): Single<Any> {
        return chatsRepository.removeFromFavorites(channelUuid)
    }

    fun hideChat(channelUuid: String): Single<Any> {
        return chatsRepository.hideChat(channelUuid)
    }

}
