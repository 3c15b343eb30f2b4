/*
 * Room data access for the notifications table: reads as a list, a Flowable or a count, single-row
 * writes, and bulk replace and delete.
 */
package io.ralravio.core.storage.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.ralravio.core.storage.entity.NotificationEntity
import io.reactivex.Flowable

@Dao
interface NotificationsDao {

    @Query("SELECT * FROM notifications")
    fun getAll(): List<NotificationEntity>

    @Query("SELECT * FROM notifications")
    fun getAllFlowable(): Flowable<List<NotificationEntity>>

    @Insert
    fun insert(notification: NotificationEntity)

    @Delete
    fun delete(notification: NotificationEntity)

    @Update
    fun update(notification: NotificationEntity)

    @Query("DELETE FROM notifications")
    fun clearNotifications()

    /**
     * When a row conflicts, the incoming one replaces it rather than aborting the batch.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertNotifications(notifications: List<NotificationEntity>)

    @Query("DELETE FROM notifications WHERE id=:id")
    fun deleteNotificationsById(id: Int)

    @Query("SELECT COUNT(*) FROM notifications")
    fun getAllCount(): Int

    /**
     * Issues one DELETE per id in list order. An empty list does nothing.
     */
    fun deleteNotifications(chats: List<Int>) {
        chats.forEach {
            deleteNotificationsById( it )
        }
    }

    @Query("SELECT * FROM notifications where id=:id")
    fun getNotificationsForChat(id: Int):List<NotificationEntity>

    /**
     * Example: id 5 with lastRead 20 deletes that id's rows whose post is up to and including 20,
     * and keeps 21 and later.
     */
    @Query("DELETE FROM notifications where id=:id and post<=:lastRead")
    fun deleteNotificationsByLastRead(id: Int, lastRead: Int)

}
