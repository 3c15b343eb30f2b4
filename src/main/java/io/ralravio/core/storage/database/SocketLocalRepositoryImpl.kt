/*
 * Records a socket event by inserting one SocketEventEntity, stamped with the current time,
 * through the socket-events DAO. Single.fromCallable delays the insert until subscription, so the
 * timestamp is taken at that moment, and each new subscription inserts again.
 */
package io.ralravio.core.storage.database

import io.ralravio.core.storage.AppDatabase
import io.ralravio.core.storage.entity.SocketEventEntity
import io.reactivex.Single
import java.util.Calendar
import javax.inject.Inject

internal class SocketLocalRepositoryImpl @Inject constructor(
        private val database: AppDatabase
) : SocketLocalRepository {

    override fun updateSockEvent(eventName: String): Single<Unit> {
        return Single.fromCallable {
            database.socketEventsDao().insertEvent(
                listOf(
                SocketEventEntity(
                    eventName,
                    time_updated = Calendar.getInstance().time
                )
            ))
        }
    }
}
