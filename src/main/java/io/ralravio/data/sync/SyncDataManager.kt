/*
 * Declares the sync operations for one chat, for calls and for users.
 */
package io.ralravio.data.sync

interface SyncDataManager {
    fun syncChat(chatId: Int)
    fun syncCalls()
    fun syncUsers()
}
