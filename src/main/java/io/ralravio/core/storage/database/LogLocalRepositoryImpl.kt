/*
 * Stores log lines through the log DAO, wrapping each message in a new LogEntity.
 */
package io.ralravio.core.storage.database

import io.ralravio.core.storage.AppDatabase
import io.ralravio.core.storage.entity.LogEntity
import javax.inject.Inject

class LogLocalRepositoryImpl @Inject constructor(private val appDatabase: AppDatabase) :
    LogLocalRepository {
    override fun logMessage(message: String) =
        appDatabase.logDao().insertLog(LogEntity(message = message))

    /**
     * blockingGet waits on the calling thread until the DAO's Single delivers, and it rethrows
     * that Single's error.
     */
    override fun getMessages(): List<LogEntity> = appDatabase.logDao().getLogs().blockingGet()

    override fun clearLogs() = appDatabase.logDao().clearLog()
}
