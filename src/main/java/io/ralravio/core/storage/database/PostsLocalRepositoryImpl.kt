/*
 * Adapts the posts and draft-post DAOs of AppDatabase to the PostsLocalRepository contract, mostly
 * by forwarding each call to one DAO method and returning its result or stream unchanged. Only a
 * few methods add logic. addSendingPost builds a PostSendingEntity and defers the insert until
 * subscription. getPostsByUidsSingle groups uids by chat and zips one query per chat.
 * postsWithExpiredVer turns the raw rows into PostUid values. The removal and expiry methods wrap
 * blocking DAO calls in Single.fromCallable, so nothing runs until subscription.
 */
package io.ralravio.core.storage.database

import io.ralravio.core.model.post.PostUid
import io.ralravio.core.storage.AppDatabase
import io.ralravio.core.storage.entity.DraftPostEntity
import io.ralravio.core.storage.entity.PostEntity
import io.ralravio.core.storage.entity.PostSendingEntity
import io.reactivex.Flowable
import io.reactivex.Single
import javax.inject.Inject

/**
 * The injected AppDatabase is the only state; every method reaches its DAOs through it.
 */
internal class PostsLocalRepositoryImpl @Inject constructor(
    private val database: AppDatabase
) : PostsLocalRepository {

    override fun addSendingPost(
        chatId: Int,
        text: String,
        replyPostNo: Int?,
        uuid: String,
        userId: Int
    ): Single<Boolean> {
        // Single.defer builds the entity and runs the insert on each subscription, so subscribing
        // twice inserts twice, and an exception from insertSending reaches the subscriber as an
        // error.
        return Single.defer {
            // Every sending post gets Int.MAX_VALUE in the second constructor position. The
            // caller's uuid is kept as uuid.
            val sendingPost = PostSendingEntity(
                chatId,
                Int.MAX_VALUE,
                text = text,
                uuid = uuid,
                reply_no = replyPostNo,
                user_id = userId
            )
            database.postsDao().insertSending(sendingPost)
            // The emitted value is always true; a failed insert shows up only as an error signal.
            return@defer Single.just(true)
        }
    }

    override fun getSendingPostSingle(uuid: String): Single<PostSendingEntity> {
        return database.postsDao().getSendingPostSingle(uuid)
    }

    override fun getSendingPostsFlowable(): Flowable<List<PostSendingEntity>> {
        return database.postsDao().getSendingPostsFlowable()
    }

    /**
     * This is a direct call with no reactive wrapper; the DAO's list-based removal is given a
     * one-element list.
     */
    override fun removeSendingPost(uuid: String) {
        database.postsDao().removeSending(listOf(uuid))
    }

    override fun getPostLocalReactive(postUid: PostUid): Single<PostEntity> {
        return database.postsDao().getPostReactive(postUid.chatId, postUid.postNo)
    }

    /**
     * Blocking counterpart of getPostLocalReactive that returns the DAO's nullable result as-is.
     */
    override fun getPost(postUid: PostUid): PostEntity? {
        return database.postsDao().getPost(postUid.chatId, postUid.postNo)
    }

    override fun getPostsByNumsFlowable(
        chatId: Int,
        postsNums: Set<Int>
    ): Flowable<List<PostEntity>> {
        return database.postsDao().getPostsByNumsFlowable(chatId, postsNums)
    }

    override fun getPostsChatsAndPostsFlowable(
        chatsId: Set<Int>,
        postsNums: Set<Int>
    ): Flowable<List<PostEntity>> {
        return database.postsDao().getPostsChatsAndNumbsFlowable(chatsId, postsNums)
    }

    override fun getPostByNumFlowable(chatId: Int, postNum: Int): Flowable<List<PostEntity>> {
        return database.postsDao().getPostByNumFlowable(chatId, postNum)
    }

    override fun getPostsByNumsSingle(
        chatId: Int,
        postsNums: Set<Int>
    ): Single<List<PostEntity>> {
        return database.postsDao().getPostsByNumsSingle(chatId, postsNums)
    }

    /**
     * Collects post numbers into a set per chat, so duplicates collapse, and the insertion-ordered
     * map keeps chats in first-seen order; for example [(1,5),(1,7),(2,5),(1,5)] gives {1=[5,7],
     * 2=[5]}.
     */
    private fun toChatPostsMap(uids: List<PostUid>): Map<Int, Set<Int>> {
        val out = mutableMapOf<Int, MutableSet<Int>>()
        uids.forEach {
            out.getOrPut(it.chatId, { mutableSetOf() }).add(it.postNo)
        }
        return out
    }

    /**
     * Builds one getPostsByNumsSingle per chat and zips them, so the result follows chat
     * first-seen order and one failing query fails the whole Single. With empty uids there are no
     * sources, and RxJava 2's iterable zip then signals NoSuchElementException.
     */
    override fun getPostsByUidsSingle(uids: List<PostUid>): Single<List<PostEntity>> {
        val map = toChatPostsMap(uids)

        val out = mutableListOf<Single<List<PostEntity>>>()
        for ((chatId, postsNums) in map) {
            out.add(database.postsDao().getPostsByNumsSingle(chatId, postsNums))
        }
        // zip hands the combiner an Object array; filterIsInstance recovers the lists before
        // flatten joins them.
        return Single.zip(out, { it.filterIsInstance<List<PostEntity>>().flatten() })
    }

    override fun getSendingPostsForChat(chatId: Int): Flowable<List<PostSendingEntity>> {
        return database.postsDao().getSendingPostListFlowable(chatId)
    }

    override fun savePosts(posts: List<PostEntity>): List<Long> {
        return database.postsDao().insertPosts(posts)
    }

    override fun updatePost(post: PostEntity) {
        database.postsDao().update(post)
    }

    override fun getPosts(chatId: Int, fromPostId: Int): List<PostEntity> {
        return database.postsDao().getPostList(chatId, fromPostId)
    }

    override fun getPostsRange(chatId: Int, from: Int, to: Int): List<PostEntity> {
        return database.postsDao().getPostListRange(chatId, from, to)
    }

    override fun postsWithExpiredVer(
        chatId: Int,
        ver: Int,
        postsNums: Set<Long>
    ): Single<List<PostUid>> {
        // Each raw row's postNo is narrowed with toInt to build the PostUid.
        return database.postsDao().postsWithExpiredVer(chatId, ver, postsNums).map { rawList ->
            rawList.map { PostUid(it.chatId, it.postNo.toInt()) }
        }
    }

    override fun getPostsSingle(chatId: Int, fromPostId: Int): Single<List<PostEntity>> {
        return database.postsDao().getPostListSingle(chatId, fromPostId)
    }

    override fun getUnsendedPosts(): Single<List<PostSendingEntity>> {
        return database.postsDao().getUnsendedPosts()
    }

    override fun removeTimeLimitPost(chatsWithPostsLiveTime: Map<Int, Int>): Single<Unit> {
        // fromCallable delays the deletion until subscription and turns a thrown exception into an
        // error signal; the next three methods follow the same pattern and emit the DAO's return
        // value.
        return Single.fromCallable {
            database.postsDao().removeTimeLimitPosts(chatsWithPostsLiveTime)
        }
    }

    override fun removeTimeLimitPostByChatId(chatId: Int, timeLimit: Int): Single<Int> {
        return Single.fromCallable {
            database.postsDao().removePostsLessThenTime(chatId, timeLimit)
        }
    }

    override fun getExpiredPosts(chatId: Int, timeLimit: Int): Single<List<PostEntity>> {
        return Single.fromCallable {
            database.postsDao().getExpiredPosts(chatId, timeLimit)
        }
    }

    override fun removePosts(chatId: Int, posts: List<Int>): Single<Int> {
        return Single.fromCallable {
            database.postsDao().removePosts(chatId, posts)
        }
    }

    override fun getDraftPostsFlowable(): Flowable<List<DraftPostEntity>> {
        return database.draftPostsDao().getAllFlowable()
    }

    override fun getDraftPostsSingle(): Single<List<DraftPostEntity>> {
        return database.draftPostsDao().getAllSingle()
    }

    override fun insertDraftPost(draftPost: DraftPostEntity) {
        database.draftPostsDao().insert(draftPost)
    }

    override fun removeDraftPost(draftPost: DraftPostEntity) {
        database.draftPostsDao().delete(draftPost)
    }
}
