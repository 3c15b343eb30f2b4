/*
 * Declares storage for chat posts, together with drafts and with posts still being sent, which are
 * keyed by a uuid string. Reads come as blocking calls, one-shot Singles or Flowable streams.
 * Posts are addressed by chat id plus post number, by PostUid, or by a range, and several removals
 * take a chat's time limit.
 */
package io.ralravio.core.storage.database

import io.ralravio.core.model.post.PostUid
import io.ralravio.core.storage.entity.DraftPostEntity
import io.ralravio.core.storage.entity.PostEntity
import io.ralravio.core.storage.entity.PostSendingEntity
import io.reactivex.Flowable
import io.reactivex.Single

interface PostsLocalRepository {
    fun savePosts(posts: List<PostEntity>): List<Long>
    fun getPosts(chatId: Int, fromPostId: Int): List<PostEntity>
    fun getPostsSingle(chatId: Int, fromPostId: Int): Single<List<PostEntity>>
    fun getPostsRange(chatId: Int, from: Int, to: Int): List<PostEntity>
    fun updatePost(post: PostEntity)
    fun getPostLocalReactive(postUid: PostUid): Single<PostEntity>
    fun getPost(postUid: PostUid): PostEntity?

    fun getDraftPostsFlowable(): Flowable<List<DraftPostEntity>>
    fun getDraftPostsSingle(): Single<List<DraftPostEntity>>
    fun insertDraftPost(draftPost: DraftPostEntity)
    fun removeDraftPost(draftPost: DraftPostEntity)

    fun getUnsendedPosts(): Single<List<PostSendingEntity>>
    /**
     * Records an outgoing post under a uuid the caller supplies, the same key that
     * removeSendingPost and getSendingPostSingle take; replyPostNo is nullable.
     */
    fun addSendingPost(
        chatId: Int,
        text: String,
        replyPostNo: Int?,
        uuid: String,
        userId: Int
    ): Single<Boolean>

    fun removeSendingPost(uuid: String)
    fun getSendingPostsFlowable(): Flowable<List<PostSendingEntity>>
    fun getSendingPostsForChat(chatId: Int): Flowable<List<PostSendingEntity>>
    fun getSendingPostSingle(uuid: String): Single<PostSendingEntity>

    fun getPostsByNumsFlowable(chatId: Int, postsNums: Set<Int>): Flowable<List<PostEntity>>
    fun getPostsByNumsSingle(chatId: Int, postsNums: Set<Int>): Single<List<PostEntity>>

    fun getPostsByUidsSingle(uids: List<PostUid>): Single<List<PostEntity>>
    /**
     * Post numbers arrive here as a Set<Long>, whereas getPostsByNumsFlowable and
     * getPostsByNumsSingle take a Set<Int>, so callers convert between them.
     */
    fun postsWithExpiredVer(
        chatId: Int,
        ver: Int,
        postsNums: Set<Long>
    ): Single<List<PostUid>>

    fun removePosts(chatId: Int, posts: List<Int>): Single<Int>

    fun getExpiredPosts(chatId: Int, timeLimit: Int): Single<List<PostEntity>>

    /**
     * Takes a map from chat id to time limit, the same pair that removeTimeLimitPostByChatId takes
     * one at a time.
     */
    fun removeTimeLimitPost(chatsWithPostsLiveTime: Map<Int, Int>): Single<Unit>

    fun removeTimeLimitPostByChatId(chatId: Int, timeLimit: Int): Single<Int>

    fun getPostByNumFlowable(chatId: Int, postNum: Int): Flowable<List<PostEntity>>

    fun getPostsChatsAndPostsFlowable(
        chatsId: Set<Int>,
        postsNums: Set<Int>
    ): Flowable<List<PostEntity>>
}
