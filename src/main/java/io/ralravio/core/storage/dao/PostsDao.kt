/*
 * Room data access for stored posts and for the posts_sending queue of outgoing ones. Reads select
 * a thread's posts by number, range or age, ordered by ts, and return plain values, Singles or
 * Flowables. insertPosts links the two tables: when a post arrives, its queue entry, matched by
 * uuid against ref, is dropped in the same transaction that stores the post.
 */
package io.ralravio.core.storage.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.ralravio.core.storage.entity.PostEntity
import io.ralravio.core.storage.entity.PostSendingEntity
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

@Dao
interface PostsDao {

    @Query("SELECT * FROM posts WHERE thread_id = :thread_id AND num>=:postNo ORDER BY ts")
    fun getPostList(thread_id: Int, postNo: Int): List<PostEntity>

    @Query("SELECT * FROM posts WHERE thread_id = :thread_id AND num>=:postNo ORDER BY ts")
    fun getPostListSingle(thread_id: Int, postNo: Int): Single<List<PostEntity>>

    /**
     * ts is compared in milliseconds. With timeLimit 3600, the cutoff is the current Unix time
     * minus 3600 seconds, multiplied by 1000, and rows older than that are returned.
     */
    @Query("SELECT * FROM posts WHERE thread_id = :chatId and ts<(strftime('%s', DATETIME('now', '-' || :timeLimit || ' seconds'))*1000)")
    fun getExpiredPosts(chatId: Int, timeLimit: Int): List<PostEntity>

    /**
     * Uses the same cutoff as getExpiredPosts and returns how many rows were deleted.
     */
    @Query("DELETE FROM posts WHERE thread_id = :chatId and ts<(strftime('%s', DATETIME('now', '-' || :timeLimit || ' seconds'))*1000)")
    fun removePostsLessThenTime(chatId: Int,timeLimit: Int): Int

    @Query("DELETE FROM posts WHERE thread_id = :chatId and num in (:posts)")
    fun removePosts(chatId: Int, posts: List<Int>) :Int

    /**
     * Both bounds are exclusive: from 10 and to 15 give posts 11 to 14.
     */
    @Query("SELECT * FROM posts WHERE thread_id = :thread_id AND num>:from AND num<:to ORDER BY ts")
    fun getPostListRange(thread_id: Int, from: Int, to: Int): List<PostEntity>

    /**
     * Returns the newest post of the thread by ts, or null when the thread has none.
     */
    @Query("SELECT * FROM posts WHERE thread_id = :thread_id ORDER BY ts DESC LIMIT 1")
    fun getLastLocalPost(thread_id: Int): PostEntity?

    @Query("SELECT * FROM posts WHERE thread_id = :thread_id ORDER BY ts DESC LIMIT 1")
    fun getLastLocalPostSingle(thread_id: Int): Single<PostEntity>

    @Query("SELECT * FROM posts WHERE thread_id = :chatId AND num=:postNo")
    fun getPost(chatId: Int, postNo: Int): PostEntity?

    @Query("SELECT * FROM posts WHERE thread_id = :chatId AND num=:postNo")
    fun getPostReactive(chatId: Int, postNo: Int): Single<PostEntity>

    @Insert
    fun insert(post: PostEntity)

    @Update
    fun update(post: PostEntity)

    @Delete
    fun delete(post: PostEntity)

    /**
     * Queue removal and insert share one transaction, so a failing insert also brings back the
     * removed posts_sending rows. The result holds one row id per inserted post.
     */
    @androidx.room.Transaction
    fun insertPosts(posts: List<PostEntity>): List<Long> {
        removeSending( posts.map { it.uuid } )
        return insertPosts2(posts)
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPosts2(posts: List<PostEntity>): List<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSending(post: PostSendingEntity)

    /**
     * Returns only entries whose status is not 3, oldest update_date first.
     */
    @Query("SELECT * FROM posts_sending WHERE thread_id = :thread_id AND status!=3 ORDER BY update_date")
    fun getSendingPostListFlowable(thread_id: Int): Flowable<List<PostSendingEntity>>

    @Query("SELECT * FROM posts_sending ORDER BY update_date")
    fun getSendingPostsFlowable(): Flowable<List<PostSendingEntity>>

    @Query("SELECT * FROM posts WHERE thread_id = :chatId AND num=:postNum")
    fun getPostByNumFlowable(chatId: Int, postNum: Int): Flowable<List<PostEntity>>

    @Query("SELECT * FROM posts WHERE num in (:postsNums) AND thread_id = :chatId ")
    fun getPostsByNumsFlowable(chatId: Int, postsNums: Set<Int>): Flowable<List<PostEntity>>

    @Query("SELECT * FROM posts WHERE thread_id in (:chatsId) AND num in (:postsNums)")
    fun getPostsChatsAndNumbsFlowable(chatsId: Set<Int>, postsNums: Set<Int>): Flowable<List<PostEntity>>

    @Query("SELECT * FROM posts WHERE thread_id = :chatId AND num in (:postsNums)")
    fun getPostsByNumsSingle(chatId: Int, postsNums: Set<Int>): Single<List<PostEntity>>

    @Query("SELECT * FROM posts_sending WHERE ref = :uuid AND status!=3")
    fun getSendingPostSingle(uuid: String): Single<PostSendingEntity>

    @Query("SELECT * FROM posts_sending WHERE status=:SEND_STATUS_READY")
    fun getUnsendedPosts(): Single<List<PostSendingEntity>>

    @Query("DELETE FROM posts_sending WHERE ref in (:uuids)")
    fun removeSending(uuids: List<String>)

    /**
     * Returns the chat and number of each listed post whose stored ver is below the given ver, as
     * DbPostUid pairs.
     */
    @Query("SELECT thread_id as chatId, num as postNo FROM posts WHERE thread_id=:chatId and ver<:ver and num in (:postsNums)")
    fun postsWithExpiredVer(chatId: Int, ver: Int, postsNums: Set<Long>): Single<List<DbPostUid>>

    /**
     * Points a queue entry at a new ref, matching the old ref value exactly.
     */
    @Query("UPDATE posts_sending Set ref=:newRef where ref=:uuid")
    fun replaceRef(uuid: String, newRef: Long): Completable

    /**
     * Map keys are chat ids and values are live times in seconds. Each entry is passed to
     * removePostsLessThenTime as its own DELETE.
     */
    fun removeTimeLimitPosts(chatsWithPostsLiveTime: Map<Int, Int>) {
        chatsWithPostsLiveTime.entries.forEach {
            removePostsLessThenTime( it.key, it.value )
        }
    }

    data class DbPostUid(val chatId: Int, val postNo: Long)
}
