/*
 * Builds the notification handler as a Firebase-backed implementation, combining the auth,
 * notifications, info-dump and sync-data dependencies it receives by injection.
 */
package io.ralravio.di.provider

import io.ralravio.core.data.auth.repository.AuthRepository
import io.ralravio.core.data.infoDump.InfoDumpRepository
import io.ralravio.core.data.notification.NotificationsRepository
import io.ralravio.core.data.sync.SyncDataManager
import io.ralravio.platform.FirebaseNotificationHandler
import io.ralravio.platform.NotificationHandler
import javax.inject.Inject
import javax.inject.Provider

class NotificationHandlerProvider @Inject constructor(
    private val notificationsRepository: NotificationsRepository,
    private val infoDumpRepository: InfoDumpRepository,
    private val syncDataManager: SyncDataManager,
    private val authRepository: AuthRepository
) : Provider<NotificationHandler> {

    /**
     * Each call constructs a new handler. The auth repository goes first, ahead of the constructor
     * order of this provider's fields.
     */
    override fun get(): NotificationHandler {
        return FirebaseNotificationHandler(authRepository,
            notificationsRepository, infoDumpRepository, syncDataManager)
    }
}
