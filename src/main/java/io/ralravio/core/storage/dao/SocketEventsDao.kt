/*
 * Declares the contract for storing socket event records and reading all of them back.
 */
package io.ralravio.core.storage.dao

import io.ralravio.core.storage.entity.SocketEventEntity
import io.reactivex.Single

interface SocketEventsDao {

    fun insertEvent(events: List<SocketEventEntity>)

    fun getAll(): Single<List<SocketEventEntity>>
}
