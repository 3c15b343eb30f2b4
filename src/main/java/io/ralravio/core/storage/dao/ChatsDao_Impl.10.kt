package io.ralravio.core.storage.dao

import android.database.Cursor
import androidx.room.CoroutinesRoom.Companion.createFlow
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RoomSQLiteQuery.Companion.acquire
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import io.ralravio.core.storage.converters.DateConverter
import io.ralravio.core.storage.converters.ListIntConverter
import io.ralravio.core.storage.entity.ChatEntity
import kotlinx.coroutines.flow.Flow
import java.time.OffsetDateTime
import java.util.concurrent.Callable

/**
 * The suppressions cover the double-underscore and underscore local names used throughout this
 * class.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class ChatsDao_Impl(
  __db: RoomDatabase,
) : ChatsDao {
  private val __db: RoomDatabase

  /**
   * Both converters are created per DAO instance and hold no shared state here.
   */
  private val __dateConverter: DateConverter = DateConverter()

  private val __listIntConverter: ListIntConverter = ListIntConverter()

  init {
    this.__db = __db
  }

  public override fun getBranchesByChatId(chatId: Int): Flow<List<ChatEntity>> {
    // This matches rows whose id equals chatId, so the list holds only rows with that exact id.
    val _sql: String = "SELECT * FROM chats WHERE id = ?"
    // The statement is pooled and sized for exactly one bind argument, matching the single
    // placeholder.
    val _statement: RoomSQLiteQuery = acquire(_sql, 1)
    var _argIndex: Int = 1
    // SQLite bind indexes start at 1. The Int id is widened to a long for binding.
    _statement.bindLong(_argIndex, chatId.toLong())
    // The flow re-runs the query whenever the chats table is invalidated, so each write to chats
    // emits a fresh list. Only that table is observed, and false means the read is not wrapped in
    // a transaction.
    return createFlow(__db, false, arrayOf("chats"), object : Callable<List<ChatEntity>> {
      public override fun call(): List<ChatEntity> {
        // The query runs without a cancellation signal, so a read that has started runs to the
        // end.
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // Each lookup throws IllegalArgumentException if the column is absent, so renaming or
          // dropping a chats column breaks this read at the first emission.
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
          // The count only sizes the list up front. If no row matches, the result is an empty
          // list, not an error.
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
            // Booleans are stored as integers: any nonzero value maps to true, so 2 also reads as
            // true. A NULL stays null instead of becoming false.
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
            // There is no isNull check here: pinned is read as non-null text, so every stored row
            // needs a value the converter can parse.
            _tmp_3 = _cursor.getString(_cursorIndexOfPinned)
            val _tmp_4: List<Int>? = __listIntConverter.jsonToList(_tmp_3)
            // A null from the converter stops the whole read with IllegalStateException, so one
            // malformed pinned value fails every emission of this flow, not just its row.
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
            val _tmp_6: String
            // threadAdmins, threadGroups, threadGuests and threadUsersAll follow the same non-null
            // list rule as pinned.
            _tmp_6 = _cursor.getString(_cursorIndexOfThreadAdmins)
            val _tmp_7: List<Int>? = __listIntConverter.jsonToList(_tmp_6)
            if (_tmp_7 == null) {
              error("Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL.")
            } else {
              _tmpThreadAdmins = _tmp_7
            }
            val _tmpThreadGroups: List<Int>
            val _tmp_8: String
            _tmp_8 = _cursor.getString(_cursorIndexOfThreadGroups)
            val _tmp_9: List<Int>? = __listIntConverter.jsonToList(_tmp_8)
            if (_tmp_9 == null) {
              error("Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL.")
            } else {
              _tmpThreadGroups = _tmp_9
            }
            val _tmpThreadGuests: List<Int>
            val _tmp_10: String
            _tmp_10 = _cursor.getString(_cursorIndexOfThreadGuests)
            val _tmp_11: List<Int>? = __listIntConverter.jsonToList(_tmp_10)
            if (_tmp_11 == null) {
              error("Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL.")
            } else {
              _tmpThreadGuests = _tmp_11
            }
            val _tmpThreadUsersAll: List<Int>
            val _tmp_12: String
            _tmp_12 = _cursor.getString(_cursorIndexOfThreadUsersAll)
            val _tmp_13: List<Int>? = __listIntConverter.jsonToList(_tmp_12)
            if (_tmp_13 == null) {
              error("Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL.")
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
            // The converter receives null for a NULL column, so it must accept null and return
            // null for it.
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
            val _tmpType: String
            // type is the only text column read without a NULL check, matching its non-null String
            // field.
            _tmpType = _cursor.getString(_cursorIndexOfType)
            val _tmpReadOnlyWithoutAdm: Boolean
            val _tmp_21: Int
            // Unlike the other flags, readOnlyWithoutAdm and isAdmin have no NULL check and map
            // straight to a non-null Boolean, so the columns are treated as never NULL.
            _tmp_21 = _cursor.getInt(_cursorIndexOfReadOnlyWithoutAdm)
            _tmpReadOnlyWithoutAdm = _tmp_21 != 0
            val _tmpIsAdmin: Boolean
            val _tmp_22: Int
            _tmp_22 = _cursor.getInt(_cursorIndexOfIsAdmin)
            _tmpIsAdmin = _tmp_22 != 0
            // The arguments are positional and must follow ChatEntity's constructor order;
            // swapping two columns of the same type, such as historyStart and inviterId, would
            // compile and silently mix values.
            _item = ChatEntity(_tmpId,_tmpAllowApi,_tmpCustomTitle,_tmpDescription,_tmpHistoryMode,_tmpHistoryStart,_tmpInviterId,_tmpIsFavorite,_tmpLastMsg,_tmpLastReadPostNo,_tmpOrgVisible,_tmpOrganizationId,_tmpPinned,_tmpPostsCount,_tmpPostsLiveTime,_tmpReadOnly,_tmpThreadAdmins,_tmpThreadGroups,_tmpThreadGuests,_tmpThreadUsersAll,_tmpTimeCreated,_tmpTimeEdited,_tmpTimeUpdated,_tmpTitle,_tmpIsNewThread,_tmpShowThread,_tmpTwoStepRequired,_tmpUserTimeEdited,_tmpParentId,_tmpType,_tmpReadOnlyWithoutAdm,_tmpIsAdmin)
            _result.add(_item)
          }
          return _result
        } finally {
          // The cursor is closed even when a mapping step throws, so a bad row does not leave it
          // open.
          _cursor.close()
        }
      }

      // The query statement is released once the flow's callable is collected.
      protected fun finalize() {
        // Releasing returns the statement to the shared pool. It must not be released while the
        // flow can still re-run the query.
        _statement.release()
      }
    })
  }

  /**
   * The list is empty because this class creates its own converters instead of receiving them from
   * the database.
   */
  public companion object {
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
