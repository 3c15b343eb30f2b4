/*
 * Handles the data map of an incoming push. It drops the push when no user is signed in, records
 * it, and skips it when its chat is the one currently open. It then acts on the "type" field:
 * chat-content types sync the chat and create a local notification, "post_read" and "badge" go to
 * NotificationsRepository, and "xcall" syncs calls. Any other type, or none, does nothing beyond
 * the record.
 */
package io.ralravio.data.notification

import io.ralravio.core.system.status.AppStatusNotifier
import io.ralravio.data.auth.repository.AuthRepository
import io.ralravio.data.infoDump.InfoDumpRepository
import io.ralravio.data.notification.AndroidNativeNotificationController.Companion.NOTIFICATIONS_TAG
import io.ralravio.data.sync.SyncDataManager
import io.ralravio.ui.chat.ChatInMemoryHolder
import javax.inject.Inject
import timber.log.Timber

class FirebaseNotificationHandler @Inject constructor(
    private val appStatusNotifier: AppStatusNotifier,
    private val authRepository: AuthRepository,
    private val notificationsRepository: NotificationsRepository,
    private val infoDumpRepository: InfoDumpRepository,
    private val syncDataManager: SyncDataManager
) : NotificationHandler {

    override fun handleMessage(data: Map<String, String>) {
        if(!authRepository.isSignedIn()) {
            return
        }
        Timber.tag(NOTIFICATIONS_TAG).d("get RemoteMessage $data")
        // The push is recorded before the open-chat check, so suppressed pushes are still stored.
        infoDumpRepository.storePush(data)

        val type = data["type"]
        // A missing chat_id becomes 0. A non-numeric one throws NumberFormatException out of
        // handleMessage.
        val chatId = (data[CHAT_ID] ?: "0").toInt()

        // A push with no chat_id compares as 0 here, so it is also skipped whenever currChatId is
        // 0.
        if(chatId == ChatInMemoryHolder.currChatId) {
            Timber.tag(NOTIFICATIONS_TAG).d("ignore push notification ${ChatInMemoryHolder.currChatId}")
            return
        }

        if(type !== null) {
            when(type) {
                "message", "mention", "image", "file", "remind" -> {
                    // Sync runs only for a positive chat id, but the local notification is created
                    // either way.
                    if (chatId > 0) {
                        syncDataManager.syncChat(chatId)
                    }
                    notificationsRepository.createLocalNotificationFromRemotePushData(data, type)
                }
                "post_read" -> {
                    notificationsRepository.postRead(data)
                }
                "xcall" -> { syncDataManager.syncCalls() }

                "badge" -> {
                    // A missing posts_count sets the badge to 0.
                    val postsCount = (data["posts_count"] ?: "0").toInt()
                    notificationsRepository.setBadge(postsCount)
                }
            }
        }
    }

    companion object {
        private const val CHAT_ID = "chat_id"
    }
}
