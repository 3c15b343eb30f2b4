package io.ralravio.core.storage.dao

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RxRoom
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import androidx.room.util.StringUtil
import io.ralravio.core.storage.converters.DateConverter
import io.ralravio.core.storage.converters.ListIntConverter
import io.ralravio.core.storage.entity.ChatEntity
import io.reactivex.Flowable
import java.time.OffsetDateTime
import java.util.ArrayList
import java.util.concurrent.Callable

class ChatsDao_Impl(
  private val __db: RoomDatabase
) : ChatsDao {
  /**
   * Each DAO instance owns its own converter for the JSON-encoded integer list columns.
   */
  private val __listIntConverter: ListIntConverter = ListIntConverter()

  /**
   * Converter for the text timestamp columns, which are read into OffsetDateTime.
   */
  private val __dateConverter: DateConverter = DateConverter()

  /**
   * Each id becomes one bound parameter. For example, ids [5, 7] build "IN (?,?)" and bind 5 at
   * index 1 and 7 at index 2. Duplicate ids still match each row once. Rows come back in no
   * guaranteed order because there is no ORDER BY.
   */
  override fun getByIdsFlowable(ids: List<Long>): Flowable<List<ChatEntity>> {
    val _stringBuilder = StringUtil.newStringBuilder()
    _stringBuilder.append("SELECT * FROM chats WHERE id IN (")
    val _inputSize = ids.size
    // An empty ids list leaves "IN ()", which SQLite accepts and which matches no rows, so each
    // emission is an empty list.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql = _stringBuilder.toString()
    // The statement is bound once, here, and reused on every re-run of the callable below. Binding
    // must therefore finish before the Flowable is created.
    val _statement = RoomSQLiteQuery.acquire(_sql, _inputSize)
    // SQLite parameter indices start at 1, not 0.
    var _argIndex = 1
    for (_item: Long in ids) {
      _statement.bindLong(_argIndex, _item)
      _argIndex++
    }
    // The query re-runs and emits again whenever the "chats" table is invalidated. The false flag
    // means the query is not wrapped in a transaction.
    return RxRoom.createFlowable(__db, false, arrayOf("chats"), object : Callable<List<ChatEntity>>
        {
      public override fun call(): List<ChatEntity> {
        // No cursor copy and no cancellation signal; the cursor is closed in the finally block on
        // every path, including when a row throws.
        val _cursor = DBUtil.query(__db, _statement, false, null)
        try {
          // Column positions are resolved once per run, not per row. A missing column throws
          // IllegalArgumentException before any row is read.
          val _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfAllowApi = CursorUtil.getColumnIndexOrThrow(_cursor, "allowApi")
          val _cursorIndexOfCustomTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "customTitle")
          val _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description")
          val _cursorIndexOfHistoryMode = CursorUtil.getColumnIndexOrThrow(_cursor, "historyMode")
          val _cursorIndexOfHistoryStart = CursorUtil.getColumnIndexOrThrow(_cursor, "historyStart")
          val _cursorIndexOfInviterId = CursorUtil.getColumnIndexOrThrow(_cursor, "inviterId")
          val _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite")
          val _cursorIndexOfLastMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMsg")
          val _cursorIndexOfLastReadPostNo = CursorUtil.getColumnIndexOrThrow(_cursor, "lastReadPostNo")
          val _cursorIndexOfOrgVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "orgVisible")
          val _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId")
          val _cursorIndexOfPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned")
          val _cursorIndexOfPostsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "postsCount")
          val _cursorIndexOfPostsLiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "postsLiveTime")
          val _cursorIndexOfReadOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "readOnly")
          val _cursorIndexOfThreadAdmins = CursorUtil.getColumnIndexOrThrow(_cursor, "threadAdmins")
          val _cursorIndexOfThreadGroups = CursorUtil.getColumnIndexOrThrow(_cursor, "threadGroups")
          val _cursorIndexOfThreadGuests = CursorUtil.getColumnIndexOrThrow(_cursor, "threadGuests")
          val _cursorIndexOfThreadUsersAll = CursorUtil.getColumnIndexOrThrow(_cursor, "threadUsersAll")
          val _cursorIndexOfTimeCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "timeCreated")
          val _cursorIndexOfTimeEdited = CursorUtil.getColumnIndexOrThrow(_cursor, "timeEdited")
          val _cursorIndexOfTimeUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "timeUpdated")
          val _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title")
          val _cursorIndexOfIsNewThread = CursorUtil.getColumnIndexOrThrow(_cursor, "isNewThread")
          val _cursorIndexOfShowThread = CursorUtil.getColumnIndexOrThrow(_cursor, "showThread")
          val _cursorIndexOfTwoStepRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "twoStepRequired")
          val _cursorIndexOfUserTimeEdited = CursorUtil.getColumnIndexOrThrow(_cursor, "userTimeEdited")
          val _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId")
          val _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type")
          val _cursorIndexOfReadOnlyWithoutAdm = CursorUtil.getColumnIndexOrThrow(_cursor, "readOnlyWithoutAdm")
          val _cursorIndexOfIsAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdmin")
          // Capacity is presized to the row count so the list does not grow while rows are added.
          val _result: MutableList<ChatEntity> = ArrayList<ChatEntity>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: ChatEntity
            val _tmpId: Int
            _tmpId = _cursor.getInt(_cursorIndexOfId)
            // A stored integer maps to a nullable Boolean. NULL stays null, 0 is false, and any
            // other value, such as 2, is true. The same rule applies to every nullable flag below.
            val _tmpAllowApi: Boolean?
            val _tmp: Int?
            if (_cursor.isNull(_cursorIndexOfAllowApi)) {
              _tmp = null
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfAllowApi)
            }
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
            // There is no isNull check on this column, so a NULL value reaches the converter as
            // is. A null converter result throws IllegalStateException through error(), which
            // aborts the whole emission rather than skipping the row. The same applies to the
            // other list columns.
            val _tmpPinned: List<Int>
            val _tmp_3: String?
            _tmp_3 = _cursor.getString(_cursorIndexOfPinned)
            val _tmp_4: List<Int>? = __listIntConverter.jsonToList(_tmp_3)
            if (_tmp_4 == null) {
              error("Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL.")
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
            val _tmp_6: String?
            _tmp_6 = _cursor.getString(_cursorIndexOfThreadAdmins)
            val _tmp_7: List<Int>? = __listIntConverter.jsonToList(_tmp_6)
            if (_tmp_7 == null) {
              error("Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL.")
            } else {
              _tmpThreadAdmins = _tmp_7
            }
            val _tmpThreadGroups: List<Int>
            val _tmp_8: String?
            _tmp_8 = _cursor.getString(_cursorIndexOfThreadGroups)
            val _tmp_9: List<Int>? = __listIntConverter.jsonToList(_tmp_8)
            if (_tmp_9 == null) {
              error("Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL.")
            } else {
              _tmpThreadGroups = _tmp_9
            }
            val _tmpThreadGuests: List<Int>
            val _tmp_10: String?
            _tmp_10 = _cursor.getString(_cursorIndexOfThreadGuests)
            val _tmp_11: List<Int>? = __listIntConverter.jsonToList(_tmp_10)
            if (_tmp_11 == null) {
              error("Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL.")
            } else {
              _tmpThreadGuests = _tmp_11
            }
            val _tmpThreadUsersAll: List<Int>
            val _tmp_12: String?
            _tmp_12 = _cursor.getString(_cursorIndexOfThreadUsersAll)
            val _tmp_13: List<Int>? = __listIntConverter.jsonToList(_tmp_12)
            if (_tmp_13 == null) {
              error("Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL.")
            } else {
              _tmpThreadUsersAll = _tmp_13
            }
            // Timestamps are read as text and parsed by the converter. A NULL column is passed to
            // it as null, and its result is stored as is.
            val _tmpTimeCreated: OffsetDateTime?
            val _tmp_14: String?
            if (_cursor.isNull(_cursorIndexOfTimeCreated)) {
              _tmp_14 = null
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfTimeCreated)
            }
            _tmpTimeCreated = __dateConverter.toOffsetDateTime(_tmp_14)
            val _tmpTimeEdited: OffsetDateTime?
            val _tmp_15: String?
            if (_cursor.isNull(_cursorIndexOfTimeEdited)) {
              _tmp_15 = null
            } else {
              _tmp_15 = _cursor.getString(_cursorIndexOfTimeEdited)
            }
            _tmpTimeEdited = __dateConverter.toOffsetDateTime(_tmp_15)
            val _tmpTimeUpdated: OffsetDateTime?
            val _tmp_16: String?
            if (_cursor.isNull(_cursorIndexOfTimeUpdated)) {
              _tmp_16 = null
            } else {
              _tmp_16 = _cursor.getString(_cursorIndexOfTimeUpdated)
            }
            _tmpTimeUpdated = __dateConverter.toOffsetDateTime(_tmp_16)
            val _tmpTitle: String?
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
            }
            val _tmpIsNewThread: Boolean?
            val _tmp_17: Int?
            if (_cursor.isNull(_cursorIndexOfIsNewThread)) {
              _tmp_17 = null
            } else {
              _tmp_17 = _cursor.getInt(_cursorIndexOfIsNewThread)
            }
            _tmpIsNewThread = _tmp_17?.let { it != 0 }
            val _tmpShowThread: Boolean?
            val _tmp_18: Int?
            if (_cursor.isNull(_cursorIndexOfShowThread)) {
              _tmp_18 = null
            } else {
              _tmp_18 = _cursor.getInt(_cursorIndexOfShowThread)
            }
            _tmpShowThread = _tmp_18?.let { it != 0 }
            val _tmpTwoStepRequired: Boolean?
            val _tmp_19: Int?
            if (_cursor.isNull(_cursorIndexOfTwoStepRequired)) {
              _tmp_19 = null
            } else {
              _tmp_19 = _cursor.getInt(_cursorIndexOfTwoStepRequired)
            }
            _tmpTwoStepRequired = _tmp_19?.let { it != 0 }
            val _tmpUserTimeEdited: OffsetDateTime?
            val _tmp_20: String?
            if (_cursor.isNull(_cursorIndexOfUserTimeEdited)) {
              _tmp_20 = null
            } else {
              _tmp_20 = _cursor.getString(_cursorIndexOfUserTimeEdited)
            }
            _tmpUserTimeEdited = __dateConverter.toOffsetDateTime(_tmp_20)
            val _tmpParentId: Int?
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpParentId = null
            } else {
              _tmpParentId = _cursor.getInt(_cursorIndexOfParentId)
            }
            // type is read without a null check into a non-null String.
            val _tmpType: String
            _tmpType = _cursor.getString(_cursorIndexOfType)
            // This flag and isAdmin are non-null. getInt is read directly, so a stored 0 gives
            // false and any nonzero value gives true.
            val _tmpReadOnlyWithoutAdm: Boolean
            val _tmp_21: Int
            _tmp_21 = _cursor.getInt(_cursorIndexOfReadOnlyWithoutAdm)
            _tmpReadOnlyWithoutAdm = _tmp_21 != 0
            val _tmpIsAdmin: Boolean
            val _tmp_22: Int
            _tmp_22 = _cursor.getInt(_cursorIndexOfIsAdmin)
            _tmpIsAdmin = _tmp_22 != 0
            // The arguments are positional and must follow ChatEntity's constructor order exactly.
            // Reordering entity fields without updating this call would silently swap values of
            // the same type.
            _item = ChatEntity(_tmpId,_tmpAllowApi,_tmpCustomTitle,_tmpDescription,_tmpHistoryMode,_tmpHistoryStart,_tmpInviterId,_tmpIsFavorite,_tmpLastMsg,_tmpLastReadPostNo,_tmpOrgVisible,_tmpOrganizationId,_tmpPinned,_tmpPostsCount,_tmpPostsLiveTime,_tmpReadOnly,_tmpThreadAdmins,_tmpThreadGroups,_tmpThreadGuests,_tmpThreadUsersAll,_tmpTimeCreated,_tmpTimeEdited,_tmpTimeUpdated,_tmpTitle,_tmpIsNewThread,_tmpShowThread,_tmpTwoStepRequired,_tmpUserTimeEdited,_tmpParentId,_tmpType,_tmpReadOnlyWithoutAdm,_tmpIsAdmin)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      // The shared statement goes back to Room's pool only when this callable is finalized. It is
      // released here, not after each run, because every re-run uses it again.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * The list is empty because this DAO creates its own converter instances rather than receiving
   * them from the database.
   */
  companion object {
    @JvmStatic
    fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
