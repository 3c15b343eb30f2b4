/*
 * Gathers chat operations behind one injected entry point. Each method except openChat passes its
 * arguments to ChatsRepository, or to ChatDelegate for getChat, and returns that call's RxJava
 * Flowable or Single unchanged. Subscribing, threading and error handling are therefore left to
 * the caller and those collaborators. openChat touches only the notification controller. The class
 * keeps no mutable state of its own, so its methods can be called in any order.
 */
package io.ralravio.data.chats

import io.ralravio.core.network.entity.response.ChatCreatedResponse
import io.ralravio.data.chats.model.Chat
import io.ralravio.data.chats.repository.ChatDelegate
import io.ralravio.data.chats.repository.ChatsRepository
import io.ralravio.data.notification.AndroidNativeNotificationController
import io.reactivex.Flowable
import io.reactivex.Single
import javax.inject.Inject

@Deprecated("We need to refactor one screen = one interactor")
class ChatsInteractorLegacy @Inject constructor(
    private val chatsRepository: ChatsRepository,
    private val notificationsController: AndroidNativeNotificationController,
    private val chatDelegate: ChatDelegate
) {

    /**
     * Returns a Flowable rather than a Single, so a subscriber can receive more than one chat list
     * from the repository's local storage stream.
     */
    fun getChatsFlowable(): Flowable<List<Chat>> {
        return chatsRepository.getLocalStorageObservable()
    }

    fun getAllLocalChats(): Single<List<Chat>> {
        return chatsRepository.localChats
    }

    fun addToFavorites(id: String): Single<Any> {
        return chatsRepository.addToFavorites(id)
    }

    fun removeFromFavorites(id: String): Single<Any> {
        return chatsRepository.removeFromFavorites(id)
    }

    fun hideChat(id: String): Single<Any> {
        return chatsRepository.hideChat(id)
    }

    fun showChat(id: Int): Single<Chat> {
        return chatsRepository.showChat(id)
    }

    fun markReadAll(id: String): Single<Any> {
        return chatsRepository.markReadAll(id)
    }

    fun createNewChat(
        orgId: Int,
        orgVisible: Boolean,
        readOnly: Boolean,
        twoStepRequired: Boolean,
        title: String,
        description: String
    ): Single<ChatCreatedResponse> {
        return chatsRepository.createNewChat(
            orgId,
            orgVisible,
            readOnly,
            twoStepRequired,
            title,
            description
        )
    }

    /**
     * This is the only lookup here that goes through ChatDelegate instead of ChatsRepository.
     */
    fun getChat(id: Int): Single<Chat> {
        return chatDelegate.getChat(id)
    }

    fun addUsersToChat(chatId: Int, usersIds: List<Int>): Single<Any> {
        return chatsRepository.addUsersToChat(chatId, usersIds)
    }
    /**
     * Kept private, so outside callers remove members one at a time through removeUserFromChat.
     */
    private fun removeUsersFromChat(chatId: Int, usersIds: List<Int>): Single<Chat> {
        return chatsRepository.removeUsersFromChat(chatId, usersIds)
    }
    /**
     * Wraps the id in a one-element list and reuses the batch removal; for example, userId 7
     * becomes listOf(7).
     */
    fun removeUserFromChat(chatId: Int, userId: Int): Single<Chat> {
        return removeUsersFromChat(chatId, listOf(userId))
    }

    /**
     * Looks the chat up by the other user's id, not by a chat id.
     */
    fun getPmChat(userId: Int): Single<Chat> {
        return chatsRepository.localPmChat(userId)
    }

    fun submitNewPm(text: String, userId: Int): Single<ChatCreatedResponse> {
        return chatsRepository.submitNewPm(text, userId)
    }

    fun setChatAdmin(chatId: Int, userId: Int): Single<Chat> {
        return chatsRepository.setChatAdmin(chatId, userId)
    }

    fun unsetChatAdmin(chatId: Int, userId: Int): Single<Chat> {
        return chatsRepository.unsetChatAdmin(chatId, userId)
    }

    /**
     * Fetches nothing and updates no chat state; it only asks the notification controller to
     * remove the notification for this chat id.
     */
    fun openChat(chatId: Int) {
        notificationsController.removeNotificationForChat(chatId)
    }

}
