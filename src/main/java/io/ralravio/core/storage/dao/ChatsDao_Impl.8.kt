package io.ralravio.core.storage.dao

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RxRoom
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import io.ralravio.core.storage.converters.DateConverter
import io.ralravio.core.storage.converters.ListIntConverter
import io.ralravio.core.storage.entity.ChatEntity
import io.reactivex.Single
import java.time.OffsetDateTime
import java.util.concurrent.Callable

/**
 * Implements ChatsDao against the RoomDatabase passed in, mapping rows of the chats table to
 * ChatEntity.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "RemoveExplicitTypeArguments", "LocalVariableName"])
public class ChatsDao_Impl(
  __db: RoomDatabase,
) : ChatsDao {
  private val __db: RoomDatabase

  /**
   * Both converters are created once per DAO instance and shared by every query it runs.
   */
  private val __listIntConverter: ListIntConverter = ListIntConverter()

  private val __dateConverter: DateConverter = DateConverter()

  init {
    this.__db = __db
  }

  /**
   * Loads every chat whose id is in ids, as a Single. Rows come back in the order the query
   * returns them, not the order of ids. Duplicate ids do not produce duplicate rows.
   */
  public override fun getChatsByIds(ids: List<Int>): Single<List<ChatEntity>> {
    val _sql: String = buildString {
      append("SELECT * FROM chats WHERE id IN (")
      val _inputSize: Int = ids.size
      // Appends one placeholder per id, so the SQL text changes with the list size. An empty list
      // appends none and binds nothing.
      appendPlaceholders(this, _inputSize)
      append(")")
    }
    // The pooled statement holds ids.size arguments, which must equal the number of placeholders
    // appended above. Indexes are 1-based: ids [7, 9] bind 7 at index 1 and 9 at index 2.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, ids.size)
    var _argIndex: Int = 1
    for (_item: Int in ids) {
      _statement.bindLong(_argIndex, _item.toLong())
      _argIndex++
    }
    // The query runs on each subscription, not when this method is called. The result is never
    // null; when no row matches, the Single emits an empty list.
    return RxRoom.createSingle(object : Callable<List<ChatEntity>> {
      // The statement goes back to the pool only when this Callable is garbage collected, not
      // after call(). Each subscription reuses the same bound arguments.
      protected fun finalize() {
        _statement.release()
      }
      public override fun call(): List<ChatEntity> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // Each lookup throws if the column is missing from the result. All indexes are resolved
          // once, before the row loop.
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
          // The list is presized to the row count, so rows are added without regrowing it.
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
            // Booleans are stored as integers. NULL stays null, 0 is false and any other value is
            // true, so 2 gives true.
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
            val _tmpPinned: List<Int>?
            val _tmp_3: String?
            _tmp_3 = _cursor.getString(_cursorIndexOfPinned)
            _tmpPinned = __listIntConverter.jsonToList(_tmp_3)
            // A null list from the converter throws here. That fails the whole Single, not just
            // this row.
            if (_tmpPinned == null) {
              error("Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL.")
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
            val _tmp_4: Int?
            if (_cursor.isNull(_cursorIndexOfReadOnly)) {
              _tmp_4 = null
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfReadOnly)
            }
            _tmpReadOnly = _tmp_4?.let { it != 0 }
            val _tmpThreadAdmins: List<Int>?
            val _tmp_5: String?
            _tmp_5 = _cursor.getString(_cursorIndexOfThreadAdmins)
            _tmpThreadAdmins = __listIntConverter.jsonToList(_tmp_5)
            if (_tmpThreadAdmins == null) {
              error("Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL.")
            }
            val _tmpThreadGroups: List<Int>?
            val _tmp_6: String?
            _tmp_6 = _cursor.getString(_cursorIndexOfThreadGroups)
            _tmpThreadGroups = __listIntConverter.jsonToList(_tmp_6)
            if (_tmpThreadGroups == null) {
              error("Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL.")
            }
            val _tmpThreadGuests: List<Int>?
            val _tmp_7: String?
            _tmp_7 = _cursor.getString(_cursorIndexOfThreadGuests)
            _tmpThreadGuests = __listIntConverter.jsonToList(_tmp_7)
            if (_tmpThreadGuests == null) {
              error("Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL.")
            }
            val _tmpThreadUsersAll: List<Int>?
            val _tmp_8: String?
            _tmp_8 = _cursor.getString(_cursorIndexOfThreadUsersAll)
            _tmpThreadUsersAll = __listIntConverter.jsonToList(_tmp_8)
            if (_tmpThreadUsersAll == null) {
              error("Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL.")
            }
            val _tmpTimeCreated: OffsetDateTime?
            val _tmp_9: String?
            if (_cursor.isNull(_cursorIndexOfTimeCreated)) {
              _tmp_9 = null
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfTimeCreated)
            }
            // A NULL column reaches the converter as null. A non-null string goes to the same
            // converter unchanged.
            _tmpTimeCreated = __dateConverter.toOffsetDateTime(_tmp_9)
            val _tmpTimeEdited: OffsetDateTime?
            val _tmp_10: String?
            if (_cursor.isNull(_cursorIndexOfTimeEdited)) {
              _tmp_10 = null
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfTimeEdited)
            }
            _tmpTimeEdited = __dateConverter.toOffsetDateTime(_tmp_10)
            val _tmpTimeUpdated: OffsetDateTime?
            val _tmp_11: String?
            if (_cursor.isNull(_cursorIndexOfTimeUpdated)) {
              _tmp_11 = null
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfTimeUpdated)
            }
            _tmpTimeUpdated = __dateConverter.toOffsetDateTime(_tmp_11)
            val _tmpTitle: String?
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
            }
            val _tmpIsNewThread: Boolean?
            val _tmp_12: Int?
            if (_cursor.isNull(_cursorIndexOfIsNewThread)) {
              _tmp_12 = null
            } else {
              _tmp_12 = _cursor.getInt(_cursorIndexOfIsNewThread)
            }
            _tmpIsNewThread = _tmp_12?.let { it != 0 }
            val _tmpShowThread: Boolean?
            val _tmp_13: Int?
            if (_cursor.isNull(_cursorIndexOfShowThread)) {
              _tmp_13 = null
            } else {
              _tmp_13 = _cursor.getInt(_cursorIndexOfShowThread)
            }
            _tmpShowThread = _tmp_13?.let { it != 0 }
            val _tmpTwoStepRequired: Boolean?
            val _tmp_14: Int?
            if (_cursor.isNull(_cursorIndexOfTwoStepRequired)) {
              _tmp_14 = null
            } else {
              _tmp_14 = _cursor.getInt(_cursorIndexOfTwoStepRequired)
            }
            _tmpTwoStepRequired = _tmp_14?.let { it != 0 }
            val _tmpUserTimeEdited: OffsetDateTime?
            val _tmp_15: String?
            if (_cursor.isNull(_cursorIndexOfUserTimeEdited)) {
              _tmp_15 = null
            } else {
              _tmp_15 = _cursor.getString(_cursorIndexOfUserTimeEdited)
            }
            _tmpUserTimeEdited = __dateConverter.toOffsetDateTime(_tmp_15)
            val _tmpParentId: Int?
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpParentId = null
            } else {
              _tmpParentId = _cursor.getInt(_cursorIndexOfParentId)
            }
            val _tmpType: String
            // The type column is read as a non-null String. A NULL there fails when it is
            // assigned.
            _tmpType = _cursor.getString(_cursorIndexOfType)
            val _tmpReadOnlyWithoutAdm: Boolean
            val _tmp_16: Int
            // This column and isAdmin are read as non-null ints, with no isNull branch, so they
            // never become null. Non-zero means true.
            _tmp_16 = _cursor.getInt(_cursorIndexOfReadOnlyWithoutAdm)
            _tmpReadOnlyWithoutAdm = _tmp_16 != 0
            val _tmpIsAdmin: Boolean
            val _tmp_17: Int
            _tmp_17 = _cursor.getInt(_cursorIndexOfIsAdmin)
            _tmpIsAdmin = _tmp_17 != 0
            // The arguments are positional and must stay in the same order as the ChatEntity
            // constructor parameters. Swapping two fields of the same type would still compile.
            _item = ChatEntity(_tmpId,_tmpAllowApi,_tmpCustomTitle,_tmpDescription,_tmpHistoryMode,_tmpHistoryStart,_tmpInviterId,_tmpIsFavorite,_tmpLastMsg,_tmpLastReadPostNo,_tmpOrgVisible,_tmpOrganizationId,_tmpPinned,_tmpPostsCount,_tmpPostsLiveTime,_tmpReadOnly,_tmpThreadAdmins,_tmpThreadGroups,_tmpThreadGuests,_tmpThreadUsersAll,_tmpTimeCreated,_tmpTimeEdited,_tmpTimeUpdated,_tmpTitle,_tmpIsNewThread,_tmpShowThread,_tmpTwoStepRequired,_tmpUserTimeEdited,_tmpParentId,_tmpType,_tmpReadOnlyWithoutAdm,_tmpIsAdmin)
            _result.add(_item)
          }
          return _result
        } finally {
          // The cursor is closed even when a converter or a non-null check throws partway through
          // the rows.
          _cursor.close()
        }
      }
    })
  }

  /**
   * Reports an empty list, matching the converters this class creates itself rather than
   * receiving.
   */
  public companion object {
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
