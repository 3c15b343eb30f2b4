package io.ralravio.core.storage.dao

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import io.ralravio.core.storage.converters.DateConverter
import io.ralravio.core.storage.converters.ListIntConverter
import io.ralravio.core.storage.entity.ChatEntity
import java.time.OffsetDateTime

/**
 * Generated ChatsDao implementation. Reading a chat row by its id maps each column of the
 * chats table onto a ChatEntity, converting JSON lists and date strings along the way.
 */
@Suppress("ArrayInDataClass", "CAST_NEVER_SUCCEEDS", "REDUNDANT_PROJECTION", "RemoveExplicitTypeArguments", "SimplifyRedundantLet", "unused")
public class ChatsDao_Impl(
  private val __db: RoomDatabase,
) : ChatsDao {
  /**
   * Each converter instance is created once per DAO and reused for every row read.
   */
  private val __listIntConverter: ListIntConverter = ListIntConverter()

  private val __dateConverter: DateConverter = DateConverter()

  public override fun getById(id: Long): ChatEntity {
    val _sql: String = "SELECT * FROM chats WHERE id = ?"
    // The statement comes from a shared pool sized for one bound argument. It must be released
    // after use, which the finally block does even when mapping throws.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    // SQLite placeholders are numbered from 1, not 0.
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, id)
    // This blocking read must not run inside a suspending transaction on this thread. The call
    // throws in that case, before any query runs.
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      // Indexes are looked up by column name once, before any row is read, so the table's physical
      // column order does not matter. A missing column throws IllegalArgumentException here,
      // before the cursor is moved.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
      val _columnIndexOfAllowApi: Int = getColumnIndexOrThrow(_cursor, "allowApi")
      val _columnIndexOfCustomTitle: Int = getColumnIndexOrThrow(_cursor, "customTitle")
      val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_cursor, "description")
      val _columnIndexOfHistoryMode: Int = getColumnIndexOrThrow(_cursor, "historyMode")
      val _columnIndexOfHistoryStart: Int = getColumnIndexOrThrow(_cursor, "historyStart")
      val _columnIndexOfInviterId: Int = getColumnIndexOrThrow(_cursor, "inviterId")
      val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_cursor, "isFavorite")
      val _columnIndexOfLastMsg: Int = getColumnIndexOrThrow(_cursor, "lastMsg")
      val _columnIndexOfLastReadPostNo: Int = getColumnIndexOrThrow(_cursor, "lastReadPostNo")
      val _columnIndexOfOrgVisible: Int = getColumnIndexOrThrow(_cursor, "orgVisible")
      val _columnIndexOfOrganizationId: Int = getColumnIndexOrThrow(_cursor, "organizationId")
      val _columnIndexOfPinned: Int = getColumnIndexOrThrow(_cursor, "pinned")
      val _columnIndexOfPostsCount: Int = getColumnIndexOrThrow(_cursor, "postsCount")
      val _columnIndexOfPostsLiveTime: Int = getColumnIndexOrThrow(_cursor, "postsLiveTime")
      val _columnIndexOfReadOnly: Int = getColumnIndexOrThrow(_cursor, "readOnly")
      val _columnIndexOfThreadAdmins: Int = getColumnIndexOrThrow(_cursor, "threadAdmins")
      val _columnIndexOfThreadGroups: Int = getColumnIndexOrThrow(_cursor, "threadGroups")
      val _columnIndexOfThreadGuests: Int = getColumnIndexOrThrow(_cursor, "threadGuests")
      val _columnIndexOfThreadUsersAll: Int = getColumnIndexOrThrow(_cursor, "threadUsersAll")
      val _columnIndexOfTimeCreated: Int = getColumnIndexOrThrow(_cursor, "timeCreated")
      val _columnIndexOfTimeEdited: Int = getColumnIndexOrThrow(_cursor, "timeEdited")
      val _columnIndexOfTimeUpdated: Int = getColumnIndexOrThrow(_cursor, "timeUpdated")
      val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, "title")
      val _columnIndexOfIsNewThread: Int = getColumnIndexOrThrow(_cursor, "isNewThread")
      val _columnIndexOfShowThread: Int = getColumnIndexOrThrow(_cursor, "showThread")
      val _columnIndexOfTwoStepRequired: Int = getColumnIndexOrThrow(_cursor, "twoStepRequired")
      val _columnIndexOfUserTimeEdited: Int = getColumnIndexOrThrow(_cursor, "userTimeEdited")
      val _columnIndexOfParentId: Int = getColumnIndexOrThrow(_cursor, "parentId")
      val _columnIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
      val _columnIndexOfReadOnlyWithoutAdm: Int = getColumnIndexOrThrow(_cursor, "readOnlyWithoutAdm")
      val _columnIndexOfIsAdmin: Int = getColumnIndexOrThrow(_cursor, "isAdmin")
      val _result: ChatEntity
      // Only the first row is mapped. Matching on id is expected to yield at most one row, and any
      // extra rows are ignored.
      if (_cursor.moveToFirst()) {
        val _tmpId: Int
        _tmpId = _cursor.getInt(_columnIndexOfId)
        val _tmpAllowApi: Boolean?
        val _tmp: Int?
        if (_cursor.isNull(_columnIndexOfAllowApi)) {
          _tmp = null
        } else {
          _tmp = _cursor.getInt(_columnIndexOfAllowApi)
        }
        // Booleans are stored as integers and map to three states. NULL stays null, 0 becomes
        // false, and any other value becomes true, so a stored 2 reads as true.
        _tmpAllowApi = _tmp?.let { it != 0 }
        val _tmpCustomTitle: String?
        if (_cursor.isNull(_columnIndexOfCustomTitle)) {
          _tmpCustomTitle = null
        } else {
          _tmpCustomTitle = _cursor.getString(_columnIndexOfCustomTitle)
        }
        val _tmpDescription: String?
        if (_cursor.isNull(_columnIndexOfDescription)) {
          _tmpDescription = null
        } else {
          _tmpDescription = _cursor.getString(_columnIndexOfDescription)
        }
        val _tmpHistoryMode: String?
        if (_cursor.isNull(_columnIndexOfHistoryMode)) {
          _tmpHistoryMode = null
        } else {
          _tmpHistoryMode = _cursor.getString(_columnIndexOfHistoryMode)
        }
        val _tmpHistoryStart: Int?
        if (_cursor.isNull(_columnIndexOfHistoryStart)) {
          _tmpHistoryStart = null
        } else {
          _tmpHistoryStart = _cursor.getInt(_columnIndexOfHistoryStart)
        }
        val _tmpInviterId: Int?
        if (_cursor.isNull(_columnIndexOfInviterId)) {
          _tmpInviterId = null
        } else {
          _tmpInviterId = _cursor.getInt(_columnIndexOfInviterId)
        }
        val _tmpIsFavorite: Boolean?
        val _tmp_1: Int?
        if (_cursor.isNull(_columnIndexOfIsFavorite)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _cursor.getInt(_columnIndexOfIsFavorite)
        }
        _tmpIsFavorite = _tmp_1?.let { it != 0 }
        val _tmpLastMsg: String?
        if (_cursor.isNull(_columnIndexOfLastMsg)) {
          _tmpLastMsg = null
        } else {
          _tmpLastMsg = _cursor.getString(_columnIndexOfLastMsg)
        }
        val _tmpLastReadPostNo: Int?
        if (_cursor.isNull(_columnIndexOfLastReadPostNo)) {
          _tmpLastReadPostNo = null
        } else {
          _tmpLastReadPostNo = _cursor.getInt(_columnIndexOfLastReadPostNo)
        }
        val _tmpOrgVisible: Boolean?
        val _tmp_2: Int?
        if (_cursor.isNull(_columnIndexOfOrgVisible)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _cursor.getInt(_columnIndexOfOrgVisible)
        }
        _tmpOrgVisible = _tmp_2?.let { it != 0 }
        val _tmpOrganizationId: Int?
        if (_cursor.isNull(_columnIndexOfOrganizationId)) {
          _tmpOrganizationId = null
        } else {
          _tmpOrganizationId = _cursor.getInt(_columnIndexOfOrganizationId)
        }
        val _tmpPinned: List<Int>
        val _tmp_3: String?
        if (_cursor.isNull(_columnIndexOfPinned)) {
          _tmp_3 = null
        } else {
          _tmp_3 = _cursor.getString(_columnIndexOfPinned)
        }
        // The column holds a JSON list as text. A NULL column passes null to the converter, and if
        // the converter returns null, checkNotNull throws IllegalStateException. The whole read
        // then fails instead of building an entity with a missing list. The same applies to
        // threadAdmins, threadGroups, threadGuests and threadUsersAll.
        _tmpPinned = checkNotNull(__listIntConverter.jsonToList(_tmp_3)) { "Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL." }
        val _tmpPostsCount: Int?
        if (_cursor.isNull(_columnIndexOfPostsCount)) {
          _tmpPostsCount = null
        } else {
          _tmpPostsCount = _cursor.getInt(_columnIndexOfPostsCount)
        }
        val _tmpPostsLiveTime: Int?
        if (_cursor.isNull(_columnIndexOfPostsLiveTime)) {
          _tmpPostsLiveTime = null
        } else {
          _tmpPostsLiveTime = _cursor.getInt(_columnIndexOfPostsLiveTime)
        }
        val _tmpReadOnly: Boolean?
        val _tmp_4: Int?
        if (_cursor.isNull(_columnIndexOfReadOnly)) {
          _tmp_4 = null
        } else {
          _tmp_4 = _cursor.getInt(_columnIndexOfReadOnly)
        }
        _tmpReadOnly = _tmp_4?.let { it != 0 }
        val _tmpThreadAdmins: List<Int>
        val _tmp_5: String?
        if (_cursor.isNull(_columnIndexOfThreadAdmins)) {
          _tmp_5 = null
        } else {
          _tmp_5 = _cursor.getString(_columnIndexOfThreadAdmins)
        }
        _tmpThreadAdmins = checkNotNull(__listIntConverter.jsonToList(_tmp_5)) { "Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL." }
        val _tmpThreadGroups: List<Int>
        val _tmp_6: String?
        if (_cursor.isNull(_columnIndexOfThreadGroups)) {
          _tmp_6 = null
        } else {
          _tmp_6 = _cursor.getString(_columnIndexOfThreadGroups)
        }
        _tmpThreadGroups = checkNotNull(__listIntConverter.jsonToList(_tmp_6)) { "Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL." }
        val _tmpThreadGuests: List<Int>
        val _tmp_7: String?
        if (_cursor.isNull(_columnIndexOfThreadGuests)) {
          _tmp_7 = null
        } else {
          _tmp_7 = _cursor.getString(_columnIndexOfThreadGuests)
        }
        _tmpThreadGuests = checkNotNull(__listIntConverter.jsonToList(_tmp_7)) { "Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL." }
        val _tmpThreadUsersAll: List<Int>
        val _tmp_8: String?
        if (_cursor.isNull(_columnIndexOfThreadUsersAll)) {
          _tmp_8 = null
        } else {
          _tmp_8 = _cursor.getString(_columnIndexOfThreadUsersAll)
        }
        _tmpThreadUsersAll = checkNotNull(__listIntConverter.jsonToList(_tmp_8)) { "Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL." }
        val _tmpTimeCreated: OffsetDateTime?
        val _tmp_9: String?
        if (_cursor.isNull(_columnIndexOfTimeCreated)) {
          _tmp_9 = null
        } else {
          _tmp_9 = _cursor.getString(_columnIndexOfTimeCreated)
        }
        // A NULL column passes null to the converter, and the field accepts a null result. The
        // same holds for timeEdited, timeUpdated and userTimeEdited.
        _tmpTimeCreated = __dateConverter.toOffsetDateTime(_tmp_9)
        val _tmpTimeEdited: OffsetDateTime?
        val _tmp_10: String?
        if (_cursor.isNull(_columnIndexOfTimeEdited)) {
          _tmp_10 = null
        } else {
          _tmp_10 = _cursor.getString(_columnIndexOfTimeEdited)
        }
        _tmpTimeEdited = __dateConverter.toOffsetDateTime(_tmp_10)
        val _tmpTimeUpdated: OffsetDateTime?
        val _tmp_11: String?
        if (_cursor.isNull(_columnIndexOfTimeUpdated)) {
          _tmp_11 = null
        } else {
          _tmp_11 = _cursor.getString(_columnIndexOfTimeUpdated)
        }
        _tmpTimeUpdated = __dateConverter.toOffsetDateTime(_tmp_11)
        val _tmpTitle: String?
        if (_cursor.isNull(_columnIndexOfTitle)) {
          _tmpTitle = null
        } else {
          _tmpTitle = _cursor.getString(_columnIndexOfTitle)
        }
        val _tmpIsNewThread: Boolean?
        val _tmp_12: Int?
        if (_cursor.isNull(_columnIndexOfIsNewThread)) {
          _tmp_12 = null
        } else {
          _tmp_12 = _cursor.getInt(_columnIndexOfIsNewThread)
        }
        _tmpIsNewThread = _tmp_12?.let { it != 0 }
        val _tmpShowThread: Boolean?
        val _tmp_13: Int?
        if (_cursor.isNull(_columnIndexOfShowThread)) {
          _tmp_13 = null
        } else {
          _tmp_13 = _cursor.getInt(_columnIndexOfShowThread)
        }
        _tmpShowThread = _tmp_13?.let { it != 0 }
        val _tmpTwoStepRequired: Boolean?
        val _tmp_14: Int?
        if (_cursor.isNull(_columnIndexOfTwoStepRequired)) {
          _tmp_14 = null
        } else {
          _tmp_14 = _cursor.getInt(_columnIndexOfTwoStepRequired)
        }
        _tmpTwoStepRequired = _tmp_14?.let { it != 0 }
        val _tmpUserTimeEdited: OffsetDateTime?
        val _tmp_15: String?
        if (_cursor.isNull(_columnIndexOfUserTimeEdited)) {
          _tmp_15 = null
        } else {
          _tmp_15 = _cursor.getString(_columnIndexOfUserTimeEdited)
        }
        _tmpUserTimeEdited = __dateConverter.toOffsetDateTime(_tmp_15)
        val _tmpParentId: Int?
        if (_cursor.isNull(_columnIndexOfParentId)) {
          _tmpParentId = null
        } else {
          _tmpParentId = _cursor.getInt(_columnIndexOfParentId)
        }
        val _tmpType: String
        // type is a non-null String in the entity, so it is read with no isNull check. Rows are
        // expected never to store NULL in this column.
        _tmpType = _cursor.getString(_columnIndexOfType)
        val _tmpReadOnlyWithoutAdm: Boolean
        val _tmp_16: Int
        // This column is read without an isNull check because the entity field is a non-null
        // Boolean. On an Android cursor a NULL reads as 0 here, so it becomes false rather than
        // failing.
        _tmp_16 = _cursor.getInt(_columnIndexOfReadOnlyWithoutAdm)
        _tmpReadOnlyWithoutAdm = _tmp_16 != 0
        val _tmpIsAdmin: Boolean
        val _tmp_17: Int
        _tmp_17 = _cursor.getInt(_columnIndexOfIsAdmin)
        _tmpIsAdmin = _tmp_17 != 0
        // The arguments are positional. Their order must match the ChatEntity constructor
        // parameter order exactly, or values land in the wrong fields without any error, as long
        // as the types happen to line up.
        _result = ChatEntity(_tmpId,_tmpAllowApi,_tmpCustomTitle,_tmpDescription,_tmpHistoryMode,_tmpHistoryStart,_tmpInviterId,_tmpIsFavorite,_tmpLastMsg,_tmpLastReadPostNo,_tmpOrgVisible,_tmpOrganizationId,_tmpPinned,_tmpPostsCount,_tmpPostsLiveTime,_tmpReadOnly,_tmpThreadAdmins,_tmpThreadGroups,_tmpThreadGuests,_tmpThreadUsersAll,_tmpTimeCreated,_tmpTimeEdited,_tmpTimeUpdated,_tmpTitle,_tmpIsNewThread,_tmpShowThread,_tmpTwoStepRequired,_tmpUserTimeEdited,_tmpParentId,_tmpType,_tmpReadOnlyWithoutAdm,_tmpIsAdmin)
      } else {
        // The return type is non-null, so a missing id throws instead of returning null. Callers
        // must be sure the row exists.
        throw IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <io.ralravio.core.storage.entity.ChatEntity>.")
      }
      return _result
    } finally {
      // The cursor is closed before the statement goes back to the pool. Both steps run whether
      // the mapping returns or throws.
      _cursor.close()
      _statement.release()
    }
  }
}
