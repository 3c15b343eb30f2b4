/*
 * Room data access for the ralravio_users table, with lookups by id or unique_name, single-row
 * writes and an insert-then-update path for one user or a list.
 */
package io.ralravio.core.storage.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import io.ralravio.core.storage.entity.RalravioUserEntity
import io.reactivex.Flowable
import io.reactivex.Single
import java.time.OffsetDateTime

@Dao
interface RalravioUserDao {

    @Query("SELECT * FROM ralravio_users WHERE id = :id")
    fun getById(id: Long): RalravioUserEntity?

    @Query("SELECT * FROM ralravio_users WHERE id = :id")
    fun getByIdFlowable(id: Long): Flowable<RalravioUserEntity>

    @Query("SELECT * FROM ralravio_users")
    fun getAll(): List<RalravioUserEntity>

    @Query("SELECT * FROM ralravio_users where id in (:ids)")
    fun loadUsersByIds(ids: List<Int>): List<RalravioUserEntity>

    /**
     * Returns only those of the given ids that already have a row, so callers can tell which users
     * are missing.
     */
    @Query("SELECT id FROM ralravio_users where id in (:ids)")
    fun loadExistIds(ids: List<Int>): List<Int>

    @Query("SELECT * FROM ralravio_users where id in (:ids)")
    fun loadUsersByIdsFlowable(ids: List<Int>): Flowable<List<RalravioUserEntity>>

    @Query("SELECT * FROM ralravio_users where unique_name in (:uniqueNames)")
    fun getUsersByUniqueSingle(uniqueNames: List<String>): Single<List<RalravioUserEntity>>

    @Query("SELECT update_date FROM ralravio_users where id=:userId")
    fun loadUserUpdateDate(userId:Int): OffsetDateTime?

    @Query("SELECT * FROM ralravio_users where not upload")
    fun getLocalUsers(): Single<List<RalravioUserEntity>>

    @Insert
    fun insert(entity: RalravioUserEntity): Long

    @Update
    fun update(entity: RalravioUserEntity)

    @Delete
    fun delete(user: RalravioUserEntity)

    /**
     * update runs only when insert returns -1, and it reuses the same entity, so the entity's key
     * decides which row changes.
     */
    fun insertOrUpdate(entity: RalravioUserEntity) {
        val ret = insert(entity)
        if( ret == -1L ) {
            update(entity)
        }
    }

    /**
     * Delegates to the list form of insertOrUpdate.
     */
    fun insertUsers(users: List<RalravioUserEntity>) {
        insertOrUpdate( users )
    }

    /**
     * Handles each user separately, in list order, with no shared transaction, so rows written
     * before a failure stay stored.
     */
    fun insertOrUpdate(list: List<RalravioUserEntity>) {
        list.forEach {
            val ret = insert(it)
            if( ret == -1L ) {
                update(it)
            }
        }
    }

}
