/*
 * Backs PushDumpDao with a RoomDatabase. Inserts go through PushDumpInsertionAdapter inside a
 * transaction. Reads run a query over every pushdump row inside RxRoom.createSingle and map each
 * row's data column to a PushDumpEntity.
 */
package io.ralravio.core.storage.dao

import android.database.Cursor

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query

import io.ralravio.core.storage.entity.PushDumpEntity
import io.reactivex.Single

import java.util.ArrayList
import java.util.concurrent.Callable

import kotlin.jvm.JvmStatic

public class PushDumpDao_Impl(
  private val __db: RoomDatabase,
) : PushDumpDao {
  private val __insertionAdapterOfPushDumpEntity: EntityInsertionAdapter<PushDumpEntity> =
      PushDumpInsertionAdapter(__db)

  /**
   * The call is rejected inside a suspending transaction. Otherwise the insert runs in its own
   * transaction.
   */
  override fun insertPushToDump(push: PushDumpEntity): Unit {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      __insertionAdapterOfPushDumpEntity.insert(push)
      __db.setTransactionSuccessful()
    } finally {
      // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the insert
      // back.
      __db.endTransaction()
    }
  }

  override fun getPushDump(): Single<List<PushDumpEntity>> {
    val _sql: String = "select * FROM pushdump"
    // The statement has zero arguments. It is released in finalize, once the callable is
    // collected, rather than after each run.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    return RxRoom.createSingle(object : Callable<List<PushDumpEntity>> {
      protected fun finalize() {
        _statement.release()
      }

      // This runs on each subscription. An empty table yields an empty list.
      override fun call(): List<PushDumpEntity> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfData: Int = getColumnIndexOrThrow(_cursor, "data")
          // The list is presized to the cursor's row count.
          val _result: MutableList<PushDumpEntity> = ArrayList<PushDumpEntity>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: PushDumpEntity
            val _tmpData: String
            _tmpData = _cursor.getString(_cursorIndexOfData)
            _item = PushDumpEntity(_tmpData)
            _result.add(_item)
          }
          return _result
        } finally {
          // The cursor is closed even when a column lookup or read throws.
          _cursor.close()
        }
      }
    })
  }

  public companion object {
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
