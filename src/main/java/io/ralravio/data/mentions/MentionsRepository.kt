/*
 * Reads and acknowledges mentions through the remote API and keeps a locally stored mention
 * summary in step with the server. Marking mentions read starts a summary sync once the server
 * accepts it. The sync saves the mapped summary to local storage, and the summary flowable maps
 * each stored list back to domain objects. Mentions are also turned into post ids and resolved
 * through the posts repository. One shared disposable keeps syncs from overlapping.
 */
package io.ralravio.data.mentions

import io.ralravio.core.network.RalravioApi
import io.ralravio.core.network.entity.requests.ReadMentionsRequest
import io.ralravio.core.network.entity.response.MentionsReponse
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.core.storage.database.MentionsLocalRepository
import io.ralravio.data.mappers.MentionsSummaryMapper
import io.ralravio.data.post.domain.Post
import io.ralravio.data.post.dto.PostUid
import io.ralravio.data.post.repository.PostsRepository
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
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
     * Starts disposed so the first sync runs. While a request is in flight it is not disposed and
     * later calls only log; RxJava marks it disposed again after success or error.
     */
    private var syncMentionsDispose: Disposable = Disposables.disposed()

    fun getMentions(params: Map<String, String>): Single<MentionsReponse> {
        return ralravioApi.getMentions(params)
    }

    fun readMentions(mentionsIds: List<Int>): Completable {
        return ralravioApi.readMentions(ReadMentionsRequest(mentionsIds))
            .doOnComplete { syncMentionsSummary() }
    }


    fun getPostsFromMentions(mentions: List<MentionResponse>): Single<List<Post>> {
        // Group post numbers by thread id, skipping mentions without either value
        val postsFilter = mutableMapOf<Int, MutableSet<Int>>()

        // Example: mentions (thread 5, post 10), (5, 12), (5, 10), (7, 3) give {5: {10, 12}, 7:
        // {3}}; sets drop the duplicate pair.
        mentions.forEach {
            it.postNumner?.let { postNumber ->
                it.threadId?.let { threadId ->
                    if (postsFilter.containsKey(threadId)) {
                        postsFilter[threadId]?.add(postNumber)
                    } else {
                        postsFilter[threadId] = mutableSetOf<Int>()
                        postsFilter[threadId]?.add(postNumber)
                    }
                }
            }
        }

        // Flattens the groups into one uid per pair, for example PostUid(5, 10), PostUid(5, 12),
        // PostUid(7, 3).
        val postsUids = postsFilter.flatMap { element ->
            val threadId = element.key
            element.value.map {
                Pair(threadId, it) }
        }.map { val (threadId, postNumber) = it
            PostUid(threadId, postNumber) }

        return postsRepository.getLocalAndRemotePostsByUids(postsUids).map {
            // Newest posts come first.
            it.sortedByDescending { it.timeCreated }
        }
    }


    /**
     * Synchronized makes the disposed check and the reassignment atomic, so concurrent callers
     * cannot start two requests.
     */
    @Synchronized
    fun syncMentionsSummary() {
        if (syncMentionsDispose.isDisposed) {
            syncMentionsDispose = ralravioApi.syncMentions()
                .doOnSuccess {
                    mentionsLocalRepository.apply {
                        saveMentionsSummary(mentionsSummaryMapper.toEntity(it.summary))
                    }
                }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.io())
                .subscribe({
                    Timber.tag("Syncaction").d("Mentions synchronized!")
                }, {
                    Timber.tag("Syncaction").e("Mentions synchronize failed!!")
                })
        } else
            Timber.tag("Syncaction").d("SyncMentions in progress)")
    }

    fun getMentionsSummaryLSObservable(): Flowable<List<MentionsSummary>> {
        return mentionsLocalRepository.getMentionsSummaryFlowable()
            .map { mentionsSummaryMapper.toDomain(it) }
    }
}
