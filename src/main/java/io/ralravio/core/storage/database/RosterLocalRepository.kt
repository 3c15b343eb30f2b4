/*
 * Declares roster-metadata storage: save a list in one call, and observe all stored entries.
 */
package io.ralravio.core.storage.database

import io.ralravio.model.data.storage.entity.RosterMetaEntity
import io.reactivex.Flowable

interface RosterLocalRepository {
    fun insertRosterMeta(roster: List<RosterMetaEntity>)
    fun getRosterMeta(): Flowable<List<RosterMetaEntity>>
}
