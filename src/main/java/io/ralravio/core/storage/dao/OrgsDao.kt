/*
 * Room data access for the orgs table, with lookups by one or many ids, reactive full reads,
 * single-row writes and bulk replace or delete.
 */
package io.ralravio.core.storage.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.ralravio.core.storage.entity.OrgEntity
import io.reactivex.Flowable
import io.reactivex.Single

@Dao
interface OrgsDao {

    @Query("SELECT * FROM orgs WHERE id in (:ids)")
    fun loadOrgsByIds(ids: List<Int>): List<OrgEntity>

    @Query("SELECT * FROM orgs")
    fun getAll(): Single<List<OrgEntity>>

    @Query("SELECT * FROM orgs")
    fun getAllFlowable(): Flowable<List<OrgEntity>>

    @Query("SELECT * FROM orgs WHERE id = :id")
    fun getById(id: Long): OrgEntity

    @Insert
    fun insert(org: OrgEntity)

    @Update
    fun update(org: OrgEntity)

    @Delete
    fun delete(org: OrgEntity)

    /**
     * A row whose key already exists is replaced by the new one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrgs(orgs: List<OrgEntity>)

    @Query("DELETE FROM orgs WHERE id=:id")
    fun deleteByID(id: Int)

    /**
     * Deletes the ids one by one through deleteByID. Nothing runs for an empty list.
     */
    fun deleteOrgs(orgs: List<Int>) {
        orgs.forEach {
           deleteByID( it )
        }
    }
}
