/*
 * Maps rows of the localfilelinks table to FileLocalLinkEntity objects and back. Writes go through
 * one insertion adapter inside a blocking transaction. Reads are wrapped as Rx Single or Flowable
 * sources, and their queries run only when subscribed. Each read method acquires its query object
 * when it is called. It releases that object only when the Callable wrapping it is finalized, so
 * every subscription to the returned source reuses the same bound query.
 */
package io.ralravio.core.storage.dao

import androidx.room.EmptyResultSetException
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import io.ralravio.core.storage.entity.FileLocalLinkEntity
import io.reactivex.Flowable
import io.reactivex.Single
import java.util.concurrent.Callable

/**
 * Bound to one RoomDatabase, which supplies the transactions, cursors and table change notices
 * used by every method here.
 */
@Suppress("UNCHECKED_CAST")
class FileLocalLinkDao_Impl(
    private val db: RoomDatabase
) : FileLocalLinkDao {
    /**
     * Built once and reused for each insert; its SQL and bind order must match the four columns of
     * localfilelinks.
     */
    private val insertionAdapter: EntityInsertionAdapter<FileLocalLinkEntity>

    init {
        this.insertionAdapter = object : EntityInsertionAdapter<FileLocalLinkEntity>(db) {
            override fun createQuery(): String {
                // OR REPLACE makes a row that clashes on a key or unique column overwrite the
                // stored row instead of failing, so inserting the same link twice leaves one row.
                return "INSERT OR REPLACE INTO `localfilelinks` (`guid`,`localName`,`localPath`,`downloadId`) VALUES (?,?,?,?)"
            }

            override fun bind(statement: SupportSQLiteStatement, value: FileLocalLinkEntity) {
                // Placeholders are 1-based and follow the column list above: guid, localName,
                // localPath, then downloadId bound as a long.
                statement.bindString(1, value.guid)
                statement.bindString(2, value.localName)
                statement.bindString(3, value.localPath)
                statement.bindLong(4, value.downloadId)
            }
        }
    }

    override fun insertFileLocalLink(localLink: FileLocalLinkEntity) {
        // Throws if called from inside a coroutine-based transaction, since this method blocks the
        // thread it runs on.
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            insertionAdapter.insert(localLink)
            // Without this mark endTransaction rolls the insert back; if insert throws, this line
            // is skipped and the finally block ends the transaction unsaved.
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    override fun getLocalFileLinksList(): Single<List<FileLocalLinkEntity>> {
        // Takes no arguments, and the query object is acquired when the method is called, not when
        // the Single is subscribed.
        val _statement = RoomSQLiteQuery.acquire("select * FROM localfilelinks", 0)
        return RxRoom.createSingle(object : Callable<List<FileLocalLinkEntity>> {
            // Returns the query to Room's pool only once this Callable is garbage collected, so
            // the query stays usable for repeat subscriptions.
            protected fun finalize() {
                _statement.release()
            }
            @Throws(Exception::class)
            override fun call(): List<FileLocalLinkEntity> {
                // Runs on each subscription; an empty table yields an empty list rather than an
                // error.
                val _cursor = query(db, _statement, false, null)
                try {
                    // Column positions are looked up by name once per query, so a missing column
                    // throws before any row is read.
                    val _cursorIndexOfGuid = getColumnIndexOrThrow(_cursor, "guid")
                    val _cursorIndexOfLocalName = getColumnIndexOrThrow(_cursor, "localName")
                    val _cursorIndexOfLocalPath = getColumnIndexOrThrow(_cursor, "localPath")
                    val _cursorIndexOfDownloadId = getColumnIndexOrThrow(_cursor, "downloadId")
                    // Presized to the row count so the loop never has to grow the list.
                    val _result = ArrayList<FileLocalLinkEntity>(_cursor.count)
                    while (_cursor.moveToNext()) {
                        val _item: FileLocalLinkEntity
                        val _tmpGuid: String
                        _tmpGuid = _cursor.getString(_cursorIndexOfGuid)
                        val _tmpLocalName: String
                        _tmpLocalName = _cursor.getString(_cursorIndexOfLocalName)
                        val _tmpLocalPath: String
                        _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath)
                        val _tmpDownloadId: Long
                        _tmpDownloadId = _cursor.getLong(_cursorIndexOfDownloadId)
                        _item = FileLocalLinkEntity(_tmpGuid, _tmpLocalName, _tmpLocalPath, _tmpDownloadId)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _cursor.close()
                }
            }
        })
    }

    /**
     * The Single fails with EmptyResultSetException when no row has this guid, and it takes only
     * the first row if several do.
     */
    override fun getFileLocalLinkByGuid(guid: String): Single<FileLocalLinkEntity> {
        val _statement = RoomSQLiteQuery.acquire("select * FROM localfilelinks WHERE guid = ?", 1)
        val _argIndex = 1
        // The guid is bound once here, so every subscription queries the same value.
        _statement.bindString(_argIndex, guid)
        return RxRoom.createSingle(object : Callable<FileLocalLinkEntity> {
            protected fun finalize() {
                _statement.release()
            }
            @Throws(Exception::class)
            override fun call(): FileLocalLinkEntity {
                val _cursor = query(db, _statement, false, null)
                try {
                    val _cursorIndexOfGuid = getColumnIndexOrThrow(_cursor, "guid")
                    val _cursorIndexOfLocalName = getColumnIndexOrThrow(_cursor, "localName")
                    val _cursorIndexOfLocalPath = getColumnIndexOrThrow(_cursor, "localPath")
                    val _cursorIndexOfDownloadId = getColumnIndexOrThrow(_cursor, "downloadId")
                    val _result: FileLocalLinkEntity?
                    if (_cursor.moveToFirst()) {
                        val _tmpGuid: String
                        _tmpGuid = _cursor.getString(_cursorIndexOfGuid)
                        val _tmpLocalName: String
                        _tmpLocalName = _cursor.getString(_cursorIndexOfLocalName)
                        val _tmpLocalPath: String
                        _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath)
                        val _tmpDownloadId: Long
                        _tmpDownloadId = _cursor.getLong(_cursorIndexOfDownloadId)
                        _result = FileLocalLinkEntity(_tmpGuid, _tmpLocalName, _tmpLocalPath, _tmpDownloadId)
                    } else {
                        _result = null
                    }
                    if (_result == null) {
                        throw EmptyResultSetException("Query returned empty result set: " + _statement.sql)
                    }
                    return _result
                } finally {
                    _cursor.close()
                }
            }
        })
    }

    /**
     * Emits the full list on subscription and again whenever Room sees a write to localfilelinks.
     */
    override fun getFileLocalLinksFlowable(): Flowable<List<FileLocalLinkEntity>> {
        val _statement = RoomSQLiteQuery.acquire("select * FROM localfilelinks", 0)
        // false means the query does not run inside a transaction; the table name array is what
        // Room's invalidation tracker watches to trigger a re-query.
        return RxRoom.createFlowable(db, false, arrayOf<String>("localfilelinks"), object : Callable<List<FileLocalLinkEntity>> {
            protected fun finalize() {
                _statement.release()
            }
            @Throws(Exception::class)
            override fun call(): List<FileLocalLinkEntity> {
                val _cursor = query(db, _statement, false, null)
                try {
                    val _cursorIndexOfGuid = getColumnIndexOrThrow(_cursor, "guid")
                    val _cursorIndexOfLocalName = getColumnIndexOrThrow(_cursor, "localName")
                    val _cursorIndexOfLocalPath = getColumnIndexOrThrow(_cursor, "localPath")
                    val _cursorIndexOfDownloadId = getColumnIndexOrThrow(_cursor, "downloadId")
                    val _result = ArrayList<FileLocalLinkEntity>(_cursor.count)
                    while (_cursor.moveToNext()) {
                        val _item: FileLocalLinkEntity
                        val _tmpGuid: String
                        _tmpGuid = _cursor.getString(_cursorIndexOfGuid)
                        val _tmpLocalName: String
                        _tmpLocalName = _cursor.getString(_cursorIndexOfLocalName)
                        val _tmpLocalPath: String
                        _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath)
                        val _tmpDownloadId: Long
                        _tmpDownloadId = _cursor.getLong(_cursorIndexOfDownloadId)
                        _item = FileLocalLinkEntity(_tmpGuid, _tmpLocalName, _tmpLocalPath, _tmpDownloadId)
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
