/*
 * Maps ChatEntity objects to and from rows of the chats table through Room. Writes go through
 * adapters built once in the constructor. Each adapter binds the 32 entity fields to numbered
 * placeholders, turning booleans into 1/0, integer lists into JSON through listIntConverter and
 * OffsetDateTime values into strings through dateConverter. Each write runs between begin,
 * setTransactionSuccessful and end, so a failure rolls it back. Reads acquire a pooled
 * RoomSQLiteQuery, bind the arguments and decode every cursor row back into a ChatEntity. Blocking
 * reads release the query at once, while Single, Flowable and Flow reads keep it until their
 * callable is garbage-collected.
 */
package io.ralravio.core.storage.dao

import android.database.Cursor
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RxRoom
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import io.ralravio.core.storage.converters.DateConverter
import io.ralravio.core.storage.converters.ListIntConverter
import io.ralravio.core.storage.entity.ChatEntity
import io.ralravio.core.storage.entity.ChatUpdateEntity
import io.ralravio.core.storage.entity.ChatUpdateStatusEntity
import io.reactivex.Single
import java.time.OffsetDateTime
import java.util.concurrent.Callable
import kotlin.jvm.JvmStatic
import androidx.room.CoroutinesRoom
import androidx.room.CoroutinesRoom.Companion.createFlow
import androidx.room.RoomSQLiteQuery.Companion.acquire
import androidx.room.util.appendPlaceholders
import androidx.room.util.newStringBuilder
import androidx.sqlite.db.SupportSQLiteQuery
import io.reactivex.Flowable
import java.util.ArrayList
import kotlinx.coroutines.flow.Flow

