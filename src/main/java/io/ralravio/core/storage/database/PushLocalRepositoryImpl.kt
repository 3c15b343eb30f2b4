/*
 * Implements PushLocalRepository by forwarding both calls to the push-dump DAO of the injected
 * AppDatabase; insertPush is a direct call, so a failure is thrown to the caller.
 */
package io.ralravio.core.storage.database

import io.ralravio.core.storage.AppDatabase
import io.ralravio.core.storage.entity.PushDumpEntity
import io.reactivex.Single
import javax.inject.Inject

internal class PushLocalRepositoryImpl @Inject constructor(
        private val database: AppDatabase
) : PushLocalRepository {

    override fun getPushDump(): Single<List<PushDumpEntity>> {
        return database.pushDumpDao().getPushDump()
    }

    override fun insertPush(push: PushDumpEntity) {
        database.pushDumpDao().insertPushToDump(push)
    }
}
