/*
 * Declares the Room database. The listed entity classes become its tables, the converters
 * translate column types that Room cannot store directly, and Room generates an implementation for
 * each abstract DAO accessor. Callers build one instance and reach every table through the DAOs it
 * returns, so all DAOs share the same store. The schema is at version 29.
 */
package io.ralravio.core.storage

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import io.ralravio.core.storage.converters.DateConverter
import io.ralravio.core.storage.converters.JsonElementConverter
import io.ralravio.core.storage.converters.ListIntConverter
import io.ralravio.core.storage.converters.ListStringConverter
import io.ralravio.core.storage.dao.ChatsDao
import io.ralravio.core.storage.dao.DraftPostsDao
import io.ralravio.core.storage.dao.FileLocalLinkDao
import io.ralravio.core.storage.dao.GroupsDao
import io.ralravio.core.storage.dao.LogDao
import io.ralravio.core.storage.dao.MentionsDao
import io.ralravio.core.storage.dao.NotificationsDao
import io.ralravio.core.storage.dao.OrgsDao
import io.ralravio.core.storage.dao.RalravioUserDao
import io.ralravio.core.storage.dao.PostsDao
import io.ralravio.core.storage.dao.PushDumpDao
import io.ralravio.core.storage.dao.RemindersDao
import io.ralravio.core.storage.dao.RichStatusCacheDao
import io.ralravio.core.storage.dao.RosterMetaDao
import io.ralravio.core.storage.dao.SocketEventsDao
import io.ralravio.core.storage.entity.*
import io.ralravio.model.data.storage.entity.RosterMetaEntity

/**
 * On open, Room checks the stored schema against these entities. Changing the entity list or any
 * entity's columns without raising the version makes opening an existing database fail.
 */
@Database(
    entities = [
        ChatEntity::class,
        PostEntity::class,
        SocketEventEntity::class,
        RalravioUserEntity::class,
        GroupEntity::class,
        OrgEntity::class,
        LogEntity::class,
        PushDumpEntity::class,
        FileLocalLinkEntity::class,
        MentionsSummaryEntity::class,
        DraftPostEntity::class,
        RosterMetaEntity::class,
        RemindersSummaryEntity::class,
        NotificationEntity::class,
        UserRichStatusEntity::class,
        PostSendingEntity::class,
    ],
    version = 29,
)
/**
 * These converters apply to every entity and DAO in this database. Each converter pairs a method
 * for writing a value with one for reading it back, for example Date to Long and Long to Date in
 * DateConverter.
 */
@TypeConverters(
    DateConverter::class,
    ListStringConverter::class,
    ListIntConverter::class,
    JsonElementConverter::class
)
/**
 * The class is abstract because Room generates the concrete subclass, which is created through
 * Room's database builder.
 */
abstract class AppDatabase : RoomDatabase() {

    /**
     * Every DAO returned here is bound to this database, so a write made through one DAO
     * invalidates and re-emits the observable queries of any DAO that reads the same table.
     */
    abstract fun chatsDao(): ChatsDao
    abstract fun postsDao(): PostsDao
    abstract fun userDao(): RalravioUserDao
    abstract fun groupsDao(): GroupsDao
    abstract fun orgsDao(): OrgsDao
    abstract fun logDao(): LogDao
    abstract fun socketEventsDao(): SocketEventsDao
    abstract fun pushDumpDao(): PushDumpDao
    abstract fun localFileLinkDao(): FileLocalLinkDao
    abstract fun mentionsDao(): MentionsDao
    abstract fun draftPostsDao(): DraftPostsDao
    abstract fun rosterMetaDao(): RosterMetaDao
    abstract fun remindersDao(): RemindersDao
    abstract fun notificationsDao(): NotificationsDao
    abstract fun richStatusCacheDao(): RichStatusCacheDao
}
