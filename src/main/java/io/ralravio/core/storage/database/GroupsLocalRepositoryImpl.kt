/*
 * Passes each group call straight to the groups DAO of the injected database.
 */
package io.ralravio.core.storage.database

import io.ralravio.core.storage.AppDatabase
import io.ralravio.core.storage.entity.GroupEntity
import javax.inject.Inject

class GroupsLocalRepositoryImpl @Inject constructor(private val database: AppDatabase) :
    GroupsLocalRepository {
    override fun saveGroups(it: List<GroupEntity>) = database.groupsDao().insertGroups(it)
    /**
     * When this is called through the interface with no ids, the interface's empty-list default
     * reaches the DAO.
     */
    override fun getGroupsByIds(ids: List<Int>): List<GroupEntity> =
        database.groupsDao().loadGroupsByIds(ids)

    override fun getAllGroups(): List<GroupEntity> = database.groupsDao().getAll()
}
