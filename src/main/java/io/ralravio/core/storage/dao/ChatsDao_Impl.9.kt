package io.ralravio.core.storage.dao

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RoomSQLiteQuery.Companion.acquire
import androidx.room.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import io.ralravio.core.storage.converters.DateConverter
import io.ralravio.core.storage.converters.ListIntConverter
import io.ralravio.core.storage.entity.ChatEntity
import io.reactivex.Flowable
import java.time.OffsetDateTime
import java.util.ArrayList
import java.util.concurrent.Callable

@Suppress("unchecked_cast")
public class ChatsDao_Impl(
  __db: RoomDatabase,
) : ChatsDao {
  private val __db: RoomDatabase

  private val __listIntConverter: ListIntConverter = ListIntConverter()

  private val __dateConverter: DateConverter = DateConverter()

  init {
    this.__db = __db
  }

  public companion object {
    /**
     * Both converters are created directly as fields of this class, so the database does not need
     * to supply any.
     */
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = emptyList<Class<*>>()
  }

  /**
   * @see [ChatsDao.getBranchesByChatIdRx]
   */
  public override fun getBranchesByChatIdRx(chatId: Int): Flowable<List<ChatEntity>> {
    // The statement holds one bind slot for the id placeholder. It comes from Room's shared pool
    // and must be released exactly once.
    val _statement: RoomSQLiteQuery = acquire("SELECT * FROM chats WHERE id = ?", 1)
    var _argIndex: Int = 1
    // Bind indexes start at 1. Widening the Int to Long cannot lose any value.
    _statement.bindLong(_argIndex, chatId.toLong())
    // Each emission re-runs the query after any write that invalidates the "chats" table, even
    // when the matching row is unchanged. The false flag means the query does not run inside a
    // transaction.
    return  RxRoom.createFlowable(__db, false, arrayOf("chats"), object : Callable<List<ChatEntity>> {
      public override fun call(): List<ChatEntity> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // Column indexes are resolved once per query rather than per row. A column missing from
          // the result set throws here, before any row is read.
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfAllowApi: Int = getColumnIndexOrThrow(_cursor, "allowApi")
          val _cursorIndexOfCustomTitle: Int = getColumnIndexOrThrow(_cursor, "customTitle")
          val _cursorIndexOfDescription: Int = getColumnIndexOrThrow(_cursor, "description")
          val _cursorIndexOfHistoryMode: Int = getColumnIndexOrThrow(_cursor, "historyMode")
          val _cursorIndexOfHistoryStart: Int = getColumnIndexOrThrow(_cursor, "historyStart")
          val _cursorIndexOfInviterId: Int = getColumnIndexOrThrow(_cursor, "inviterId")
          val _cursorIndexOfIsFavorite: Int = getColumnIndexOrThrow(_cursor, "isFavorite")
          val _cursorIndexOfLastMsg: Int = getColumnIndexOrThrow(_cursor, "lastMsg")
          val _cursorIndexOfLastReadPostNo: Int = getColumnIndexOrThrow(_cursor, "lastReadPostNo")
          val _cursorIndexOfOrgVisible: Int = getColumnIndexOrThrow(_cursor, "orgVisible")
          val _cursorIndexOfOrganizationId: Int = getColumnIndexOrThrow(_cursor, "organizationId")
          val _cursorIndexOfPinned: Int = getColumnIndexOrThrow(_cursor, "pinned")
          val _cursorIndexOfPostsCount: Int = getColumnIndexOrThrow(_cursor, "postsCount")
          val _cursorIndexOfPostsLiveTime: Int = getColumnIndexOrThrow(_cursor, "postsLiveTime")
          val _cursorIndexOfReadOnly: Int = getColumnIndexOrThrow(_cursor, "readOnly")
          val _cursorIndexOfThreadAdmins: Int = getColumnIndexOrThrow(_cursor, "threadAdmins")
          val _cursorIndexOfThreadGroups: Int = getColumnIndexOrThrow(_cursor, "threadGroups")
          val _cursorIndexOfThreadGuests: Int = getColumnIndexOrThrow(_cursor, "threadGuests")
          val _cursorIndexOfThreadUsersAll: Int = getColumnIndexOrThrow(_cursor, "threadUsersAll")
          val _cursorIndexOfTimeCreated: Int = getColumnIndexOrThrow(_cursor, "timeCreated")
          val _cursorIndexOfTimeEdited: Int = getColumnIndexOrThrow(_cursor, "timeEdited")
          val _cursorIndexOfTimeUpdated: Int = getColumnIndexOrThrow(_cursor, "timeUpdated")
          val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, "title")
          val _cursorIndexOfIsNewThread: Int = getColumnIndexOrThrow(_cursor, "isNewThread")
          val _cursorIndexOfShowThread: Int = getColumnIndexOrThrow(_cursor, "showThread")
          val _cursorIndexOfTwoStepRequired: Int = getColumnIndexOrThrow(_cursor, "twoStepRequired")
          val _cursorIndexOfUserTimeEdited: Int = getColumnIndexOrThrow(_cursor, "userTimeEdited")
          val _cursorIndexOfParentId: Int = getColumnIndexOrThrow(_cursor, "parentId")
          val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
          val _cursorIndexOfReadOnlyWithoutAdm: Int = getColumnIndexOrThrow(_cursor, "readOnlyWithoutAdm")
          val _cursorIndexOfIsAdmin: Int = getColumnIndexOrThrow(_cursor, "isAdmin")
          // The list is presized to the row count. With no match, the result is an empty list,
          // never null.
          val _result: MutableList<ChatEntity> = ArrayList<ChatEntity>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: ChatEntity
            val _tmpId: Int
            // The id is read without a null check, so the column must be non-null.
            _tmpId = _cursor.getInt(_cursorIndexOfId)
            val _tmpAllowApi: Boolean?
            val _tmp: Int?
            if (_cursor.isNull(_cursorIndexOfAllowApi)) {
              _tmp = null
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfAllowApi)
            }
            // SQLite has no boolean type. Any non-zero integer maps to true, for example 2 becomes
            // true and 0 becomes false. SQL NULL stays null instead of defaulting to false.
            _tmpAllowApi = _tmp?.let { it != 0 }
            val _tmpCustomTitle: String?
            if (_cursor.isNull(_cursorIndexOfCustomTitle)) {
              _tmpCustomTitle = null
            } else {
              _tmpCustomTitle = _cursor.getString(_cursorIndexOfCustomTitle)
            }
            val _tmpDescription: String?
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription)
            }
            val _tmpHistoryMode: String?
            if (_cursor.isNull(_cursorIndexOfHistoryMode)) {
              _tmpHistoryMode = null
            } else {
              _tmpHistoryMode = _cursor.getString(_cursorIndexOfHistoryMode)
            }
            val _tmpHistoryStart: Int?
            if (_cursor.isNull(_cursorIndexOfHistoryStart)) {
              _tmpHistoryStart = null
            } else {
              _tmpHistoryStart = _cursor.getInt(_cursorIndexOfHistoryStart)
            }
            val _tmpInviterId: Int?
            if (_cursor.isNull(_cursorIndexOfInviterId)) {
              _tmpInviterId = null
            } else {
              _tmpInviterId = _cursor.getInt(_cursorIndexOfInviterId)
            }
            val _tmpIsFavorite: Boolean?
            val _tmp_1: Int?
            if (_cursor.isNull(_cursorIndexOfIsFavorite)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite)
            }
            _tmpIsFavorite = _tmp_1?.let { it != 0 }
            val _tmpLastMsg: String?
            if (_cursor.isNull(_cursorIndexOfLastMsg)) {
              _tmpLastMsg = null
            } else {
              _tmpLastMsg = _cursor.getString(_cursorIndexOfLastMsg)
            }
            val _tmpLastReadPostNo: Int?
            if (_cursor.isNull(_cursorIndexOfLastReadPostNo)) {
              _tmpLastReadPostNo = null
            } else {
              _tmpLastReadPostNo = _cursor.getInt(_cursorIndexOfLastReadPostNo)
            }
            val _tmpOrgVisible: Boolean?
            val _tmp_2: Int?
            if (_cursor.isNull(_cursorIndexOfOrgVisible)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfOrgVisible)
            }
            _tmpOrgVisible = _tmp_2?.let { it != 0 }
            val _tmpOrganizationId: Int?
            if (_cursor.isNull(_cursorIndexOfOrganizationId)) {
              _tmpOrganizationId = null
            } else {
              _tmpOrganizationId = _cursor.getInt(_cursorIndexOfOrganizationId)
            }
            val _tmpPinned: List<Int>
            val _tmp_3: String
            // The pinned column is read without a null check, so the schema must keep it non-null.
            // If jsonToList yields null, an IllegalStateException is thrown and this emission
            // fails for the whole list, not just one row.
            _tmp_3 = _cursor.getString(_cursorIndexOfPinned)
            val _tmp_4: List<Int>? = __listIntConverter.jsonToList(_tmp_3)
            if (_tmp_4 == null) {
              throw IllegalStateException("Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL.")
            } else {
              _tmpPinned = _tmp_4
            }
            val _tmpPostsCount: Int?
            if (_cursor.isNull(_cursorIndexOfPostsCount)) {
              _tmpPostsCount = null
            } else {
              _tmpPostsCount = _cursor.getInt(_cursorIndexOfPostsCount)
            }
            val _tmpPostsLiveTime: Int?
            if (_cursor.isNull(_cursorIndexOfPostsLiveTime)) {
              _tmpPostsLiveTime = null
            } else {
              _tmpPostsLiveTime = _cursor.getInt(_cursorIndexOfPostsLiveTime)
            }
            val _tmpReadOnly: Boolean?
            val _tmp_5: Int?
            if (_cursor.isNull(_cursorIndexOfReadOnly)) {
              _tmp_5 = null
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfReadOnly)
            }
            _tmpReadOnly = _tmp_5?.let { it != 0 }
            val _tmpThreadAdmins: List<Int>
            val _tmp_6: String
            // The same non-null list rule as pinned applies to threadAdmins, threadGroups,
            // threadGuests and threadUsersAll.
            _tmp_6 = _cursor.getString(_cursorIndexOfThreadAdmins)
            val _tmp_7: List<Int>? = __listIntConverter.jsonToList(_tmp_6)
            if (_tmp_7 == null) {
              throw IllegalStateException("Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL.")
            } else {
              _tmpThreadAdmins = _tmp_7
            }
            val _tmpThreadGroups: List<Int>
            val _tmp_8: String
            _tmp_8 = _cursor.getString(_cursorIndexOfThreadGroups)
            val _tmp_9: List<Int>? = __listIntConverter.jsonToList(_tmp_8)
            if (_tmp_9 == null) {
              throw IllegalStateException("Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL.")
            } else {
              _tmpThreadGroups = _tmp_9
            }
            val _tmpThreadGuests: List<Int>
            val _tmp_10: String
            _tmp_10 = _cursor.getString(_cursorIndexOfThreadGuests)
            val _tmp_11: List<Int>? = __listIntConverter.jsonToList(_tmp_10)
            if (_tmp_11 == null) {
              throw IllegalStateException("Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL.")
            } else {
              _tmpThreadGuests = _tmp_11
            }
            val _tmpThreadUsersAll: List<Int>
            val _tmp_12: String
            _tmp_12 = _cursor.getString(_cursorIndexOfThreadUsersAll)
            val _tmp_13: List<Int>? = __listIntConverter.jsonToList(_tmp_12)
            if (_tmp_13 == null) {
              throw IllegalStateException("Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL.")
            } else {
              _tmpThreadUsersAll = _tmp_13
            }
            val _tmpTimeCreated: OffsetDateTime?
            val _tmp_14: String?
            if (_cursor.isNull(_cursorIndexOfTimeCreated)) {
              _tmp_14 = null
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfTimeCreated)
            }
            // Timestamps are stored as text. A NULL column is passed on as null, so the converter
            // alone decides the result for a missing time.
            _tmpTimeCreated = __dateConverter.toOffsetDateTime(_tmp_14)
            val _tmpTimeEdited: OffsetDateTime?
            val _tmp_16: String?
            if (_cursor.isNull(_cursorIndexOfTimeEdited)) {
              _tmp_16 = null
            } else {
              _tmp_16 = _cursor.getString(_cursorIndexOfTimeEdited)
            }
            _tmpTimeEdited = __dateConverter.toOffsetDateTime(_tmp_16)
            val _tmpTimeUpdated: OffsetDateTime?
            val _tmp_18: String?
            if (_cursor.isNull(_cursorIndexOfTimeUpdated)) {
              _tmp_18 = null
            } else {
              _tmp_18 = _cursor.getString(_cursorIndexOfTimeUpdated)
            }
            _tmpTimeUpdated = __dateConverter.toOffsetDateTime(_tmp_18)
            val _tmpTitle: String?
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
            }
            val _tmpIsNewThread: Boolean?
            val _tmp_20: Int?
            if (_cursor.isNull(_cursorIndexOfIsNewThread)) {
              _tmp_20 = null
            } else {
              _tmp_20 = _cursor.getInt(_cursorIndexOfIsNewThread)
            }
            _tmpIsNewThread = _tmp_20?.let { it != 0 }
            val _tmpShowThread: Boolean?
            val _tmp_21: Int?
            if (_cursor.isNull(_cursorIndexOfShowThread)) {
              _tmp_21 = null
            } else {
              _tmp_21 = _cursor.getInt(_cursorIndexOfShowThread)
            }
            _tmpShowThread = _tmp_21?.let { it != 0 }
            val _tmpTwoStepRequired: Boolean?
            val _tmp_22: Int?
            if (_cursor.isNull(_cursorIndexOfTwoStepRequired)) {
              _tmp_22 = null
            } else {
              _tmp_22 = _cursor.getInt(_cursorIndexOfTwoStepRequired)
            }
            _tmpTwoStepRequired = _tmp_22?.let { it != 0 }
            val _tmpUserTimeEdited: OffsetDateTime?
            val _tmp_23: String?
            if (_cursor.isNull(_cursorIndexOfUserTimeEdited)) {
              _tmp_23 = null
            } else {
              _tmp_23 = _cursor.getString(_cursorIndexOfUserTimeEdited)
            }
            _tmpUserTimeEdited = __dateConverter.toOffsetDateTime(_tmp_23)
            val _tmpParentId: Int?
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpParentId = null
            } else {
              _tmpParentId = _cursor.getInt(_cursorIndexOfParentId)
            }
            val _tmpType: String
            // The type column is read without a null check, so it must be declared non-null in the
            // schema.
            _tmpType = _cursor.getString(_cursorIndexOfType)
            val _tmpReadOnlyWithoutAdm: Boolean
            val _tmp_25: Int
            // The readOnlyWithoutAdm and isAdmin columns are non-null. They convert with a plain
            // comparison against 0, with no null branch.
            _tmp_25 = _cursor.getInt(_cursorIndexOfReadOnlyWithoutAdm)
            _tmpReadOnlyWithoutAdm = _tmp_25 != 0
            val _tmpIsAdmin: Boolean
            val _tmp_26: Int
            _tmp_26 = _cursor.getInt(_cursorIndexOfIsAdmin)
            _tmpIsAdmin = _tmp_26 != 0
            // Arguments are positional. Their order must match ChatEntity's constructor exactly,
            // because swapping two values of the same type would still compile.
            _item = ChatEntity(_tmpId,_tmpAllowApi,_tmpCustomTitle,_tmpDescription,_tmpHistoryMode,_tmpHistoryStart,_tmpInviterId,_tmpIsFavorite,_tmpLastMsg,_tmpLastReadPostNo,_tmpOrgVisible,_tmpOrganizationId,_tmpPinned,_tmpPostsCount,_tmpPostsLiveTime,_tmpReadOnly,_tmpThreadAdmins,_tmpThreadGroups,_tmpThreadGuests,_tmpThreadUsersAll,_tmpTimeCreated,_tmpTimeEdited,_tmpTimeUpdated,_tmpTitle,_tmpIsNewThread,_tmpShowThread,_tmpTwoStepRequired,_tmpUserTimeEdited,_tmpParentId,_tmpType,_tmpReadOnlyWithoutAdm,_tmpIsAdmin)
            _result.add(_item)
          }
          return _result
        } finally {
          // The cursor is closed even when a converter throws partway through the rows.
          _cursor.close()
        }
      }

      // The pooled statement is released only when the callable is finalized, not after each call,
      // because every re-emission binds and runs this same statement again.
      protected override fun finalize() {
        _statement.release()
      }
    })
  }

}
