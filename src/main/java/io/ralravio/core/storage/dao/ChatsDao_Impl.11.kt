package io.ralravio.core.storage.dao

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RxRoom
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import androidx.sqlite.db.SupportSQLiteQuery
import io.ralravio.core.storage.converters.DateConverter
import io.ralravio.core.storage.converters.ListIntConverter
import io.ralravio.core.storage.entity.ChatEntity
import io.reactivex.Flowable
import java.time.OffsetDateTime
import java.util.concurrent.Callable

/**
 * This class maps every row of "chats" with a given parentId to a ChatEntity and re-emits the list
 * reactively while the table changes.
 */
@Suppress("UNCHECKED_CAST")
public class ChatsDao_Impl(
  __db: RoomDatabase,
) : ChatsDao {
  private val __db: RoomDatabase

  /**
   * Both converters are created here per DAO instance, which is why getRequiredConverters reports
   * none.
   */
  private val __listIntConverter: ListIntConverter = ListIntConverter()

  private val __dateConverter: DateConverter = DateConverter()

  init {
    this.__db = __db
  }

  override fun getBranchesByParentIdFlowableRx(parentId: Int): Flowable<List<ChatEntity>> {
    val _sql: String = "SELECT * FROM chats WHERE parentId = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    // Bind indexes are 1-based and match the single ? placeholder, so the argument count given to
    // acquire must stay at 1.
    _statement.bindLong(_argIndex, parentId.toLong())
    // The Flowable emits a fresh list whenever the "chats" table is invalidated, so any write to
    // that table triggers a full re-query and re-mapping. The false argument means the query does
    // not run inside a transaction.
    return RxRoom.createFlowable(__db, false, arrayOf("chats"), object : Callable<List<ChatEntity>>
        {
      public override fun call(): List<ChatEntity> {
        // The false argument asks for the cursor not to be copied into memory, so rows are read
        // directly from the live cursor.
        val _cursor: Cursor = DBUtil.query(__db, _statement as SupportSQLiteQuery, false, null)
        try {
          // Indexes are resolved by column name, so the code never relies on the column order of
          // SELECT *. A column missing from the table throws at once instead of reading the wrong
          // field.
          val _cursorIndexOfId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfAllowApi: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "allowApi")
          val _cursorIndexOfCustomTitle: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
              "customTitle")
          val _cursorIndexOfDescription: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
              "description")
          val _cursorIndexOfHistoryMode: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
              "historyMode")
          val _cursorIndexOfHistoryStart: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
              "historyStart")
          val _cursorIndexOfInviterId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "inviterId")
          val _cursorIndexOfIsFavorite: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
              "isFavorite")
          val _cursorIndexOfLastMsg: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMsg")
          val _cursorIndexOfLastReadPostNo: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
              "lastReadPostNo")
          val _cursorIndexOfOrgVisible: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "orgVisible")
          val _cursorIndexOfOrganizationId: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
              "organizationId")
          val _cursorIndexOfPinned: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned")
          val _cursorIndexOfPostsCount: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
              "postsCount")
          val _cursorIndexOfPostsLiveTime: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
              "postsLiveTime")
          val _cursorIndexOfReadOnly: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "readOnly")
          val _cursorIndexOfThreadAdmins: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
              "threadAdmins")
          val _cursorIndexOfThreadGroups: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
              "threadGroups")
          val _cursorIndexOfThreadGuests: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
              "threadGuests")
          val _cursorIndexOfThreadUsersAll: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
              "threadUsersAll")
          val _cursorIndexOfTimeCreated: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
              "timeCreated")
          val _cursorIndexOfTimeEdited: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
              "timeEdited")
          val _cursorIndexOfTimeUpdated: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
              "timeUpdated")
          val _cursorIndexOfTitle: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "title")
          val _cursorIndexOfIsNewThread: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
              "isNewThread")
          val _cursorIndexOfShowThread: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "showThread")
          val _cursorIndexOfTwoStepRequired: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
              "twoStepRequired")
          val _cursorIndexOfUserTimeEdited: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
              "userTimeEdited")
          val _cursorIndexOfParentId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId")
          val _cursorIndexOfType: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "type")
          val _cursorIndexOfReadOnlyWithoutAdm: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
              "readOnlyWithoutAdm")
          val _cursorIndexOfIsAdmin: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdmin")
          // The list is pre-sized to the row count. With no matching rows the result is an empty
          // list, never null.
          val _result: MutableList<ChatEntity> = ArrayList<ChatEntity>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: ChatEntity
            val _tmpId: Int
            _tmpId = _cursor.getInt(_cursorIndexOfId)
            val _tmpAllowApi: Boolean?
            val _tmp: Int?
            if (_cursor.isNull(_cursorIndexOfAllowApi)) {
              _tmp = null
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfAllowApi)
            }
            // SQLite has no boolean type, so any non-zero integer becomes true, for example 2
            // gives true. A NULL column stays null instead of becoming false.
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
            // Pinned is read without a null check. If the converter yields null, an
            // IllegalStateException is thrown and the whole emission fails, not just this row.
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
            _tmp_6 = _cursor.getString(_cursorIndexOfThreadAdmins)
            // ThreadAdmins, threadGroups, threadGuests and threadUsersAll follow the same rule as
            // pinned: a null converter result throws.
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
            val _tmpTimeCreated: OffsetDateTime
            val _tmp_14: String?
            if (_cursor.isNull(_cursorIndexOfTimeCreated)) {
              _tmp_14 = null
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfTimeCreated)
            }
            // A NULL column is still handed to the converter as null, and the converter must turn
            // it into a non-null OffsetDateTime. The same rule applies to timeEdited, timeUpdated
            // and userTimeEdited.
            _tmpTimeCreated = __dateConverter.toOffsetDateTime(_tmp_14)
            val _tmpTimeEdited: OffsetDateTime
            val _tmp_15: String?
            if (_cursor.isNull(_cursorIndexOfTimeEdited)) {
              _tmp_15 = null
            } else {
              _tmp_15 = _cursor.getString(_cursorIndexOfTimeEdited)
            }
            _tmpTimeEdited = __dateConverter.toOffsetDateTime(_tmp_15)
            val _tmpTimeUpdated: OffsetDateTime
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
            val _tmpUserTimeEdited: OffsetDateTime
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
            val _tmpType: String
            // Type is the only String field read with no null check, and it maps to a non-nullable
            // property.
            _tmpType = _cursor.getString(_cursorIndexOfType)
            val _tmpReadOnlyWithoutAdm: Boolean
            val _tmp_21: Int
            // This column and isAdmin are read with no null check and map to non-nullable
            // Booleans. A NULL stored value reads as 0 here and so becomes false.
            _tmp_21 = _cursor.getInt(_cursorIndexOfReadOnlyWithoutAdm)
            _tmpReadOnlyWithoutAdm = _tmp_21 != 0
            val _tmpIsAdmin: Boolean
            val _tmp_22: Int
            _tmp_22 = _cursor.getInt(_cursorIndexOfIsAdmin)
            _tmpIsAdmin = _tmp_22 != 0
            // Arguments are positional and must follow ChatEntity's constructor order exactly.
            // Adding, removing or reordering a column needs the index lookup, the read block and
            // this call changed together.
            _item =
                ChatEntity(_tmpId,_tmpAllowApi,_tmpCustomTitle,_tmpDescription,_tmpHistoryMode,_tmpHistoryStart,_tmpInviterId,_tmpIsFavorite,_tmpLastMsg,_tmpLastReadPostNo,_tmpOrgVisible,_tmpOrganizationId,_tmpPinned,_tmpPostsCount,_tmpPostsLiveTime,_tmpReadOnly,_tmpThreadAdmins,_tmpThreadGroups,_tmpThreadGuests,_tmpThreadUsersAll,_tmpTimeCreated,_tmpTimeEdited,_tmpTimeUpdated,_tmpTitle,_tmpIsNewThread,_tmpShowThread,_tmpTwoStepRequired,_tmpUserTimeEdited,_tmpParentId,_tmpType,_tmpReadOnlyWithoutAdm,_tmpIsAdmin)
            _result.add(_item)
          }
          return _result
        } finally {
          // Closing in finally releases the cursor even when a converter throws partway through
          // the rows.
          _cursor.close()
        }
      }

      protected fun finalize() {
        // The statement is released only when this Callable is finalized, not after each query,
        // because the Flowable re-runs call() on every change to "chats" and reuses the same bound
        // statement each time. Releasing it inside call() would return it to the pool while later
        // re-queries still need it.
        _statement.release()
      }
    })
  }

  public companion object {
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
