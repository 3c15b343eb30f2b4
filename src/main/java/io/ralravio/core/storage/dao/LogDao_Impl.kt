/*
 * Implements LogDao against the user_logs table, converting OffsetDateTime values to and from
 * strings with a DateConverter on every write and read. Inserts use a reusable insertion adapter,
 * and clearLog uses a shared delete statement; both run inside blocking transactions. getLogs
 * returns a Single that runs its query on subscription.
 */
package io.ralravio.core.storage.dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RxRoom
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import io.ralravio.core.storage.converters.DateConverter
import io.ralravio.core.storage.entity.LogEntity
import io.reactivex.Single
import java.time.OffsetDateTime
import java.util.concurrent.Callable

@Suppress("UNCHECKED_CAST")
class LogDao_Impl(
    private val db: RoomDatabase
) : LogDao {
    /**
     * Shared by insert binding and row reading, so both sides use the same text form for
     * time_created.
     */
    private val dateConverter: DateConverter = DateConverter()

    private val insertionAdapter: EntityInsertionAdapter<LogEntity>

    /**
     * Created once and handed out through acquire and release, so each clearLog call reuses one
     * compiled DELETE.
     */
    private val preparedStmtOfClearLog: SharedSQLiteStatement

    init {
        this.insertionAdapter = object : EntityInsertionAdapter<LogEntity>(db) {
            override fun createQuery(): String {
                // nullif binds NULL instead of 0 when the entity's id is 0, while an id such as 5
                // is bound as 5.
                return "INSERT OR REPLACE INTO `user_logs` (`id`,`time_created`,`message`) VALUES (nullif(?, 0),?,?)"
            }

            override fun bind(statement: SupportSQLiteStatement, value: LogEntity) {
                statement.bindLong(1, value.id.toLong())
                val _tmp: String?
                _tmp = dateConverter.fromOffsetDateTime(value.timeCreated)
                if (_tmp == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, _tmp)
                }
                val _tmpMessage: String?
                _tmpMessage = value.message
                if (_tmpMessage == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, _tmpMessage)
                }
            }
        }
        this.preparedStmtOfClearLog = object : SharedSQLiteStatement(db) {
            public override fun createQuery(): String {
                val _query = "DELETE FROM user_logs"
                return _query
            }
        }
    }

    override fun insertLog(log: LogEntity) {
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            insertionAdapter.insert(log)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    override fun clearLog() {
        db.assertNotSuspendingTransaction()
        // Acquired outside the transaction and released in the outer finally, so the statement
        // goes back even if the delete or the transaction throws.
        val _stmt = preparedStmtOfClearLog.acquire()
        try {
            db.beginTransaction()
            try {
                // Deletes every row; on an empty table it simply affects zero rows.
                _stmt.executeUpdateDelete()
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        } finally {
            preparedStmtOfClearLog.release(_stmt)
        }
    }

    override fun getLogs(): Single<List<LogEntity>> {
        val _statement = RoomSQLiteQuery.acquire("select * FROM user_logs", 0)
        return RxRoom.createSingle(object : Callable<List<LogEntity>> {
            protected fun finalize() {
                _statement.release()
            }
            @Throws(Exception::class)
            override fun call(): List<LogEntity> {
                val _cursor = query(db, _statement, false, null)
                try {
                    val _cursorIndexOfId = getColumnIndexOrThrow(_cursor, "id")
                    val _cursorIndexOfTimeCreated = getColumnIndexOrThrow(_cursor, "time_created")
                    val _cursorIndexOfMessage = getColumnIndexOrThrow(_cursor, "message")
                    val _result = ArrayList<LogEntity>(_cursor.count)
                    while (_cursor.moveToNext()) {
                        var _tmpTimeCreated: OffsetDateTime?
                        val _item: LogEntity
                        val _tmpId: Int
                        _tmpId = _cursor.getInt(_cursorIndexOfId)
                        val _tmp: String?
                        if (_cursor.isNull(_cursorIndexOfTimeCreated)) {
                            _tmp = null
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfTimeCreated)
                        }
                        _tmpTimeCreated = dateConverter.toOffsetDateTime(_tmp)
                        // A NULL time_created, or one the converter maps to null, fails the whole
                        // Single with this exception rather than skipping that row.
                        if (_tmpTimeCreated == null) {
                            throw IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.")
                        }
                        val _tmpMessage: String?
                        if (_cursor.isNull(_cursorIndexOfMessage)) {
                            _tmpMessage = null
                        } else {
                            _tmpMessage = _cursor.getString(_cursorIndexOfMessage)
                        }
                        _item = LogEntity(_tmpId, _tmpTimeCreated, _tmpMessage)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _cursor.close()
                }
            }
        })
    }

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> {
            return emptyList()
        }
    }
}
