/*
 * Routes push payloads for a signed-in user. Each payload is stored through the info-dump
 * repository and dropped if it belongs to the chat open in ChatInMemoryHolder. Otherwise it is
 * dispatched by its "type" key to chat or call syncing, local notification creation, badge updates
 * or read marking. Unknown types are stored but otherwise ignored.
 */
package io.ralravio.platform

import io.ralravio.core.data.auth.repository.AuthRepository
import io.ralravio.core.data.infoDump.InfoDumpRepository
import io.ralravio.core.data.notification.NotificationsRepository
import io.ralravio.core.data.sync.SyncDataManager
import io.ralravio.ui.chat.ChatInMemoryHolder
import timber.log.Timber
import javax.inject.Inject

class FirebaseNotificationHandler @Inject constructor(
    private val authRepository: AuthRepository,
    private val notificationsRepository: NotificationsRepository,
    private val infoDumpRepository: InfoDumpRepository,
    private val syncDataManager: SyncDataManager
) : NotificationHandler {

    override fun handleMessage(data: Map<String, String>) {
        if (!authRepository.isSignedIn()) {
            return
        }
        Timber.tag("NOTIFICATIONS_TAG").d("get RemoteMessage $data")
        infoDumpRepository.storePush(data)
        val type = data["type"]
        // A missing chat_id becomes 0, and a non-numeric value throws NumberFormatException out of
        // handleMessage.
        val chatId = Integer.parseInt(data["chat_id"] ?: "0")
        if (chatId == ChatInMemoryHolder.currChatId) {
            Timber.tag("NOTIFICATIONS_TAG").d("ignore active chat notification ${ChatInMemoryHolder.currChatId}")
            return
        }
        when (type) {
            "message", "reaction", "image", "file", "remind", "mention" -> {
                // Chat id 0 means no chat was given, so only positive ids trigger a chat sync,
                // while the local notification is created either way.
                if (chatId > 0) {
                    syncDataManager.syncChat(chatId)
                }
                notificationsRepository.createLocalNotificationFromRemotePushData(data, type)
            }
            "badge" -> {
                // A missing posts_count sets the badge to 0.
                val count = Integer.parseInt(data["posts_count"] ?: "0")
                notificationsRepository.setBadge(count)
            }
            "post_read" -> notificationsRepository.postRead(data)
            "xcall" -> {
                syncDataManager.syncCalls()
            }
        }
    }
}
