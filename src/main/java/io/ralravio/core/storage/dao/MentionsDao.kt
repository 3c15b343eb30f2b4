/*
 * Declares Room access to the mentions table, including a transactional replace that deletes every
 * summary before inserting a new list.
 */
package io.ralravio.core.storage.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import io.ralravio.core.storage.entity.MentionsSummaryEntity
import io.reactivex.Completable
import io.reactivex.Flowable
import kotlinx.coroutines.flow.Flow

@Dao
interface MentionsDao {
    @Insert
    fun insertMentionsSummary(summary_mentions: List<MentionsSummaryEntity>): Completable

    @Query("DELETE FROM mentions")
    fun removeMentionsSummary(): Completable

    @Query("select * FROM mentions")
    fun getMentionsSummaryFlowable(): Flowable<List<MentionsSummaryEntity>>

    /**
     * Same query as the Flowable variant, exposed as a coroutine Flow that re-emits when the
     * mentions table changes.
     */
    @Query("select * FROM mentions")
    fun getMentionsSummaryFlow(): Flow<List<MentionsSummaryEntity>>

    /**
     * Runs both steps in one transaction and blocks the caller on each. The delete comes first so
     * the table ends up holding only the given list, and an empty list just clears it.
     */
    @Transaction
    fun setMentionsSummary(summary_mentions: List<MentionsSummaryEntity>) {
        removeMentionsSummary().blockingAwait()
        insertMentionsSummary(summary_mentions).blockingAwait()
    }
}
