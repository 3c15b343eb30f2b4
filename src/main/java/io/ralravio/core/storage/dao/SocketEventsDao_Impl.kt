/*
 * Stores SocketEventEntity rows in the socketevents table and reads them all back through Room.
 * Dates pass through DateConverter in both directions: to a Long on insert and back to a Date on
 * read. Inserts run as one transaction, and getAll wraps the SELECT in a Single that runs the
 * query when it is subscribed.
 */
package io.ralravio.core.storage.dao

import android.database.Cursor
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import io.ralravio.core.storage.converters.DateConverter
import io.ralravio.core.storage.entity.SocketEventEntity
import io.reactivex.Single
import java.util.Date
import java.util.concurrent.Callable

public class SocketEventsDao_Impl(
  private val __db: RoomDatabase
) : SocketEventsDao {
  /**
   * One converter instance serves both the insertion adapter and the read path.
   */
  private val __dateConverter: DateConverter = DateConverter()

  private val __insertionAdapterOfSocketEventEntity: EntityInsertionAdapter<SocketEventEntity>

  init {
    this.__insertionAdapterOfSocketEventEntity = object : EntityInsertionAdapter<SocketEventEntity>(__db)
    {
      // OR REPLACE means an incoming row that conflicts with an existing row's unique constraint
      // overwrites it instead of aborting the batch.
      override fun createQuery(): String =
          "INSERT OR REPLACE INTO `socketevents` (`type`,`time_updated`) VALUES (?,?)"

      override fun bind(statement: SupportSQLiteStatement, value: SocketEventEntity) {
        statement.bindString(1, value.type)
        // A null result from the converter is written as SQL NULL.
        val _tmp: Long? = __dateConverter.fromDate(value.time_updated)
        if (_tmp == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmp)
        }
      }
    }
  }

  /**
   * All events go in one transaction, so a failure leaves none of them stored.
   */
  public override fun insertEvent(events: List<SocketEventEntity>) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      __insertionAdapterOfSocketEventEntity.insert(events)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  public override fun getAll(): Single<List<SocketEventEntity>> {
    val _sql: String = "SELECT * FROM socketevents"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // Unlike the roster Flowable, this Single is not tied to table changes; inserts made later are
    // only seen by a new subscription.
    return RxRoom.createSingle(object : Callable<List<SocketEventEntity>> {
      public override fun call(): List<SocketEventEntity> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
          val _cursorIndexOfTimeUpdated: Int = getColumnIndexOrThrow(_cursor,
              "time_updated")
          val _result: MutableList<SocketEventEntity> =
              ArrayList<SocketEventEntity>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: SocketEventEntity
            val _tmpType: String
            _tmpType = _cursor.getString(_cursorIndexOfType)
            val _tmpTime_updated: Date?
            val _tmp: Long?
            if (_cursor.isNull(_cursorIndexOfTimeUpdated)) {
              _tmp = null
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfTimeUpdated)
            }
            val _tmp_1: Date? = __dateConverter.toDate(_tmp)
            // A NULL time_updated column, or a value the converter maps to null, throws here,
            // which fails the whole Single instead of skipping the row.
            if (_tmp_1 == null) {
              throw IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.")
            } else {
              _tmpTime_updated = _tmp_1
            }
            _item = SocketEventEntity(_tmpType,_tmpTime_updated)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      // Releases the pooled query when this Callable is collected.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  public companion object {
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
