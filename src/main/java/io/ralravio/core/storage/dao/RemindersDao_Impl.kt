/*
 * Stores and observes reminder summary rows in the reminders_summary table through a RoomDatabase.
 * Writes go through a prepared insert adapter or a shared delete statement, each run in its own
 * transaction. setRemindersSummary wraps the interface's default implementation in a transaction
 * of its own. Reads come back as a Flowable that RxRoom re-runs whenever reminders_summary is
 * invalidated, turning each cursor row back into a RemindersSummaryEntity. Both prepared
 * statements are built once in init and reused by every call.
 */
package io.ralravio.core.storage.dao

import android.database.Cursor
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RxRoom
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import io.ralravio.core.storage.entity.RemindersSummaryEntity
import io.reactivex.Flowable
import java.util.concurrent.Callable

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class RemindersDao_Impl(
  private val db: RoomDatabase
) : RemindersDao {
  /**
   * Prepared INSERT OR REPLACE bound from each entity's seven fields, so a row whose key matches
   * an existing one replaces it instead of failing.
   */
  private val remindersSummaryInsertionAdapter: EntityInsertionAdapter<RemindersSummaryEntity>

  /**
   * Shared DELETE statement that must be acquired before use and released afterwards so later
   * calls can reuse it.
   */
  private val removeRemindersSummaryStatement: SharedSQLiteStatement

  init {
    this.remindersSummaryInsertionAdapter = object : EntityInsertionAdapter<RemindersSummaryEntity>(db) {
      // nullif(?, 0) turns an id of 0 into NULL, so an entity with id 0 never matches a row keyed
      // 0. If id is an INTEGER PRIMARY KEY, SQLite then picks the key itself.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `reminders_summary` (`actual`,`all`,`expired`,`in_queue`,`is_read`,`posts`,`id`) VALUES (?,?,?,?,?,?,nullif(?, 0))"

      // Placeholders are 1-based and follow the column order of the query above. Null Int fields
      // bind SQL NULL and the others widen to Long.
      protected override fun bind(statement: SupportSQLiteStatement, entity: RemindersSummaryEntity) {
        val _tmpActual: Int? = entity.actual
        if (_tmpActual == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpActual.toLong())
        }
        val _tmpAll: Int? = entity.all
        if (_tmpAll == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmpAll.toLong())
        }
        val _tmpExpired: Int? = entity.expired
        if (_tmpExpired == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmpExpired.toLong())
        }
        val _tmpInQueue: Int? = entity.in_queue
        if (_tmpInQueue == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmpInQueue.toLong())
        }
        val _tmpIs_read: Int? = entity.is_read
        if (_tmpIs_read == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpIs_read.toLong())
        }
        val _tmpPosts: String? = entity.posts
        if (_tmpPosts == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, _tmpPosts)
        }
        // Example: id 5 replaces any existing row 5, while id 0 becomes NULL through nullif and is
        // inserted as a new row.
        statement.bindLong(7, entity.id.toLong())
      }
    }
    this.removeRemindersSummaryStatement = object : SharedSQLiteStatement(db) {
      public override fun createQuery(): String = "DELETE FROM reminders_summary"
    }
  }

  /**
   * The whole list goes in under one transaction, so if any row fails the earlier rows are rolled
   * back. An empty list writes nothing.
   */
  public override fun insertRemindersSummary(remindersSummary: List<RemindersSummaryEntity>): Unit {
    db.assertNotSuspendingTransaction()
    db.beginTransaction()
    try {
      remindersSummaryInsertionAdapter.insert(remindersSummary)
      db.setTransactionSuccessful()
    } finally {
      db.endTransaction()
    }
  }

  /**
   * Runs RemindersDao's default setRemindersSummary inside one transaction, so everything it
   * writes commits or rolls back together. Transactions opened by DAO methods it calls join this
   * outer one.
   */
  public override fun setRemindersSummary(remindersSummary: RemindersSummaryEntity): Unit {
    db.beginTransaction()
    try {
      super.setRemindersSummary(remindersSummary)
      db.setTransactionSuccessful()
    } finally {
      db.endTransaction()
    }
  }

  public override fun removeRemindersSummary(): Unit {
    db.assertNotSuspendingTransaction()
    // Acquired before the transaction and released in the outer finally, so the statement goes
    // back to the shared slot even if the delete or commit throws.
    val _stmt: SupportSQLiteStatement = removeRemindersSummaryStatement.acquire()
    try {
      db.beginTransaction()
      try {
        // Removes every row. An already empty table is not an error.
        _stmt.executeUpdateDelete()
        db.setTransactionSuccessful()
      } finally {
        db.endTransaction()
      }
    } finally {
      removeRemindersSummaryStatement.release(_stmt)
    }
  }

  public override
      /**
       * Emits the full table as a list on subscription and again each time reminders_summary
       * changes. An empty table emits an empty list.
       */
      fun getRemindersSummaryFlowable(): Flowable<List<RemindersSummaryEntity>> {
    // Kept for the Flowable's whole lifetime because the Callable re-runs it on every
    // invalidation, so it is released only in finalize.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM reminders_summary", 0)
    // false means the query is not wrapped in a transaction. The table array tells the
    // invalidation tracker which changes trigger a re-query.
    return RxRoom.createFlowable(db, false, arrayOf("reminders_summary"), object :
        Callable<List<RemindersSummaryEntity>> {
      public override fun call(): List<RemindersSummaryEntity> {
        val _cursor: Cursor = query(db, _statement, false, null)
        try {
          val _cursorIndexOfActual: Int = getColumnIndexOrThrow(_cursor, "actual")
          val _cursorIndexOfAll: Int = getColumnIndexOrThrow(_cursor, "all")
          val _cursorIndexOfExpired: Int = getColumnIndexOrThrow(_cursor, "expired")
          val _cursorIndexOfInQueue: Int = getColumnIndexOrThrow(_cursor, "in_queue")
          val _cursorIndexOfIsRead: Int = getColumnIndexOrThrow(_cursor, "is_read")
          val _cursorIndexOfPosts: Int = getColumnIndexOrThrow(_cursor, "posts")
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          // Presized to the row count. getColumnIndexOrThrow above throws if any expected column
          // is missing.
          val _result: MutableList<RemindersSummaryEntity> = ArrayList<RemindersSummaryEntity>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: RemindersSummaryEntity
            val _tmpActual: Int?
            if (_cursor.isNull(_cursorIndexOfActual)) {
              _tmpActual = null
            } else {
              _tmpActual = _cursor.getInt(_cursorIndexOfActual)
            }
            val _tmpAll: Int?
            if (_cursor.isNull(_cursorIndexOfAll)) {
              _tmpAll = null
            } else {
              _tmpAll = _cursor.getInt(_cursorIndexOfAll)
            }
            val _tmpExpired: Int?
            if (_cursor.isNull(_cursorIndexOfExpired)) {
              _tmpExpired = null
            } else {
              _tmpExpired = _cursor.getInt(_cursorIndexOfExpired)
            }
            val _tmpInQueue: Int?
            if (_cursor.isNull(_cursorIndexOfInQueue)) {
              _tmpInQueue = null
            } else {
              _tmpInQueue = _cursor.getInt(_cursorIndexOfInQueue)
            }
            val _tmpIs_read: Int?
            if (_cursor.isNull(_cursorIndexOfIsRead)) {
              _tmpIs_read = null
            } else {
              _tmpIs_read = _cursor.getInt(_cursorIndexOfIsRead)
            }
            val _tmpPosts: String?
            if (_cursor.isNull(_cursorIndexOfPosts)) {
              _tmpPosts = null
            } else {
              _tmpPosts = _cursor.getString(_cursorIndexOfPosts)
            }
            _item = RemindersSummaryEntity(_tmpActual,_tmpAll,_tmpExpired,_tmpInQueue,_tmpIs_read,_tmpPosts)
            // id is not a constructor parameter, so it is assigned after the entity is built.
            _item.id = _cursor.getInt(_cursorIndexOfId)
            _result.add(_item)
          }
          return _result
        } finally {
          // Closed in finally so the cursor is freed even when mapping a row throws.
          _cursor.close()
        }
      }

      protected fun finalize() {
        // Returns the pooled query once this Callable is garbage-collected, which happens only
        // after the Flowable is no longer referenced.
        _statement.release()
      }
    })
  }

  public companion object {
    /**
     * No type converters are needed because every column maps to an Int or String, nullable or
     * not.
     */
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
