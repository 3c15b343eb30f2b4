/*
 * Declares Room reads and writes for the groups table, with one Rx read and the rest running
 * synchronously on the calling thread.
 */
package io.ralravio.core.storage.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import io.ralravio.core.storage.entity.GroupEntity
import io.reactivex.Single

@Dao
interface GroupsDao {

    @Query("select * FROM groups")
    fun getLocalGroups(): Single<List<GroupEntity>>

    @Query("select * FROM groups")
    fun getAll(): List<GroupEntity>

    @Query("select * FROM groups where id = :id")
    fun getById(id: Long): GroupEntity?

    @Query("select * FROM groups where group_id in(:ids)")
    fun loadGroupsByIds(ids: List<Int>): List<GroupEntity>

    /**
     * Filters the given group_id values down to those stored, e.g. [1, 2, 3] with only 2 present
     * gives [2].
     */
    @Query("select group_id from groups where group_id in(:ids)")
    fun loadExistIds(ids: List<Int>): List<Int>

    @Insert
    fun insert(group: GroupEntity)

    @Insert
    fun insertGroups(groups: List<GroupEntity>)

    @Update
    fun update(group: GroupEntity)

    @Delete
    fun delete(group: GroupEntity)
}
