/*
 * Forwards roster-metadata reads and writes to the roster-meta DAO of the injected AppDatabase;
 * the read is the DAO's Flowable as-is, and the write is a direct call.
 */
package io.ralravio.core.storage.database

import io.ralravio.core.storage.AppDatabase
import io.ralravio.model.data.storage.entity.RosterMetaEntity
import io.reactivex.Flowable
import javax.inject.Inject

internal class RosterLocalRepositoryImpl @Inject constructor(
        private val database: AppDatabase
) : RosterLocalRepository {

    override fun getRosterMeta(): Flowable<List<RosterMetaEntity>> {
        return database.rosterMetaDao().getRosterMeta()
    }

    override fun insertRosterMeta(roster: List<RosterMetaEntity>) {
        database.rosterMetaDao().setRosterMeta(roster)
    }

}
