/*
 * Implements RichStatusCacheDao over a RoomDatabase, keeping rows in richstatus with the cache
 * JsonElement stored as text. Writes bind through a prepared INSERT OR REPLACE inside a
 * transaction. Reads build a pooled query and wrap a Callable in an RxRoom Single that runs the
 * query when subscribed. The cache column passes through the same JsonElementConverter instance in
 * both directions: toJsonArray on write and fromJsonArray on read.
 */
package io.ralravio.core.storage.dao

import android.database.Cursor
import androidx.room.EmptyResultSetException
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.google.gson.JsonElement
import io.ralravio.core.storage.converters.JsonElementConverter
import io.ralravio.core.storage.entity.UserRichStatusEntity
import io.reactivex.Single
import java.util.concurrent.Callable

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class RichStatusCacheDao_Impl(
  private val db: RoomDatabase
) : RichStatusCacheDao {
  private val jsonElementConverter: JsonElementConverter = JsonElementConverter()

  /**
   * Built once in init. A conflict on the table's key replaces the existing row instead of
   * failing.
   */
  private val insertionAdapter: EntityInsertionAdapter<UserRichStatusEntity>

  init {
    this.insertionAdapter = object : EntityInsertionAdapter<UserRichStatusEntity>(db) {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `richstatus` (`userId`,`cache`) VALUES (?,?)"

      protected override fun bind(statement: SupportSQLiteStatement, entity: UserRichStatusEntity) {
        statement.bindLong(1, entity.userId.toLong())
        // When the converter returns null, SQL NULL is stored in cache.
        val _tmp: String? = jsonElementConverter.toJsonArray(entity.cache)
        if (_tmp == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, _tmp)
        }
      }
    }
  }

  /**
   * Runs the single insert in its own transaction, which is rolled back if binding or insertion
   * throws.
   */
  public override fun insertRichStatusCache(richStatus: UserRichStatusEntity): Unit {
    db.assertNotSuspendingTransaction()
    db.beginTransaction()
    try {
      insertionAdapter.insert(richStatus)
      db.setTransactionSuccessful()
    } finally {
      db.endTransaction()
    }
  }

  public override fun getRichStatusCache(userId: Int): Single<UserRichStatusEntity> {
    // userId is bound now, when the method is called, but the query itself runs each time the
    // returned Single is subscribed. The pooled statement is released only in finalize.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM richstatus WHERE userId=? ", 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, userId.toLong())
    return RxRoom.createSingle(object : Callable<UserRichStatusEntity> {
      public override fun call(): UserRichStatusEntity {
        val _cursor: Cursor = query(db, _statement, false, null)
        try {
          val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "userId")
          val _cursorIndexOfCache: Int = getColumnIndexOrThrow(_cursor, "cache")
          val _result: UserRichStatusEntity?
          if(_cursor.moveToFirst()) {
            val _tmpUserId: Int
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId)
            val _tmpCache: JsonElement?
            val _tmp: String?
            if (_cursor.isNull(_cursorIndexOfCache)) {
              _tmp = null
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCache)
            }
            // A NULL column reaches fromJsonArray as null, and whatever it returns for that case
            // becomes the entity's cache.
            _tmpCache = jsonElementConverter.fromJsonArray(_tmp)
            _result = UserRichStatusEntity(_tmpUserId,_tmpCache)
          } else {
            _result = null
          }
          // No matching row fails the Single with EmptyResultSetException instead of emitting
          // null. For example, getRichStatusCache(42) with no row for 42 errors, so subscribers
          // must handle that error.
          if (_result == null) {
            throw EmptyResultSetException("Query returned empty result set: ${_statement.sql}")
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

  /**
   * Unlike the lookup by userId, an empty table yields an empty list, not an error.
   */
  public override fun getAll(): Single<List<UserRichStatusEntity>> {
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM richstatus", 0)
    return RxRoom.createSingle(object : Callable<List<UserRichStatusEntity>> {
      public override fun call(): List<UserRichStatusEntity> {
        val _cursor: Cursor = query(db, _statement, false, null)
        try {
          val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "userId")
          val _cursorIndexOfCache: Int = getColumnIndexOrThrow(_cursor, "cache")
          val _result: MutableList<UserRichStatusEntity> = ArrayList<UserRichStatusEntity>(_cursor.getCount())
          while(_cursor.moveToNext()) {
            val _item: UserRichStatusEntity
            val _tmpUserId: Int
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId)
            val _tmpCache: JsonElement?
            val _tmp: String?
            if (_cursor.isNull(_cursorIndexOfCache)) {
              _tmp = null
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCache)
            }
            // Same decoding as the single-row lookup, applied to each row in cursor order.
            _tmpCache = jsonElementConverter.fromJsonArray(_tmp)
            _item = UserRichStatusEntity(_tmpUserId,_tmpCache)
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

  public companion object {
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
