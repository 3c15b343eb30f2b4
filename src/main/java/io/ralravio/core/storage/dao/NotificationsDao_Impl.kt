/*
 * Each entity write runs its adapter inside a transaction opened and closed here. Deletes by chat
 * reuse shared statements through executeDelete, and the list reads map cursor rows through
 * readNotifications. insert fails on a conflicting row, while insertNotifications replaces it.
 * getAllFlowable re-runs its select whenever Room reports a change to the notifications table.
 */
package io.ralravio.core.storage.dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RxRoom
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import io.ralravio.core.storage.entity.NotificationEntity
import io.reactivex.Flowable
import java.util.concurrent.Callable

// Room implementation of NotificationsDao backed by the `notifications` table. The id parameters
// of the chat queries are chat ids (what every caller passes), so they match `chat_id`.
@Suppress("UNCHECKED_CAST")
class NotificationsDao_Impl(
    private val db: RoomDatabase
) : NotificationsDao {
    /**
     * On a conflicting row, such as an id already present, the statement aborts with a constraint
     * error and insert throws.
     */
    private val insertionAdapter: EntityInsertionAdapter<NotificationEntity> = insertionAdapter("INSERT OR ABORT")

    /**
     * A conflicting row is overwritten, so re-inserting a notification with an existing id
     * replaces it instead of failing.
     */
    private val insertionAdapterReplace: EntityInsertionAdapter<NotificationEntity> = insertionAdapter("INSERT OR REPLACE")

    /**
     * Only the entity's id is bound, so its other fields do not affect which row goes.
     */
    private val deletionAdapter = object : EntityDeletionOrUpdateAdapter<NotificationEntity>(db) {
        override fun createQuery(): String = "DELETE FROM `notifications` WHERE `id` = ?"

        override fun bind(statement: SupportSQLiteStatement, entity: NotificationEntity) {
            statement.bindLong(1, entity.id.toLong())
        }
    }

    private val updateAdapter = object : EntityDeletionOrUpdateAdapter<NotificationEntity>(db) {
        override fun createQuery(): String =
            "UPDATE OR ABORT `notifications` SET `id` = ?,`type` = ?,`title` = ?,`chat_id` = ?,`post_no` = ?,`author` = ?,`author_id` = ?,`text` = ?,`iconUrl` = ?,`is_pm` = ?,`timestamp` = ? WHERE `id` = ?"

        // All eleven columns are bound first, then the id again as parameter 12 for the WHERE
        // clause. An entity with id 7 rewrites the row whose id is 7, and if no such row exists
        // nothing changes.
        override fun bind(statement: SupportSQLiteStatement, entity: NotificationEntity) {
            bindColumns(statement, entity)
            statement.bindLong(12, entity.id.toLong())
        }
    }

    /**
     * Compiled once and reused across calls; acquire and release happen in executeDelete.
     */
    private val preparedStmtOfClearNotifications = object : SharedSQLiteStatement(db) {
        override fun createQuery(): String = "DELETE FROM notifications"
    }

    private val preparedStmtOfDeleteNotificationsById = object : SharedSQLiteStatement(db) {
        override fun createQuery(): String = "DELETE FROM notifications WHERE chat_id = ?"
    }

    /**
     * Keeps only posts after the read mark. For example, lastRead 40 removes post_no 40 and below
     * in that chat and keeps 41.
     */
    private val preparedStmtOfDeleteNotificationsByLastRead = object : SharedSQLiteStatement(db) {
        override fun createQuery(): String = "DELETE FROM notifications WHERE chat_id = ? AND post_no <= ?"
    }

    // nullif turns an id of 0 (a new notification) into NULL, so the table assigns the next id.
    private fun insertionAdapter(verb: String) = object : EntityInsertionAdapter<NotificationEntity>(db) {
        // The verb sets the conflict rule, and it is the only difference between the two insertion
        // adapters.
        override fun createQuery(): String =
            "$verb INTO `notifications` (`id`,`type`,`title`,`chat_id`,`post_no`,`author`,`author_id`,`text`,`iconUrl`,`is_pm`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: NotificationEntity) {
            bindColumns(statement, entity)
        }
    }

    /**
     * Parameter indices must follow the column order in the insert and update queries. isChatPm is
     * stored as 1 or 0, which readNotifications turns back with != 0.
     */
    private fun bindColumns(statement: SupportSQLiteStatement, entity: NotificationEntity) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindString(2, entity.type)
        statement.bindString(3, entity.title)
        statement.bindLong(4, entity.chatId.toLong())
        statement.bindLong(5, entity.postNo.toLong())
        statement.bindString(6, entity.author)
        statement.bindLong(7, entity.authorId.toLong())
        statement.bindString(8, entity.text)
        statement.bindString(9, entity.iconUrl)
        statement.bindLong(10, if (entity.isChatPm) 1L else 0L)
        statement.bindLong(11, entity.timestamp)
    }

    override fun insert(notification: NotificationEntity) {
        // Room rejects this blocking call while a suspending transaction is active.
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            insertionAdapter.insert(notification)
            // Without this mark, endTransaction rolls the insert back. An exception skips the
            // mark, so a failed insert leaves the table unchanged.
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    override fun insertNotifications(notifications: List<NotificationEntity>) {
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            // The whole list is written in one transaction, so a failure partway rolls back every
            // row. An empty list writes nothing.
            insertionAdapterReplace.insert(notifications)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    override fun delete(notification: NotificationEntity) {
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            // The affected-row count is discarded, so deleting an id that is not stored is not an
            // error.
            deletionAdapter.handle(notification)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    override fun update(notification: NotificationEntity) {
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            // Like the delete, an id with no stored row updates nothing and raises no error.
            updateAdapter.handle(notification)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * The query has no placeholders, so there is nothing to bind, and every row is removed.
     */
    override fun clearNotifications() = executeDelete(preparedStmtOfClearNotifications) {}

    /**
     * Removes all rows of one chat in a single transaction.
     */
    override fun deleteNotificationsById(id: Int) = executeDelete(preparedStmtOfDeleteNotificationsById) {
        it.bindLong(1, id.toLong())
    }

    override fun deleteNotificationsByLastRead(id: Int, lastRead: Int) =
        executeDelete(preparedStmtOfDeleteNotificationsByLastRead) {
            it.bindLong(1, id.toLong())
            it.bindLong(2, lastRead.toLong())
        }

    // The shared statement is released in the outer finally, even when the delete throws.
    private fun executeDelete(shared: SharedSQLiteStatement, bind: (SupportSQLiteStatement) -> Unit) {
        db.assertNotSuspendingTransaction()
        val _stmt = shared.acquire()
        // Parameters are bound on the acquired statement before the transaction opens.
        bind(_stmt)
        try {
            db.beginTransaction()
            try {
                // The count of removed rows is dropped, so matching nothing is not an error.
                _stmt.executeUpdateDelete()
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        } finally {
            // Releasing returns the statement to the shared holder so the next call can reuse it.
            shared.release(_stmt)
        }
    }

    override fun getAllCount(): Int {
        // Zero arguments, since the query has no placeholders.
        val _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM notifications", 0)
        db.assertNotSuspendingTransaction()
        val _cursor = query(db, _statement, false, null)
        try {
            // COUNT(*) yields a single row, and the 0 covers a cursor that has none.
            return if (_cursor.moveToFirst()) _cursor.getInt(0) else 0
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    override fun getAll(): List<NotificationEntity> {
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM notifications", 0)
        db.assertNotSuspendingTransaction()
        try {
            return readNotifications(_statement)
        } finally {
            _statement.release()
        }
    }

    override fun getNotificationsForChat(id: Int): List<NotificationEntity> {
        // One argument, matching the single chat_id placeholder.
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM notifications WHERE chat_id = ?", 1)
        _statement.bindLong(1, id.toLong())
        db.assertNotSuspendingTransaction()
        try {
            return readNotifications(_statement)
        } finally {
            _statement.release()
        }
    }

    /**
     * Emits the full list on subscription and again each time the notifications table changes, for
     * example after an insert or a delete.
     */
    override fun getAllFlowable(): Flowable<List<NotificationEntity>> {
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM notifications", 0)
        // The statement is released only when this callable is finalized, not after each re-run.
        return RxRoom.createFlowable(db, false, arrayOf("notifications"), object : Callable<List<NotificationEntity>> {
            protected fun finalize() {
                _statement.release()
            }

            override fun call(): List<NotificationEntity> = readNotifications(_statement)
        })
    }

    /**
     * Column indices are found by name once per query, so the column order of SELECT * does not
     * matter. A missing column throws IllegalArgumentException.
     */
    private fun readNotifications(statement: RoomSQLiteQuery): List<NotificationEntity> {
        val _cursor = query(db, statement, false, null)
        try {
            val _cursorIndexOfId = getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfType = getColumnIndexOrThrow(_cursor, "type")
            val _cursorIndexOfTitle = getColumnIndexOrThrow(_cursor, "title")
            val _cursorIndexOfChatId = getColumnIndexOrThrow(_cursor, "chat_id")
            val _cursorIndexOfPostNo = getColumnIndexOrThrow(_cursor, "post_no")
            val _cursorIndexOfAuthor = getColumnIndexOrThrow(_cursor, "author")
            val _cursorIndexOfAuthorId = getColumnIndexOrThrow(_cursor, "author_id")
            val _cursorIndexOfText = getColumnIndexOrThrow(_cursor, "text")
            val _cursorIndexOfIconUrl = getColumnIndexOrThrow(_cursor, "iconUrl")
            val _cursorIndexOfIsChatPm = getColumnIndexOrThrow(_cursor, "is_pm")
            val _cursorIndexOfTimestamp = getColumnIndexOrThrow(_cursor, "timestamp")
            // Sized to the row count, so an empty table returns an empty list.
            val _result = ArrayList<NotificationEntity>(_cursor.count)
            while (_cursor.moveToNext()) {
                // Arguments follow the entity constructor's order, and an is_pm value of 1 becomes
                // true.
                _result.add(
                    NotificationEntity(
                        _cursor.getInt(_cursorIndexOfId),
                        _cursor.getString(_cursorIndexOfType),
                        _cursor.getString(_cursorIndexOfTitle),
                        _cursor.getInt(_cursorIndexOfChatId),
                        _cursor.getInt(_cursorIndexOfPostNo),
                        _cursor.getString(_cursorIndexOfAuthor),
                        _cursor.getInt(_cursorIndexOfAuthorId),
                        _cursor.getString(_cursorIndexOfText),
                        _cursor.getString(_cursorIndexOfIconUrl),
                        _cursor.getInt(_cursorIndexOfIsChatPm) != 0,
                        _cursor.getLong(_cursorIndexOfTimestamp)
                    )
                )
            }
            return _result
        } finally {
            // The cursor is closed even if mapping throws. Each caller releases its own statement.
            _cursor.close()
        }
    }

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> {
            // No type converters are needed, because every column maps directly to Int, Long,
            // String or Boolean.
            return emptyList()
        }
    }
}
