/*
 * Declares the entry points for background sync of one chat, call state and users.
 */
package io.ralravio.core.data.sync

interface SyncDataManager {
    fun syncChat(chatId: Int)

    fun syncCalls()

    fun syncUsers()
}
