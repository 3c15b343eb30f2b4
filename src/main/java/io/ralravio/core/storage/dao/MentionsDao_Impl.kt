/*
 * Implements MentionsDao over a Room database for the mentions_summary table, whose rows hold id,
 * thread_id and new_count. The constructor builds an insertion adapter and a shared delete
 * statement once, and the write methods reuse them inside transactions that commit only when every
 * step succeeds. Writes are wrapped in Rx Completables, so nothing touches the database until a
 * subscriber runs them. Both read methods return a stream that reruns the same SELECT whenever
 * Room reports that the table changed, and they map every cursor row into a MentionsSummaryEntity.
 */
package io.ralravio.core.storage.dao

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RxRoom
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import io.ralravio.core.storage.entity.MentionsSummaryEntity
import io.reactivex.Completable
import io.reactivex.Flowable
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.Callable

@Suppress("unchecked_cast")
class MentionsDao_Impl(  db: RoomDatabase) : MentionsDao {

  private val __db: RoomDatabase

  private val __insertionAdapterOfMentionsSummaryEntity: EntityInsertionAdapter<MentionsSummaryEntity>

  private val __preparedStmtOfRemoveMentionsSummary: SharedSQLiteStatement

  init {
    __db = db
    // Binds the entity fields by position to the three placeholders. An id of 0 goes through
    // nullif and is stored as NULL, so SQLite picks the key when id is the table's integer primary
    // key. A duplicate key makes OR ABORT throw.
    __insertionAdapterOfMentionsSummaryEntity = object :
        EntityInsertionAdapter<MentionsSummaryEntity>(db) {
        override fun createQuery(): String {
            return "INSERT OR ABORT INTO `mentions_summary` (`id`,`thread_id`,`new_count`) VALUES (nullif(?, 0),?,?)"
        }

        override fun bind(statement: SupportSQLiteStatement, `value`: MentionsSummaryEntity) {
            statement.bindLong(1, value.id.toLong())
            statement.bindLong(2, value.thread_id.toLong())
            statement.bindLong(3, value.new_count.toLong())
        }
    }
    // A single compiled DELETE that empties the whole table. Calling acquire and release lets
    // repeated calls reuse it instead of compiling it again.
    this.__preparedStmtOfRemoveMentionsSummary = object : SharedSQLiteStatement(db) {
        override fun createQuery(): String {
            val _query: String = "DELETE FROM mentions_summary"
            return _query
        }
    }
  }

  /**
   * Inserts the whole list in one transaction. If any row throws, endTransaction runs without the
   * success mark, and every row from this call is rolled back. An empty list commits with no
   * change.
   */
  override fun insertMentionsSummary(summary_mentions: List<MentionsSummaryEntity>): Completable {
    return Completable.fromCallable(object : Callable<Void?> {
      override fun call(): Void? {
        __db.beginTransaction()
        try {
          __insertionAdapterOfMentionsSummaryEntity.insert(summary_mentions)
          __db.setTransactionSuccessful()
          return null
        } finally {
          __db.endTransaction()
        }
      }
    })
  }

  /**
   * Runs the interface's own setMentionsSummary inside one transaction, so everything it writes
   * commits together or not at all. It runs on the calling thread.
   */
  override fun setMentionsSummary(summary_mentions: List<MentionsSummaryEntity>) {
    __db.beginTransaction()
    try {
      super.setMentionsSummary(summary_mentions)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  override fun removeMentionsSummary(): Completable {
    return Completable.fromCallable(object : Callable<Void?> {
      override fun call(): Void? {
        // The statement is released in the outer finally, so it goes back to the shared slot even
        // when the delete or the commit throws.
        val _stmt: SupportSQLiteStatement = __preparedStmtOfRemoveMentionsSummary.acquire()
        try {
          __db.beginTransaction()
          try {
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
            return null
          } finally {
            __db.endTransaction()
          }
        } finally {
          __preparedStmtOfRemoveMentionsSummary.release(_stmt)
        }
      }
    })
  }

  override fun getMentionsSummaryFlowable(): Flowable<List<MentionsSummaryEntity>> {
    val _sql: String = "SELECT * FROM mentions_summary"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // The false flag means the query does not run inside a transaction. Room reruns call each time
    // mentions_summary is invalidated and reuses _statement every time.
    return RxRoom.createFlowable(__db, false, arrayOf("mentions_summary"),
        object : Callable<List<MentionsSummaryEntity>> {
          override fun call(): List<MentionsSummaryEntity> {
            val _cursor: Cursor = query(__db, _statement, false, null)
            try {
              // Columns are found by name, so the order in which SELECT * returns them does not
              // matter. A missing column throws.
              val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
              val _cursorIndexOfThreadId: Int = getColumnIndexOrThrow(_cursor,
                  "thread_id")
              val _cursorIndexOfNewCount: Int = getColumnIndexOrThrow(_cursor,
                  "new_count")
              // The list is sized from the row count, so a result of, say, 12 rows is filled
              // without regrowing.
              val _result: MutableList<MentionsSummaryEntity> = ArrayList<MentionsSummaryEntity>(_cursor.getCount())
              while (_cursor.moveToNext()) {
                val _item: MentionsSummaryEntity
                val _tmpId: Int
                _tmpId = _cursor.getInt(_cursorIndexOfId)
                val _tmpThread_id: Int
                _tmpThread_id = _cursor.getInt(_cursorIndexOfThreadId)
                val _tmpNew_count: Int
                _tmpNew_count = _cursor.getInt(_cursorIndexOfNewCount)
                _item = MentionsSummaryEntity(_tmpId,_tmpThread_id,_tmpNew_count)
                _result.add(_item)
              }
              return _result
            } finally {
              _cursor.close()
            }
          }

          // The query object is kept for every rerun and is only released when this callable is
          // collected.
          protected fun finalize() {
            _statement.release()
          }
        })
  }

  override fun getMentionsSummaryFlow(): Flow<List<MentionsSummaryEntity>> {
    val _sql: String = "SELECT * FROM mentions_summary"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // Uses the same row mapping as the Flowable version, exposed as a coroutine Flow that queries
    // again whenever mentions_summary changes.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("mentions_summary"),
        object : Callable<List<MentionsSummaryEntity>> {
          override fun call(): List<MentionsSummaryEntity> {
            val _cursor: Cursor = query(__db, _statement, false, null)
            try {
              val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
              val _cursorIndexOfThreadId: Int = getColumnIndexOrThrow(_cursor,
                  "thread_id")
              val _cursorIndexOfNewCount: Int = getColumnIndexOrThrow(_cursor,
                  "new_count")
              val _result: MutableList<MentionsSummaryEntity> = ArrayList<MentionsSummaryEntity>(_cursor.getCount())
              while (_cursor.moveToNext()) {
                val _item: MentionsSummaryEntity
                val _tmpId: Int
                _tmpId = _cursor.getInt(_cursorIndexOfId)
                val _tmpThread_id: Int
                _tmpThread_id = _cursor.getInt(_cursorIndexOfThreadId)
                val _tmpNew_count: Int
                _tmpNew_count = _cursor.getInt(_cursorIndexOfNewCount)
                _item = MentionsSummaryEntity(_tmpId,_tmpThread_id,_tmpNew_count)
                _result.add(_item)
              }
              return _result
            } finally {
              _cursor.close()
            }
          }

          protected fun finalize() {
            _statement.release()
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
