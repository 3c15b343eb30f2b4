/*
 * Stores and reads draft post rows in the draftpostentity table of the given RoomDatabase. Three
 * statement adapters are built once in init and reused. Each one turns a DraftPostEntity into
 * bound SQL for insert, delete or update, and each write method wraps its adapter call in its own
 * transaction on the calling thread. Each read method builds its RoomSQLiteQuery up front and
 * hands a Callable to RxRoom, which runs it on subscription. The Callable maps each cursor row
 * back to DraftPostEntity using the same column rules the adapters use when writing.
 */
package io.ralravio.core.storage.dao

import android.database.Cursor
import androidx.room.EmptyResultSetException
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.util.appendPlaceholders
import androidx.room.util.newStringBuilder
import androidx.sqlite.db.SupportSQLiteStatement
import io.ralravio.core.storage.entity.DraftPostEntity
import io.reactivex.Flowable
import io.reactivex.Single
import java.util.concurrent.Callable

@Suppress("UNCHECKED_CAST", "DEPRECATION")
class DraftPostsDao_Impl(
  private val __db: RoomDatabase
) : DraftPostsDao {
  private val __insertionAdapterOfDraftPostEntity: EntityInsertionAdapter<DraftPostEntity>

  private val __deletionAdapterOfDraftPostEntity: EntityDeletionOrUpdateAdapter<DraftPostEntity>

  private val __updateAdapterOfDraftPostEntity: EntityDeletionOrUpdateAdapter<DraftPostEntity>

  init {
    // INSERT OR REPLACE deletes any row that clashes on a unique constraint and writes the new one
    // instead of failing, so if chatId is unique, inserting a draft for a chat that already has
    // one overwrites it.
    this.__insertionAdapterOfDraftPostEntity = object : EntityInsertionAdapter<DraftPostEntity>(__db) {
      override fun createQuery(): String = "INSERT OR REPLACE INTO `draftpostentity` (`chatId`,`replyNo`,`isEdit`,`text`) VALUES (?,?,?,?)"

      override fun bind(stmt: SupportSQLiteStatement, entity: DraftPostEntity) {
        stmt.bindLong(1, entity.chatId.toLong())
        // A null reply number is stored as SQL NULL, which the read paths detect with isNull and
        // turn back into null.
        if (entity.reply_no == null) {
          stmt.bindNull(2)
        } else {
          stmt.bindLong(2, entity.reply_no!!.toLong())
        }
        // The boolean is stored as 1 or 0 because SQLite has no boolean type.
        val _tmp: Int = if (entity.is_edit) 1 else 0
        stmt.bindLong(3, _tmp.toLong())
        stmt.bindString(4, entity.text)
      }
    }
    this.__deletionAdapterOfDraftPostEntity = object : EntityDeletionOrUpdateAdapter<DraftPostEntity>(__db) {
      // Only chatId is bound, so every row with that chatId is deleted even when the stored text,
      // reply number or edit flag differ from the passed entity.
      override fun createQuery(): String = "DELETE FROM `draftpostentity` WHERE `chatId` = ?"

      override fun bind(stmt: SupportSQLiteStatement, entity: DraftPostEntity) {
        stmt.bindLong(1, entity.chatId.toLong())
      }
    }
    this.__updateAdapterOfDraftPostEntity = object : EntityDeletionOrUpdateAdapter<DraftPostEntity>(__db) {
      // chatId is bound twice, as the new value (index 1) and the match key (index 5), so the row
      // keeps its chatId. OR ABORT fails the statement on a constraint violation instead of
      // replacing rows, and when no row matches, nothing changes.
      override fun createQuery(): String = "UPDATE OR ABORT `draftpostentity` SET `chatId` = ?,`replyNo` = ?,`isEdit` = ?,`text` = ? WHERE `chatId` = ?"

      override fun bind(stmt: SupportSQLiteStatement, entity: DraftPostEntity) {
        stmt.bindLong(1, entity.chatId.toLong())
        if (entity.reply_no == null) {
          stmt.bindNull(2)
        } else {
          stmt.bindLong(2, entity.reply_no!!.toLong())
        }
        val _tmp: Int = if (entity.is_edit) 1 else 0
        stmt.bindLong(3, _tmp.toLong())
        stmt.bindString(4, entity.text)
        stmt.bindLong(5, entity.chatId.toLong())
      }
    }
  }

  public override fun insert(draft: DraftPostEntity) {
    // Guards against running this blocking write while a suspending transaction is active.
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      __insertionAdapterOfDraftPostEntity.insert(draft)
      // This line is reached only if the adapter did not throw; otherwise endTransaction in
      // finally ends the transaction without marking it successful, so the insert is rolled back.
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  public override fun delete(draft: DraftPostEntity) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // handle binds the entity's chatId and runs the DELETE; the count of affected rows is
      // discarded.
      __deletionAdapterOfDraftPostEntity.handle(draft)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  public override fun update(draft: DraftPostEntity) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // handle runs the UPDATE for the entity's chatId; like delete, it discards the count of
      // affected rows.
      __updateAdapterOfDraftPostEntity.handle(draft)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  public override fun getAllFlowable(): Flowable<List<DraftPostEntity>> {
    // The statement takes zero bind arguments, and every re-run of the Callable below reuses the
    // same statement object.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.Companion.acquire("SELECT * FROM draftpostentity", 0)
    // RxRoom watches the draftpostentity table and calls call() again after each change, emitting
    // a fresh list each time; false means the read is not wrapped in a transaction.
    return RxRoom.createFlowable(__db, false, arrayOf("draftpostentity"), object : Callable<List<DraftPostEntity>> {
      override fun call(): List<DraftPostEntity> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfChatId: Int = getColumnIndexOrThrow(_cursor, "chatId")
          val _cursorIndexOfReplyNo: Int = getColumnIndexOrThrow(_cursor, "replyNo")
          val _cursorIndexOfIsEdit: Int = getColumnIndexOrThrow(_cursor, "isEdit")
          val _cursorIndexOfText: Int = getColumnIndexOrThrow(_cursor, "text")
          // The cursor's row count presizes the list, and an empty table yields an empty list
          // rather than an error.
          val _result: MutableList<DraftPostEntity> = ArrayList<DraftPostEntity>(_cursor.count)
          while (_cursor.moveToNext()) {
            val _item: DraftPostEntity
            val _tmpChatId: Int
            _tmpChatId = _cursor.getInt(_cursorIndexOfChatId)
            val _tmpReplyNo: Int?
            if (_cursor.isNull(_cursorIndexOfReplyNo)) {
              _tmpReplyNo = null
            } else {
              _tmpReplyNo = _cursor.getInt(_cursorIndexOfReplyNo)
            }
            val _tmpIsEdit: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_cursorIndexOfIsEdit)
            // Any non-zero stored value maps to true, so a stored 2 reads as true.
            _tmpIsEdit = _tmp != 0
            val _tmpText: String
            _tmpText = _cursor.getString(_cursorIndexOfText)
            _item = DraftPostEntity(_tmpChatId,_tmpReplyNo,_tmpIsEdit,_tmpText)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      // The statement is released back to Room's pool only when this Callable is
      // garbage-collected, because every re-run of the query needs it.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  public override fun getAllSingle(): Single<List<DraftPostEntity>> {
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.Companion.acquire("SELECT * FROM draftpostentity", 0)
    // Unlike getAllFlowable, this Single runs the query once per subscription and does not react
    // to later table changes.
    return RxRoom.createSingle(object : Callable<List<DraftPostEntity>> {
      override fun call(): List<DraftPostEntity> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfChatId: Int = getColumnIndexOrThrow(_cursor, "chatId")
          val _cursorIndexOfReplyNo: Int = getColumnIndexOrThrow(_cursor, "replyNo")
          val _cursorIndexOfIsEdit: Int = getColumnIndexOrThrow(_cursor, "isEdit")
          val _cursorIndexOfText: Int = getColumnIndexOrThrow(_cursor, "text")
          val _result: MutableList<DraftPostEntity> = ArrayList<DraftPostEntity>(_cursor.count)
          while (_cursor.moveToNext()) {
            val _item: DraftPostEntity
            val _tmpChatId: Int
            _tmpChatId = _cursor.getInt(_cursorIndexOfChatId)
            val _tmpReplyNo: Int?
            if (_cursor.isNull(_cursorIndexOfReplyNo)) {
              _tmpReplyNo = null
            } else {
              _tmpReplyNo = _cursor.getInt(_cursorIndexOfReplyNo)
            }
            val _tmpIsEdit: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_cursorIndexOfIsEdit)
            _tmpIsEdit = _tmp != 0
            val _tmpText: String
            _tmpText = _cursor.getString(_cursorIndexOfText)
            _item = DraftPostEntity(_tmpChatId,_tmpReplyNo,_tmpIsEdit,_tmpText)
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

  public override fun getByChatId(chatId: Long): Single<DraftPostEntity> {
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.Companion.acquire("SELECT * FROM draftpostentity WHERE chatId = ?", 1)
    var _argIndex: Int = 1
    // chatId is bound when this method is called, not at subscription, so every subscription of
    // the returned Single queries the same id.
    _statement.bindLong(_argIndex, chatId)
    return RxRoom.createSingle(object : Callable<DraftPostEntity> {
      override fun call(): DraftPostEntity {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfChatId: Int = getColumnIndexOrThrow(_cursor, "chatId")
          val _cursorIndexOfReplyNo: Int = getColumnIndexOrThrow(_cursor, "replyNo")
          val _cursorIndexOfIsEdit: Int = getColumnIndexOrThrow(_cursor, "isEdit")
          val _cursorIndexOfText: Int = getColumnIndexOrThrow(_cursor, "text")
          val _result: DraftPostEntity?
          if (_cursor.moveToFirst()) {
            val _tmpChatId: Int
            _tmpChatId = _cursor.getInt(_cursorIndexOfChatId)
            val _tmpReplyNo: Int?
            if (_cursor.isNull(_cursorIndexOfReplyNo)) {
              _tmpReplyNo = null
            } else {
              _tmpReplyNo = _cursor.getInt(_cursorIndexOfReplyNo)
            }
            val _tmpIsEdit: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_cursorIndexOfIsEdit)
            _tmpIsEdit = _tmp != 0
            val _tmpText: String
            _tmpText = _cursor.getString(_cursorIndexOfText)
            _result = DraftPostEntity(_tmpChatId,_tmpReplyNo,_tmpIsEdit,_tmpText)
          } else {
            _result = null
          }
          // When no row matches, the Single fails with EmptyResultSetException carrying the SQL
          // text, instead of emitting null.
          if (_result == null) {
            throw EmptyResultSetException("Query returned empty result set: " + _statement.sql)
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

  public override fun loadDraftsByIds(ids: List<Int>): Single<List<DraftPostEntity>> {
    val _stringBuilder: StringBuilder = newStringBuilder()
    _stringBuilder.append("SELECT * FROM draftpostentity WHERE chatId IN (")
    val _inputSize: Int = ids.size
    // One placeholder is added per id. For example, ids [3, 7] make the SQL end in IN (?,?), and 3
    // and 7 are then bound at indices 1 and 2.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // The argument count must equal the number of placeholders, or the bind loop below would run
    // past the statement's slots.
    val _argCount: Int = 0 + _inputSize
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.Companion.acquire(_sql, _argCount)
    var _argIndex: Int = 1
    for (_item: Int in ids) {
      _statement.bindLong(_argIndex, _item.toLong())
      _argIndex++
    }
    return RxRoom.createSingle(object : Callable<List<DraftPostEntity>> {
      override fun call(): List<DraftPostEntity> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfChatId: Int = getColumnIndexOrThrow(_cursor, "chatId")
          val _cursorIndexOfReplyNo: Int = getColumnIndexOrThrow(_cursor, "replyNo")
          val _cursorIndexOfIsEdit: Int = getColumnIndexOrThrow(_cursor, "isEdit")
          val _cursorIndexOfText: Int = getColumnIndexOrThrow(_cursor, "text")
          val _result: MutableList<DraftPostEntity> = ArrayList<DraftPostEntity>(_cursor.count)
          // There is no ORDER BY, so rows are not returned in the order of ids. An id with no row
          // is simply absent, and a repeated id does not repeat its row.
          while (_cursor.moveToNext()) {
            val _item_1: DraftPostEntity
            val _tmpChatId: Int
            _tmpChatId = _cursor.getInt(_cursorIndexOfChatId)
            val _tmpReplyNo: Int?
            if (_cursor.isNull(_cursorIndexOfReplyNo)) {
              _tmpReplyNo = null
            } else {
              _tmpReplyNo = _cursor.getInt(_cursorIndexOfReplyNo)
            }
            val _tmpIsEdit: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_cursorIndexOfIsEdit)
            _tmpIsEdit = _tmp != 0
            val _tmpText: String
            _tmpText = _cursor.getString(_cursorIndexOfText)
            _item_1 = DraftPostEntity(_tmpChatId,_tmpReplyNo,_tmpIsEdit,_tmpText)
            _result.add(_item_1)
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
    /**
     * An empty list tells Room this DAO needs no type converters.
     */
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
