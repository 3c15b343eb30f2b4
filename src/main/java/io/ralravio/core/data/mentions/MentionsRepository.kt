/*
 * Sits between the remote API, local mention storage and the posts repository. Marking mentions
 * read on the server starts a background summary sync that writes into local storage. Callers
 * observe that stored summary as an Rx Flowable or a coroutine Flow, both mapped by the same
 * mapper. Sync is gated so at most one runs at a time.
 */
package io.ralravio.core.data.mentions

import io.ralravio.core.data.mappers.MentionsSummaryMapper
import io.ralravio.core.data.mentions.domain.Mention
import io.ralravio.core.data.post.repository.PostsRepository
import io.ralravio.core.model.mentions.MentionsSummary
import io.ralravio.core.model.post.Post
import io.ralravio.core.model.post.PostUid
import io.ralravio.core.network.RalravioApi
import io.ralravio.core.network.entity.requests.ReadMentionsRequest
import io.ralravio.core.network.entity.response.MentionsReponse
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.core.storage.database.MentionsLocalRepository
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import timber.log.Timber
import javax.inject.Inject

class MentionsRepository @Inject constructor(
    private val ralravioApi: RalravioApi,
    private val schedulers: SchedulersProvider,
    private val mentionsLocalRepository: MentionsLocalRepository,
    private val postsRepository: PostsRepository,
    private val mentionsSummaryMapper: MentionsSummaryMapper
) {
    /**
     * Starts disposed so the first sync may begin; while it holds an undisposed subscription, a
     * sync is in flight.
     */
    private var syncMentionsDispose: Disposable = Disposables.disposed()

    fun getMentions(params: Map<String, String>): Single<MentionsReponse> =
        ralravioApi.getMentions(params)

    fun readMentions(mentionsIds: List<Int>?): Completable =
        ralravioApi.readMentions(ReadMentionsRequest(mentionsIds))
            .doOnComplete {
                // Runs only after the server completes, so the stored summary is refetched with
                // the new read state.
                syncMentionsSummary()
            }

    /**
     * Mentions missing a thread or post number are skipped and duplicates collapse, e.g.
     * (5,2),(5,2),(7,1),(5,3) gives uids (5,2),(5,3),(7,1).
     */
    fun getPostsFromMentions(mentions: List<Mention>): Single<List<Post>> {
        // post numbers grouped by thread id, in order of appearance
        val threadsIds = mutableMapOf<Int, MutableSet<Int>>()
        mentions.forEach { mention ->
            val postNumner = mention.postNumner
            val threadId = mention.threadId
            if (postNumner != null && threadId != null) {
                if (threadsIds.containsKey(threadId)) {
                    threadsIds[threadId]?.add(postNumner)
                } else {
                    threadsIds[threadId] = mutableSetOf()
                    threadsIds[threadId]?.add(postNumner)
                }
            }
        }
        return threadsIds.flatMap { (threadId, postNumbers) ->
            postNumbers.map { postNumber -> threadId to postNumber }
        }.let { pairs ->
            postsRepository.getLocalAndRemotePostsByUids(pairs.map { PostUid(it.first, it.second) })
        }.map {
            // Final order is newest post first, whatever order the uids were requested in.
            it.sortedByDescending { post -> post.timeCreated }
        }
    }

    @Synchronized
    fun syncMentionsSummary() {
        // The subscription becomes disposed once the single succeeds or fails (the error consumer
        // swallows failures), letting the next call start a new sync.
        if (syncMentionsDispose.isDisposed) {
            syncMentionsDispose = ralravioApi.syncMentions()
                .doOnSuccess {
                    mentionsLocalRepository.saveMentionsSummary(
                        mentionsSummaryMapper.toEntity(it.summary)
                    )
                }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.io())
                .subscribe({ }, {})
        } else {
            // Overlapping requests are dropped, not queued.
            Timber.tag("Syncaction").d("SyncMentions in progress)")
        }
    }

    fun getMentionsSummaryRx(): Flowable<List<MentionsSummary>> =
        mentionsLocalRepository.getMentionsSummaryFlowable()
            .map {
                mentionsSummaryMapper.toDomain(it)
            }

    fun getMentionsSummaryFlow(): Flow<List<MentionsSummary>> =
        mentionsLocalRepository.getMentionsSummaryFlow()
            .map {
                mentionsSummaryMapper.toDomain(it)
            }
}
