/*
 * Delegates mention summaries to the mentions DAO, exposing both a Flowable read and a Flow read
 * so either style of caller can observe them.
 */
package io.ralravio.core.storage.database

import io.ralravio.core.storage.AppDatabase
import io.ralravio.core.storage.entity.MentionsSummaryEntity
import io.reactivex.Flowable
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

class MentionsLocalRepositoryImpl @Inject constructor(private val database: AppDatabase) :
    MentionsLocalRepository {


    override fun getMentionsSummaryFlowable(): Flowable<List<MentionsSummaryEntity>> =
        database.mentionsDao().getMentionsSummaryFlowable()

    /**
     * The return type is inferred from the DAO call and must stay compatible with the interface's
     * Flow<List<MentionsSummaryEntity>>.
     */
    override fun getMentionsSummaryFlow() =
        database.mentionsDao().getMentionsSummaryFlow()

    override fun saveMentionsSummary(summary: List<MentionsSummaryEntity>) =
        database.mentionsDao().setMentionsSummary(summary)
}
