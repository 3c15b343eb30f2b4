package io.ralravio.core.storage.dao

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import io.ralravio.core.storage.converters.DateConverter
import io.ralravio.core.storage.converters.ListIntConverter
import io.ralravio.core.storage.entity.ChatEntity
import java.time.OffsetDateTime
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

class ChatsDao_Impl(private val __db: RoomDatabase) : ChatsDao {

    /**
     * One converter instance per DAO serves every row of every emission.
     */
    internal val __listIntConverter: ListIntConverter = ListIntConverter()

    internal val __dateConverter: DateConverter = DateConverter()

    companion object {

        // The list is empty because no converter has to be supplied from outside. Both converters
        // this class uses are built in place above.
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }

    override fun getBranchesByParentIdFlow(parentId: Int): Flow<List<ChatEntity>> {
        // The statement is taken from Room's shared pool with one argument slot, which is filled
        // by the single bind below.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM chats WHERE parentId = ?", 1)
        var _argIndex: Int = 1
        // Because the match is "parentId = ?", rows whose parentId is NULL never match, whatever
        // value is bound here.
        _statement.bindLong(_argIndex, parentId.toLong())
        // The flow re-runs this query each time Room reports a change to the "chats" table, and
        // each run emits a fresh list. The false flag means the read is not wrapped in a
        // transaction.
        return CoroutinesRoom.createFlow(__db, false, arrayOf("chats"), object : Callable<List<ChatEntity>> {
            override fun call(): List<ChatEntity> {
                // The query runs on the caller's thread with no cancellation signal, and the
                // cursor is not copied first.
                val _cursor: Cursor = DBUtil.query(__db, _statement, false, null)
                try {
                    // Columns are found by name once per run, not by position, so column order in
                    // the table does not matter. A renamed or missing column makes this throw
                    // before any row is read.
                    val _cursorIndexOfId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "id")
                    val _cursorIndexOfAllowApi: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "allowApi")
                    val _cursorIndexOfCustomTitle: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "customTitle")
                    val _cursorIndexOfDescription: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "description")
                    val _cursorIndexOfHistoryMode: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "historyMode")
                    val _cursorIndexOfHistoryStart: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "historyStart")
                    val _cursorIndexOfInviterId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "inviterId")
                    val _cursorIndexOfIsFavorite: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite")
                    val _cursorIndexOfLastMsg: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMsg")
                    val _cursorIndexOfLastReadPostNo: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "lastReadPostNo")
                    val _cursorIndexOfOrgVisible: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "orgVisible")
                    val _cursorIndexOfOrganizationId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId")
                    val _cursorIndexOfPinned: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned")
                    val _cursorIndexOfPostsCount: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "postsCount")
                    val _cursorIndexOfPostsLiveTime: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "postsLiveTime")
                    val _cursorIndexOfReadOnly: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "readOnly")
                    val _cursorIndexOfThreadAdmins: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "threadAdmins")
                    val _cursorIndexOfThreadGroups: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "threadGroups")
                    val _cursorIndexOfThreadGuests: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "threadGuests")
                    val _cursorIndexOfThreadUsersAll: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "threadUsersAll")
                    val _cursorIndexOfTimeCreated: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "timeCreated")
                    val _cursorIndexOfTimeEdited: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "timeEdited")
                    val _cursorIndexOfTimeUpdated: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "timeUpdated")
                    val _cursorIndexOfTitle: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "title")
                    val _cursorIndexOfIsNewThread: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "isNewThread")
                    val _cursorIndexOfShowThread: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "showThread")
                    val _cursorIndexOfTwoStepRequired: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "twoStepRequired")
                    val _cursorIndexOfUserTimeEdited: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "userTimeEdited")
                    val _cursorIndexOfParentId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId")
                    val _cursorIndexOfType: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "type")
                    val _cursorIndexOfReadOnlyWithoutAdm: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "readOnlyWithoutAdm")
                    val _cursorIndexOfIsAdmin: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdmin")
                    // The list is presized to the row count. No rows gives an empty list, never
                    // null.
                    val _result: MutableList<ChatEntity> = ArrayList<ChatEntity>(_cursor.getCount())
                    while (_cursor.moveToNext()) {
                        val _item: ChatEntity
                        val _tmpId: Int
                        // Id is read as a plain Int with no null check, unlike most columns that
                        // follow.
                        _tmpId = _cursor.getInt(_cursorIndexOfId)
                        val _tmpAllowApi: Boolean?
                        val _tmp: Int?
                        if (_cursor.isNull(_cursorIndexOfAllowApi)) {
                            _tmp = null
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfAllowApi)
                        }
                        // Booleans are stored as integers. Any nonzero value reads as true, so 2
                        // becomes true and 0 becomes false, and NULL stays null instead of
                        // becoming false.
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
                        _tmp_3 = _cursor.getString(_cursorIndexOfPinned)
                        // Pinned and the four thread lists below are required. If the converter
                        // yields null, this throws IllegalStateException, and one such row fails
                        // the whole emission rather than being skipped.
                        _tmpPinned = __listIntConverter.jsonToList(_tmp_3) ?: throw IllegalStateException("Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL.")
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
                        val _tmpThreadAdmins: List<Int>
                        val _tmp_5: String
                        // Each list column is stored as JSON text and turned into a list of ints
                        // here.
                        _tmp_5 = _cursor.getString(_cursorIndexOfThreadAdmins)
                        _tmpThreadAdmins = __listIntConverter.jsonToList(_tmp_5) ?: throw IllegalStateException("Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL.")
                        val _tmpThreadGroups: List<Int>
                        val _tmp_6: String
                        _tmp_6 = _cursor.getString(_cursorIndexOfThreadGroups)
                        _tmpThreadGroups = __listIntConverter.jsonToList(_tmp_6) ?: throw IllegalStateException("Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL.")
                        val _tmpThreadGuests: List<Int>
                        val _tmp_7: String
                        _tmp_7 = _cursor.getString(_cursorIndexOfThreadGuests)
                        _tmpThreadGuests = __listIntConverter.jsonToList(_tmp_7) ?: throw IllegalStateException("Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL.")
                        val _tmpThreadUsersAll: List<Int>
                        val _tmp_8: String
                        _tmp_8 = _cursor.getString(_cursorIndexOfThreadUsersAll)
                        _tmpThreadUsersAll = __listIntConverter.jsonToList(_tmp_8) ?: throw IllegalStateException("Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL.")
                        val _tmpTimeCreated: OffsetDateTime?
                        val _tmp_9: String?
                        if (_cursor.isNull(_cursorIndexOfTimeCreated)) {
                            _tmp_9 = null
                        } else {
                            _tmp_9 = _cursor.getString(_cursorIndexOfTimeCreated)
                        }
                        // Timestamps are stored as text. A NULL column is handed to the converter
                        // as null, so the converter decides what a missing date becomes.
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
                        // userTimeEdited goes through the same date converter as the three time
                        // columns above.
                        _tmpUserTimeEdited = __dateConverter.toOffsetDateTime(_tmp_15)
                        val _tmpParentId: Int?
                        if (_cursor.isNull(_cursorIndexOfParentId)) {
                            _tmpParentId = null
                        } else {
                            // ParentId is kept nullable even though the query only matches
                            // non-null values, because the same entity type also holds top-level
                            // chats.
                            _tmpParentId = _cursor.getInt(_cursorIndexOfParentId)
                        }
                        // Type is read without a null check and goes into a non-null String, so
                        // the column is expected to always hold a value.
                        val _tmpType: String
                        _tmpType = _cursor.getString(_cursorIndexOfType)
                        val _tmpReadOnlyWithoutAdm: Boolean
                        val _tmp_16: Int
                        // Unlike the nullable flags above, readOnlyWithoutAdm and isAdmin have no
                        // null check and always come out as true or false.
                        _tmp_16 = _cursor.getInt(_cursorIndexOfReadOnlyWithoutAdm)
                        _tmpReadOnlyWithoutAdm = _tmp_16 != 0
                        val _tmpIsAdmin: Boolean
                        val _tmp_17: Int
                        _tmp_17 = _cursor.getInt(_cursorIndexOfIsAdmin)
                        _tmpIsAdmin = _tmp_17 != 0
                        // Kotlin passes these arguments by position, so their order must match the
                        // parameter order of ChatEntity's constructor. A swap between two fields
                        // of the same type would still compile.
                        _item = ChatEntity(_tmpId,_tmpAllowApi,_tmpCustomTitle,_tmpDescription,_tmpHistoryMode,_tmpHistoryStart,_tmpInviterId,_tmpIsFavorite,_tmpLastMsg,_tmpLastReadPostNo,_tmpOrgVisible,_tmpOrganizationId,_tmpPinned,_tmpPostsCount,_tmpPostsLiveTime,_tmpReadOnly,_tmpThreadAdmins,_tmpThreadGroups,_tmpThreadGuests,_tmpThreadUsersAll,_tmpTimeCreated,_tmpTimeEdited,_tmpTimeUpdated,_tmpTitle,_tmpIsNewThread,_tmpShowThread,_tmpTwoStepRequired,_tmpUserTimeEdited,_tmpParentId,_tmpType,_tmpReadOnlyWithoutAdm,_tmpIsAdmin)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    // The cursor is closed on every run, even when a converter throws mid-row. The
                    // statement stays open, because later runs of the flow bind and reuse it.
                    _cursor.close()
                }
            }

            // The statement is shared by every run of the flow, so it is released only
            // once the callable itself is collected.
            protected fun finalize() {
                _statement.release()
            }
        })
    }
}
