/*
 * Stores raw push payloads and reads all of them back as one Single list.
 */
package io.ralravio.core.storage.dao

import io.ralravio.core.storage.entity.PushDumpEntity
import io.reactivex.Single

interface PushDumpDao {

    fun insertPushToDump(push: PushDumpEntity)

    fun getPushDump(): Single<List<PushDumpEntity>>
}
