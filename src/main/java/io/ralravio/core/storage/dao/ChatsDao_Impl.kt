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

// Room implementation of ChatsDao backed by the `chats` table.
class ChatsDao_Impl(
    private val db: RoomDatabase
) : ChatsDao {
    /**
     * No converters have to be registered on the database for this DAO; the ones it uses are
     * created just below.
     */
    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> {
            return emptyList()
        }
    }

    /**
     * One instance serves every insert, update and read in this DAO.
     */
    private val listIntConverter = ListIntConverter()

    /**
     * Shared by all four date columns on both the write and the read paths.
     */
    private val dateConverter = DateConverter()

    /**
     * Insert adapter that replaces an existing row with the same id; used by insertChats.
     */
    private val __insertionAdapterOfChatEntity: EntityInsertionAdapter<ChatEntity>

    /**
     * Insert adapter that fails on an existing id; used by insert.
     */
    private val __insertionAdapterOfChatEntity_1: EntityInsertionAdapter<ChatEntity>

    /**
     * Deletes by id; used by delete.
     */
    private val __deletionAdapterOfChatEntity: EntityDeletionOrUpdateAdapter<ChatEntity>

    /**
     * Rewrites a whole row by id; used by update.
     */
    private val __updateAdapterOfChatEntity: EntityDeletionOrUpdateAdapter<ChatEntity>

    /**
     * Delete-by-id statement for deleteChatByID, reused between calls.
     */
    private val __preparedStmtOfDeleteChatByID: SharedSQLiteStatement

    init {
        this.__insertionAdapterOfChatEntity = object : EntityInsertionAdapter<ChatEntity>(db) {
            // When the id clashes, the old row is removed and this one is inserted in full, so
            // every column, including lists and dates, takes the new entity's values. The order of
            // the column list fixes the bind indexes used below.
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `chats` (`id`,`allowApi`,`customTitle`,`description`,`historyMode`,`historyStart`,`inviterId`,`isFavorite`,`lastMsg`,`lastReadPostNo`,`orgVisible`,`organizationId`,`pinned`,`postsCount`,`postsLiveTime`,`readOnly`,`threadAdmins`,`threadGroups`,`threadGuests`,`threadUsersAll`,`timeCreated`,`timeEdited`,`timeUpdated`,`title`,`isNewThread`,`showThread`,`twoStepRequired`,`userTimeEdited`,`parentId`,`type`,`readOnlyWithoutAdm`,`isAdmin`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

            public override fun bind(statement: SupportSQLiteStatement, entity: ChatEntity) {
                // id is bound first. It is the key that the conflict clause, the delete and the
                // update all match on.
                statement.bindLong(1, entity.id.toLong())
                // Nullable booleans keep three states: NULL for unset, 1 for true and 0 for false.
                // getPmChats restores the same three.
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
                    // Int values are widened to Long only for binding. For example, 42 is bound as
                    // 42L and read back with getInt as 42.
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
                // Int lists are stored as the text listIntConverter produces. If it returns null,
                // the column gets NULL.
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
                // Dates are stored as the strings dateConverter produces, and a null result is
                // stored as NULL. The read side parses the same strings back, so both directions
                // must use the same converter.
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
                val _tmpIsShowThread: Boolean? = entity.isShowThread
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
                // readOnlyWithoutAdm and isAdmin are non-null booleans, so they are always stored
                // as 1 or 0 and never as NULL.
                val _tmp_12: Int = if (entity.readOnlyWithoutAdm) 1 else 0
                statement.bindLong(31, _tmp_12.toLong())
                val _tmp_13: Int = if (entity.isAdmin) 1 else 0
                statement.bindLong(32, _tmp_13.toLong())
            }
        }
        this.__insertionAdapterOfChatEntity_1 = object : EntityInsertionAdapter<ChatEntity>(db) {
            // Same columns and the same binding as the replacing adapter. The difference is that
            // an existing id makes the insert fail with a constraint error instead of overwriting
            // the row.
            protected override fun createQuery(): String =
                "INSERT OR ABORT INTO `chats` (`id`,`allowApi`,`customTitle`,`description`,`historyMode`,`historyStart`,`inviterId`,`isFavorite`,`lastMsg`,`lastReadPostNo`,`orgVisible`,`organizationId`,`pinned`,`postsCount`,`postsLiveTime`,`readOnly`,`threadAdmins`,`threadGroups`,`threadGuests`,`threadUsersAll`,`timeCreated`,`timeEdited`,`timeUpdated`,`title`,`isNewThread`,`showThread`,`twoStepRequired`,`userTimeEdited`,`parentId`,`type`,`readOnlyWithoutAdm`,`isAdmin`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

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
                val _tmpIsShowThread: Boolean? = entity.isShowThread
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
                val _tmp_12: Int = if (entity.readOnlyWithoutAdm) 1 else 0
                statement.bindLong(31, _tmp_12.toLong())
                val _tmp_13: Int = if (entity.isAdmin) 1 else 0
                statement.bindLong(32, _tmp_13.toLong())
            }
        }
        this.__deletionAdapterOfChatEntity = object : EntityDeletionOrUpdateAdapter<ChatEntity>(db) {
            // Only the id is bound, so the delete ignores every other field.
            protected override fun createQuery(): String = "DELETE FROM `chats` WHERE `id` = ?"

            public override fun bind(statement: SupportSQLiteStatement, entity: ChatEntity) {
                statement.bindLong(1, entity.id.toLong())
            }
        }
        this.__updateAdapterOfChatEntity = object : EntityDeletionOrUpdateAdapter<ChatEntity>(db) {
            // Rewrites every column of the row whose id matches. A row that is absent is not
            // created; the update just touches zero rows. A constraint failure aborts the
            // statement and throws.
            protected override fun createQuery(): String =
                "UPDATE OR ABORT `chats` SET `id` = ?,`allowApi` = ?,`customTitle` = ?,`description` = ?,`historyMode` = ?,`historyStart` = ?,`inviterId` = ?,`isFavorite` = ?,`lastMsg` = ?,`lastReadPostNo` = ?,`orgVisible` = ?,`organizationId` = ?,`pinned` = ?,`postsCount` = ?,`postsLiveTime` = ?,`readOnly` = ?,`threadAdmins` = ?,`threadGroups` = ?,`threadGuests` = ?,`threadUsersAll` = ?,`timeCreated` = ?,`timeEdited` = ?,`timeUpdated` = ?,`title` = ?,`isNewThread` = ?,`showThread` = ?,`twoStepRequired` = ?,`userTimeEdited` = ?,`parentId` = ?,`type` = ?,`readOnlyWithoutAdm` = ?,`isAdmin` = ? WHERE `id` = ?"

            // Binds in the same order as the SET list, then binds the id once more for the WHERE
            // clause.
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
                val _tmpIsShowThread: Boolean? = entity.isShowThread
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
                val _tmp_12: Int = if (entity.readOnlyWithoutAdm) 1 else 0
                statement.bindLong(31, _tmp_12.toLong())
                val _tmp_13: Int = if (entity.isAdmin) 1 else 0
                statement.bindLong(32, _tmp_13.toLong())
                // The 33rd parameter feeds the WHERE `id` = ? of the update. The row is found by
                // the entity's id, and the SET clause writes that same id back, so the key never
                // changes here.
                statement.bindLong(33, entity.id.toLong())
            }
        }
        this.__preparedStmtOfDeleteChatByID = object : SharedSQLiteStatement(db) {
            public override fun createQuery(): String {
                // Same effect as the deletion adapter, but takes a raw id instead of an entity.
                val _query: String = "DELETE FROM chats where id = ?"
                return _query
            }
        }
    }

    /**
     * The whole list goes in as one transaction: either every chat is written or, if any insert
     * throws, none are. An empty list commits without writing anything.
     */
    public override fun insertChats(chats: List<ChatEntity>) {
        // Throws if called from inside a suspending transaction, because this blocking call would
        // not share that transaction.
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            // Uses the replacing adapter, so chats already stored under the same id are
            // overwritten rather than rejected.
            __insertionAdapterOfChatEntity.insert(chats)
            // Marked successful only after the insert returns. If the insert throws,
            // endTransaction in the finally rolls everything back.
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Uses the aborting adapter: inserting a chat whose id already exists throws and leaves the
     * table unchanged.
     */
    public override fun insert(chat: ChatEntity) {
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            __insertionAdapterOfChatEntity_1.insert(chat)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Matches on id only; the other fields of the passed chat are ignored. A chat that is not in
     * the table leads to no change.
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
     * Returns the number of rows changed: 1 when a chat with this id exists, 0 when none does.
     */
    public override fun update(chat: ChatEntity): Int {
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            // The count is captured before the commit so it can be returned after endTransaction
            // runs.
            val _result: Int = __updateAdapterOfChatEntity.handle(chat)
            db.setTransactionSuccessful()
            return _result
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Runs the ChatsDao default body inside one transaction, so whatever it writes commits
     * together or rolls back together.
     */
    public override fun deleteChats(chats: List<Int>) {
        db.beginTransaction()
        try {
            super.deleteChats(chats)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * The ChatsDao default body runs inside this transaction. If it throws partway, whatever it
     * already changed is rolled back.
     */
    public override fun applyUpdateToChats(updates: List<ChatUpdateEntity>) {
        db.beginTransaction()
        try {
            super.applyUpdateToChats(updates)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Same all-or-nothing wrapping as applyUpdateToChats, applied to the status updates.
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
     * Deletes by id without needing a full entity. An id that is not in the table deletes zero
     * rows and raises no error.
     */
    public override fun deleteChatByID(id: Int) {
        db.assertNotSuspendingTransaction()
        // The statement is shared and reused across calls. It is bound before use and released in
        // the outer finally, even when the delete throws.
        val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteChatByID.acquire()
        _stmt.bindLong(1, id.toLong())
        try {
            // The transaction sits inside the release block so the statement is given back only
            // after the transaction ends, whatever its outcome.
            db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        } finally {
            __preparedStmtOfDeleteChatByID.release(_stmt)
        }
    }

    public override fun getPmChats(type: String): Single<List<ChatEntity>> {
        // Matches type exactly. The value is bound as a parameter rather than spliced into the
        // SQL.
        val _sql: String = "SELECT * FROM chats WHERE type = ?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex: Int = 1
        // The query has a single parameter, at index 1.
        _statement.bindString(_argIndex, type)
        // Nothing runs until subscription. Each subscription runs the query once and emits the
        // full list. When no chat has this type, that list is empty rather than an error.
        return RxRoom.createSingle(object : Callable<List<ChatEntity>> {
            public override fun call(): List<ChatEntity> {
                val _cursor: Cursor = query(db, _statement, false, null)
                try {
                    // Column positions are looked up once per query, by name, so the column order
                    // of SELECT * does not matter. A missing column throws before any row is read.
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
                    // The column is named `showThread` while the property is isShowThread.
                    // Renaming either side must keep this lookup and the insert and update column
                    // lists in step.
                    val _cursorIndexOfIsShowThread: Int = getColumnIndexOrThrow(_cursor, "showThread")
                    val _cursorIndexOfTwoStepRequired: Int = getColumnIndexOrThrow(_cursor, "twoStepRequired")
                    val _cursorIndexOfUserTimeEdited: Int = getColumnIndexOrThrow(_cursor, "userTimeEdited")
                    val _cursorIndexOfParentId: Int = getColumnIndexOrThrow(_cursor, "parentId")
                    val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
                    val _cursorIndexOfReadOnlyWithoutAdm: Int = getColumnIndexOrThrow(_cursor, "readOnlyWithoutAdm")
                    val _cursorIndexOfIsAdmin: Int = getColumnIndexOrThrow(_cursor, "isAdmin")
                    // Sized to the row count so the list does not regrow while rows are added.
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
                        // Any nonzero integer reads as true, so a stored 2 becomes true. A NULL
                        // column stays null instead of becoming false.
                        _tmpAllowApi = _tmp?.let({ it != 0 })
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
                        // pinned and the four thread lists are read without an isNull check. If
                        // the converter yields null, the IllegalStateException aborts the whole
                        // query and the Single fails, not just this row.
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
                        _tmpReadOnly = _tmp_5?.let({ it != 0 })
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
                        val _tmpTimeCreated: OffsetDateTime
                        val _tmp_14: String?
                        if (_cursor.isNull(_cursorIndexOfTimeCreated)) {
                            _tmp_14 = null
                        } else {
                            _tmp_14 = _cursor.getString(_cursorIndexOfTimeCreated)
                        }
                        // A NULL column is handed to the converter as null. The converter alone
                        // decides what value the non-null field then receives.
                        _tmpTimeCreated = dateConverter.toOffsetDateTime(_tmp_14)
                        val _tmpTimeEdited: OffsetDateTime
                        val _tmp_15: String?
                        if (_cursor.isNull(_cursorIndexOfTimeEdited)) {
                            _tmp_15 = null
                        } else {
                            _tmp_15 = _cursor.getString(_cursorIndexOfTimeEdited)
                        }
                        _tmpTimeEdited = dateConverter.toOffsetDateTime(_tmp_15)
                        val _tmpTimeUpdated: OffsetDateTime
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
                        _tmpTwoStepRequired = _tmp_19?.let({ it != 0 })
                        val _tmpUserTimeEdited: OffsetDateTime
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
                        // There is no NULL check here. Rows only reach this point through WHERE
                        // type = ?, which never matches a NULL type, so the column always holds a
                        // string.
                        val _tmpType: String
                        _tmpType = _cursor.getString(_cursorIndexOfType)
                        val _tmpReadOnlyWithoutAdm: Boolean
                        val _tmp_21: Int
                        _tmp_21 = _cursor.getInt(_cursorIndexOfReadOnlyWithoutAdm)
                        // These two fields are non-null: any nonzero value is true, zero is false,
                        // and there is no null state.
                        _tmpReadOnlyWithoutAdm = _tmp_21 != 0
                        val _tmpIsAdmin: Boolean
                        val _tmp_22: Int
                        _tmp_22 = _cursor.getInt(_cursorIndexOfIsAdmin)
                        _tmpIsAdmin = _tmp_22 != 0
                        // Arguments are positional and must follow ChatEntity's constructor order.
                        // Swapping two of the same type, such as the Int? fields inviterId and
                        // parentId, would still compile but would silently mix the fields.
                        _item = ChatEntity(_tmpId,_tmpAllowApi,_tmpCustomTitle,_tmpDescription,_tmpHistoryMode,_tmpHistoryStart,_tmpInviterId,
                            _tmpIsFavorite,_tmpLastMsg,_tmpLastReadPostNo,_tmpOrgVisible,_tmpOrganizationId,_tmpPinned,_tmpPostsCount,
                            _tmpPostsLiveTime,_tmpReadOnly,_tmpThreadAdmins,_tmpThreadGroups,_tmpThreadGuests,_tmpThreadUsersAll,_tmpTimeCreated,
                            _tmpTimeEdited,_tmpTimeUpdated,_tmpTitle,_tmpIsNewThread,_tmpIsShowThread,_tmpTwoStepRequired,_tmpUserTimeEdited,
                            _tmpParentId,_tmpType,_tmpReadOnlyWithoutAdm,_tmpIsAdmin)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    // Closed in finally so the cursor is freed even when a converter or a null
                    // list throws partway through a row.
                    _cursor.close()
                }
            }

            // The bound query is released only when this Callable is collected, not after each
            // call. The Single can be subscribed to again, and each time call() reruns with the
            // same statement.
            protected fun finalize() {
                _statement.release()
            }
        })
    }

}