// Room implementation of ChatsDao backed by the `chats` table.
class ChatsDao_Impl(
    private val db: RoomDatabase
) : ChatsDao {
    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> {
            // The list is empty, so no type converter has to be registered on the database builder
            // for this DAO. Both converters it relies on are constructed directly as the two
            // fields below and are used by every adapter and query in this class.
            return emptyList()
        }
    }

    /**
     * Turns the pinned column and the four membership columns (threadAdmins, threadGroups,
     * threadGuests, threadUsersAll) into JSON text on write with listToJson, and back into
     * List<Int> on read with jsonToList. One instance is shared by every adapter and by every
     * query callable, including callables that Rx or coroutines run on background threads, so any
     * state it keeps is shared by all of them too.
     */
    internal val listIntConverter = ListIntConverter()

    /**
     * Converts the four timestamp columns (timeCreated, timeEdited, timeUpdated, userTimeEdited)
     * to strings on write and back to OffsetDateTime on read. The list columns throw when their
     * converter yields null. Here a null string from fromOffsetDateTime is bound as SQL NULL, and
     * a NULL column is passed to toOffsetDateTime as null, so a missing timestamp raises no error
     * in this class.
     */
    internal val dateConverter = DateConverter()

    /**
     * Bulk insert path used only by insertChats. Its statement uses INSERT OR REPLACE, so a chat
     * whose id already exists overwrites the stored row instead of failing. For example, inserting
     * chat 42 twice leaves a single row holding the second copy's values, including any nulls that
     * copy carries.
     */
    private val __insertionAdapterOfChatEntity: EntityInsertionAdapter<ChatEntity>

    /**
     * Single-entity insert path used only by insert(chat). It binds exactly the same 32 values as
     * the bulk adapter, but its statement uses INSERT OR ABORT. Inserting a chat whose id is
     * already stored therefore throws a constraint error instead of replacing the row. When a
     * column is added or moved, the two bind bodies and the update adapter's body must change
     * together.
     */
    private val __insertionAdapterOfChatEntity_1: EntityInsertionAdapter<ChatEntity>

    /**
     * Deletes by entity, but only entity.id is bound. Every other field of the passed ChatEntity
     * is ignored, so an object with stale or default fields still removes the row whose id
     * matches.
     */
    private val __deletionAdapterOfChatEntity: EntityDeletionOrUpdateAdapter<ChatEntity>

    /**
     * Writes a whole row keyed by id. All 32 columns are overwritten, so any field that is null in
     * the passed entity replaces the stored value with NULL rather than keeping it. Partial
     * updates therefore need a fully populated entity, usually one read back first.
     */
    private val __updateAdapterOfChatEntity: EntityDeletionOrUpdateAdapter<ChatEntity>

    /**
     * Compiled statement reused by deleteChatByID. SharedSQLiteStatement hands out its single
     * cached statement when no other caller holds it, so every acquire must be paired with a
     * release. deleteChatByID does this in a finally block.
     */
    private val __preparedStmtOfDeleteChatByID: SharedSQLiteStatement

    /**
     * Builds the four entity adapters and the shared delete statement. All of them need db, which
     * is only available as the constructor parameter, so they are assigned here rather than where
     * they are declared. Each one supplies only SQL text and a bind routine. Room compiles the
     * actual statement the first time it is acquired.
     */
    init {
        this.__insertionAdapterOfChatEntity = object : EntityInsertionAdapter<ChatEntity>(db) {
            // The column order in this list fixes the placeholder numbers used by bind below: id
            // is 1, allowApi is 2 and so on up to isAdmin at 32. Adding, removing or reordering a
            // column means renumbering every bind call after it. Otherwise values land silently in
            // neighbouring columns whenever their storage types happen to be compatible.
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `chats` (`id`,`allowApi`,`customTitle`,`description`,`historyMode`,`historyStart`,`inviterId`,`isFavorite`,`lastMsg`,`lastReadPostNo`,`orgVisible`,`organizationId`,`pinned`,`postsCount`,`postsLiveTime`,`readOnly`,`threadAdmins`,`threadGroups`,`threadGuests`,`threadUsersAll`,`timeCreated`,`timeEdited`,`timeUpdated`,`title`,`isNewThread`,`showThread`,`twoStepRequired`,`userTimeEdited`,`parentId`,`type`,`readOnlyWithoutAdm`,`isAdmin`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

            // Called once per entity by insert or insert(list), with the compiled statement
            // already in hand. Each nullable field is checked first and bound with bindNull when
            // absent. SQLite has no boolean type, so Boolean? fields become 1, 0 or NULL. Ints are
            // widened to Long because bindLong is the statement's only integer binder.
            public override fun bind(statement: SupportSQLiteStatement, entity: ChatEntity) {
                // id is a non-null Int and is always bound first. It is the value the REPLACE
                // conflict clause compares against, so the replacement acts on the row that
                // already has this id.
                statement.bindLong(1, entity.id.toLong())
                val _tmpAllowApi: Boolean? = entity.allowApi
                // Holds the 1/0 form of allowApi. It is declared without a value and assigned only
                // in the non-null branch, so it is never read when the field is null.
                val _tmp: Int?
                if (_tmpAllowApi == null) {
                    // A null allowApi is stored as NULL rather than 0, which keeps "unknown" apart
                    // from "false". The readers below turn NULL back into null and only a stored
                    // number into true or false.
                    statement.bindNull(2)
                } else {
                    // Example: allowApi = true binds 1 and allowApi = false binds 0. Any reader
                    // later turns 1 back into true and 0 into false.
                    _tmp = if (_tmpAllowApi) 1 else 0
                    statement.bindLong(2, _tmp.toLong())
                }
                // Text fields are bound as they are. An empty customTitle is stored as an empty
                // string, which the readers return as an empty string; only a null title becomes
                // NULL and comes back as null.
                val _tmpCustomTitle: String? = entity.customTitle
                if (_tmpCustomTitle == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, _tmpCustomTitle)
                }
                val _tmpDescription: String? = entity.description
                if (_tmpDescription == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, _tmpDescription)
                }
                // historyMode is free text here and is stored without validation, so whatever
                // string the entity carries, including an empty one, is what later reads return.
                val _tmpHistoryMode: String? = entity.historyMode
                if (_tmpHistoryMode == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindString(5, _tmpHistoryMode)
                }
                // historyStart and the other Int? fields follow one rule: null becomes NULL, and
                // any other value is widened to Long. Negative numbers and zero are stored
                // unchanged, so 0 stays distinct from a missing value.
                val _tmpHistoryStart: Int? = entity.historyStart
                if (_tmpHistoryStart == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindLong(6, _tmpHistoryStart.toLong())
                }
                // inviterId is bound at position 7. Zero is stored as the number 0, not as NULL,
                // so readers can tell a zero id from an absent one.
                val _tmpInviterId: Int? = entity.inviterId
                if (_tmpInviterId == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindLong(7, _tmpInviterId.toLong())
                }
                // isFavorite uses the same three-state mapping as allowApi: true to 1, false to 0,
                // null to NULL. Readers reverse it with the same test.
                val _tmpIsFavorite: Boolean? = entity.isFavorite
                val _tmp_1: Int?
                if (_tmpIsFavorite == null) {
                    statement.bindNull(8)
                } else {
                    _tmp_1 = if (_tmpIsFavorite) 1 else 0
                    statement.bindLong(8, _tmp_1.toLong())
                }
                // lastMsg goes to position 9 as plain text with no length limit applied here.
                val _tmpLastMsg: String? = entity.lastMsg
                if (_tmpLastMsg == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindString(9, _tmpLastMsg)
                }
                // lastReadPostNo is bound at position 10; null is kept as NULL, so "nothing read
                // yet" can stay distinct from post number 0.
                val _tmpLastReadPostNo: Int? = entity.lastReadPostNo
                if (_tmpLastReadPostNo == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindLong(10, _tmpLastReadPostNo.toLong())
                }
                // orgVisible, position 11, is another nullable flag stored as 1, 0 or NULL.
                val _tmpOrgVisible: Boolean? = entity.orgVisible
                val _tmp_2: Int?
                if (_tmpOrgVisible == null) {
                    statement.bindNull(11)
                } else {
                    _tmp_2 = if (_tmpOrgVisible) 1 else 0
                    statement.bindLong(11, _tmp_2.toLong())
                }
                // organizationId, position 12, follows the nullable Int rule.
                val _tmpOrganizationId: Int? = entity.organizationId
                if (_tmpOrganizationId == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindLong(12, _tmpOrganizationId.toLong())
                }
                // pinned is serialised by listIntConverter before binding, and a null result from
                // listToJson is bound as NULL. The readers throw IllegalStateException whenever
                // jsonToList returns null for this column, so whatever listToJson writes must
                // decode again through jsonToList for the row to stay readable.
                val _tmp_3: String? = listIntConverter.listToJson(entity.pinned)
                if (_tmp_3 == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindString(13, _tmp_3)
                }
                // postsCount and postsLiveTime, positions 14 and 15, use the nullable Int rule and
                // carry no unit conversion here.
                val _tmpPostsCount: Int? = entity.postsCount
                if (_tmpPostsCount == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindLong(14, _tmpPostsCount.toLong())
                }
                val _tmpPostsLiveTime: Int? = entity.postsLiveTime
                if (_tmpPostsLiveTime == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindLong(15, _tmpPostsLiveTime.toLong())
                }
                // readOnly, position 16, is a nullable flag. It is separate from the non-null
                // readOnlyWithoutAdm bound at 31, and the two are stored in different columns.
                val _tmpReadOnly: Boolean? = entity.readOnly
                val _tmp_4: Int?
                if (_tmpReadOnly == null) {
                    statement.bindNull(16)
                } else {
                    _tmp_4 = if (_tmpReadOnly) 1 else 0
                    statement.bindLong(16, _tmp_4.toLong())
                }
                // The four membership lists take the same JSON route as pinned and go to
                // placeholders 17 to 20 in this order: threadAdmins, threadGroups, threadGuests,
                // threadUsersAll. Swapping two of these binds would silently exchange the lists,
                // because all four are stored as text.
                val _tmp_5: String? = listIntConverter.listToJson(entity.threadAdmins)
                if (_tmp_5 == null) {
                    statement.bindNull(17)
                } else {
                    statement.bindString(17, _tmp_5)
                }
                // threadGroups, position 18; a null JSON string becomes NULL like the other list
                // columns.
                val _tmp_6: String? = listIntConverter.listToJson(entity.threadGroups)
                if (_tmp_6 == null) {
                    statement.bindNull(18)
                } else {
                    statement.bindString(18, _tmp_6)
                }
                // threadGuests, position 19.
                val _tmp_7: String? = listIntConverter.listToJson(entity.threadGuests)
                if (_tmp_7 == null) {
                    statement.bindNull(19)
                } else {
                    statement.bindString(19, _tmp_7)
                }
                // threadUsersAll, position 20, the last of the list columns.
                val _tmp_8: String? = listIntConverter.listToJson(entity.threadUsersAll)
                if (_tmp_8 == null) {
                    statement.bindNull(20)
                } else {
                    statement.bindString(20, _tmp_8)
                }
                // Timestamps are stored as the strings produced by dateConverter. Any ordering or
                // comparison done in SQL on these columns compares strings, not instants, so its
                // meaning depends on the converter's format.
                val _tmpTimeCreated: String? = dateConverter.fromOffsetDateTime(entity.timeCreated)
                if (_tmpTimeCreated == null) {
                    statement.bindNull(21)
                } else {
                    statement.bindString(21, _tmpTimeCreated)
                }
                // timeEdited, position 22, converted the same way as timeCreated.
                val _tmpTimeEdited: String? = dateConverter.fromOffsetDateTime(entity.timeEdited)
                if (_tmpTimeEdited == null) {
                    statement.bindNull(22)
                } else {
                    statement.bindString(22, _tmpTimeEdited)
                }
                // timeUpdated, position 23.
                val _tmpTimeUpdated: String? = dateConverter.fromOffsetDateTime(entity.timeUpdated)
                if (_tmpTimeUpdated == null) {
                    statement.bindNull(23)
                } else {
                    statement.bindString(23, _tmpTimeUpdated)
                }
                // title, position 24, is separate from customTitle at position 3. Both are stored
                // independently.
                val _tmpTitle: String? = entity.title
                if (_tmpTitle == null) {
                    statement.bindNull(24)
                } else {
                    statement.bindString(24, _tmpTitle)
                }
                // isNewThread, position 25, is a nullable flag.
                val _tmpIsNewThread: Boolean? = entity.isNewThread
                val _tmp_9: Int?
                if (_tmpIsNewThread == null) {
                    statement.bindNull(25)
                } else {
                    _tmp_9 = if (_tmpIsNewThread) 1 else 0
                    statement.bindLong(25, _tmp_9.toLong())
                }
                // The entity property showThread is held in _tmpIsShowThread and bound to the
                // showThread column at position 26.
                val _tmpIsShowThread: Boolean? = entity.showThread
                val _tmp_10: Int?
                if (_tmpIsShowThread == null) {
                    statement.bindNull(26)
                } else {
                    _tmp_10 = if (_tmpIsShowThread) 1 else 0
                    statement.bindLong(26, _tmp_10.toLong())
                }
                // twoStepRequired, position 27, is the last nullable flag before the trailing
                // fields.
                val _tmpTwoStepRequired: Boolean? = entity.twoStepRequired
                val _tmp_11: Int?
                if (_tmpTwoStepRequired == null) {
                    statement.bindNull(27)
                } else {
                    _tmp_11 = if (_tmpTwoStepRequired) 1 else 0
                    statement.bindLong(27, _tmp_11.toLong())
                }
                // userTimeEdited, position 28, is a fourth timestamp stored through dateConverter
                // and is independent of timeEdited.
                val _tmpUserTimeEdited: String? = dateConverter.fromOffsetDateTime(entity.userTimeEdited)
                if (_tmpUserTimeEdited == null) {
                    statement.bindNull(28)
                } else {
                    statement.bindString(28, _tmpUserTimeEdited)
                }
                // parentId, position 29. getBranchesByParentIdFlowableRx and
                // getBranchesByParentIdFlow filter on this column with =, so rows stored with NULL
                // here never appear in those results.
                val _tmpParentId: Int? = entity.parentId
                if (_tmpParentId == null) {
                    statement.bindNull(29)
                } else {
                    statement.bindLong(29, _tmpParentId.toLong())
                }
                // type, position 30. getPmChats filters on this column with an exact string match,
                // so the value bound here is what that query compares against.
                val _tmpType: String? = entity.type
                if (_tmpType == null) {
                    statement.bindNull(30)
                } else {
                    statement.bindString(30, _tmpType)
                }
                // readOnlyWithoutAdm and isAdmin are non-null Booleans, so they need no null
                // branch and always bind 1 or 0. Rows written through this adapter therefore never
                // hold NULL in these two columns.
                val _tmp_12: Int = if (entity.readOnlyWithoutAdm) 1 else 0
                statement.bindLong(31, _tmp_12.toLong())
                val _tmp_13: Int = if (entity.isAdmin) 1 else 0
                statement.bindLong(32, _tmp_13.toLong())
            }
        }
        // Same bind body as the REPLACE adapter above. Only the conflict clause in createQuery
        // differs, so the two must be edited together.
        this.__insertionAdapterOfChatEntity_1 = object : EntityInsertionAdapter<ChatEntity>(db) {
            // With INSERT OR ABORT, SQLite aborts the statement on a duplicate id and raises a
            // constraint exception. That exception leaves insert(chat) before
            // setTransactionSuccessful is reached, so the enclosing transaction is rolled back.
            protected override fun createQuery(): String =
                "INSERT OR ABORT INTO `chats` (`id`,`allowApi`,`customTitle`,`description`,`historyMode`,`historyStart`,`inviterId`,`isFavorite`,`lastMsg`,`lastReadPostNo`,`orgVisible`,`organizationId`,`pinned`,`postsCount`,`postsLiveTime`,`readOnly`,`threadAdmins`,`threadGroups`,`threadGuests`,`threadUsersAll`,`timeCreated`,`timeEdited`,`timeUpdated`,`title`,`isNewThread`,`showThread`,`twoStepRequired`,`userTimeEdited`,`parentId`,`type`,`readOnlyWithoutAdm`,`isAdmin`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

            // Binds positions 1 to 32 in the same order and with the same null and boolean rules
            // as the REPLACE adapter.
            public override fun bind(statement: SupportSQLiteStatement, entity: ChatEntity) {
                statement.bindLong(1, entity.id.toLong())
                val _tmpAllowApi: Boolean? = entity.allowApi
                val _tmp: Int?
                if (_tmpAllowApi == null) {
                    statement.bindNull(2)
                } else {
                    _tmp = if (_tmpAllowApi) 1 else 0
                    statement.bindLong(2, _tmp.toLong())
                }
                val _tmpCustomTitle: String? = entity.customTitle
                if (_tmpCustomTitle == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, _tmpCustomTitle)
                }
                val _tmpDescription: String? = entity.description
                if (_tmpDescription == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, _tmpDescription)
                }
                val _tmpHistoryMode: String? = entity.historyMode
                if (_tmpHistoryMode == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindString(5, _tmpHistoryMode)
                }
                val _tmpHistoryStart: Int? = entity.historyStart
                if (_tmpHistoryStart == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindLong(6, _tmpHistoryStart.toLong())
                }
                val _tmpInviterId: Int? = entity.inviterId
                if (_tmpInviterId == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindLong(7, _tmpInviterId.toLong())
                }
                val _tmpIsFavorite: Boolean? = entity.isFavorite
                val _tmp_1: Int?
                if (_tmpIsFavorite == null) {
                    statement.bindNull(8)
                } else {
                    _tmp_1 = if (_tmpIsFavorite) 1 else 0
                    statement.bindLong(8, _tmp_1.toLong())
                }
                val _tmpLastMsg: String? = entity.lastMsg
                if (_tmpLastMsg == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindString(9, _tmpLastMsg)
                }
                val _tmpLastReadPostNo: Int? = entity.lastReadPostNo
                if (_tmpLastReadPostNo == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindLong(10, _tmpLastReadPostNo.toLong())
                }
                val _tmpOrgVisible: Boolean? = entity.orgVisible
                val _tmp_2: Int?
                if (_tmpOrgVisible == null) {
                    statement.bindNull(11)
                } else {
                    _tmp_2 = if (_tmpOrgVisible) 1 else 0
                    statement.bindLong(11, _tmp_2.toLong())
                }
                val _tmpOrganizationId: Int? = entity.organizationId
                if (_tmpOrganizationId == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindLong(12, _tmpOrganizationId.toLong())
                }
                // Same pinned serialisation as the bulk adapter, so a chat inserted singly or in
                // bulk is stored identically.
                val _tmp_3: String? = listIntConverter.listToJson(entity.pinned)
                if (_tmp_3 == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindString(13, _tmp_3)
                }
                val _tmpPostsCount: Int? = entity.postsCount
                if (_tmpPostsCount == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindLong(14, _tmpPostsCount.toLong())
                }
                val _tmpPostsLiveTime: Int? = entity.postsLiveTime
                if (_tmpPostsLiveTime == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindLong(15, _tmpPostsLiveTime.toLong())
                }
                val _tmpReadOnly: Boolean? = entity.readOnly
                val _tmp_4: Int?
                if (_tmpReadOnly == null) {
                    statement.bindNull(16)
                } else {
                    _tmp_4 = if (_tmpReadOnly) 1 else 0
                    statement.bindLong(16, _tmp_4.toLong())
                }
                val _tmp_5: String? = listIntConverter.listToJson(entity.threadAdmins)
                if (_tmp_5 == null) {
                    statement.bindNull(17)
                } else {
                    statement.bindString(17, _tmp_5)
                }
                val _tmp_6: String? = listIntConverter.listToJson(entity.threadGroups)
                if (_tmp_6 == null) {
                    statement.bindNull(18)
                } else {
                    statement.bindString(18, _tmp_6)
                }
                val _tmp_7: String? = listIntConverter.listToJson(entity.threadGuests)
                if (_tmp_7 == null) {
                    statement.bindNull(19)
                } else {
                    statement.bindString(19, _tmp_7)
                }
                val _tmp_8: String? = listIntConverter.listToJson(entity.threadUsersAll)
                if (_tmp_8 == null) {
                    statement.bindNull(20)
                } else {
                    statement.bindString(20, _tmp_8)
                }
                val _tmpTimeCreated: String? = dateConverter.fromOffsetDateTime(entity.timeCreated)
                if (_tmpTimeCreated == null) {
                    statement.bindNull(21)
                } else {
                    statement.bindString(21, _tmpTimeCreated)
                }
                val _tmpTimeEdited: String? = dateConverter.fromOffsetDateTime(entity.timeEdited)
                if (_tmpTimeEdited == null) {
                    statement.bindNull(22)
                } else {
                    statement.bindString(22, _tmpTimeEdited)
                }
                val _tmpTimeUpdated: String? = dateConverter.fromOffsetDateTime(entity.timeUpdated)
                if (_tmpTimeUpdated == null) {
                    statement.bindNull(23)
                } else {
                    statement.bindString(23, _tmpTimeUpdated)
                }
                val _tmpTitle: String? = entity.title
                if (_tmpTitle == null) {
                    statement.bindNull(24)
                } else {
                    statement.bindString(24, _tmpTitle)
                }
                val _tmpIsNewThread: Boolean? = entity.isNewThread
                val _tmp_9: Int?
                if (_tmpIsNewThread == null) {
                    statement.bindNull(25)
                } else {
                    _tmp_9 = if (_tmpIsNewThread) 1 else 0
                    statement.bindLong(25, _tmp_9.toLong())
                }
                val _tmpIsShowThread: Boolean? = entity.showThread
                val _tmp_10: Int?
                if (_tmpIsShowThread == null) {
                    statement.bindNull(26)
                } else {
                    _tmp_10 = if (_tmpIsShowThread) 1 else 0
                    statement.bindLong(26, _tmp_10.toLong())
                }
                val _tmpTwoStepRequired: Boolean? = entity.twoStepRequired
                val _tmp_11: Int?
                if (_tmpTwoStepRequired == null) {
                    statement.bindNull(27)
                } else {
                    _tmp_11 = if (_tmpTwoStepRequired) 1 else 0
                    statement.bindLong(27, _tmp_11.toLong())
                }
                val _tmpUserTimeEdited: String? = dateConverter.fromOffsetDateTime(entity.userTimeEdited)
                if (_tmpUserTimeEdited == null) {
                    statement.bindNull(28)
                } else {
                    statement.bindString(28, _tmpUserTimeEdited)
                }
                val _tmpParentId: Int? = entity.parentId
                if (_tmpParentId == null) {
                    statement.bindNull(29)
                } else {
                    statement.bindLong(29, _tmpParentId.toLong())
                }
                val _tmpType: String? = entity.type
                if (_tmpType == null) {
                    statement.bindNull(30)
                } else {
                    statement.bindString(30, _tmpType)
                }
                // The trailing non-null flags are bound as 1/0 here as well, keeping the two
                // insert paths byte-for-byte equivalent in what they store.
                val _tmp_12: Int = if (entity.readOnlyWithoutAdm) 1 else 0
                statement.bindLong(31, _tmp_12.toLong())
                val _tmp_13: Int = if (entity.isAdmin) 1 else 0
                statement.bindLong(32, _tmp_13.toLong())
            }
        }
        // Delete adapter. handle(entity) runs its statement for one entity and returns the number
        // of rows removed.
        this.__deletionAdapterOfChatEntity = object : EntityDeletionOrUpdateAdapter<ChatEntity>(db) {
            // Matches rows by id only. If no row has this id, the statement changes nothing and no
            // error is raised.
            protected override fun createQuery(): String = "DELETE FROM `chats` WHERE `id` = ?"

            public override fun bind(statement: SupportSQLiteStatement, entity: ChatEntity) {
                // The single placeholder receives the Int id widened to Long; e.g. chat id 7 binds
                // 7L.
                statement.bindLong(1, entity.id.toLong())
            }
        }
        // Update adapter. Its handle returns the number of rows the UPDATE changed, which update()
        // passes to the caller.
        this.__updateAdapterOfChatEntity = object : EntityDeletionOrUpdateAdapter<ChatEntity>(db) {
            // UPDATE OR ABORT sets all 32 columns, including id itself, on the row whose id equals
            // placeholder 33. Both receive entity.id, so the key never changes. If no row matches,
            // nothing is written and the count is 0.
            protected override fun createQuery(): String =
                "UPDATE OR ABORT `chats` SET `id` = ?,`allowApi` = ?,`customTitle` = ?,`description` = ?,`historyMode` = ?,`historyStart` = ?,`inviterId` = ?,`isFavorite` = ?,`lastMsg` = ?,`lastReadPostNo` = ?,`orgVisible` = ?,`organizationId` = ?,`pinned` = ?,`postsCount` = ?,`postsLiveTime` = ?,`readOnly` = ?,`threadAdmins` = ?,`threadGroups` = ?,`threadGuests` = ?,`threadUsersAll` = ?,`timeCreated` = ?,`timeEdited` = ?,`timeUpdated` = ?,`title` = ?,`isNewThread` = ?,`showThread` = ?,`twoStepRequired` = ?,`userTimeEdited` = ?,`parentId` = ?,`type` = ?,`readOnlyWithoutAdm` = ?,`isAdmin` = ? WHERE `id` = ?"

            // Positions 1 to 32 are bound exactly as in the insert adapters; the only extra step
            // is the WHERE argument at position 33.
            public override fun bind(statement: SupportSQLiteStatement, entity: ChatEntity) {
                statement.bindLong(1, entity.id.toLong())
                val _tmpAllowApi: Boolean? = entity.allowApi
                val _tmp: Int?
                if (_tmpAllowApi == null) {
                    statement.bindNull(2)
                } else {
                    _tmp = if (_tmpAllowApi) 1 else 0
                    statement.bindLong(2, _tmp.toLong())
                }
                val _tmpCustomTitle: String? = entity.customTitle
                if (_tmpCustomTitle == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, _tmpCustomTitle)
                }
                val _tmpDescription: String? = entity.description
                if (_tmpDescription == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, _tmpDescription)
                }
                val _tmpHistoryMode: String? = entity.historyMode
                if (_tmpHistoryMode == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindString(5, _tmpHistoryMode)
                }
                val _tmpHistoryStart: Int? = entity.historyStart
                if (_tmpHistoryStart == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindLong(6, _tmpHistoryStart.toLong())
                }
                val _tmpInviterId: Int? = entity.inviterId
                if (_tmpInviterId == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindLong(7, _tmpInviterId.toLong())
                }
                val _tmpIsFavorite: Boolean? = entity.isFavorite
                val _tmp_1: Int?
                if (_tmpIsFavorite == null) {
                    statement.bindNull(8)
                } else {
                    _tmp_1 = if (_tmpIsFavorite) 1 else 0
                    statement.bindLong(8, _tmp_1.toLong())
                }
                val _tmpLastMsg: String? = entity.lastMsg
                if (_tmpLastMsg == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindString(9, _tmpLastMsg)
                }
                val _tmpLastReadPostNo: Int? = entity.lastReadPostNo
                if (_tmpLastReadPostNo == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindLong(10, _tmpLastReadPostNo.toLong())
                }
                val _tmpOrgVisible: Boolean? = entity.orgVisible
                val _tmp_2: Int?
                if (_tmpOrgVisible == null) {
                    statement.bindNull(11)
                } else {
                    _tmp_2 = if (_tmpOrgVisible) 1 else 0
                    statement.bindLong(11, _tmp_2.toLong())
                }
                val _tmpOrganizationId: Int? = entity.organizationId
                if (_tmpOrganizationId == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindLong(12, _tmpOrganizationId.toLong())
                }
                // pinned is re-serialised on every update even when unchanged, because the whole
                // row is rewritten.
                val _tmp_3: String? = listIntConverter.listToJson(entity.pinned)
                if (_tmp_3 == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindString(13, _tmp_3)
                }
                val _tmpPostsCount: Int? = entity.postsCount
                if (_tmpPostsCount == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindLong(14, _tmpPostsCount.toLong())
                }
                val _tmpPostsLiveTime: Int? = entity.postsLiveTime
                if (_tmpPostsLiveTime == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindLong(15, _tmpPostsLiveTime.toLong())
                }
                val _tmpReadOnly: Boolean? = entity.readOnly
                val _tmp_4: Int?
                if (_tmpReadOnly == null) {
                    statement.bindNull(16)
                } else {
                    _tmp_4 = if (_tmpReadOnly) 1 else 0
                    statement.bindLong(16, _tmp_4.toLong())
                }
                val _tmp_5: String? = listIntConverter.listToJson(entity.threadAdmins)
                if (_tmp_5 == null) {
                    statement.bindNull(17)
                } else {
                    statement.bindString(17, _tmp_5)
                }
                val _tmp_6: String? = listIntConverter.listToJson(entity.threadGroups)
                if (_tmp_6 == null) {
                    statement.bindNull(18)
                } else {
                    statement.bindString(18, _tmp_6)
                }
                val _tmp_7: String? = listIntConverter.listToJson(entity.threadGuests)
                if (_tmp_7 == null) {
                    statement.bindNull(19)
                } else {
                    statement.bindString(19, _tmp_7)
                }
                val _tmp_8: String? = listIntConverter.listToJson(entity.threadUsersAll)
                if (_tmp_8 == null) {
                    statement.bindNull(20)
                } else {
                    statement.bindString(20, _tmp_8)
                }
                val _tmpTimeCreated: String? = dateConverter.fromOffsetDateTime(entity.timeCreated)
                if (_tmpTimeCreated == null) {
                    statement.bindNull(21)
                } else {
                    statement.bindString(21, _tmpTimeCreated)
                }
                val _tmpTimeEdited: String? = dateConverter.fromOffsetDateTime(entity.timeEdited)
                if (_tmpTimeEdited == null) {
                    statement.bindNull(22)
                } else {
                    statement.bindString(22, _tmpTimeEdited)
                }
                val _tmpTimeUpdated: String? = dateConverter.fromOffsetDateTime(entity.timeUpdated)
                if (_tmpTimeUpdated == null) {
                    statement.bindNull(23)
                } else {
                    statement.bindString(23, _tmpTimeUpdated)
                }
                val _tmpTitle: String? = entity.title
                if (_tmpTitle == null) {
                    statement.bindNull(24)
                } else {
                    statement.bindString(24, _tmpTitle)
                }
                val _tmpIsNewThread: Boolean? = entity.isNewThread
                val _tmp_9: Int?
                if (_tmpIsNewThread == null) {
                    statement.bindNull(25)
                } else {
                    _tmp_9 = if (_tmpIsNewThread) 1 else 0
                    statement.bindLong(25, _tmp_9.toLong())
                }
                val _tmpIsShowThread: Boolean? = entity.showThread
                val _tmp_10: Int?
                if (_tmpIsShowThread == null) {
                    statement.bindNull(26)
                } else {
                    _tmp_10 = if (_tmpIsShowThread) 1 else 0
                    statement.bindLong(26, _tmp_10.toLong())
                }
                val _tmpTwoStepRequired: Boolean? = entity.twoStepRequired
                val _tmp_11: Int?
                if (_tmpTwoStepRequired == null) {
                    statement.bindNull(27)
                } else {
                    _tmp_11 = if (_tmpTwoStepRequired) 1 else 0
                    statement.bindLong(27, _tmp_11.toLong())
                }
                val _tmpUserTimeEdited: String? = dateConverter.fromOffsetDateTime(entity.userTimeEdited)
                if (_tmpUserTimeEdited == null) {
                    statement.bindNull(28)
                } else {
                    statement.bindString(28, _tmpUserTimeEdited)
                }
                val _tmpParentId: Int? = entity.parentId
                if (_tmpParentId == null) {
                    statement.bindNull(29)
                } else {
                    statement.bindLong(29, _tmpParentId.toLong())
                }
                val _tmpType: String? = entity.type
                if (_tmpType == null) {
                    statement.bindNull(30)
                } else {
                    statement.bindString(30, _tmpType)
                }
                // The non-null flags are written unconditionally, so an update always sets them to
                // the entity's current true/false.
                val _tmp_12: Int = if (entity.readOnlyWithoutAdm) 1 else 0
                statement.bindLong(31, _tmp_12.toLong())
                val _tmp_13: Int = if (entity.isAdmin) 1 else 0
                statement.bindLong(32, _tmp_13.toLong())
                // Example: for a chat with id 42, positions 1 and 33 both receive 42, producing
                // SET id = 42 ... WHERE id = 42. Binding a different id at 1 would move the row to
                // a new key.
                statement.bindLong(33, entity.id.toLong())
            }
        }
        // Plain SQL for deleteChatByID. Unlike the deletion adapter it needs no entity, only the
        // id, so callers that know just the number need not build a ChatEntity.
        this.__preparedStmtOfDeleteChatByID = object : SharedSQLiteStatement(db) {
            public override fun createQuery(): String {
                // Lower-case SQL keywords behave the same in SQLite; the single ? is bound by
                // deleteChatByID.
                val _query: String = "DELETE FROM chats where id = ?"
                return _query
            }
        }
    }

    /**
     * Inserts the whole list in one transaction with the REPLACE adapter. Either every chat is
     * written or, if any insert throws, none are. An empty list runs no statement and just commits
     * an empty transaction. Duplicate ids within the list leave the last copy in the table.
     */
    public override fun insertChats(chats: List<ChatEntity>) {
        // Throws when this blocking call is made under a suspending Room transaction from a
        // coroutine context other than that transaction's own.
        db.assertNotSuspendingTransaction()
        // Begin, mark successful, end is the standard Room pattern. endTransaction commits only if
        // setTransactionSuccessful ran, so an exception anywhere in between leaves nothing
        // written.
        db.beginTransaction()
        try {
            // insert(list) loops over the chats, binding and executing the shared statement once
            // per entity.
            __insertionAdapterOfChatEntity.insert(chats)
            db.setTransactionSuccessful()
        } finally {
            // Runs on both the success and the failure path. Without it, a failure would leave the
            // transaction open on this connection.
            db.endTransaction()
        }
    }

    /**
     * Single insert with the ABORT adapter. A chat whose id already exists makes the call throw
     * and the transaction roll back. insertChats would replace the stored row instead.
     */
    public override fun insert(chat: ChatEntity) {
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            // Throws a constraint exception on a duplicate id; the finally below still ends the
            // transaction, which then rolls back because it was never marked successful.
            __insertionAdapterOfChatEntity_1.insert(chat)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Removes the row whose id equals chat.id inside its own transaction. Deleting a chat that is
     * not stored is not an error, and the removed-row count is discarded.
     */
    public override fun delete(chat: ChatEntity) {
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            __deletionAdapterOfChatEntity.handle(chat)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Returns the number of rows changed: 1 when a row with chat.id exists and 0 otherwise.
     * Callers can use this to learn that the chat was never stored and that an insert is needed
     * instead.
     */
    public override fun update(chat: ChatEntity): Int {
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            // handle binds the entity, executes the UPDATE and yields the affected-row count.
            val _result: Int = __updateAdapterOfChatEntity.handle(chat)
            db.setTransactionSuccessful()
            // The return inside try still passes through finally. The transaction is therefore
            // ended, and committed because it was marked successful, before the count reaches the
            // caller.
            return _result
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Wraps the default implementation inherited from ChatsDao in one transaction. Every statement
     * it issues commits together, or rolls back together if it throws. This override adds no SQL
     * of its own.
     */
    public override fun deleteChats(chats: List<Int>) {
        db.beginTransaction()
        try {
            // Calls the interface's body; any DAO methods it calls join this open transaction
            // rather than committing separately.
            super.deleteChats(chats)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Same wrapping as deleteChats. The inherited applyUpdateToChats runs between begin and end,
     * so if any step throws, the writes already made for this batch are rolled back.
     */
    public override fun applyUpdateToChats(updates: List<ChatUpdateEntity>) {
        db.beginTransaction()
        try {
            // Delegates to the ChatsDao default method for the ChatUpdateEntity list.
            super.applyUpdateToChats(updates)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Transactional wrapper for the inherited applyUpdateToChats2, which takes
     * ChatUpdateStatusEntity items. As above, all of its writes form one unit.
     */
    public override fun applyUpdateToChats2(updates: List<ChatUpdateStatusEntity>) {
        db.beginTransaction()
        try {
            super.applyUpdateToChats2(updates)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Deletes by plain id using the shared prepared statement. The statement is acquired and its
     * argument bound before the transaction starts, and released only after the transaction ends.
     */
    public override fun deleteChatByID(id: Int) {
        db.assertNotSuspendingTransaction()
        // acquire returns the cached compiled statement when it is free. If another thread holds
        // it, Room compiles a fresh one, so concurrent callers never share argument bindings.
        val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteChatByID.acquire()
        // Example: id 15 binds 15L, and the statement becomes DELETE FROM chats where id = 15.
        _stmt.bindLong(1, id.toLong())
        try {
            // The transaction is nested inside the try that owns the statement, so a failure in
            // begin, execute or end still reaches the release below.
            db.beginTransaction()
            try {
                // executeUpdateDelete returns the affected-row count, which is dropped here.
                // Deleting an id that is not present completes without any signal.
                _stmt.executeUpdateDelete()
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        } finally {
            // Released in the outer finally so the statement returns to the shared slot even if
            // the transaction throws. Without the release, every later call would compile a new
            // statement.
            __preparedStmtOfDeleteChatByID.release(_stmt)
        }
    }

    /**
     * Returns a Single that, when subscribed, loads every chat whose type column equals the given
     * string. The query runs once per subscription and does not react to later table changes; a
     * new subscription is needed to see fresh rows.
     */
    public override fun getPmChats(type: String): Single<List<ChatEntity>> {
        val _sql: String = "SELECT * FROM chats WHERE type = ?"
        // Borrows a pooled query object sized for one argument. It returns to the pool only in
        // finalize below, because the Single can be subscribed more than once and each run reuses
        // the bound argument.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex: Int = 1
        // type is bound as text at position 1. A caller passing an empty string gets only rows
        // whose type is the empty string.
        _statement.bindString(_argIndex, type)
        // createSingle runs call() at subscription time. An empty result yields an empty list, not
        // an error, because call() always returns a non-null ArrayList.
        return RxRoom.createSingle(object : Callable<List<ChatEntity>> {
            public override fun call(): List<ChatEntity> {
                // The sorting flag is false and no cancellation signal is given. The returned
                // cursor must be closed, which the finally below guarantees even if decoding
                // throws.
                val _cursor: Cursor = query(db, _statement, false, null)
                try {
                    // Column positions are looked up by name once per query rather than once per
                    // row. Each lookup throws if the column is absent, so a schema mismatch
                    // surfaces immediately instead of a wrong column being read.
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
                    val _cursorIndexOfIsShowThread: Int = getColumnIndexOrThrow(_cursor, "showThread")
                    val _cursorIndexOfTwoStepRequired: Int = getColumnIndexOrThrow(_cursor, "twoStepRequired")
                    val _cursorIndexOfUserTimeEdited: Int = getColumnIndexOrThrow(_cursor, "userTimeEdited")
                    val _cursorIndexOfParentId: Int = getColumnIndexOrThrow(_cursor, "parentId")
                    val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
                    val _cursorIndexOfReadOnlyWithoutAdm: Int = getColumnIndexOrThrow(_cursor, "readOnlyWithoutAdm")
                    val _cursorIndexOfIsAdmin: Int = getColumnIndexOrThrow(_cursor, "isAdmin")
                    // The list is pre-sized with the cursor's row count so it does not regrow
                    // while rows are added.
                    val _result: MutableList<ChatEntity> = ArrayList<ChatEntity>(_cursor.getCount())
                    // The cursor starts before the first row, so moveToNext visits each row
                    // exactly once and returns false after the last. With no rows, the loop body
                    // never runs.
                    while (_cursor.moveToNext()) {
                        val _item: ChatEntity
                        val _tmpId: Int
                        // id is read without a null check because the entity declares it as a
                        // non-null Int.
                        _tmpId = _cursor.getInt(_cursorIndexOfId)
                        val _tmpAllowApi: Boolean?
                        val _tmp: Int?
                        if (_cursor.isNull(_cursorIndexOfAllowApi)) {
                            _tmp = null
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfAllowApi)
                        }
                        // Maps the stored integer back to Boolean?: NULL gives null, 0 gives false
                        // and any other value gives true, so 1 and 5 both read as true. This
                        // matches the 1/0/NULL written by the adapters.
                        _tmpAllowApi = _tmp?.let({ it != 0 })
                        val _tmpCustomTitle: String?
                        if (_cursor.isNull(_cursorIndexOfCustomTitle)) {
                            _tmpCustomTitle = null
                        } else {
                            // customTitle is read as text only when the column is not NULL. The
                            // same isNull-then-get pattern repeats for every nullable column
                            // below.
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
                            // historyStart is read with getInt, so a stored value outside Int
                            // range would be truncated by the cursor. Values written by the
                            // adapters always come from an Int.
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
                        // isFavorite gets the same NULL/0/non-zero mapping as allowApi.
                        _tmpIsFavorite = _tmp_1?.let({ it != 0 })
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
                        _tmpOrgVisible = _tmp_2?.let({ it != 0 })
                        val _tmpOrganizationId: Int?
                        if (_cursor.isNull(_cursorIndexOfOrganizationId)) {
                            _tmpOrganizationId = null
                        } else {
                            _tmpOrganizationId = _cursor.getInt(_cursorIndexOfOrganizationId)
                        }
                        val _tmpPinned: List<Int>
                        val _tmp_3: String
                        // pinned is read without an isNull test, and the text is handed to
                        // jsonToList. A null result ends the whole query with
                        // IllegalStateException. One row whose list cannot be decoded therefore
                        // fails the entire Single rather than being skipped.
                        _tmp_3 = _cursor.getString(_cursorIndexOfPinned)
                        val _tmp_4: List<Int>? = listIntConverter.jsonToList(_tmp_3)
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
                        // readOnly is decoded as nullable; it is unrelated to readOnlyWithoutAdm,
                        // which is decoded as a plain Boolean further down.
                        _tmpReadOnly = _tmp_5?.let({ it != 0 })
                        val _tmpThreadAdmins: List<Int>
                        val _tmp_6: String
                        // threadAdmins, threadGroups, threadGuests and threadUsersAll are each
                        // decoded with the same throw-on-null rule as pinned, so any one of the
                        // four can fail the query.
                        _tmp_6 = _cursor.getString(_cursorIndexOfThreadAdmins)
                        val _tmp_7: List<Int>? = listIntConverter.jsonToList(_tmp_6)
                        if (_tmp_7 == null) {
                            throw IllegalStateException("Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL.")
                        } else {
                            _tmpThreadAdmins = _tmp_7
                        }
                        val _tmpThreadGroups: List<Int>
                        val _tmp_8: String
                        _tmp_8 = _cursor.getString(_cursorIndexOfThreadGroups)
                        val _tmp_9: List<Int>? = listIntConverter.jsonToList(_tmp_8)
                        if (_tmp_9 == null) {
                            throw IllegalStateException("Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL.")
                        } else {
                            _tmpThreadGroups = _tmp_9
                        }
                        val _tmpThreadGuests: List<Int>
                        val _tmp_10: String
                        _tmp_10 = _cursor.getString(_cursorIndexOfThreadGuests)
                        val _tmp_11: List<Int>? = listIntConverter.jsonToList(_tmp_10)
                        if (_tmp_11 == null) {
                            throw IllegalStateException("Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL.")
                        } else {
                            _tmpThreadGuests = _tmp_11
                        }
                        val _tmpThreadUsersAll: List<Int>
                        val _tmp_12: String
                        _tmp_12 = _cursor.getString(_cursorIndexOfThreadUsersAll)
                        val _tmp_13: List<Int>? = listIntConverter.jsonToList(_tmp_12)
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
                        // The raw string, or null, is handed to dateConverter. No error is raised
                        // here for a NULL timestamp; the entity receives whatever the converter
                        // returns.
                        _tmpTimeCreated = dateConverter.toOffsetDateTime(_tmp_14)
                        val _tmpTimeEdited: OffsetDateTime?
                        val _tmp_15: String?
                        if (_cursor.isNull(_cursorIndexOfTimeEdited)) {
                            _tmp_15 = null
                        } else {
                            _tmp_15 = _cursor.getString(_cursorIndexOfTimeEdited)
                        }
                        _tmpTimeEdited = dateConverter.toOffsetDateTime(_tmp_15)
                        val _tmpTimeUpdated: OffsetDateTime?
                        val _tmp_16: String?
                        if (_cursor.isNull(_cursorIndexOfTimeUpdated)) {
                            _tmp_16 = null
                        } else {
                            _tmp_16 = _cursor.getString(_cursorIndexOfTimeUpdated)
                        }
                        _tmpTimeUpdated = dateConverter.toOffsetDateTime(_tmp_16)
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
                        _tmpIsNewThread = _tmp_17?.let({ it != 0 })
                        val _tmpIsShowThread: Boolean?
                        val _tmp_18: Int?
                        if (_cursor.isNull(_cursorIndexOfIsShowThread)) {
                            _tmp_18 = null
                        } else {
                            _tmp_18 = _cursor.getInt(_cursorIndexOfIsShowThread)
                        }
                        _tmpIsShowThread = _tmp_18?.let({ it != 0 })
                        val _tmpTwoStepRequired: Boolean?
                        val _tmp_19: Int?
                        if (_cursor.isNull(_cursorIndexOfTwoStepRequired)) {
                            _tmp_19 = null
                        } else {
                            _tmp_19 = _cursor.getInt(_cursorIndexOfTwoStepRequired)
                        }
                        // twoStepRequired closes the run of nullable flags; all of them share the
                        // it != 0 test.
                        _tmpTwoStepRequired = _tmp_19?.let({ it != 0 })
                        val _tmpUserTimeEdited: OffsetDateTime?
                        val _tmp_20: String?
                        if (_cursor.isNull(_cursorIndexOfUserTimeEdited)) {
                            _tmp_20 = null
                        } else {
                            _tmp_20 = _cursor.getString(_cursorIndexOfUserTimeEdited)
                        }
                        _tmpUserTimeEdited = dateConverter.toOffsetDateTime(_tmp_20)
                        val _tmpParentId: Int?
                        if (_cursor.isNull(_cursorIndexOfParentId)) {
                            _tmpParentId = null
                        } else {
                            _tmpParentId = _cursor.getInt(_cursorIndexOfParentId)
                        }
                        val _tmpType: String
                        // type is read into a non-null String, matching the non-null constructor
                        // parameter.
                        _tmpType = _cursor.getString(_cursorIndexOfType)
                        val _tmpReadOnlyWithoutAdm: Boolean
                        val _tmp_21: Int
                        _tmp_21 = _cursor.getInt(_cursorIndexOfReadOnlyWithoutAdm)
                        // Non-null flags: 0 reads as false and any other value as true, with no
                        // null branch.
                        _tmpReadOnlyWithoutAdm = _tmp_21 != 0
                        val _tmpIsAdmin: Boolean
                        val _tmp_22: Int
                        _tmp_22 = _cursor.getInt(_cursorIndexOfIsAdmin)
                        _tmpIsAdmin = _tmp_22 != 0
                        // Arguments follow the entity constructor's positional order, which is
                        // also the column order of the adapters. Reordering the constructor's
                        // parameters requires changing this call in every read method of this
                        // class.
                        _item = ChatEntity(_tmpId,_tmpAllowApi,_tmpCustomTitle,_tmpDescription,_tmpHistoryMode,_tmpHistoryStart,_tmpInviterId,
                            _tmpIsFavorite,_tmpLastMsg,_tmpLastReadPostNo,_tmpOrgVisible,_tmpOrganizationId,_tmpPinned,_tmpPostsCount,
                            _tmpPostsLiveTime,_tmpReadOnly,_tmpThreadAdmins,_tmpThreadGroups,_tmpThreadGuests,_tmpThreadUsersAll,_tmpTimeCreated,
                            _tmpTimeEdited,_tmpTimeUpdated,_tmpTitle,_tmpIsNewThread,_tmpIsShowThread,_tmpTwoStepRequired,_tmpUserTimeEdited,
                            _tmpParentId,_tmpType,_tmpReadOnlyWithoutAdm,_tmpIsAdmin)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    // The cursor is closed after each run, but the query object is kept, since the
                    // Single may run call() again on a later subscription.
                    _cursor.close()
                }
            }

            // Returns the pooled query only when the callable object is garbage-collected. By then
            // no further subscription can reuse its bound argument.
            protected fun finalize() {
                _statement.release()
            }
        })
    }


    /**
     * Returns a Flowable that emits the full chats list on subscription. It emits again each time
     * Room's invalidation tracker reports a change to the chats table, for example after
     * insertChats or deleteChatByID commits.
     */
    public override fun getChatListFlowable(): Flowable<List<ChatEntity>> {
        val _sql: String = "select * FROM chats"
        // The query takes no arguments, so the pooled query is acquired with zero bind slots.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        // The false flag means the callable is not run inside a transaction. The array names chats
        // as the only table whose writes trigger a re-query, so changes to other tables do not
        // re-emit.
        return RxRoom.createFlowable(db, false, arrayOf("chats"), object : Callable<List<ChatEntity>> {
            public override fun call(): List<ChatEntity> {
                // Runs again on every emission, so the rows are re-read in full each time; nothing
                // from a previous emission is reused.
                val _cursor: Cursor = query(db, _statement, false, null)
                try {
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
                    // A fresh list is built per emission, so downstream code may keep an earlier
                    // list without it changing under it.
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
                        // let runs only for a non-null integer, so a NULL column yields a null
                        // flag instead of false.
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
                        val _tmp_3: String?
                        _tmp_3 = _cursor.getString(_cursorIndexOfPinned)
                        // The elvis form and the explicit if used in other readers behave the
                        // same: a null from jsonToList makes error() throw IllegalStateException,
                        // which the Flowable delivers as an error.
                        _tmpPinned = listIntConverter.jsonToList(_tmp_3) ?: error("Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL.")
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
                        val _tmp_5: String?
                        _tmp_5 = _cursor.getString(_cursorIndexOfThreadAdmins)
                        _tmpThreadAdmins = listIntConverter.jsonToList(_tmp_5) ?: error("Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL.")
                        val _tmpThreadGroups: List<Int>
                        val _tmp_6: String?
                        _tmp_6 = _cursor.getString(_cursorIndexOfThreadGroups)
                        _tmpThreadGroups = listIntConverter.jsonToList(_tmp_6) ?: error("Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL.")
                        val _tmpThreadGuests: List<Int>
                        val _tmp_7: String?
                        _tmp_7 = _cursor.getString(_cursorIndexOfThreadGuests)
                        _tmpThreadGuests = listIntConverter.jsonToList(_tmp_7) ?: error("Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL.")
                        val _tmpThreadUsersAll: List<Int>
                        val _tmp_8: String?
                        _tmp_8 = _cursor.getString(_cursorIndexOfThreadUsersAll)
                        _tmpThreadUsersAll = listIntConverter.jsonToList(_tmp_8) ?: error("Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL.")
                        val _tmpTimeCreated: OffsetDateTime?
                        val _tmp_9: String?
                        if (_cursor.isNull(_cursorIndexOfTimeCreated)) {
                            _tmp_9 = null
                        } else {
                            _tmp_9 = _cursor.getString(_cursorIndexOfTimeCreated)
                        }
                        // A timestamp string that the converter cannot turn into a date is left to
                        // dateConverter to handle; this method adds no checks of its own.
                        _tmpTimeCreated = dateConverter.toOffsetDateTime(_tmp_9)
                        val _tmpTimeEdited: OffsetDateTime?
                        val _tmp_10: String?
                        if (_cursor.isNull(_cursorIndexOfTimeEdited)) {
                            _tmp_10 = null
                        } else {
                            _tmp_10 = _cursor.getString(_cursorIndexOfTimeEdited)
                        }
                        _tmpTimeEdited = dateConverter.toOffsetDateTime(_tmp_10)
                        val _tmpTimeUpdated: OffsetDateTime?
                        val _tmp_11: String?
                        if (_cursor.isNull(_cursorIndexOfTimeUpdated)) {
                            _tmp_11 = null
                        } else {
                            _tmp_11 = _cursor.getString(_cursorIndexOfTimeUpdated)
                        }
                        _tmpTimeUpdated = dateConverter.toOffsetDateTime(_tmp_11)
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
                        _tmpUserTimeEdited = dateConverter.toOffsetDateTime(_tmp_15)
                        val _tmpParentId: Int?
                        if (_cursor.isNull(_cursorIndexOfParentId)) {
                            _tmpParentId = null
                        } else {
                            _tmpParentId = _cursor.getInt(_cursorIndexOfParentId)
                        }
                        val _tmpType: String
                        // type is again non-null. The column the filtering readers match on is the
                        // same one read here.
                        _tmpType = _cursor.getString(_cursorIndexOfType)
                        val _tmpReadOnlyWithoutAdm: Boolean
                        val _tmp_16: Int
                        _tmp_16 = _cursor.getInt(_cursorIndexOfReadOnlyWithoutAdm)
                        _tmpReadOnlyWithoutAdm = _tmp_16 != 0
                        val _tmpIsAdmin: Boolean
                        val _tmp_17: Int
                        _tmp_17 = _cursor.getInt(_cursorIndexOfIsAdmin)
                        _tmpIsAdmin = _tmp_17 != 0
                        // One ChatEntity per row, in the order SQLite returns rows. No ORDER BY is
                        // given, so the order is not defined by the query and callers that need
                        // one must sort.
                        _item = ChatEntity(_tmpId,_tmpAllowApi,_tmpCustomTitle,_tmpDescription,_tmpHistoryMode,_tmpHistoryStart,_tmpInviterId,_tmpIsFavorite,_tmpLastMsg,_tmpLastReadPostNo,_tmpOrgVisible,_tmpOrganizationId,_tmpPinned,_tmpPostsCount,_tmpPostsLiveTime,_tmpReadOnly,_tmpThreadAdmins,_tmpThreadGroups,_tmpThreadGuests,_tmpThreadUsersAll,_tmpTimeCreated,_tmpTimeEdited,_tmpTimeUpdated,_tmpTitle,_tmpIsNewThread,_tmpShowThread,_tmpTwoStepRequired,_tmpUserTimeEdited,_tmpParentId,_tmpType,_tmpReadOnlyWithoutAdm,_tmpIsAdmin)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _cursor.close()
                }
            }

            // As with the Single readers, the pooled query outlives individual emissions and is
            // released only when the callable is collected.
            protected fun finalize() {
                _statement.release()
            }
        })
    }

    // Reads every row of the chats table and maps each row to a ChatEntity.
    override fun getAllChats(): List<ChatEntity> {
        // Blocking read with no arguments; it runs on the caller's thread and returns once every
        // row has been decoded.
        val _sql: String = "SELECT * FROM chats"
        // acquire is the same RoomSQLiteQuery.acquire, imported directly; zero bind slots are
        // needed.
        val _statement: RoomSQLiteQuery = acquire(_sql, 0)
        // Checked before the cursor is opened, so a call from the wrong coroutine context fails
        // before any work is done.
        db.assertNotSuspendingTransaction()
        // The query runs immediately; the result is a snapshot that is not refreshed when the
        // table later changes.
        val _cursor: Cursor = query(db, _statement, false, null)
        try {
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
            // Sized from the row count, as in the asynchronous readers.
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
                // The same three-state flag mapping as the Rx readers, so every read path yields
                // identical entities for the same row.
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
                // jsonToList returning null makes error() throw IllegalStateException. The finally
                // block still closes the cursor and releases the query.
                val _tmp_4: List<Int>? = listIntConverter.jsonToList(_tmp_3)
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
                _tmp_6 = _cursor.getString(_cursorIndexOfThreadAdmins)
                val _tmp_7: List<Int>? = listIntConverter.jsonToList(_tmp_6)
                if (_tmp_7 == null) {
                    error("Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL.")
                } else {
                    _tmpThreadAdmins = _tmp_7
                }
                val _tmpThreadGroups: List<Int>
                val _tmp_8: String
                _tmp_8 = _cursor.getString(_cursorIndexOfThreadGroups)
                val _tmp_9: List<Int>? = listIntConverter.jsonToList(_tmp_8)
                if (_tmp_9 == null) {
                    error("Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL.")
                } else {
                    _tmpThreadGroups = _tmp_9
                }
                val _tmpThreadGuests: List<Int>
                val _tmp_10: String
                _tmp_10 = _cursor.getString(_cursorIndexOfThreadGuests)
                val _tmp_11: List<Int>? = listIntConverter.jsonToList(_tmp_10)
                if (_tmp_11 == null) {
                    error("Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL.")
                } else {
                    _tmpThreadGuests = _tmp_11
                }
                val _tmpThreadUsersAll: List<Int>
                val _tmp_12: String
                _tmp_12 = _cursor.getString(_cursorIndexOfThreadUsersAll)
                val _tmp_13: List<Int>? = listIntConverter.jsonToList(_tmp_12)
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
                // timeCreated goes through the shared converter; the other three timestamps below
                // do the same.
                _tmpTimeCreated = dateConverter.toOffsetDateTime(_tmp_14)
                val _tmpTimeEdited: OffsetDateTime?
                val _tmp_15: String?
                if (_cursor.isNull(_cursorIndexOfTimeEdited)) {
                    _tmp_15 = null
                } else {
                    _tmp_15 = _cursor.getString(_cursorIndexOfTimeEdited)
                }
                _tmpTimeEdited = dateConverter.toOffsetDateTime(_tmp_15)
                val _tmpTimeUpdated: OffsetDateTime?
                val _tmp_16: String?
                if (_cursor.isNull(_cursorIndexOfTimeUpdated)) {
                    _tmp_16 = null
                } else {
                    _tmp_16 = _cursor.getString(_cursorIndexOfTimeUpdated)
                }
                _tmpTimeUpdated = dateConverter.toOffsetDateTime(_tmp_16)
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
                _tmpUserTimeEdited = dateConverter.toOffsetDateTime(_tmp_20)
                val _tmpParentId: Int?
                if (_cursor.isNull(_cursorIndexOfParentId)) {
                    _tmpParentId = null
                } else {
                    _tmpParentId = _cursor.getInt(_cursorIndexOfParentId)
                }
                val _tmpType: String
                _tmpType = _cursor.getString(_cursorIndexOfType)
                val _tmpReadOnlyWithoutAdm: Boolean
                val _tmp_21: Int
                _tmp_21 = _cursor.getInt(_cursorIndexOfReadOnlyWithoutAdm)
                _tmpReadOnlyWithoutAdm = _tmp_21 != 0
                val _tmpIsAdmin: Boolean
                val _tmp_22: Int
                _tmp_22 = _cursor.getInt(_cursorIndexOfIsAdmin)
                _tmpIsAdmin = _tmp_22 != 0
                // Built from the same positional argument list as every other reader.
                _item = ChatEntity(_tmpId,_tmpAllowApi,_tmpCustomTitle,_tmpDescription,_tmpHistoryMode,_tmpHistoryStart,_tmpInviterId,_tmpIsFavorite,_tmpLastMsg,_tmpLastReadPostNo,_tmpOrgVisible,_tmpOrganizationId,_tmpPinned,_tmpPostsCount,_tmpPostsLiveTime,_tmpReadOnly,_tmpThreadAdmins,_tmpThreadGroups,_tmpThreadGuests,_tmpThreadUsersAll,_tmpTimeCreated,_tmpTimeEdited,_tmpTimeUpdated,_tmpTitle,_tmpIsNewThread,_tmpShowThread,_tmpTwoStepRequired,_tmpUserTimeEdited,_tmpParentId,_tmpType,_tmpReadOnlyWithoutAdm,_tmpIsAdmin)
                _result.add(_item)
            }
            return _result
        } finally {
            // The cursor is closed before the query object is released.
            _cursor.close()
            // Unlike the Rx variants, the query object is released right here, since this method
            // runs its query exactly once.
            _statement.release()
        }
    }

    /**
     * Single variant of getAllChats: same SQL, but run lazily at subscription, once per
     * subscription, and with no change tracking.
     */
    public override fun getLocalChats(): Single<List<ChatEntity>> {
        val _sql: String = "SELECT * FROM chats"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        // No table list is passed, because a Single does not observe invalidation.
        return RxRoom.createSingle(object : Callable<List<ChatEntity>> {
            public override fun call(): List<ChatEntity> {
                val _cursor: Cursor = query(db, _statement, false, null)
                try {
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
                    val _cursorIndexOfReadOnlyWithoutAdm: Int = getColumnIndexOrThrow(_cursor,
                            "readOnlyWithoutAdm")
                    val _cursorIndexOfIsAdmin: Int = getColumnIndexOrThrow(_cursor, "isAdmin")
                    // Pre-sized with the row count; an empty table gives an empty list.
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
                        // A line-broken elvis form with the same effect as the if/else checks
                        // elsewhere: a null list throws IllegalStateException.
                        _tmpPinned = listIntConverter.jsonToList(_tmp_3) ?:
                                error("Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL.")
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
                        _tmp_5 = _cursor.getString(_cursorIndexOfThreadAdmins)
                        _tmpThreadAdmins = listIntConverter.jsonToList(_tmp_5) ?:
                                error("Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL.")
                        val _tmpThreadGroups: List<Int>
                        val _tmp_6: String
                        _tmp_6 = _cursor.getString(_cursorIndexOfThreadGroups)
                        _tmpThreadGroups = listIntConverter.jsonToList(_tmp_6) ?:
                                error("Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL.")
                        val _tmpThreadGuests: List<Int>
                        val _tmp_7: String
                        _tmp_7 = _cursor.getString(_cursorIndexOfThreadGuests)
                        _tmpThreadGuests = listIntConverter.jsonToList(_tmp_7) ?:
                                error("Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL.")
                        val _tmpThreadUsersAll: List<Int>
                        val _tmp_8: String
                        _tmp_8 = _cursor.getString(_cursorIndexOfThreadUsersAll)
                        _tmpThreadUsersAll = listIntConverter.jsonToList(_tmp_8) ?:
                                error("Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL.")
                        val _tmpTimeCreated: OffsetDateTime?
                        val _tmp_9: String?
                        if (_cursor.isNull(_cursorIndexOfTimeCreated)) {
                            _tmp_9 = null
                        } else {
                            _tmp_9 = _cursor.getString(_cursorIndexOfTimeCreated)
                        }
                        _tmpTimeCreated = dateConverter.toOffsetDateTime(_tmp_9)
                        val _tmpTimeEdited: OffsetDateTime?
                        val _tmp_10: String?
                        if (_cursor.isNull(_cursorIndexOfTimeEdited)) {
                            _tmp_10 = null
                        } else {
                            _tmp_10 = _cursor.getString(_cursorIndexOfTimeEdited)
                        }
                        _tmpTimeEdited = dateConverter.toOffsetDateTime(_tmp_10)
                        val _tmpTimeUpdated: OffsetDateTime?
                        val _tmp_11: String?
                        if (_cursor.isNull(_cursorIndexOfTimeUpdated)) {
                            _tmp_11 = null
                        } else {
                            _tmp_11 = _cursor.getString(_cursorIndexOfTimeUpdated)
                        }
                        _tmpTimeUpdated = dateConverter.toOffsetDateTime(_tmp_11)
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
                        _tmpUserTimeEdited = dateConverter.toOffsetDateTime(_tmp_15)
                        val _tmpParentId: Int?
                        if (_cursor.isNull(_cursorIndexOfParentId)) {
                            _tmpParentId = null
                        } else {
                            _tmpParentId = _cursor.getInt(_cursorIndexOfParentId)
                        }
                        val _tmpType: String
                        _tmpType = _cursor.getString(_cursorIndexOfType)
                        val _tmpReadOnlyWithoutAdm: Boolean
                        val _tmp_16: Int
                        _tmp_16 = _cursor.getInt(_cursorIndexOfReadOnlyWithoutAdm)
                        _tmpReadOnlyWithoutAdm = _tmp_16 != 0
                        val _tmpIsAdmin: Boolean
                        val _tmp_17: Int
                        _tmp_17 = _cursor.getInt(_cursorIndexOfIsAdmin)
                        _tmpIsAdmin = _tmp_17 != 0
                        // Each row becomes a new entity; nothing is cached between subscriptions.
                        _item = ChatEntity(_tmpId,_tmpAllowApi,_tmpCustomTitle,_tmpDescription,_tmpHistoryMode,_tmpHistoryStart,_tmpInviterId,_tmpIsFavorite,_tmpLastMsg,_tmpLastReadPostNo,_tmpOrgVisible,_tmpOrganizationId,_tmpPinned,_tmpPostsCount,_tmpPostsLiveTime,_tmpReadOnly,_tmpThreadAdmins,_tmpThreadGroups,_tmpThreadGuests,_tmpThreadUsersAll,_tmpTimeCreated,_tmpTimeEdited,_tmpTimeUpdated,_tmpTitle,_tmpIsNewThread,_tmpShowThread,_tmpTwoStepRequired,_tmpUserTimeEdited,_tmpParentId,_tmpType,_tmpReadOnlyWithoutAdm,_tmpIsAdmin)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _cursor.close()
                }
            }

            // Keeps the query alive across resubscriptions, releasing it only when the callable is
            // collected.
            protected fun finalize() {
                _statement.release()
            }
        })
    }

    /**
     * Loads exactly one chat by id, blocking. The id arrives as a Long and is bound as a 64-bit
     * value. An absent row is an error rather than a null.
     */
    public override fun getById(id: Long): ChatEntity {
        val _sql: String = "SELECT * FROM chats WHERE id = ?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex: Int = 1
        // Position 1 receives the Long id directly, with no conversion.
        _statement.bindLong(_argIndex, id)
        // Asserted after binding and before the query; a misuse throws before the cursor exists.
        db.assertNotSuspendingTransaction()
        val _cursor: Cursor = query(db, _statement, false, null)
        try {
            // The index variables here are named _columnIndexOf…, but they hold cursor positions
            // exactly as in the other readers.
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
            // moveToFirst returns false on an empty result. Only the first row is decoded, so any
            // further rows returned would be ignored.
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
                // Same flag mapping as the list readers: NULL to null, 0 to false, anything else
                // to true.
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
                // Here the list column is tested with isNull, and a NULL is passed on to
                // jsonToList as null. checkNotNull throws IllegalStateException with the given
                // message if the converter returns null, so a missing list ends the call with that
                // exception.
                _tmpPinned = checkNotNull(listIntConverter.jsonToList(_tmp_3)) { "Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL." }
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
                // threadAdmins and the three lists after it use the same isNull, jsonToList,
                // checkNotNull sequence.
                _tmpThreadAdmins = checkNotNull(listIntConverter.jsonToList(_tmp_5)) { "Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL." }
                val _tmpThreadGroups: List<Int>
                val _tmp_6: String?
                if (_cursor.isNull(_columnIndexOfThreadGroups)) {
                    _tmp_6 = null
                } else {
                    _tmp_6 = _cursor.getString(_columnIndexOfThreadGroups)
                }
                _tmpThreadGroups = checkNotNull(listIntConverter.jsonToList(_tmp_6)) { "Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL." }
                val _tmpThreadGuests: List<Int>
                val _tmp_7: String?
                if (_cursor.isNull(_columnIndexOfThreadGuests)) {
                    _tmp_7 = null
                } else {
                    _tmp_7 = _cursor.getString(_columnIndexOfThreadGuests)
                }
                _tmpThreadGuests = checkNotNull(listIntConverter.jsonToList(_tmp_7)) { "Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL." }
                val _tmpThreadUsersAll: List<Int>
                val _tmp_8: String?
                if (_cursor.isNull(_columnIndexOfThreadUsersAll)) {
                    _tmp_8 = null
                } else {
                    _tmp_8 = _cursor.getString(_columnIndexOfThreadUsersAll)
                }
                _tmpThreadUsersAll = checkNotNull(listIntConverter.jsonToList(_tmp_8)) { "Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL." }
                val _tmpTimeCreated: OffsetDateTime?
                val _tmp_9: String?
                if (_cursor.isNull(_columnIndexOfTimeCreated)) {
                    _tmp_9 = null
                } else {
                    _tmp_9 = _cursor.getString(_columnIndexOfTimeCreated)
                }
                // A NULL timeCreated passes null to the converter, exactly as in the list readers.
                _tmpTimeCreated = dateConverter.toOffsetDateTime(_tmp_9)
                val _tmpTimeEdited: OffsetDateTime?
                val _tmp_10: String?
                if (_cursor.isNull(_columnIndexOfTimeEdited)) {
                    _tmp_10 = null
                } else {
                    _tmp_10 = _cursor.getString(_columnIndexOfTimeEdited)
                }
                _tmpTimeEdited = dateConverter.toOffsetDateTime(_tmp_10)
                val _tmpTimeUpdated: OffsetDateTime?
                val _tmp_11: String?
                if (_cursor.isNull(_columnIndexOfTimeUpdated)) {
                    _tmp_11 = null
                } else {
                    _tmp_11 = _cursor.getString(_columnIndexOfTimeUpdated)
                }
                _tmpTimeUpdated = dateConverter.toOffsetDateTime(_tmp_11)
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
                _tmpUserTimeEdited = dateConverter.toOffsetDateTime(_tmp_15)
                val _tmpParentId: Int?
                if (_cursor.isNull(_columnIndexOfParentId)) {
                    _tmpParentId = null
                } else {
                    _tmpParentId = _cursor.getInt(_columnIndexOfParentId)
                }
                // type is read as non-null, as in every other reader.
                val _tmpType: String
                _tmpType = _cursor.getString(_columnIndexOfType)
                val _tmpReadOnlyWithoutAdm: Boolean
                val _tmp_16: Int
                _tmp_16 = _cursor.getInt(_columnIndexOfReadOnlyWithoutAdm)
                _tmpReadOnlyWithoutAdm = _tmp_16 != 0
                val _tmpIsAdmin: Boolean
                val _tmp_17: Int
                _tmp_17 = _cursor.getInt(_columnIndexOfIsAdmin)
                _tmpIsAdmin = _tmp_17 != 0
                // The decoded entity becomes the single result.
                _result = ChatEntity(_tmpId,_tmpAllowApi,_tmpCustomTitle,_tmpDescription,_tmpHistoryMode,_tmpHistoryStart,_tmpInviterId,_tmpIsFavorite,_tmpLastMsg,_tmpLastReadPostNo,_tmpOrgVisible,_tmpOrganizationId,_tmpPinned,_tmpPostsCount,_tmpPostsLiveTime,_tmpReadOnly,_tmpThreadAdmins,_tmpThreadGroups,_tmpThreadGuests,_tmpThreadUsersAll,_tmpTimeCreated,_tmpTimeEdited,_tmpTimeUpdated,_tmpTitle,_tmpIsNewThread,_tmpShowThread,_tmpTwoStepRequired,_tmpUserTimeEdited,_tmpParentId,_tmpType,_tmpReadOnlyWithoutAdm,_tmpIsAdmin)
            } else {
                // A missing row is an error for this method. Callers that may ask for an absent
                // chat use getByIdMayBe, which returns null instead.
                throw IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <io.ralravio.core.storage.entity.ChatEntity>.")
            }
            return _result
        } finally {
            // Cursor and query are both freed here, on both the success and the exception paths.
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Nullable counterpart of getById: the same query, but it takes an Int id and returns null
     * when no row matches.
     */
    public override fun getByIdMayBe(id: Int): ChatEntity? {
        val _sql: String = "SELECT * FROM chats WHERE id = ?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        // The Int id is widened to Long for binding; e.g. id 7 binds 7L.
        _statement.bindLong(1, id.toLong())
        // Same coroutine-context guard as the other blocking reads, run before the cursor is
        // opened.
        db.assertNotSuspendingTransaction()
        val _cursor: Cursor = query(db, _statement, false, null)
        try {
            val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfAllowApi: Int = getColumnIndexOrThrow(_cursor, "allowApi")
            val _cursorIndexOfCustomTitle: Int = getColumnIndexOrThrow(_cursor, "customTitle")
            val _cursorIndexOfDescription: Int = getColumnIndexOrThrow(_cursor, "description")
            val _cursorIndexOfHistoryMode: Int = getColumnIndexOrThrow(_cursor, "historyMode")
            val _cursorIndexOfHistoryStart: Int = getColumnIndexOrThrow(_cursor,
                    "historyStart")
            val _cursorIndexOfInviterId: Int = getColumnIndexOrThrow(_cursor, "inviterId")
            val _cursorIndexOfIsFavorite: Int = getColumnIndexOrThrow(_cursor, "isFavorite")
            val _cursorIndexOfLastMsg: Int = getColumnIndexOrThrow(_cursor, "lastMsg")
            val _cursorIndexOfLastReadPostNo: Int = getColumnIndexOrThrow(_cursor,
                    "lastReadPostNo")
            val _cursorIndexOfOrgVisible: Int = getColumnIndexOrThrow(_cursor, "orgVisible")
            val _cursorIndexOfOrganizationId: Int = getColumnIndexOrThrow(_cursor,
                    "organizationId")
            val _cursorIndexOfPinned: Int = getColumnIndexOrThrow(_cursor, "pinned")
            val _cursorIndexOfPostsCount: Int = getColumnIndexOrThrow(_cursor, "postsCount")
            val _cursorIndexOfPostsLiveTime: Int = getColumnIndexOrThrow(_cursor,
                    "postsLiveTime")
            val _cursorIndexOfReadOnly: Int = getColumnIndexOrThrow(_cursor, "readOnly")
            val _cursorIndexOfThreadAdmins: Int = getColumnIndexOrThrow(_cursor,
                    "threadAdmins")
            val _cursorIndexOfThreadGroups: Int = getColumnIndexOrThrow(_cursor,
                    "threadGroups")
            val _cursorIndexOfThreadGuests: Int = getColumnIndexOrThrow(_cursor,
                    "threadGuests")
            val _cursorIndexOfThreadUsersAll: Int = getColumnIndexOrThrow(_cursor,
                    "threadUsersAll")
            val _cursorIndexOfTimeCreated: Int = getColumnIndexOrThrow(_cursor, "timeCreated")
            val _cursorIndexOfTimeEdited: Int = getColumnIndexOrThrow(_cursor, "timeEdited")
            val _cursorIndexOfTimeUpdated: Int = getColumnIndexOrThrow(_cursor, "timeUpdated")
            val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, "title")
            val _cursorIndexOfIsNewThread: Int = getColumnIndexOrThrow(_cursor, "isNewThread")
            val _cursorIndexOfShowThread: Int = getColumnIndexOrThrow(_cursor, "showThread")
            val _cursorIndexOfTwoStepRequired: Int = getColumnIndexOrThrow(_cursor,
                    "twoStepRequired")
            val _cursorIndexOfUserTimeEdited: Int = getColumnIndexOrThrow(_cursor,
                    "userTimeEdited")
            val _cursorIndexOfParentId: Int = getColumnIndexOrThrow(_cursor, "parentId")
            val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
            val _cursorIndexOfReadOnlyWithoutAdm: Int = getColumnIndexOrThrow(_cursor,
                    "readOnlyWithoutAdm")
            val _cursorIndexOfIsAdmin: Int = getColumnIndexOrThrow(_cursor, "isAdmin")
            // Assigned exactly once on each branch, so this val is definitely set before the
            // return.
            val _result: ChatEntity?
            if (_cursor.moveToFirst()) {
                val _tmpId: Int
                _tmpId = _cursor.getInt(_cursorIndexOfId)
                val _tmpAllowApi: Boolean?
                val _tmp: Int?
                if (_cursor.isNull(_cursorIndexOfAllowApi)) {
                    _tmp = null
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfAllowApi)
                }
                // Flags decode the same way as in getById.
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
                // The list columns here are read with getString and no isNull test, unlike
                // getById. Either way, a null result from jsonToList ends the call with
                // IllegalStateException.
                _tmp_3 = _cursor.getString(_cursorIndexOfPinned)
                _tmpPinned = listIntConverter.jsonToList(_tmp_3) ?: error("Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL.")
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
                _tmp_5 = _cursor.getString(_cursorIndexOfThreadAdmins)
                _tmpThreadAdmins = listIntConverter.jsonToList(_tmp_5) ?: error("Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL.")
                val _tmpThreadGroups: List<Int>
                val _tmp_6: String
                _tmp_6 = _cursor.getString(_cursorIndexOfThreadGroups)
                _tmpThreadGroups = listIntConverter.jsonToList(_tmp_6) ?: error("Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL.")
                val _tmpThreadGuests: List<Int>
                val _tmp_7: String
                _tmp_7 = _cursor.getString(_cursorIndexOfThreadGuests)
                _tmpThreadGuests = listIntConverter.jsonToList(_tmp_7) ?: error("Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL.")
                val _tmpThreadUsersAll: List<Int>
                val _tmp_8: String
                _tmp_8 = _cursor.getString(_cursorIndexOfThreadUsersAll)
                _tmpThreadUsersAll = listIntConverter.jsonToList(_tmp_8) ?: error("Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL.")
                val _tmpTimeCreated: OffsetDateTime?
                val _tmp_9: String?
                if (_cursor.isNull(_cursorIndexOfTimeCreated)) {
                    _tmp_9 = null
                } else {
                    _tmp_9 = _cursor.getString(_cursorIndexOfTimeCreated)
                }
                _tmpTimeCreated = dateConverter.toOffsetDateTime(_tmp_9)
                val _tmpTimeEdited: OffsetDateTime?
                val _tmp_10: String?
                if (_cursor.isNull(_cursorIndexOfTimeEdited)) {
                    _tmp_10 = null
                } else {
                    _tmp_10 = _cursor.getString(_cursorIndexOfTimeEdited)
                }
                _tmpTimeEdited = dateConverter.toOffsetDateTime(_tmp_10)
                val _tmpTimeUpdated: OffsetDateTime?
                val _tmp_11: String?
                if (_cursor.isNull(_cursorIndexOfTimeUpdated)) {
                    _tmp_11 = null
                } else {
                    _tmp_11 = _cursor.getString(_cursorIndexOfTimeUpdated)
                }
                _tmpTimeUpdated = dateConverter.toOffsetDateTime(_tmp_11)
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
                // userTimeEdited is converted from its stored string, like the other timestamps.
                _tmpUserTimeEdited = dateConverter.toOffsetDateTime(_tmp_15)
                val _tmpParentId: Int?
                if (_cursor.isNull(_cursorIndexOfParentId)) {
                    _tmpParentId = null
                } else {
                    _tmpParentId = _cursor.getInt(_cursorIndexOfParentId)
                }
                val _tmpType: String
                _tmpType = _cursor.getString(_cursorIndexOfType)
                val _tmpReadOnlyWithoutAdm: Boolean
                val _tmp_16: Int
                _tmp_16 = _cursor.getInt(_cursorIndexOfReadOnlyWithoutAdm)
                _tmpReadOnlyWithoutAdm = _tmp_16 != 0
                val _tmpIsAdmin: Boolean
                val _tmp_17: Int
                _tmp_17 = _cursor.getInt(_cursorIndexOfIsAdmin)
                _tmpIsAdmin = _tmp_17 != 0
                _result =
                        ChatEntity(_tmpId,_tmpAllowApi,_tmpCustomTitle,_tmpDescription,_tmpHistoryMode,_tmpHistoryStart,_tmpInviterId,_tmpIsFavorite,_tmpLastMsg,_tmpLastReadPostNo,_tmpOrgVisible,_tmpOrganizationId,_tmpPinned,_tmpPostsCount,_tmpPostsLiveTime,_tmpReadOnly,_tmpThreadAdmins,_tmpThreadGroups,_tmpThreadGuests,_tmpThreadUsersAll,_tmpTimeCreated,_tmpTimeEdited,_tmpTimeUpdated,_tmpTitle,_tmpIsNewThread,_tmpShowThread,_tmpTwoStepRequired,_tmpUserTimeEdited,_tmpParentId,_tmpType,_tmpReadOnlyWithoutAdm,_tmpIsAdmin)
            } else {
                // An empty result maps to null rather than an exception.
                _result = null
            }
            return _result
        } finally {
            // Cleanup runs whether a row was found, not found, or decoding threw.
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Flowable over the chats whose ids are in the given list, re-emitted whenever chats changes.
     * The SQL is built per call because the number of placeholders depends on the list size.
     */
    override fun getByIdsFlowable(ids: List<Long>): Flowable<List<ChatEntity>> {
        // newStringBuilder gives Room's builder for assembling the SQL text.
        val _stringBuilder = newStringBuilder()
        // Example: ids = [3, 7, 9] builds SELECT * FROM chats WHERE id IN (?,?,?) and binds 3, 7
        // and 9 at positions 1, 2 and 3.
        _stringBuilder.append("SELECT * FROM chats WHERE id IN (")
        val _inputSize = ids.size
        // appendPlaceholders writes one ? per element, separated by commas. An empty list writes
        // none, giving IN () with no arguments bound.
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql = _stringBuilder.toString()
        // The bind slot count must equal the placeholder count, which is why the same _inputSize
        // is used for both.
        val _statement = RoomSQLiteQuery.acquire(_sql, _inputSize)
        var _argIndex = 1
        // Duplicate ids are bound as separate arguments, but IN matches each row once, so a
        // repeated id yields one entity, not two.
        for (_item: Long in ids) {
            _statement.bindLong(_argIndex, _item)
            _argIndex++
        }
        // Observes only chats. A change to any chat, even one outside the requested ids, causes a
        // re-query and a new emission.
        return RxRoom.createFlowable(db, false, arrayOf("chats"), object : Callable<List<ChatEntity>>
                {
            public override fun call(): List<ChatEntity> {
                val _cursor = query(db, _statement, false, null)
                try {
                    val _cursorIndexOfId = getColumnIndexOrThrow(_cursor, "id")
                    val _cursorIndexOfAllowApi = getColumnIndexOrThrow(_cursor, "allowApi")
                    val _cursorIndexOfCustomTitle = getColumnIndexOrThrow(_cursor, "customTitle")
                    val _cursorIndexOfDescription = getColumnIndexOrThrow(_cursor, "description")
                    val _cursorIndexOfHistoryMode = getColumnIndexOrThrow(_cursor, "historyMode")
                    val _cursorIndexOfHistoryStart = getColumnIndexOrThrow(_cursor, "historyStart")
                    val _cursorIndexOfInviterId = getColumnIndexOrThrow(_cursor, "inviterId")
                    val _cursorIndexOfIsFavorite = getColumnIndexOrThrow(_cursor, "isFavorite")
                    val _cursorIndexOfLastMsg = getColumnIndexOrThrow(_cursor, "lastMsg")
                    val _cursorIndexOfLastReadPostNo = getColumnIndexOrThrow(_cursor, "lastReadPostNo")
                    val _cursorIndexOfOrgVisible = getColumnIndexOrThrow(_cursor, "orgVisible")
                    val _cursorIndexOfOrganizationId = getColumnIndexOrThrow(_cursor, "organizationId")
                    val _cursorIndexOfPinned = getColumnIndexOrThrow(_cursor, "pinned")
                    val _cursorIndexOfPostsCount = getColumnIndexOrThrow(_cursor, "postsCount")
                    val _cursorIndexOfPostsLiveTime = getColumnIndexOrThrow(_cursor, "postsLiveTime")
                    val _cursorIndexOfReadOnly = getColumnIndexOrThrow(_cursor, "readOnly")
                    val _cursorIndexOfThreadAdmins = getColumnIndexOrThrow(_cursor, "threadAdmins")
                    val _cursorIndexOfThreadGroups = getColumnIndexOrThrow(_cursor, "threadGroups")
                    val _cursorIndexOfThreadGuests = getColumnIndexOrThrow(_cursor, "threadGuests")
                    val _cursorIndexOfThreadUsersAll = getColumnIndexOrThrow(_cursor, "threadUsersAll")
                    val _cursorIndexOfTimeCreated = getColumnIndexOrThrow(_cursor, "timeCreated")
                    val _cursorIndexOfTimeEdited = getColumnIndexOrThrow(_cursor, "timeEdited")
                    val _cursorIndexOfTimeUpdated = getColumnIndexOrThrow(_cursor, "timeUpdated")
                    val _cursorIndexOfTitle = getColumnIndexOrThrow(_cursor, "title")
                    val _cursorIndexOfIsNewThread = getColumnIndexOrThrow(_cursor, "isNewThread")
                    val _cursorIndexOfShowThread = getColumnIndexOrThrow(_cursor, "showThread")
                    val _cursorIndexOfTwoStepRequired = getColumnIndexOrThrow(_cursor, "twoStepRequired")
                    val _cursorIndexOfUserTimeEdited = getColumnIndexOrThrow(_cursor, "userTimeEdited")
                    val _cursorIndexOfParentId = getColumnIndexOrThrow(_cursor, "parentId")
                    val _cursorIndexOfType = getColumnIndexOrThrow(_cursor, "type")
                    val _cursorIndexOfReadOnlyWithoutAdm = getColumnIndexOrThrow(_cursor, "readOnlyWithoutAdm")
                    val _cursorIndexOfIsAdmin = getColumnIndexOrThrow(_cursor, "isAdmin")
                    // Rows come back in SQLite's order, not in the order of ids, and ids with no
                    // stored chat are simply absent. Callers that match results to the input do so
                    // by id.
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
                        val _tmp_3: String?
                        _tmp_3 = _cursor.getString(_cursorIndexOfPinned)
                        val _tmp_4: List<Int>? = listIntConverter.jsonToList(_tmp_3)
                        // pinned is read with getString into a nullable String. The outcome is the
                        // same as elsewhere: a null list from the converter throws through
                        // error().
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
                        val _tmp_7: List<Int>? = listIntConverter.jsonToList(_tmp_6)
                        if (_tmp_7 == null) {
                            error("Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL.")
                        } else {
                            _tmpThreadAdmins = _tmp_7
                        }
                        val _tmpThreadGroups: List<Int>
                        val _tmp_8: String?
                        _tmp_8 = _cursor.getString(_cursorIndexOfThreadGroups)
                        val _tmp_9: List<Int>? = listIntConverter.jsonToList(_tmp_8)
                        if (_tmp_9 == null) {
                            error("Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL.")
                        } else {
                            _tmpThreadGroups = _tmp_9
                        }
                        val _tmpThreadGuests: List<Int>
                        val _tmp_10: String?
                        _tmp_10 = _cursor.getString(_cursorIndexOfThreadGuests)
                        val _tmp_11: List<Int>? = listIntConverter.jsonToList(_tmp_10)
                        if (_tmp_11 == null) {
                            error("Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL.")
                        } else {
                            _tmpThreadGuests = _tmp_11
                        }
                        val _tmpThreadUsersAll: List<Int>
                        val _tmp_12: String?
                        _tmp_12 = _cursor.getString(_cursorIndexOfThreadUsersAll)
                        val _tmp_13: List<Int>? = listIntConverter.jsonToList(_tmp_12)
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
                        // Each timestamp is converted separately; one NULL timestamp does not
                        // affect the others.
                        _tmpTimeCreated = dateConverter.toOffsetDateTime(_tmp_14)
                        val _tmpTimeEdited: OffsetDateTime?
                        val _tmp_15: String?
                        if (_cursor.isNull(_cursorIndexOfTimeEdited)) {
                            _tmp_15 = null
                        } else {
                            _tmp_15 = _cursor.getString(_cursorIndexOfTimeEdited)
                        }
                        _tmpTimeEdited = dateConverter.toOffsetDateTime(_tmp_15)
                        val _tmpTimeUpdated: OffsetDateTime?
                        val _tmp_16: String?
                        if (_cursor.isNull(_cursorIndexOfTimeUpdated)) {
                            _tmp_16 = null
                        } else {
                            _tmp_16 = _cursor.getString(_cursorIndexOfTimeUpdated)
                        }
                        _tmpTimeUpdated = dateConverter.toOffsetDateTime(_tmp_16)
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
                        _tmpUserTimeEdited = dateConverter.toOffsetDateTime(_tmp_20)
                        val _tmpParentId: Int?
                        if (_cursor.isNull(_cursorIndexOfParentId)) {
                            _tmpParentId = null
                        } else {
                            _tmpParentId = _cursor.getInt(_cursorIndexOfParentId)
                        }
                        val _tmpType: String
                        _tmpType = _cursor.getString(_cursorIndexOfType)
                        val _tmpReadOnlyWithoutAdm: Boolean
                        val _tmp_21: Int
                        _tmp_21 = _cursor.getInt(_cursorIndexOfReadOnlyWithoutAdm)
                        _tmpReadOnlyWithoutAdm = _tmp_21 != 0
                        val _tmpIsAdmin: Boolean
                        val _tmp_22: Int
                        _tmp_22 = _cursor.getInt(_cursorIndexOfIsAdmin)
                        _tmpIsAdmin = _tmp_22 != 0
                        // The constructor call is identical to the other readers, so the entity
                        // shape does not depend on which query produced it.
                        _item = ChatEntity(_tmpId,_tmpAllowApi,_tmpCustomTitle,_tmpDescription,_tmpHistoryMode,_tmpHistoryStart,_tmpInviterId,_tmpIsFavorite,_tmpLastMsg,_tmpLastReadPostNo,_tmpOrgVisible,_tmpOrganizationId,_tmpPinned,_tmpPostsCount,_tmpPostsLiveTime,_tmpReadOnly,_tmpThreadAdmins,_tmpThreadGroups,_tmpThreadGuests,_tmpThreadUsersAll,_tmpTimeCreated,_tmpTimeEdited,_tmpTimeUpdated,_tmpTitle,_tmpIsNewThread,_tmpShowThread,_tmpTwoStepRequired,_tmpUserTimeEdited,_tmpParentId,_tmpType,_tmpReadOnlyWithoutAdm,_tmpIsAdmin)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _cursor.close()
                }
            }

            // The query, with its bound ids, is released only when the callable is collected,
            // since every emission re-runs it.
            protected fun finalize() {
                _statement.release()
            }
        })
    }

    /**
     * Single over chats with the given Int ids. The SQL is built as in getByIdsFlowable, but it
     * runs once per subscription with no change tracking.
     */
    public override fun getChatsByIds(ids: List<Int>): Single<List<ChatEntity>> {
        // buildString assembles the IN clause; e.g. ids = [1, 2] gives SELECT * FROM chats WHERE
        // id IN (?,?).
        val _sql: String = buildString {
            append("SELECT * FROM chats WHERE id IN (")
            val _inputSize: Int = ids.size
            appendPlaceholders(this, _inputSize)
            append(")")
        }
        // ids.size is read again here. It equals the size used inside the builder, so slot and
        // placeholder counts agree.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, ids.size)
        var _argIndex: Int = 1
        // Int ids are widened to Long as they are bound in list order, starting at position 1.
        for (_item: Int in ids) {
            _statement.bindLong(_argIndex, _item.toLong())
            _argIndex++
        }
        return RxRoom.createSingle(object : Callable<List<ChatEntity>> {
            // Declared before call(), but its place in the object makes no difference: it still
            // runs only when the callable is garbage-collected.
            protected fun finalize() {
                _statement.release()
            }
            public override fun call(): List<ChatEntity> {
                // Each subscription opens a new cursor over the bound ids.
                val _cursor: Cursor = query(db, _statement, false, null)
                try {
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
                        // The list columns here are declared nullable and checked afterwards.
                        // error() never returns, so after the check the compiler treats the value
                        // as non-null where it is passed to ChatEntity.
                        _tmpPinned = listIntConverter.jsonToList(_tmp_3)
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
                        // threadAdmins follows the same assign-then-check pattern, as do the other
                        // membership lists below.
                        _tmpThreadAdmins = listIntConverter.jsonToList(_tmp_5)
                        if (_tmpThreadAdmins == null) {
                            error("Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL.")
                        }
                        val _tmpThreadGroups: List<Int>?
                        val _tmp_6: String?
                        _tmp_6 = _cursor.getString(_cursorIndexOfThreadGroups)
                        _tmpThreadGroups = listIntConverter.jsonToList(_tmp_6)
                        if (_tmpThreadGroups == null) {
                            error("Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL.")
                        }
                        val _tmpThreadGuests: List<Int>?
                        val _tmp_7: String?
                        _tmp_7 = _cursor.getString(_cursorIndexOfThreadGuests)
                        _tmpThreadGuests = listIntConverter.jsonToList(_tmp_7)
                        if (_tmpThreadGuests == null) {
                            error("Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL.")
                        }
                        val _tmpThreadUsersAll: List<Int>?
                        val _tmp_8: String?
                        _tmp_8 = _cursor.getString(_cursorIndexOfThreadUsersAll)
                        _tmpThreadUsersAll = listIntConverter.jsonToList(_tmp_8)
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
                        _tmpTimeCreated = dateConverter.toOffsetDateTime(_tmp_9)
                        val _tmpTimeEdited: OffsetDateTime?
                        val _tmp_10: String?
                        if (_cursor.isNull(_cursorIndexOfTimeEdited)) {
                            _tmp_10 = null
                        } else {
                            _tmp_10 = _cursor.getString(_cursorIndexOfTimeEdited)
                        }
                        _tmpTimeEdited = dateConverter.toOffsetDateTime(_tmp_10)
                        val _tmpTimeUpdated: OffsetDateTime?
                        val _tmp_11: String?
                        if (_cursor.isNull(_cursorIndexOfTimeUpdated)) {
                            _tmp_11 = null
                        } else {
                            _tmp_11 = _cursor.getString(_cursorIndexOfTimeUpdated)
                        }
                        _tmpTimeUpdated = dateConverter.toOffsetDateTime(_tmp_11)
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
                        _tmpUserTimeEdited = dateConverter.toOffsetDateTime(_tmp_15)
                        val _tmpParentId: Int?
                        if (_cursor.isNull(_cursorIndexOfParentId)) {
                            _tmpParentId = null
                        } else {
                            _tmpParentId = _cursor.getInt(_cursorIndexOfParentId)
                        }
                        val _tmpType: String
                        _tmpType = _cursor.getString(_cursorIndexOfType)
                        val _tmpReadOnlyWithoutAdm: Boolean
                        val _tmp_16: Int
                        _tmp_16 = _cursor.getInt(_cursorIndexOfReadOnlyWithoutAdm)
                        _tmpReadOnlyWithoutAdm = _tmp_16 != 0
                        val _tmpIsAdmin: Boolean
                        val _tmp_17: Int
                        _tmp_17 = _cursor.getInt(_cursorIndexOfIsAdmin)
                        _tmpIsAdmin = _tmp_17 != 0
                        // Built from values that the checks above have already proved non-null
                        // where the constructor demands it.
                        _item = ChatEntity(_tmpId,_tmpAllowApi,_tmpCustomTitle,_tmpDescription,_tmpHistoryMode,_tmpHistoryStart,_tmpInviterId,_tmpIsFavorite,_tmpLastMsg,_tmpLastReadPostNo,_tmpOrgVisible,_tmpOrganizationId,_tmpPinned,_tmpPostsCount,_tmpPostsLiveTime,_tmpReadOnly,_tmpThreadAdmins,_tmpThreadGroups,_tmpThreadGuests,_tmpThreadUsersAll,_tmpTimeCreated,_tmpTimeEdited,_tmpTimeUpdated,_tmpTitle,_tmpIsNewThread,_tmpShowThread,_tmpTwoStepRequired,_tmpUserTimeEdited,_tmpParentId,_tmpType,_tmpReadOnlyWithoutAdm,_tmpIsAdmin)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    // Closing here does not release the query; finalize above does that.
                    _cursor.close()
                }
            }
        })
    }

    /**
      * @see [ChatsDao.getBranchesByChatIdRx]
      */
    public override fun getBranchesByChatIdRx(chatId: Int): Flowable<List<ChatEntity>> {
        // Returns a Flowable of the chats whose id equals chatId, re-emitted on any change to
        // chats. The WHERE clause matches on id, so the list holds the rows stored under that id.
        val _statement: RoomSQLiteQuery = acquire("SELECT * FROM chats WHERE id = ?", 1)
        var _argIndex: Int = 1
        // chatId is widened to Long and bound once; the same binding serves every later re-query.
        _statement.bindLong(_argIndex, chatId.toLong())
        // Emits an empty list, not an error, when no such chat exists, and emits again after it is
        // inserted, since the chats table is observed.
        return  RxRoom.createFlowable(db, false, arrayOf("chats"), object : Callable<List<ChatEntity>> {
            public override fun call(): List<ChatEntity> {
                val _cursor: Cursor = query(db, _statement, false, null)
                try {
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
                        val _tmp_4: List<Int>? = listIntConverter.jsonToList(_tmp_3)
                        if (_tmp_4 == null) {
                            // Throws IllegalStateException directly, with the same effect as the
                            // error() calls in other readers.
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
                        val _tmp_7: List<Int>? = listIntConverter.jsonToList(_tmp_6)
                        if (_tmp_7 == null) {
                            throw IllegalStateException("Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL.")
                        } else {
                            _tmpThreadAdmins = _tmp_7
                        }
                        val _tmpThreadGroups: List<Int>
                        val _tmp_8: String
                        _tmp_8 = _cursor.getString(_cursorIndexOfThreadGroups)
                        val _tmp_9: List<Int>? = listIntConverter.jsonToList(_tmp_8)
                        if (_tmp_9 == null) {
                            throw IllegalStateException("Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL.")
                        } else {
                            _tmpThreadGroups = _tmp_9
                        }
                        val _tmpThreadGuests: List<Int>
                        val _tmp_10: String
                        _tmp_10 = _cursor.getString(_cursorIndexOfThreadGuests)
                        val _tmp_11: List<Int>? = listIntConverter.jsonToList(_tmp_10)
                        if (_tmp_11 == null) {
                            throw IllegalStateException("Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL.")
                        } else {
                            _tmpThreadGuests = _tmp_11
                        }
                        val _tmpThreadUsersAll: List<Int>
                        val _tmp_12: String
                        _tmp_12 = _cursor.getString(_cursorIndexOfThreadUsersAll)
                        val _tmp_13: List<Int>? = listIntConverter.jsonToList(_tmp_12)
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
                        // The temporary names in this method skip some numbers. They are local
                        // names only; which column is read is fixed by the cursor index variables.
                        _tmpTimeCreated = dateConverter.toOffsetDateTime(_tmp_14)
                        val _tmpTimeEdited: OffsetDateTime?
                        val _tmp_16: String?
                        if (_cursor.isNull(_cursorIndexOfTimeEdited)) {
                            _tmp_16 = null
                        } else {
                            _tmp_16 = _cursor.getString(_cursorIndexOfTimeEdited)
                        }
                        _tmpTimeEdited = dateConverter.toOffsetDateTime(_tmp_16)
                        val _tmpTimeUpdated: OffsetDateTime?
                        val _tmp_18: String?
                        if (_cursor.isNull(_cursorIndexOfTimeUpdated)) {
                            _tmp_18 = null
                        } else {
                            _tmp_18 = _cursor.getString(_cursorIndexOfTimeUpdated)
                        }
                        _tmpTimeUpdated = dateConverter.toOffsetDateTime(_tmp_18)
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
                        _tmpUserTimeEdited = dateConverter.toOffsetDateTime(_tmp_23)
                        val _tmpParentId: Int?
                        if (_cursor.isNull(_cursorIndexOfParentId)) {
                            _tmpParentId = null
                        } else {
                            _tmpParentId = _cursor.getInt(_cursorIndexOfParentId)
                        }
                        val _tmpType: String
                        _tmpType = _cursor.getString(_cursorIndexOfType)
                        val _tmpReadOnlyWithoutAdm: Boolean
                        val _tmp_25: Int
                        _tmp_25 = _cursor.getInt(_cursorIndexOfReadOnlyWithoutAdm)
                        _tmpReadOnlyWithoutAdm = _tmp_25 != 0
                        val _tmpIsAdmin: Boolean
                        val _tmp_26: Int
                        _tmp_26 = _cursor.getInt(_cursorIndexOfIsAdmin)
                        _tmpIsAdmin = _tmp_26 != 0
                        // One entity per matching row, assembled in constructor order.
                        _item = ChatEntity(_tmpId,_tmpAllowApi,_tmpCustomTitle,_tmpDescription,_tmpHistoryMode,_tmpHistoryStart,_tmpInviterId,_tmpIsFavorite,_tmpLastMsg,_tmpLastReadPostNo,_tmpOrgVisible,_tmpOrganizationId,_tmpPinned,_tmpPostsCount,_tmpPostsLiveTime,_tmpReadOnly,_tmpThreadAdmins,_tmpThreadGroups,_tmpThreadGuests,_tmpThreadUsersAll,_tmpTimeCreated,_tmpTimeEdited,_tmpTimeUpdated,_tmpTitle,_tmpIsNewThread,_tmpShowThread,_tmpTwoStepRequired,_tmpUserTimeEdited,_tmpParentId,_tmpType,_tmpReadOnlyWithoutAdm,_tmpIsAdmin)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _cursor.close()
                }
            }

            // Every re-emission reuses the bound chatId, so the query is released only when the
            // callable is collected.
            protected fun finalize() {
                _statement.release()
            }
        })
    }

    /**
     * Coroutine Flow version of getBranchesByChatIdRx, with the same query and mapping. It is
     * delivered through CoroutinesRoom.createFlow, which re-runs the callable when chats changes
     * while the flow is being collected.
     */
    public override fun getBranchesByChatId(chatId: Int): Flow<List<ChatEntity>> {
        val _sql: String = "SELECT * FROM chats WHERE id = ?"
        // Zero-based thinking does not apply: SQLite bind positions start at 1, which is why
        // _argIndex begins at 1.
        val _statement: RoomSQLiteQuery = acquire(_sql, 1)
        var _argIndex: Int = 1
        _statement.bindLong(_argIndex, chatId.toLong())
        // createFlow takes inTransaction false and the single observed table chats. The flow is
        // cold, so nothing is queried until a collector starts.
        return createFlow(db, false, arrayOf("chats"), object : Callable<List<ChatEntity>> {
            public override fun call(): List<ChatEntity> {
                val _cursor: Cursor = query(db, _statement, false, null)
                try {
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
                        // A null list from the converter throws inside call(), and the exception
                        // reaches the collecting coroutine.
                        val _tmp_4: List<Int>? = listIntConverter.jsonToList(_tmp_3)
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
                        _tmp_6 = _cursor.getString(_cursorIndexOfThreadAdmins)
                        val _tmp_7: List<Int>? = listIntConverter.jsonToList(_tmp_6)
                        if (_tmp_7 == null) {
                            error("Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL.")
                        } else {
                            _tmpThreadAdmins = _tmp_7
                        }
                        val _tmpThreadGroups: List<Int>
                        val _tmp_8: String
                        _tmp_8 = _cursor.getString(_cursorIndexOfThreadGroups)
                        val _tmp_9: List<Int>? = listIntConverter.jsonToList(_tmp_8)
                        if (_tmp_9 == null) {
                            error("Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL.")
                        } else {
                            _tmpThreadGroups = _tmp_9
                        }
                        val _tmpThreadGuests: List<Int>
                        val _tmp_10: String
                        _tmp_10 = _cursor.getString(_cursorIndexOfThreadGuests)
                        val _tmp_11: List<Int>? = listIntConverter.jsonToList(_tmp_10)
                        if (_tmp_11 == null) {
                            error("Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL.")
                        } else {
                            _tmpThreadGuests = _tmp_11
                        }
                        val _tmpThreadUsersAll: List<Int>
                        val _tmp_12: String
                        _tmp_12 = _cursor.getString(_cursorIndexOfThreadUsersAll)
                        val _tmp_13: List<Int>? = listIntConverter.jsonToList(_tmp_12)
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
                        // Timestamps decode exactly as in the Rx readers.
                        _tmpTimeCreated = dateConverter.toOffsetDateTime(_tmp_14)
                        val _tmpTimeEdited: OffsetDateTime?
                        val _tmp_15: String?
                        if (_cursor.isNull(_cursorIndexOfTimeEdited)) {
                            _tmp_15 = null
                        } else {
                            _tmp_15 = _cursor.getString(_cursorIndexOfTimeEdited)
                        }
                        _tmpTimeEdited = dateConverter.toOffsetDateTime(_tmp_15)
                        val _tmpTimeUpdated: OffsetDateTime?
                        val _tmp_16: String?
                        if (_cursor.isNull(_cursorIndexOfTimeUpdated)) {
                            _tmp_16 = null
                        } else {
                            _tmp_16 = _cursor.getString(_cursorIndexOfTimeUpdated)
                        }
                        _tmpTimeUpdated = dateConverter.toOffsetDateTime(_tmp_16)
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
                        _tmpUserTimeEdited = dateConverter.toOffsetDateTime(_tmp_20)
                        val _tmpParentId: Int?
                        if (_cursor.isNull(_cursorIndexOfParentId)) {
                            _tmpParentId = null
                        } else {
                            _tmpParentId = _cursor.getInt(_cursorIndexOfParentId)
                        }
                        val _tmpType: String
                        _tmpType = _cursor.getString(_cursorIndexOfType)
                        val _tmpReadOnlyWithoutAdm: Boolean
                        val _tmp_21: Int
                        _tmp_21 = _cursor.getInt(_cursorIndexOfReadOnlyWithoutAdm)
                        _tmpReadOnlyWithoutAdm = _tmp_21 != 0
                        val _tmpIsAdmin: Boolean
                        val _tmp_22: Int
                        _tmp_22 = _cursor.getInt(_cursorIndexOfIsAdmin)
                        _tmpIsAdmin = _tmp_22 != 0
                        // Same constructor order as every reader; a changed entity signature must
                        // be updated here too.
                        _item = ChatEntity(_tmpId,_tmpAllowApi,_tmpCustomTitle,_tmpDescription,_tmpHistoryMode,_tmpHistoryStart,_tmpInviterId,_tmpIsFavorite,_tmpLastMsg,_tmpLastReadPostNo,_tmpOrgVisible,_tmpOrganizationId,_tmpPinned,_tmpPostsCount,_tmpPostsLiveTime,_tmpReadOnly,_tmpThreadAdmins,_tmpThreadGroups,_tmpThreadGuests,_tmpThreadUsersAll,_tmpTimeCreated,_tmpTimeEdited,_tmpTimeUpdated,_tmpTitle,_tmpIsNewThread,_tmpShowThread,_tmpTwoStepRequired,_tmpUserTimeEdited,_tmpParentId,_tmpType,_tmpReadOnlyWithoutAdm,_tmpIsAdmin)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    // Each collection pass closes its own cursor; the query object itself is
                    // shared across passes.
                    _cursor.close()
                }
            }

            // The query statement is released once the flow's callable is collected.
            protected fun finalize() {
                _statement.release()
            }
        })
    }

    /**
     * Flowable of the chats whose parentId equals the given value, re-emitted on every change to
     * chats. Rows whose parentId is NULL never match, because NULL = value is not true in SQL.
     */
    override fun getBranchesByParentIdFlowableRx(parentId: Int): Flowable<List<ChatEntity>> {
        val _sql: String = "SELECT * FROM chats WHERE parentId = ?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex: Int = 1
        // Example: parentId = 12 binds 12L at position 1, selecting every chat whose parentId is
        // 12.
        _statement.bindLong(_argIndex, parentId.toLong())
        return RxRoom.createFlowable(db, false, arrayOf("chats"), object : Callable<List<ChatEntity>>
                {
            public override fun call(): List<ChatEntity> {
                // The cast only widens the type to SupportSQLiteQuery. RoomSQLiteQuery already
                // implements that interface, so the call behaves as in the other readers.
                val _cursor: Cursor = query(db, _statement as SupportSQLiteQuery, false, null)
                try {
                    val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
                    val _cursorIndexOfAllowApi: Int = getColumnIndexOrThrow(_cursor, "allowApi")
                    val _cursorIndexOfCustomTitle: Int = getColumnIndexOrThrow(_cursor,
                            "customTitle")
                    val _cursorIndexOfDescription: Int = getColumnIndexOrThrow(_cursor,
                            "description")
                    val _cursorIndexOfHistoryMode: Int = getColumnIndexOrThrow(_cursor,
                            "historyMode")
                    val _cursorIndexOfHistoryStart: Int = getColumnIndexOrThrow(_cursor,
                            "historyStart")
                    val _cursorIndexOfInviterId: Int = getColumnIndexOrThrow(_cursor, "inviterId")
                    val _cursorIndexOfIsFavorite: Int = getColumnIndexOrThrow(_cursor,
                            "isFavorite")
                    val _cursorIndexOfLastMsg: Int = getColumnIndexOrThrow(_cursor, "lastMsg")
                    val _cursorIndexOfLastReadPostNo: Int = getColumnIndexOrThrow(_cursor,
                            "lastReadPostNo")
                    val _cursorIndexOfOrgVisible: Int = getColumnIndexOrThrow(_cursor, "orgVisible")
                    val _cursorIndexOfOrganizationId: Int = getColumnIndexOrThrow(_cursor,
                            "organizationId")
                    val _cursorIndexOfPinned: Int = getColumnIndexOrThrow(_cursor, "pinned")
                    val _cursorIndexOfPostsCount: Int = getColumnIndexOrThrow(_cursor,
                            "postsCount")
                    val _cursorIndexOfPostsLiveTime: Int = getColumnIndexOrThrow(_cursor,
                            "postsLiveTime")
                    val _cursorIndexOfReadOnly: Int = getColumnIndexOrThrow(_cursor, "readOnly")
                    val _cursorIndexOfThreadAdmins: Int = getColumnIndexOrThrow(_cursor,
                            "threadAdmins")
                    val _cursorIndexOfThreadGroups: Int = getColumnIndexOrThrow(_cursor,
                            "threadGroups")
                    val _cursorIndexOfThreadGuests: Int = getColumnIndexOrThrow(_cursor,
                            "threadGuests")
                    val _cursorIndexOfThreadUsersAll: Int = getColumnIndexOrThrow(_cursor,
                            "threadUsersAll")
                    val _cursorIndexOfTimeCreated: Int = getColumnIndexOrThrow(_cursor,
                            "timeCreated")
                    val _cursorIndexOfTimeEdited: Int = getColumnIndexOrThrow(_cursor,
                            "timeEdited")
                    val _cursorIndexOfTimeUpdated: Int = getColumnIndexOrThrow(_cursor,
                            "timeUpdated")
                    val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, "title")
                    val _cursorIndexOfIsNewThread: Int = getColumnIndexOrThrow(_cursor,
                            "isNewThread")
                    val _cursorIndexOfShowThread: Int = getColumnIndexOrThrow(_cursor, "showThread")
                    val _cursorIndexOfTwoStepRequired: Int = getColumnIndexOrThrow(_cursor,
                            "twoStepRequired")
                    val _cursorIndexOfUserTimeEdited: Int = getColumnIndexOrThrow(_cursor,
                            "userTimeEdited")
                    val _cursorIndexOfParentId: Int = getColumnIndexOrThrow(_cursor, "parentId")
                    val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
                    val _cursorIndexOfReadOnlyWithoutAdm: Int = getColumnIndexOrThrow(_cursor,
                            "readOnlyWithoutAdm")
                    val _cursorIndexOfIsAdmin: Int = getColumnIndexOrThrow(_cursor, "isAdmin")
                    // A fresh list per emission; an empty list is emitted when no chat has this
                    // parent.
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
                        // pinned must decode to a non-null list or the emission fails with
                        // IllegalStateException.
                        val _tmpPinned: List<Int>
                        val _tmp_3: String
                        _tmp_3 = _cursor.getString(_cursorIndexOfPinned)
                        val _tmp_4: List<Int>? = listIntConverter.jsonToList(_tmp_3)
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
                        val _tmp_7: List<Int>? = listIntConverter.jsonToList(_tmp_6)
                        if (_tmp_7 == null) {
                            throw IllegalStateException("Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL.")
                        } else {
                            _tmpThreadAdmins = _tmp_7
                        }
                        val _tmpThreadGroups: List<Int>
                        val _tmp_8: String
                        _tmp_8 = _cursor.getString(_cursorIndexOfThreadGroups)
                        val _tmp_9: List<Int>? = listIntConverter.jsonToList(_tmp_8)
                        if (_tmp_9 == null) {
                            throw IllegalStateException("Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL.")
                        } else {
                            _tmpThreadGroups = _tmp_9
                        }
                        val _tmpThreadGuests: List<Int>
                        val _tmp_10: String
                        _tmp_10 = _cursor.getString(_cursorIndexOfThreadGuests)
                        val _tmp_11: List<Int>? = listIntConverter.jsonToList(_tmp_10)
                        if (_tmp_11 == null) {
                            throw IllegalStateException("Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL.")
                        } else {
                            _tmpThreadGuests = _tmp_11
                        }
                        val _tmpThreadUsersAll: List<Int>
                        val _tmp_12: String
                        _tmp_12 = _cursor.getString(_cursorIndexOfThreadUsersAll)
                        val _tmp_13: List<Int>? = listIntConverter.jsonToList(_tmp_12)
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
                        _tmpTimeCreated = dateConverter.toOffsetDateTime(_tmp_14)
                        val _tmpTimeEdited: OffsetDateTime?
                        val _tmp_15: String?
                        if (_cursor.isNull(_cursorIndexOfTimeEdited)) {
                            _tmp_15 = null
                        } else {
                            _tmp_15 = _cursor.getString(_cursorIndexOfTimeEdited)
                        }
                        _tmpTimeEdited = dateConverter.toOffsetDateTime(_tmp_15)
                        val _tmpTimeUpdated: OffsetDateTime?
                        val _tmp_16: String?
                        if (_cursor.isNull(_cursorIndexOfTimeUpdated)) {
                            _tmp_16 = null
                        } else {
                            _tmp_16 = _cursor.getString(_cursorIndexOfTimeUpdated)
                        }
                        _tmpTimeUpdated = dateConverter.toOffsetDateTime(_tmp_16)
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
                        _tmpUserTimeEdited = dateConverter.toOffsetDateTime(_tmp_20)
                        val _tmpParentId: Int?
                        if (_cursor.isNull(_cursorIndexOfParentId)) {
                            _tmpParentId = null
                        } else {
                            _tmpParentId = _cursor.getInt(_cursorIndexOfParentId)
                        }
                        val _tmpType: String
                        _tmpType = _cursor.getString(_cursorIndexOfType)
                        val _tmpReadOnlyWithoutAdm: Boolean
                        val _tmp_21: Int
                        _tmp_21 = _cursor.getInt(_cursorIndexOfReadOnlyWithoutAdm)
                        _tmpReadOnlyWithoutAdm = _tmp_21 != 0
                        val _tmpIsAdmin: Boolean
                        val _tmp_22: Int
                        _tmp_22 = _cursor.getInt(_cursorIndexOfIsAdmin)
                        _tmpIsAdmin = _tmp_22 != 0
                        // The entity is built from the decoded values in the shared constructor
                        // order.
                        _item =
                                ChatEntity(_tmpId,_tmpAllowApi,_tmpCustomTitle,_tmpDescription,_tmpHistoryMode,_tmpHistoryStart,_tmpInviterId,_tmpIsFavorite,_tmpLastMsg,_tmpLastReadPostNo,_tmpOrgVisible,_tmpOrganizationId,_tmpPinned,_tmpPostsCount,_tmpPostsLiveTime,_tmpReadOnly,_tmpThreadAdmins,_tmpThreadGroups,_tmpThreadGuests,_tmpThreadUsersAll,_tmpTimeCreated,_tmpTimeEdited,_tmpTimeUpdated,_tmpTitle,_tmpIsNewThread,_tmpShowThread,_tmpTwoStepRequired,_tmpUserTimeEdited,_tmpParentId,_tmpType,_tmpReadOnlyWithoutAdm,_tmpIsAdmin)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _cursor.close()
                }
            }

            // Released only when the callable is collected, because every invalidation re-runs the
            // same bound query.
            protected fun finalize() {
                _statement.release()
            }
        })
    }

    /**
     * Flow counterpart of getBranchesByParentIdFlowableRx, with the same SQL. For example,
     * parentId = 12 emits every chat with parentId 12, and a new emission follows each committed
     * write to chats.
     */
    override fun getBranchesByParentIdFlow(parentId: Int): Flow<List<ChatEntity>> {
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM chats WHERE parentId = ?", 1)
        var _argIndex: Int = 1
        _statement.bindLong(_argIndex, parentId.toLong())
        // Room re-runs call() when chats is invalidated, but only while the flow is being
        // collected. Cancelling the collector stops the re-queries.
        return CoroutinesRoom.createFlow(db, false, arrayOf("chats"), object : Callable<List<ChatEntity>> {
            override fun call(): List<ChatEntity> {
                val _cursor: Cursor = query(db, _statement, false, null)
                try {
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
                        // A null list from the converter throws IllegalStateException inside
                        // call(); the exception surfaces in the collecting coroutine and ends the
                        // flow.
                        _tmpPinned = listIntConverter.jsonToList(_tmp_3) ?: throw IllegalStateException("Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL.")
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
                        _tmp_5 = _cursor.getString(_cursorIndexOfThreadAdmins)
                        _tmpThreadAdmins = listIntConverter.jsonToList(_tmp_5) ?: throw IllegalStateException("Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL.")
                        val _tmpThreadGroups: List<Int>
                        val _tmp_6: String
                        _tmp_6 = _cursor.getString(_cursorIndexOfThreadGroups)
                        _tmpThreadGroups = listIntConverter.jsonToList(_tmp_6) ?: throw IllegalStateException("Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL.")
                        val _tmpThreadGuests: List<Int>
                        val _tmp_7: String
                        _tmp_7 = _cursor.getString(_cursorIndexOfThreadGuests)
                        _tmpThreadGuests = listIntConverter.jsonToList(_tmp_7) ?: throw IllegalStateException("Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL.")
                        val _tmpThreadUsersAll: List<Int>
                        val _tmp_8: String
                        _tmp_8 = _cursor.getString(_cursorIndexOfThreadUsersAll)
                        _tmpThreadUsersAll = listIntConverter.jsonToList(_tmp_8) ?: throw IllegalStateException("Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL.")
                        val _tmpTimeCreated: OffsetDateTime?
                        val _tmp_9: String?
                        if (_cursor.isNull(_cursorIndexOfTimeCreated)) {
                            _tmp_9 = null
                        } else {
                            _tmp_9 = _cursor.getString(_cursorIndexOfTimeCreated)
                        }
                        // A NULL timestamp reaches the converter as null, and the entity gets
                        // whatever it returns.
                        _tmpTimeCreated = dateConverter.toOffsetDateTime(_tmp_9)
                        val _tmpTimeEdited: OffsetDateTime?
                        val _tmp_10: String?
                        if (_cursor.isNull(_cursorIndexOfTimeEdited)) {
                            _tmp_10 = null
                        } else {
                            _tmp_10 = _cursor.getString(_cursorIndexOfTimeEdited)
                        }
                        _tmpTimeEdited = dateConverter.toOffsetDateTime(_tmp_10)
                        val _tmpTimeUpdated: OffsetDateTime?
                        val _tmp_11: String?
                        if (_cursor.isNull(_cursorIndexOfTimeUpdated)) {
                            _tmp_11 = null
                        } else {
                            _tmp_11 = _cursor.getString(_cursorIndexOfTimeUpdated)
                        }
                        _tmpTimeUpdated = dateConverter.toOffsetDateTime(_tmp_11)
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
                        _tmpUserTimeEdited = dateConverter.toOffsetDateTime(_tmp_15)
                        val _tmpParentId: Int?
                        if (_cursor.isNull(_cursorIndexOfParentId)) {
                            _tmpParentId = null
                        } else {
                            _tmpParentId = _cursor.getInt(_cursorIndexOfParentId)
                        }
                        val _tmpType: String
                        // type is read as non-null, so this reader and getPmChats work on the same
                        // stored values.
                        _tmpType = _cursor.getString(_cursorIndexOfType)
                        val _tmpReadOnlyWithoutAdm: Boolean
                        val _tmp_16: Int
                        _tmp_16 = _cursor.getInt(_cursorIndexOfReadOnlyWithoutAdm)
                        _tmpReadOnlyWithoutAdm = _tmp_16 != 0
                        val _tmpIsAdmin: Boolean
                        val _tmp_17: Int
                        _tmp_17 = _cursor.getInt(_cursorIndexOfIsAdmin)
                        _tmpIsAdmin = _tmp_17 != 0
                        // One entity per child row, in SQLite's row order, since no ORDER BY is
                        // given.
                        _item = ChatEntity(_tmpId,_tmpAllowApi,_tmpCustomTitle,_tmpDescription,_tmpHistoryMode,_tmpHistoryStart,_tmpInviterId,_tmpIsFavorite,_tmpLastMsg,_tmpLastReadPostNo,_tmpOrgVisible,_tmpOrganizationId,_tmpPinned,_tmpPostsCount,_tmpPostsLiveTime,_tmpReadOnly,_tmpThreadAdmins,_tmpThreadGroups,_tmpThreadGuests,_tmpThreadUsersAll,_tmpTimeCreated,_tmpTimeEdited,_tmpTimeUpdated,_tmpTitle,_tmpIsNewThread,_tmpShowThread,_tmpTwoStepRequired,_tmpUserTimeEdited,_tmpParentId,_tmpType,_tmpReadOnlyWithoutAdm,_tmpIsAdmin)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    // Closing the cursor ends this pass; the next invalidation opens a new one
                    // against the same bound query.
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
