/*
 * Exposes chat operations as a thin pass-through: nearly every method forwards its arguments
 * unchanged to ChatsRepository and returns its Rx result, getChat goes to ChatDelegate instead,
 * and openChat only clears notifications. No state is kept between calls, so the methods may be
 * called in any order.
 */
package io.ralravio.core.data.chats

import io.ralravio.core.data.chats.repository.ChatDelegate
import io.ralravio.core.data.chats.repository.ChatsRepository
import io.ralravio.core.data.notification.NotificationController
import io.ralravio.core.model.chat.Chat
import io.ralravio.core.network.chat.model.ChatCreatedResponse
import io.reactivex.Flowable
import io.reactivex.Single
import javax.inject.Inject

@Deprecated("We need to refactor one screen = one interactor")
class ChatsInteractorLegacy @Inject constructor(
  private val chatsRepository: ChatsRepository,
  private val notificationsController: NotificationController,
  private val chatDelegate: ChatDelegate,
) {
  /**
   * Unlike getAllLocalChats, which completes with one list, this returns a Flowable that can emit
   * more than once.
   */
  fun getChatsFlowable(): Flowable<List<Chat>> {
    return chatsRepository.getLocalStorageObservable()
  }

  fun getAllLocalChats(): Single<List<Chat>> {
    return chatsRepository.getLocalChats()
  }

  fun addToFavorites(id: String): Single<Any> {
    return chatsRepository.addToFavorites(id)
  }

  fun removeFromFavorites(id: String): Single<Any> {
    return chatsRepository.removeFromFavorites(id)
  }

  fun hideChat(id: String): Single<Any> = chatsRepository.hideChat(id)

  /**
   * Takes an Int id while hideChat takes a String, so callers must convert between the two forms.
   */
  fun showChat(id: Int): Single<Chat> = chatsRepository.showChatRx(id)

  fun markReadAll(id: String): Single<Any> = chatsRepository.markReadAllRx(id)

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
   * The only read that goes through ChatDelegate rather than ChatsRepository.
   */
  fun getChat(id: Int): Single<Chat> {
    return chatDelegate.getChatRx(id)
  }


  fun addUsersToChat(chatId: Int, usersIds: List<Int>): Single<Any> {
    return chatsRepository.addUsersToChat(chatId, usersIds)
  }

  /**
   * Kept private; callers remove one user at a time through removeUserFromChat, which wraps the id
   * in a one-element list, e.g. userId 7 becomes listOf(7).
   */
  private fun removeUsersFromChat(chatId: Int, usersIds: List<Int>): Single<Chat> {
    return chatsRepository.removeUsersFromChat(chatId, usersIds)
  }

  fun removeUserFromChat(chatId: Int, userId: Int): Single<Chat> {
    return removeUsersFromChat(chatId, listOf(userId))
  }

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
   * Makes no repository call; it only asks NotificationController to remove the notification for
   * this chat.
   */
  fun openChat(chatId: Int) {
    notificationsController.removeNotificationForChat(chatId)
  }
}
