/*
 * Writes a changed ChatEntity back to its row in the chats table through Room. createQuery
 * supplies one UPDATE statement that sets every column and finds the row by id, and bind fills its
 * 33 placeholders from the entity in the same order. Plain strings and numbers are bound directly,
 * and nullable values become SQL NULL. Booleans become 1 or 0, and lists and timestamps pass
 * through the converters held by the ChatsDao_Impl given to the constructor. Room compiles the
 * query once and then calls bind for each entity it updates.
 */
package io.ralravio.core.storage.dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import io.ralravio.core.storage.entity.ChatEntity

/**
 * The dao is read only for its listIntConverter and dateConverter, so both must be ready before
 * any entity is bound.
 */
class ChatUpdateAdapter(database: RoomDatabase, private val dao: ChatsDao_Impl) :
        EntityDeletionOrUpdateAdapter<ChatEntity>(database) {
    /**
     * UPDATE OR ABORT makes SQLite stop the statement and undo its changes when a constraint
     * fails. The column order here fixes every placeholder index used in bind.
     */
    override fun createQuery(): String =
            "UPDATE OR ABORT `chats` SET `id` = ?,`allowApi` = ?,`customTitle` = ?,`description` = ?,`historyMode` = ?,`historyStart` = ?,`inviterId` = ?,`isFavorite` = ?,`lastMsg` = ?,`lastReadPostNo` = ?,`orgVisible` = ?,`organizationId` = ?,`pinned` = ?,`postsCount` = ?,`postsLiveTime` = ?,`readOnly` = ?,`threadAdmins` = ?,`threadGroups` = ?,`threadGuests` = ?,`threadUsersAll` = ?,`timeCreated` = ?,`timeEdited` = ?,`timeUpdated` = ?,`title` = ?,`isNewThread` = ?,`showThread` = ?,`twoStepRequired` = ?,`userTimeEdited` = ?,`parentId` = ?,`type` = ?,`readOnlyWithoutAdm` = ?,`isAdmin` = ? WHERE `id` = ?"

    /**
     * Placeholder indexes start at 1 and must match the column list in createQuery; adding a
     * column means inserting its bind in order and moving the WHERE id binding up by one.
     */
    override fun bind(statement: SupportSQLiteStatement, entity: ChatEntity) {
        statement.bindLong(1, entity.id.toLong())
        val _tmp = entity.allowApi
        // A nullable Boolean has three states: true binds 1, false binds 0 and null binds SQL
        // NULL. The same pattern repeats for isFavorite, orgVisible, readOnly, isNewThread,
        // showThread and twoStepRequired.
        val _tmp_1 = if (_tmp == null) null else if (_tmp) 1 else 0
        if (_tmp_1 == null) {
            statement.bindNull(2)
        } else {
            statement.bindLong(2, _tmp_1.toLong())
        }
        if (entity.customTitle == null) {
            statement.bindNull(3)
        } else {
            statement.bindString(3, entity.customTitle)
        }
        if (entity.description == null) {
            statement.bindNull(4)
        } else {
            statement.bindString(4, entity.description)
        }
        if (entity.historyMode == null) {
            statement.bindNull(5)
        } else {
            statement.bindString(5, entity.historyMode)
        }
        if (entity.historyStart == null) {
            statement.bindNull(6)
        } else {
            statement.bindLong(6, entity.historyStart.toLong())
        }
        if (entity.inviterId == null) {
            statement.bindNull(7)
        } else {
            statement.bindLong(7, entity.inviterId.toLong())
        }
        val _tmp_2 = entity.isFavorite
        val _tmp_3 = if (_tmp_2 == null) null else if (_tmp_2) 1 else 0
        if (_tmp_3 == null) {
            statement.bindNull(8)
        } else {
            statement.bindLong(8, _tmp_3.toLong())
        }
        if (entity.lastMsg == null) {
            statement.bindNull(9)
        } else {
            statement.bindString(9, entity.lastMsg)
        }
        if (entity.lastReadPostNo == null) {
            statement.bindNull(10)
        } else {
            statement.bindLong(10, entity.lastReadPostNo.toLong())
        }
        val _tmp_4 = entity.orgVisible
        val _tmp_5 = if (_tmp_4 == null) null else if (_tmp_4) 1 else 0
        if (_tmp_5 == null) {
            statement.bindNull(11)
        } else {
            statement.bindLong(11, _tmp_5.toLong())
        }
        if (entity.organizationId == null) {
            statement.bindNull(12)
        } else {
            statement.bindLong(12, entity.organizationId.toLong())
        }
        // List columns are always bound as the JSON string that listIntConverter produces, with no
        // null branch. threadAdmins, threadGroups, threadGuests and threadUsersAll follow the same
        // path.
        statement.bindString(
                13,
                dao.listIntConverter.listToJson(entity.pinned)
        )
        if (entity.postsCount == null) {
            statement.bindNull(14)
        } else {
            statement.bindLong(14, entity.postsCount.toLong())
        }
        if (entity.postsLiveTime == null) {
            statement.bindNull(15)
        } else {
            statement.bindLong(15, entity.postsLiveTime.toLong())
        }
        val _tmp_6 = entity.readOnly
        val _tmp_7 = if (_tmp_6 == null) null else if (_tmp_6) 1 else 0
        if (_tmp_7 == null) {
            statement.bindNull(16)
        } else {
            statement.bindLong(16, _tmp_7.toLong())
        }
        statement.bindString(
                17,
                dao.listIntConverter.listToJson(entity.threadAdmins)
        )
        statement.bindString(
                18,
                dao.listIntConverter.listToJson(entity.threadGroups)
        )
        statement.bindString(
                19,
                dao.listIntConverter.listToJson(entity.threadGuests)
        )
        statement.bindString(
                20,
                dao.listIntConverter.listToJson(entity.threadUsersAll)
        )
        // Timestamps go through dateConverter first, and a null result is bound as NULL, so the
        // null check applies to the converted text rather than to the field itself.
        val _tmp_8: String? = dao.dateConverter.fromOffsetDateTime(entity.timeCreated)
        if (_tmp_8 == null) {
            statement.bindNull(21)
        } else {
            statement.bindString(21, _tmp_8)
        }
        val _tmp_9: String? = dao.dateConverter.fromOffsetDateTime(entity.timeEdited)
        if (_tmp_9 == null) {
            statement.bindNull(22)
        } else {
            statement.bindString(22, _tmp_9)
        }
        val _tmp_10: String? = dao.dateConverter.fromOffsetDateTime(entity.timeUpdated)
        if (_tmp_10 == null) {
            statement.bindNull(23)
        } else {
            statement.bindString(23, _tmp_10)
        }
        if (entity.title == null) {
            statement.bindNull(24)
        } else {
            statement.bindString(24, entity.title)
        }
        val _tmp_11 = entity.isNewThread
        val _tmp_12 = if (_tmp_11 == null) null else if (_tmp_11) 1 else 0
        if (_tmp_12 == null) {
            statement.bindNull(25)
        } else {
            statement.bindLong(25, _tmp_12.toLong())
        }
        val _tmp_13 = entity.showThread
        val _tmp_14 = if (_tmp_13 == null) null else if (_tmp_13) 1 else 0
        if (_tmp_14 == null) {
            statement.bindNull(26)
        } else {
            statement.bindLong(26, _tmp_14.toLong())
        }
        val _tmp_15 = entity.twoStepRequired
        val _tmp_16 = if (_tmp_15 == null) null else if (_tmp_15) 1 else 0
        if (_tmp_16 == null) {
            statement.bindNull(27)
        } else {
            statement.bindLong(27, _tmp_16.toLong())
        }
        val _tmp_17: String? = dao.dateConverter.fromOffsetDateTime(entity.userTimeEdited)
        if (_tmp_17 == null) {
            statement.bindNull(28)
        } else {
            statement.bindString(28, _tmp_17)
        }
        if (entity.parentId == null) {
            statement.bindNull(29)
        } else {
            statement.bindLong(29, entity.parentId.toLong())
        }
        // type, readOnlyWithoutAdm and isAdmin are bound without null checks, so these three
        // columns always receive a value.
        statement.bindString(30, entity.type)
        statement.bindLong(31, if (entity.readOnlyWithoutAdm) 1L else 0L)
        statement.bindLong(32, if (entity.isAdmin) 1L else 0L)
        // The last placeholder belongs to the WHERE clause and repeats the id from index 1, so the
        // row keeps its key, and an entity whose id matches no row changes nothing.
        statement.bindLong(33, entity.id.toLong())
    }
}
