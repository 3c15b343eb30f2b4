/*
 * Contract for a stored log: append a text message, read all entries, or clear them.
 */
package io.ralravio.core.storage.database

import io.ralravio.core.storage.entity.LogEntity

interface LogLocalRepository {
    fun logMessage(message: String)
    fun getMessages(): List<LogEntity>
    fun clearLogs()
}
