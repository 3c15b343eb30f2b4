/*
 * Declares push-dump storage: read all entries as a Single, or insert one entry.
 */
package io.ralravio.core.storage.database

import io.ralravio.core.storage.entity.PushDumpEntity
import io.reactivex.Single

interface PushLocalRepository {
        fun getPushDump(): Single<List<PushDumpEntity>>
        fun insertPush(push: PushDumpEntity)
}
