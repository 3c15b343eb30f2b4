/*
 * Room DAO for the chats table. It offers inserts that replace clashing rows, one-shot and
 * observable reads, updates and deletes. The default methods chain generated queries: each update
 * is applied by loading the chat by id, merging the change through the entity's applyUpdate, and
 * writing the result back, and ids that are not stored are skipped. Flowable and Flow queries
 * re-emit whenever the chats table changes, while Single and plain queries read once.
 */
package io.ralravio.core.storage.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.ralravio.core.storage.entity.ChatEntity
import io.ralravio.core.storage.entity.ChatUpdateEntity
import io.ralravio.core.storage.entity.ChatUpdateStatusEntity
import io.reactivex.Flowable
import io.reactivex.Single
import kotlinx.coroutines.flow.Flow
import timber.log.Timber

@Dao
interface ChatsDao {


    /**
     * REPLACE deletes an existing row with the same key and inserts the new one in its place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertChats(chats: List<ChatEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(chat: ChatEntity)


    @Query("SELECT * FROM chats")
    fun getAllChats(): List<ChatEntity>


    /**
     * The count is 0 when no row has this chat's primary key, because an update never inserts a
     * row.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    /** return updated count **/
    fun update(chat: ChatEntity): Int

    /**
     * The default argument pm filters on that type value when the caller passes nothing.
     */
    @Query("""SELECT * FROM chats where type=:type""")
    fun getPmChats(type: String = "pm"): Single<List<ChatEntity>>

    @Query("SELECT * FROM chats")
    fun getChatListFlowable(): Flowable<List<ChatEntity>>


    /**
     * Rows with a null type are excluded as well, since comparing NULL with != is never true in
     * SQL.
     */
    @Query("""SELECT * FROM chats where type!='group'""")
    fun getLocalChats(): Single<List<ChatEntity>>

    @Delete
    fun delete(chat: ChatEntity)

    @Query("SELECT * FROM chats WHERE id = :id")
    fun getById(id: Long): ChatEntity

    @Query("SELECT * FROM chats WHERE id in (:ids)")
    fun getByIdsFlowable(ids: List<Long>): Flowable<List<ChatEntity>>

    /**
     * Returns null when no chat has this id, and the update helpers below rely on that to skip
     * unknown ids.
     */
    @Query("SELECT * FROM chats WHERE id = :id")
    fun getByIdMayBe(id: Int): ChatEntity?

    @Query("SELECT * FROM chats WHERE id in (:ids)")
    fun getChatsByIds(ids: List<Int>): Single<List<ChatEntity>>

    @Query("DELETE FROM chats WHERE id = :id")
    fun deleteChatByID(id: Int)

    /**
     * Returns the chats whose parentID equals chatId, with the largest actionAt first.
     */
    @Query("SELECT * FROM chats WHERE parentID = :chatId order by actionAt DESC")
    fun getBranchesByChatId(chatId: Int): Flow<List<ChatEntity>>

    @Query("SELECT * FROM chats WHERE parentID = :chatId order by actionAt DESC")
    fun getBranchesByChatIdRx(chatId: Int): Flowable<List<ChatEntity>>

    /**
     * Uses the same filter without ordering, so rows come in whatever order SQLite returns them.
     */
    @Query("SELECT * FROM chats WHERE parentID = :parentId")
    fun getBranchesByParentIdFlow(parentId: Int): Flow<List<ChatEntity>>

    @Query("SELECT * FROM chats WHERE parentID = :parentId")
    fun getBranchesByParentIdFlowableRx(parentId: Int): Flowable<List<ChatEntity>>

    /**
     * Each update costs one read and one write. For example, with updates for ids 5 and 9 and only
     * chat 5 stored, exactly one row is written.
     */
    fun applyUpdateToChats(updates: List<ChatUpdateEntity>) {
        updates.forEach { updateEntity ->
            val chat = getByIdMayBe(updateEntity.id)
            chat?.let {
                // The merged ChatEntity from applyUpdate is written back by its primary key.
                val updatedCount = update(chat.applyUpdate(updateEntity))
                Timber.d("updated count $updatedCount")
            }
        }
    }

    /**
     * Runs the same read, merge and write loop for status updates, without logging the count.
     */
    fun applyUpdateToChats2(updates: List<ChatUpdateStatusEntity>) {
        updates.forEach { updateEntity ->
            val chat = getByIdMayBe(updateEntity.id)
            chat?.let {
                update(chat.applyUpdate(updateEntity))
            }
        }
    }

    /**
     * Issues one DELETE per id, and ids with no matching row change nothing.
     */
    fun deleteChats(chats: List<Int>) {
        chats.forEach { v ->
            deleteChatByID(v)
        }
    }

}
