/*
 * Contract for mention summaries, which can be read as an RxJava Flowable or a coroutine Flow and
 * written as a list.
 */
package io.ralravio.core.storage.database

import io.ralravio.core.storage.entity.MentionsSummaryEntity
import io.reactivex.Flowable
import kotlinx.coroutines.flow.Flow

interface MentionsLocalRepository {
    fun getMentionsSummaryFlowable(): Flowable<List<MentionsSummaryEntity>>
    fun getMentionsSummaryFlow(): Flow<List<MentionsSummaryEntity>>
    fun saveMentionsSummary(summary: List<MentionsSummaryEntity>)
}
