/*
 * Maps RosterMetaEntity objects to and from the rostermeta table through Room. Writes go through
 * an insertion adapter and a shared DELETE statement, both built once in init, and each write
 * method wraps its work in a database transaction. Reads return a Flowable that reruns the SELECT
 * and emits a fresh list whenever Room reports that the rostermeta table changed, so writes made
 * here reach open subscribers.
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
import io.ralravio.model.data.storage.entity.RosterMetaEntity
import io.reactivex.Flowable
import java.util.concurrent.Callable

public class RosterMetaDao_Impl(
  private val __db: RoomDatabase
) : RosterMetaDao {
  /**
   * Built once in init and reused for every insert; it binds each entity's four fields to the
   * INSERT placeholders in column order.
   */
  private val __insertionAdapterOfRosterMetaEntity: EntityInsertionAdapter<RosterMetaEntity>

  /**
   * Holds the DELETE that empties the table; each acquire must be paired with a release so the
   * compiled statement can be reused.
   */
  private val __preparedStmtOfRemoveRosterMeta: SharedSQLiteStatement

  init {
    this.__insertionAdapterOfRosterMetaEntity = object : EntityInsertionAdapter<RosterMetaEntity>(__db)
    {
      // With OR REPLACE, a row whose chatId already exists is replaced by the new values
      // instead of failing the batch.
      override fun createQuery(): String =
          "INSERT OR REPLACE INTO `rostermeta` (`chatId`,`custom_name`,`info_about_user`,`other_blocked`) VALUES (?,?,?,?)"

      // Placeholders are 1-based and follow the query's column list: chatId, custom_name,
      // info_about_user, other_blocked.
      override fun bind(statement: SupportSQLiteStatement, value: RosterMetaEntity) {
        statement.bindLong(1, value.chatId.toLong())
        val _tmpCustom_name: String? = value.custom_name
        // A null name is stored as SQL NULL rather than as text, and getRosterMeta reads it back
        // as null.
        if (_tmpCustom_name == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, _tmpCustom_name)
        }
        val _tmpInfo_about_user: String? = value.info_about_user
        if (_tmpInfo_about_user == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, _tmpInfo_about_user)
        }
        // Booleans are stored as integers: true becomes 1 and false becomes 0.
        val _tmp: Int = if (value.other_blocked) 1 else 0
        statement.bindLong(4, _tmp.toLong())
      }
    }
    this.__preparedStmtOfRemoveRosterMeta = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "DELETE FROM rostermeta"
        return _query
      }
    }
  }

  /**
   * The whole list goes into one transaction, so if any row fails, none are kept; an empty list
   * commits with no change.
   */
  public override fun insertRosterMeta(rosterMeta: List<RosterMetaEntity>) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      __insertionAdapterOfRosterMetaEntity.insert(rosterMeta)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Runs the RosterMetaDao default body inside a single transaction, so all writes it makes commit
   * together, or roll back if it throws.
   */
  public override fun setRosterMeta(rosterMeta: List<RosterMetaEntity>) {
    __db.beginTransaction()
    try {
      super@RosterMetaDao_Impl.setRosterMeta(rosterMeta)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Removes every row in one transaction; the outer finally releases the shared statement even
   * when the delete throws.
   */
  public override fun removeRosterMeta() {
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfRemoveRosterMeta.acquire()
    try {
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfRemoveRosterMeta.release(_stmt)
    }
  }

  /**
   * The false argument means the query is not run inside a transaction; the table name array tells
   * Room which table changes trigger a new emission.
   */
  public override fun getRosterMeta(): Flowable<List<RosterMetaEntity>> {
    val _sql: String = "SELECT * FROM rostermeta"
    // Zero bind arguments, since the SELECT has no placeholders.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    return RxRoom.createFlowable(__db, false, arrayOf("rostermeta"), object : Callable<List<RosterMetaEntity>> {
      public override fun call(): List<RosterMetaEntity> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // Indexes are looked up by name on each run, so the table's column order does not
          // matter; a missing column throws.
          val _cursorIndexOfChatId: Int = getColumnIndexOrThrow(_cursor, "chatId")
          val _cursorIndexOfCustomName: Int = getColumnIndexOrThrow(_cursor, "custom_name")
          val _cursorIndexOfInfoAboutUser: Int = getColumnIndexOrThrow(_cursor, "info_about_user")
          val _cursorIndexOfOtherBlocked: Int = getColumnIndexOrThrow(_cursor, "other_blocked")
          val _result: MutableList<RosterMetaEntity> = ArrayList<RosterMetaEntity>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: RosterMetaEntity
            val _tmpChatId: Int
            _tmpChatId = _cursor.getInt(_cursorIndexOfChatId)
            val _tmpCustom_name: String?
            if (_cursor.isNull(_cursorIndexOfCustomName)) {
              _tmpCustom_name = null
            } else {
              _tmpCustom_name = _cursor.getString(_cursorIndexOfCustomName)
            }
            val _tmpInfo_about_user: String?
            if (_cursor.isNull(_cursorIndexOfInfoAboutUser)) {
              _tmpInfo_about_user = null
            } else {
              _tmpInfo_about_user = _cursor.getString(_cursorIndexOfInfoAboutUser)
            }
            val _tmpOther_blocked: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_cursorIndexOfOtherBlocked)
            // Any nonzero value reads as true, so a stored 2 would also give true.
            _tmpOther_blocked = _tmp != 0
            _item = RosterMetaEntity(_tmpChatId,_tmpCustom_name,_tmpInfo_about_user,_tmpOther_blocked)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      // Returns the pooled query once this Callable is collected, because the Flowable may rerun
      // the same query many times before then.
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
