/*
 * Group storage contract: save a batch, fetch by ids (an empty list by default), or fetch all.
 */
package io.ralravio.core.storage.database

import io.ralravio.core.storage.entity.GroupEntity

interface GroupsLocalRepository {
    fun saveGroups(it: List<GroupEntity>)
    fun getGroupsByIds(ids: List<Int> = listOf()): List<GroupEntity>
    fun getAllGroups(): List<GroupEntity>
}
