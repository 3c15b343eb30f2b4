/*
 * Room DAO for draft_posts. Inserts replace an existing draft with the same key, update and delete
 * match on the primary key, and reads return either a one-shot Single or a Flowable that re-emits
 * on table changes.
 */
package io.ralravio.core.storage.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.ralravio.core.storage.entity.DraftPostEntity
import io.reactivex.Flowable
import io.reactivex.Single

@Dao
interface DraftPostsDao {


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(draft: DraftPostEntity)

    @Query("SELECT * FROM draft_posts WHERE id in (:ids)")
    fun loadDraftsByIds(ids: List<Int>): Single<List<DraftPostEntity>>

    @Query("SELECT * FROM draft_posts")
    fun getAllFlowable(): Flowable<List<DraftPostEntity>>

    @Query("SELECT * FROM draft_posts")
    fun getAllSingle(): Single<List<DraftPostEntity>>


    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(draft: DraftPostEntity)

    @Delete
    fun delete(draft: DraftPostEntity)

    /**
     * The Single fails with EmptyResultSetException when no draft has this chatID, and emits only
     * the first row when several drafts match.
     */
    @Query("SELECT * FROM draft_posts where chatID = :chatId")
    fun getByChatId(chatId: Long): Single<DraftPostEntity>


}
