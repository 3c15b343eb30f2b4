package io.ralravio.core.storage

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

import io.ralravio.core.storage.dao.ChatsDao
import io.ralravio.core.storage.dao.ChatsDao_Impl
import io.ralravio.core.storage.dao.DraftPostsDao
import io.ralravio.core.storage.dao.DraftPostsDao_Impl
import io.ralravio.core.storage.dao.FileLocalLinkDao
import io.ralravio.core.storage.dao.FileLocalLinkDao_Impl
import io.ralravio.core.storage.dao.GroupsDao
import io.ralravio.core.storage.dao.GroupsDao_Impl
import io.ralravio.core.storage.dao.LogDao
import io.ralravio.core.storage.dao.LogDao_Impl
import io.ralravio.core.storage.dao.MentionsDao
import io.ralravio.core.storage.dao.MentionsDao_Impl
import io.ralravio.core.storage.dao.NotificationsDao
import io.ralravio.core.storage.dao.NotificationsDao_Impl
import io.ralravio.core.storage.dao.OrgsDao
import io.ralravio.core.storage.dao.OrgsDao_Impl
import io.ralravio.core.storage.dao.RalravioUserDao
import io.ralravio.core.storage.dao.RalravioUserDao_Impl
import io.ralravio.core.storage.dao.PostsDao
import io.ralravio.core.storage.dao.PostsDao_Impl
import io.ralravio.core.storage.dao.PushDumpDao
import io.ralravio.core.storage.dao.PushDumpDao_Impl
import io.ralravio.core.storage.dao.RemindersDao
import io.ralravio.core.storage.dao.RemindersDao_Impl
import io.ralravio.core.storage.dao.RichStatusCacheDao
import io.ralravio.core.storage.dao.RichStatusCacheDao_Impl
import io.ralravio.core.storage.dao.RosterMetaDao
import io.ralravio.core.storage.dao.RosterMetaDao_Impl
import io.ralravio.core.storage.dao.SocketEventsDao
import io.ralravio.core.storage.dao.SocketEventsDao_Impl

import javax.`annotation`.processing.Generated

@Generated("androidx.room.RoomProcessor")
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION"])
public class AppDatabase_Impl : AppDatabase() {
  private val _ralravioUserDao: Lazy<RalravioUserDao> = lazy {
    RalravioUserDao_Impl(this)
  }

  private val _chatsDao: Lazy<ChatsDao> = lazy {
    ChatsDao_Impl(this)
  }

  private val _postsDao: Lazy<PostsDao> = lazy {
    PostsDao_Impl(this)
  }

  private val _draftPostsDao: Lazy<DraftPostsDao> = lazy {
    DraftPostsDao_Impl(this)
  }

  private val _mentionsDao: Lazy<MentionsDao> = lazy {
    MentionsDao_Impl(this)
  }

  private val _remindersDao: Lazy<RemindersDao> = lazy {
    RemindersDao_Impl(this)
  }

  private val _groupsDao: Lazy<GroupsDao> = lazy {
    GroupsDao_Impl(this)
  }

  private val _socketEventsDao: Lazy<SocketEventsDao> = lazy {
    SocketEventsDao_Impl(this)
  }

  private val _orgsDao: Lazy<OrgsDao> = lazy {
    OrgsDao_Impl(this)
  }

  private val _notificationsDao: Lazy<NotificationsDao> = lazy {
    NotificationsDao_Impl(this)
  }

  private val _fileLocalLinkDao: Lazy<FileLocalLinkDao> = lazy {
    FileLocalLinkDao_Impl(this)
  }

  private val _pushDumpDao: Lazy<PushDumpDao> = lazy {
    PushDumpDao_Impl(this)
  }

  private val _rosterMetaDao: Lazy<RosterMetaDao> = lazy {
    RosterMetaDao_Impl(this)
  }

  private val _richStatusCacheDao: Lazy<RichStatusCacheDao> = lazy {
    RichStatusCacheDao_Impl(this)
  }

  private val _logDao: Lazy<LogDao> = lazy {
    LogDao_Impl(this)
  }

  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(48) {
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `pararamuserentity` (`id` INTEGER NOT NULL, `active` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `info` TEXT, `name` TEXT, `name_trans` TEXT, `organizations` TEXT NOT NULL, `time_created` TEXT, `time_updated` TEXT, `unique_name` TEXT, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `groupentity` (`id` INTEGER NOT NULL, `unique_name` TEXT NOT NULL, `name` TEXT, `description` TEXT, `email_domain` TEXT, `organizaion_id` INTEGER, `time_created` TEXT, `time_updated` TEXT, `threads` TEXT, `users` TEXT, `admins` TEXT, `admin_flag` INTEGER, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `chats` (`id` INTEGER NOT NULL, `allowApi` INTEGER, `customTitle` TEXT, `description` TEXT, `historyMode` TEXT, `historyStart` INTEGER, `inviterId` INTEGER, `isFavorite` INTEGER, `lastMsg` TEXT, `lastReadPostNo` INTEGER, `orgVisible` INTEGER, `organizationId` INTEGER, `pinned` TEXT NOT NULL, `postsCount` INTEGER, `postsLiveTime` INTEGER, `readOnly` INTEGER, `threadAdmins` TEXT NOT NULL, `threadGroups` TEXT NOT NULL, `threadGuests` TEXT NOT NULL, `threadUsersAll` TEXT NOT NULL, `timeCreated` TEXT, `timeEdited` TEXT, `timeUpdated` TEXT, `title` TEXT, `isNewThread` INTEGER, `showThread` INTEGER, `twoStepRequired` INTEGER, `userTimeEdited` TEXT, `parentId` INTEGER, `type` TEXT NOT NULL, `readOnlyWithoutAdm` INTEGER NOT NULL, `isAdmin` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `posts` (`chat_id` INTEGER NOT NULL, `post_no` INTEGER NOT NULL, `event` TEXT, `meta` TEXT, `reply_no` INTEGER, `uuid` TEXT NOT NULL, `text` TEXT NOT NULL, `text_parsed` TEXT, `time_created` TEXT, `time_edited` TEXT, `unique_name` TEXT, `user_id` INTEGER NOT NULL, `ver` INTEGER NOT NULL, `status` TEXT, PRIMARY KEY(`chat_id`, `post_no`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `posts_sending` (`chat_id` INTEGER NOT NULL, `post_no` INTEGER NOT NULL, `event` TEXT, `meta` TEXT, `reply_no` INTEGER, `uuid` TEXT NOT NULL, `text` TEXT NOT NULL, `text_parsed` TEXT, `time_created` TEXT, `time_edited` TEXT, `unique_name` TEXT, `user_id` INTEGER NOT NULL, PRIMARY KEY(`uuid`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `draftpostentity` (`chatId` INTEGER NOT NULL, `replyNo` INTEGER, `isEdit` INTEGER NOT NULL, `text` TEXT NOT NULL, PRIMARY KEY(`chatId`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `mentions_summary` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `thread_id` INTEGER NOT NULL, `new_count` INTEGER NOT NULL)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `reminders_summary` (`actual` INTEGER, `all` INTEGER, `expired` INTEGER, `in_queue` INTEGER, `is_read` INTEGER, `posts` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `socketevents` (`type` TEXT NOT NULL, `time_updated` INTEGER NOT NULL, PRIMARY KEY(`type`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `orgentity` (`id` INTEGER NOT NULL, `cover_path` TEXT, `guest_thread_id` INTEGER, `inviter_id` INTEGER, `is_active` INTEGER NOT NULL, `state` TEXT, `time_created` TEXT, `time_updated` TEXT, `email_domain` TEXT, `default_thread_id` INTEGER, `slug` TEXT, `admins` TEXT NOT NULL, `users` TEXT NOT NULL, `guests` TEXT NOT NULL, `groups` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `two_step_required` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `notifications` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT NOT NULL, `title` TEXT NOT NULL, `chat_id` INTEGER NOT NULL, `post_no` INTEGER NOT NULL, `author` TEXT NOT NULL, `author_id` INTEGER NOT NULL, `text` TEXT NOT NULL, `iconUrl` TEXT NOT NULL, `is_pm` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `localfilelinks` (`guid` TEXT NOT NULL, `localName` TEXT NOT NULL, `localPath` TEXT NOT NULL, `downloadId` INTEGER NOT NULL, PRIMARY KEY(`guid`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `pushdump` (`data` TEXT NOT NULL, PRIMARY KEY(`data`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `rostermeta` (`chatId` INTEGER NOT NULL, `custom_name` TEXT, `info_about_user` TEXT, `other_blocked` INTEGER NOT NULL, PRIMARY KEY(`chatId`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `richstatus` (`userId` INTEGER NOT NULL, `cache` TEXT, PRIMARY KEY(`userId`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_logs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time_created` TEXT NOT NULL, `message` TEXT)")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4e808016d0551b06abe3cd3095f9397f')")
      }

      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `pararamuserentity`")
        db.execSQL("DROP TABLE IF EXISTS `groupentity`")
        db.execSQL("DROP TABLE IF EXISTS `chats`")
        db.execSQL("DROP TABLE IF EXISTS `posts`")
        db.execSQL("DROP TABLE IF EXISTS `posts_sending`")
        db.execSQL("DROP TABLE IF EXISTS `draftpostentity`")
        db.execSQL("DROP TABLE IF EXISTS `mentions_summary`")
        db.execSQL("DROP TABLE IF EXISTS `reminders_summary`")
        db.execSQL("DROP TABLE IF EXISTS `socketevents`")
        db.execSQL("DROP TABLE IF EXISTS `orgentity`")
        db.execSQL("DROP TABLE IF EXISTS `notifications`")
        db.execSQL("DROP TABLE IF EXISTS `localfilelinks`")
        db.execSQL("DROP TABLE IF EXISTS `pushdump`")
        db.execSQL("DROP TABLE IF EXISTS `rostermeta`")
        db.execSQL("DROP TABLE IF EXISTS `richstatus`")
        db.execSQL("DROP TABLE IF EXISTS `user_logs`")
        if (mCallbacks != null) {
          for (i in mCallbacks!!.indices) {
            mCallbacks!![i].onDestructiveMigration(db)
          }
        }
      }

      public override fun onCreate(db: SupportSQLiteDatabase) {
        if (mCallbacks != null) {
          for (i in mCallbacks!!.indices) {
            mCallbacks!![i].onCreate(db)
          }
        }
      }

      public override fun onOpen(db: SupportSQLiteDatabase) {
        mDatabase = db
        internalInitInvalidationTracker(db)
        if (mCallbacks != null) {
          for (i in mCallbacks!!.indices) {
            mCallbacks!![i].onOpen(db)
          }
        }
      }

      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsPararamuser: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(10)
        _columnsPararamuser.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsPararamuser.put("active", TableInfo.Column("active", "INTEGER", true, 0, null, 1))
        _columnsPararamuser.put("deleted", TableInfo.Column("deleted", "INTEGER", true, 0, null, 1))
        _columnsPararamuser.put("info", TableInfo.Column("info", "TEXT", false, 0, null, 1))
        _columnsPararamuser.put("name", TableInfo.Column("name", "TEXT", false, 0, null, 1))
        _columnsPararamuser.put("name_trans", TableInfo.Column("name_trans", "TEXT", false, 0, null,
            1))
        _columnsPararamuser.put("organizations", TableInfo.Column("organizations", "TEXT", true, 0,
            null, 1))
        _columnsPararamuser.put("time_created", TableInfo.Column("time_created", "TEXT", false, 0,
            null, 1))
        _columnsPararamuser.put("time_updated", TableInfo.Column("time_updated", "TEXT", false, 0,
            null, 1))
        _columnsPararamuser.put("unique_name", TableInfo.Column("unique_name", "TEXT", false, 0,
            null, 1))
        val _foreignKeysPararamuser: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesPararamuser: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoPararamuser: TableInfo = TableInfo("pararamuserentity", _columnsPararamuser,
            _foreignKeysPararamuser, _indicesPararamuser)
        val _existingPararamuser: TableInfo = read(db, "pararamuserentity")
        if (!_infoPararamuser.equals(_existingPararamuser)) {
          return RoomOpenHelper.ValidationResult(false,
              "pararamuserentity(io.ralravio.core.storage.entity.RalravioUserEntity).\n Expected:\n" +
              _infoPararamuser + "\n Found:\n" + _existingPararamuser)
        }
        val _columnsGroup: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(12)
        _columnsGroup.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsGroup.put("unique_name", TableInfo.Column("unique_name", "TEXT", true, 0, null, 1))
        _columnsGroup.put("name", TableInfo.Column("name", "TEXT", false, 0, null, 1))
        _columnsGroup.put("description", TableInfo.Column("description", "TEXT", false, 0, null, 1))
        _columnsGroup.put("email_domain", TableInfo.Column("email_domain", "TEXT", false, 0, null,
            1))
        _columnsGroup.put("organizaion_id", TableInfo.Column("organizaion_id", "INTEGER", false, 0,
            null, 1))
        _columnsGroup.put("time_created", TableInfo.Column("time_created", "TEXT", false, 0, null,
            1))
        _columnsGroup.put("time_updated", TableInfo.Column("time_updated", "TEXT", false, 0, null,
            1))
        _columnsGroup.put("threads", TableInfo.Column("threads", "TEXT", false, 0, null, 1))
        _columnsGroup.put("users", TableInfo.Column("users", "TEXT", false, 0, null, 1))
        _columnsGroup.put("admins", TableInfo.Column("admins", "TEXT", false, 0, null, 1))
        _columnsGroup.put("admin_flag", TableInfo.Column("admin_flag", "INTEGER", false, 0, null, 1))
        val _foreignKeysGroup: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesGroup: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoGroup: TableInfo = TableInfo("groupentity", _columnsGroup, _foreignKeysGroup,
            _indicesGroup)
        val _existingGroup: TableInfo = read(db, "groupentity")
        if (!_infoGroup.equals(_existingGroup)) {
          return RoomOpenHelper.ValidationResult(false,
              "groupentity(io.ralravio.core.storage.entity.GroupEntity).\n Expected:\n" +
              _infoGroup + "\n Found:\n" + _existingGroup)
        }
        val _columnsChats: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(32)
        _columnsChats.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsChats.put("allowApi", TableInfo.Column("allowApi", "INTEGER", false, 0, null, 1))
        _columnsChats.put("customTitle", TableInfo.Column("customTitle", "TEXT", false, 0, null, 1))
        _columnsChats.put("description", TableInfo.Column("description", "TEXT", false, 0, null, 1))
        _columnsChats.put("historyMode", TableInfo.Column("historyMode", "TEXT", false, 0, null, 1))
        _columnsChats.put("historyStart", TableInfo.Column("historyStart", "INTEGER", false, 0, null, 1))
        _columnsChats.put("inviterId", TableInfo.Column("inviterId", "INTEGER", false, 0, null, 1))
        _columnsChats.put("isFavorite", TableInfo.Column("isFavorite", "INTEGER", false, 0, null, 1))
        _columnsChats.put("lastMsg", TableInfo.Column("lastMsg", "TEXT", false, 0, null, 1))
        _columnsChats.put("lastReadPostNo", TableInfo.Column("lastReadPostNo", "INTEGER", false, 0,
            null, 1))
        _columnsChats.put("orgVisible", TableInfo.Column("orgVisible", "INTEGER", false, 0, null, 1))
        _columnsChats.put("organizationId", TableInfo.Column("organizationId", "INTEGER", false, 0,
            null, 1))
        _columnsChats.put("pinned", TableInfo.Column("pinned", "TEXT", true, 0, null, 1))
        _columnsChats.put("postsCount", TableInfo.Column("postsCount", "INTEGER", false, 0, null, 1))
        _columnsChats.put("postsLiveTime", TableInfo.Column("postsLiveTime", "INTEGER", false, 0,
            null, 1))
        _columnsChats.put("readOnly", TableInfo.Column("readOnly", "INTEGER", false, 0, null, 1))
        _columnsChats.put("threadAdmins", TableInfo.Column("threadAdmins", "TEXT", true, 0, null, 1))
        _columnsChats.put("threadGroups", TableInfo.Column("threadGroups", "TEXT", true, 0, null, 1))
        _columnsChats.put("threadGuests", TableInfo.Column("threadGuests", "TEXT", true, 0, null, 1))
        _columnsChats.put("threadUsersAll", TableInfo.Column("threadUsersAll", "TEXT", true, 0, null,
            1))
        _columnsChats.put("timeCreated", TableInfo.Column("timeCreated", "TEXT", false, 0, null, 1))
        _columnsChats.put("timeEdited", TableInfo.Column("timeEdited", "TEXT", false, 0, null, 1))
        _columnsChats.put("timeUpdated", TableInfo.Column("timeUpdated", "TEXT", false, 0, null, 1))
        _columnsChats.put("title", TableInfo.Column("title", "TEXT", false, 0, null, 1))
        _columnsChats.put("isNewThread", TableInfo.Column("isNewThread", "INTEGER", false, 0, null, 1))
        _columnsChats.put("showThread", TableInfo.Column("showThread", "INTEGER", false, 0, null, 1))
        _columnsChats.put("twoStepRequired", TableInfo.Column("twoStepRequired", "INTEGER", false, 0,
            null, 1))
        _columnsChats.put("userTimeEdited", TableInfo.Column("userTimeEdited", "TEXT", false, 0, null,
            1))
        _columnsChats.put("parentId", TableInfo.Column("parentId", "INTEGER", false, 0, null, 1))
        _columnsChats.put("type", TableInfo.Column("type", "TEXT", true, 0, null, 1))
        _columnsChats.put("readOnlyWithoutAdm", TableInfo.Column("readOnlyWithoutAdm", "INTEGER", true,
            0, null, 1))
        _columnsChats.put("isAdmin", TableInfo.Column("isAdmin", "INTEGER", true, 0, null, 1))
        val _foreignKeysChats: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesChats: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoChats: TableInfo = TableInfo("chats", _columnsChats, _foreignKeysChats, _indicesChats)
        val _existingChats: TableInfo = read(db, "chats")
        if (!_infoChats.equals(_existingChats)) {
          return RoomOpenHelper.ValidationResult(false,
              "chats(io.ralravio.core.storage.entity.ChatEntity).\n Expected:\n" +
              _infoChats + "\n Found:\n" + _existingChats)
        }
        val _columnsPosts: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(14)
        _columnsPosts.put("chat_id", TableInfo.Column("chat_id", "INTEGER", true, 1, null, 1))
        _columnsPosts.put("post_no", TableInfo.Column("post_no", "INTEGER", true, 2, null, 1))
        _columnsPosts.put("event", TableInfo.Column("event", "TEXT", false, 0, null, 1))
        _columnsPosts.put("meta", TableInfo.Column("meta", "TEXT", false, 0, null, 1))
        _columnsPosts.put("reply_no", TableInfo.Column("reply_no", "INTEGER", false, 0, null, 1))
        _columnsPosts.put("uuid", TableInfo.Column("uuid", "TEXT", true, 0, null, 1))
        _columnsPosts.put("text", TableInfo.Column("text", "TEXT", true, 0, null, 1))
        _columnsPosts.put("text_parsed", TableInfo.Column("text_parsed", "TEXT", false, 0, null, 1))
        _columnsPosts.put("time_created", TableInfo.Column("time_created", "TEXT", false, 0, null, 1))
        _columnsPosts.put("time_edited", TableInfo.Column("time_edited", "TEXT", false, 0, null, 1))
        _columnsPosts.put("unique_name", TableInfo.Column("unique_name", "TEXT", false, 0, null, 1))
        _columnsPosts.put("user_id", TableInfo.Column("user_id", "INTEGER", true, 0, null, 1))
        _columnsPosts.put("ver", TableInfo.Column("ver", "INTEGER", true, 0, null, 1))
        _columnsPosts.put("status", TableInfo.Column("status", "TEXT", false, 0, null, 1))
        val _foreignKeysPosts: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesPosts: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoPosts: TableInfo = TableInfo("posts", _columnsPosts, _foreignKeysPosts, _indicesPosts)
        val _existingPosts: TableInfo = read(db, "posts")
        if (!_infoPosts.equals(_existingPosts)) {
          return RoomOpenHelper.ValidationResult(false,
              "posts(io.ralravio.core.storage.entity.PostEntity).\n Expected:\n" +
              _infoPosts + "\n Found:\n" + _existingPosts)
        }
        val _columnsPostsSending: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(12)
        _columnsPostsSending.put("chat_id", TableInfo.Column("chat_id", "INTEGER", true, 0, null, 1))
        _columnsPostsSending.put("post_no", TableInfo.Column("post_no", "INTEGER", true, 0, null, 1))
        _columnsPostsSending.put("event", TableInfo.Column("event", "TEXT", false, 0, null, 1))
        _columnsPostsSending.put("meta", TableInfo.Column("meta", "TEXT", false, 0, null, 1))
        _columnsPostsSending.put("reply_no", TableInfo.Column("reply_no", "INTEGER", false, 0, null, 1))
        _columnsPostsSending.put("uuid", TableInfo.Column("uuid", "TEXT", true, 1, null, 1))
        _columnsPostsSending.put("text", TableInfo.Column("text", "TEXT", true, 0, null, 1))
        _columnsPostsSending.put("text_parsed", TableInfo.Column("text_parsed", "TEXT", false, 0,
            null, 1))
        _columnsPostsSending.put("time_created", TableInfo.Column("time_created", "TEXT", false, 0,
            null, 1))
        _columnsPostsSending.put("time_edited", TableInfo.Column("time_edited", "TEXT", false, 0, null,
            1))
        _columnsPostsSending.put("unique_name", TableInfo.Column("unique_name", "TEXT", false, 0, null,
            1))
        _columnsPostsSending.put("user_id", TableInfo.Column("user_id", "INTEGER", true, 0, null, 1))
        val _foreignKeysPostsSending: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesPostsSending: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoPostsSending: TableInfo = TableInfo("posts_sending", _columnsPostsSending,
            _foreignKeysPostsSending, _indicesPostsSending)
        val _existingPostsSending: TableInfo = read(db, "posts_sending")
        if (!_infoPostsSending.equals(_existingPostsSending)) {
          return RoomOpenHelper.ValidationResult(false,
              "posts_sending(io.ralravio.core.storage.entity.PostSendingEntity).\n Expected:\n" +
              _infoPostsSending + "\n Found:\n" + _existingPostsSending)
        }
        val _columnsDraftPost: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(4)
        _columnsDraftPost.put("chatId", TableInfo.Column("chatId", "INTEGER", true, 1, null, 1))
        _columnsDraftPost.put("replyNo", TableInfo.Column("replyNo", "INTEGER", false, 0, null, 1))
        _columnsDraftPost.put("isEdit", TableInfo.Column("isEdit", "INTEGER", true, 0, null, 1))
        _columnsDraftPost.put("text", TableInfo.Column("text", "TEXT", true, 0, null, 1))
        val _foreignKeysDraftPost: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesDraftPost: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoDraftPost: TableInfo = TableInfo("draftpostentity", _columnsDraftPost,
            _foreignKeysDraftPost, _indicesDraftPost)
        val _existingDraftPost: TableInfo = read(db, "draftpostentity")
        if (!_infoDraftPost.equals(_existingDraftPost)) {
          return RoomOpenHelper.ValidationResult(false,
              "draftpostentity(io.ralravio.core.storage.entity.DraftPostEntity).\n Expected:\n" +
              _infoDraftPost + "\n Found:\n" + _existingDraftPost)
        }
        val _columnsMentionsSummary: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(3)
        _columnsMentionsSummary.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsMentionsSummary.put("thread_id", TableInfo.Column("thread_id", "INTEGER", true, 0,
            null, 1))
        _columnsMentionsSummary.put("new_count", TableInfo.Column("new_count", "INTEGER", true, 0,
            null, 1))
        val _foreignKeysMentionsSummary: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesMentionsSummary: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoMentionsSummary: TableInfo = TableInfo("mentions_summary", _columnsMentionsSummary,
            _foreignKeysMentionsSummary, _indicesMentionsSummary)
        val _existingMentionsSummary: TableInfo = read(db, "mentions_summary")
        if (!_infoMentionsSummary.equals(_existingMentionsSummary)) {
          return RoomOpenHelper.ValidationResult(false,
              "mentions_summary(io.ralravio.core.storage.entity.MentionsSummaryEntity).\n Expected:\n" +
              _infoMentionsSummary + "\n Found:\n" + _existingMentionsSummary)
        }
        val _columnsRemindersSummary: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(7)
        _columnsRemindersSummary.put("actual", TableInfo.Column("actual", "INTEGER", false, 0, null,
            1))
        _columnsRemindersSummary.put("all", TableInfo.Column("all", "INTEGER", false, 0, null, 1))
        _columnsRemindersSummary.put("expired", TableInfo.Column("expired", "INTEGER", false, 0, null,
            1))
        _columnsRemindersSummary.put("in_queue", TableInfo.Column("in_queue", "INTEGER", false, 0,
            null, 1))
        _columnsRemindersSummary.put("is_read", TableInfo.Column("is_read", "INTEGER", false, 0, null,
            1))
        _columnsRemindersSummary.put("posts", TableInfo.Column("posts", "TEXT", false, 0, null, 1))
        _columnsRemindersSummary.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        val _foreignKeysRemindersSummary: HashSet<TableInfo.ForeignKey> =
            HashSet<TableInfo.ForeignKey>(0)
        val _indicesRemindersSummary: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoRemindersSummary: TableInfo = TableInfo("reminders_summary",
            _columnsRemindersSummary, _foreignKeysRemindersSummary, _indicesRemindersSummary)
        val _existingRemindersSummary: TableInfo = read(db, "reminders_summary")
        if (!_infoRemindersSummary.equals(_existingRemindersSummary)) {
          return RoomOpenHelper.ValidationResult(false,
              "reminders_summary(io.ralravio.core.storage.entity.RemindersSummaryEntity).\n Expected:\n" +
              _infoRemindersSummary + "\n Found:\n" + _existingRemindersSummary)
        }
        val _columnsSocketEvents: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(2)
        _columnsSocketEvents.put("type", TableInfo.Column("type", "TEXT", true, 1, null, 1))
        _columnsSocketEvents.put("time_updated", TableInfo.Column("time_updated", "INTEGER", true, 0,
            null, 1))
        val _foreignKeysSocketEvents: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesSocketEvents: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoSocketEvents: TableInfo = TableInfo("socketevents", _columnsSocketEvents,
            _foreignKeysSocketEvents, _indicesSocketEvents)
        val _existingSocketEvents: TableInfo = read(db, "socketevents")
        if (!_infoSocketEvents.equals(_existingSocketEvents)) {
          return RoomOpenHelper.ValidationResult(false,
              "socketevents(io.ralravio.core.storage.entity.SocketEventEntity).\n Expected:\n" +
              _infoSocketEvents + "\n Found:\n" + _existingSocketEvents)
        }
        val _columnsOrg: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(18)
        _columnsOrg.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsOrg.put("cover_path", TableInfo.Column("cover_path", "TEXT", false, 0, null, 1))
        _columnsOrg.put("guest_thread_id", TableInfo.Column("guest_thread_id", "INTEGER", false, 0,
            null, 1))
        _columnsOrg.put("inviter_id", TableInfo.Column("inviter_id", "INTEGER", false, 0, null, 1))
        _columnsOrg.put("is_active", TableInfo.Column("is_active", "INTEGER", true, 0, null, 1))
        _columnsOrg.put("state", TableInfo.Column("state", "TEXT", false, 0, null, 1))
        _columnsOrg.put("time_created", TableInfo.Column("time_created", "TEXT", false, 0, null, 1))
        _columnsOrg.put("time_updated", TableInfo.Column("time_updated", "TEXT", false, 0, null, 1))
        _columnsOrg.put("email_domain", TableInfo.Column("email_domain", "TEXT", false, 0, null, 1))
        _columnsOrg.put("default_thread_id", TableInfo.Column("default_thread_id", "INTEGER", false,
            0, null, 1))
        _columnsOrg.put("slug", TableInfo.Column("slug", "TEXT", false, 0, null, 1))
        _columnsOrg.put("admins", TableInfo.Column("admins", "TEXT", true, 0, null, 1))
        _columnsOrg.put("users", TableInfo.Column("users", "TEXT", true, 0, null, 1))
        _columnsOrg.put("guests", TableInfo.Column("guests", "TEXT", true, 0, null, 1))
        _columnsOrg.put("groups", TableInfo.Column("groups", "TEXT", true, 0, null, 1))
        _columnsOrg.put("title", TableInfo.Column("title", "TEXT", true, 0, null, 1))
        _columnsOrg.put("description", TableInfo.Column("description", "TEXT", true, 0, null, 1))
        _columnsOrg.put("two_step_required", TableInfo.Column("two_step_required", "INTEGER", true, 0,
            null, 1))
        val _foreignKeysOrg: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesOrg: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoOrg: TableInfo = TableInfo("orgentity", _columnsOrg, _foreignKeysOrg, _indicesOrg)
        val _existingOrg: TableInfo = read(db, "orgentity")
        if (!_infoOrg.equals(_existingOrg)) {
          return RoomOpenHelper.ValidationResult(false,
              "orgentity(io.ralravio.core.storage.entity.OrgEntity).\n Expected:\n" +
              _infoOrg + "\n Found:\n" + _existingOrg)
        }
        val _columnsNotifications: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(11)
        _columnsNotifications.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsNotifications.put("type", TableInfo.Column("type", "TEXT", true, 0, null, 1))
        _columnsNotifications.put("title", TableInfo.Column("title", "TEXT", true, 0, null, 1))
        _columnsNotifications.put("chat_id", TableInfo.Column("chat_id", "INTEGER", true, 0, null, 1))
        _columnsNotifications.put("post_no", TableInfo.Column("post_no", "INTEGER", true, 0, null, 1))
        _columnsNotifications.put("author", TableInfo.Column("author", "TEXT", true, 0, null, 1))
        _columnsNotifications.put("author_id", TableInfo.Column("author_id", "INTEGER", true, 0,
            null, 1))
        _columnsNotifications.put("text", TableInfo.Column("text", "TEXT", true, 0, null, 1))
        _columnsNotifications.put("iconUrl", TableInfo.Column("iconUrl", "TEXT", true, 0, null, 1))
        _columnsNotifications.put("is_pm", TableInfo.Column("is_pm", "INTEGER", true, 0, null, 1))
        _columnsNotifications.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null,
            1))
        val _foreignKeysNotifications: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesNotifications: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoNotifications: TableInfo = TableInfo("notifications", _columnsNotifications,
            _foreignKeysNotifications, _indicesNotifications)
        val _existingNotifications: TableInfo = read(db, "notifications")
        if (!_infoNotifications.equals(_existingNotifications)) {
          return RoomOpenHelper.ValidationResult(false,
              "notifications(io.ralravio.core.storage.entity.NotificationEntity).\n Expected:\n" +
              _infoNotifications + "\n Found:\n" + _existingNotifications)
        }
        val _columnsLocalFileLinks: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(4)
        _columnsLocalFileLinks.put("guid", TableInfo.Column("guid", "TEXT", true, 1, null, 1))
        _columnsLocalFileLinks.put("localName", TableInfo.Column("localName", "TEXT", true, 0, null,
            1))
        _columnsLocalFileLinks.put("localPath", TableInfo.Column("localPath", "TEXT", true, 0, null,
            1))
        _columnsLocalFileLinks.put("downloadId", TableInfo.Column("downloadId", "INTEGER", true, 0,
            null, 1))
        val _foreignKeysLocalFileLinks: HashSet<TableInfo.ForeignKey> =
            HashSet<TableInfo.ForeignKey>(0)
        val _indicesLocalFileLinks: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoLocalFileLinks: TableInfo = TableInfo("localfilelinks", _columnsLocalFileLinks,
            _foreignKeysLocalFileLinks, _indicesLocalFileLinks)
        val _existingLocalFileLinks: TableInfo = read(db, "localfilelinks")
        if (!_infoLocalFileLinks.equals(_existingLocalFileLinks)) {
          return RoomOpenHelper.ValidationResult(false,
              "localfilelinks(io.ralravio.core.storage.entity.FileLocalLinkEntity).\n Expected:\n" +
              _infoLocalFileLinks + "\n Found:\n" + _existingLocalFileLinks)
        }
        val _columnsPushDump: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(1)
        _columnsPushDump.put("data", TableInfo.Column("data", "TEXT", true, 1, null, 1))
        val _foreignKeysPushDump: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesPushDump: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoPushDump: TableInfo = TableInfo("pushdump", _columnsPushDump, _foreignKeysPushDump,
            _indicesPushDump)
        val _existingPushDump: TableInfo = read(db, "pushdump")
        if (!_infoPushDump.equals(_existingPushDump)) {
          return RoomOpenHelper.ValidationResult(false,
              "pushdump(io.ralravio.core.storage.entity.PushDumpEntity).\n Expected:\n" +
              _infoPushDump + "\n Found:\n" + _existingPushDump)
        }
        val _columnsRosterMeta: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(4)
        _columnsRosterMeta.put("chatId", TableInfo.Column("chatId", "INTEGER", true, 1, null, 1))
        _columnsRosterMeta.put("custom_name", TableInfo.Column("custom_name", "TEXT", false, 0, null,
            1))
        _columnsRosterMeta.put("info_about_user", TableInfo.Column("info_about_user", "TEXT", false,
            0, null, 1))
        _columnsRosterMeta.put("other_blocked", TableInfo.Column("other_blocked", "INTEGER", true, 0,
            null, 1))
        val _foreignKeysRosterMeta: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesRosterMeta: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoRosterMeta: TableInfo = TableInfo("rostermeta", _columnsRosterMeta,
            _foreignKeysRosterMeta, _indicesRosterMeta)
        val _existingRosterMeta: TableInfo = read(db, "rostermeta")
        if (!_infoRosterMeta.equals(_existingRosterMeta)) {
          return RoomOpenHelper.ValidationResult(false,
              "rostermeta(io.ralravio.model.data.storage.entity.RosterMetaEntity).\n Expected:\n" +
              _infoRosterMeta + "\n Found:\n" + _existingRosterMeta)
        }
        val _columnsRichStatus: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(2)
        _columnsRichStatus.put("userId", TableInfo.Column("userId", "INTEGER", true, 1, null, 1))
        _columnsRichStatus.put("cache", TableInfo.Column("cache", "TEXT", false, 0, null, 1))
        val _foreignKeysRichStatus: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesRichStatus: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoRichStatus: TableInfo = TableInfo("richstatus", _columnsRichStatus,
            _foreignKeysRichStatus, _indicesRichStatus)
        val _existingRichStatus: TableInfo = read(db, "richstatus")
        if (!_infoRichStatus.equals(_existingRichStatus)) {
          return RoomOpenHelper.ValidationResult(false,
              "richstatus(io.ralravio.core.storage.entity.UserRichStatusEntity).\n Expected:\n" +
              _infoRichStatus + "\n Found:\n" + _existingRichStatus)
        }
        val _columnsUserLogs: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(3)
        _columnsUserLogs.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsUserLogs.put("time_created", TableInfo.Column("time_created", "TEXT", true, 0, null,
            1))
        _columnsUserLogs.put("message", TableInfo.Column("message", "TEXT", false, 0, null, 1))
        val _foreignKeysUserLogs: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesUserLogs: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoUserLogs: TableInfo = TableInfo("user_logs", _columnsUserLogs, _foreignKeysUserLogs,
            _indicesUserLogs)
        val _existingUserLogs: TableInfo = read(db, "user_logs")
        if (!_infoUserLogs.equals(_existingUserLogs)) {
          return RoomOpenHelper.ValidationResult(false,
              "user_logs(io.ralravio.core.storage.entity.LogEntity).\n Expected:\n" +
              _infoUserLogs + "\n Found:\n" + _existingUserLogs)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "4e808016d0551b06abe3cd3095f9397f", "bbc55304dee00f133b68d6731fcec255")
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name)
        .callback(_openCallback).build()
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "pararamuserentity",
        "groupentity", "chats", "posts", "posts_sending", "draftpostentity", "mentions_summary",
        "reminders_summary", "socketevents", "orgentity", "notifications", "localfilelinks",
        "pushdump", "rostermeta", "richstatus", "user_logs")
  }

  public override fun clearAllTables() {
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `pararamuserentity`")
      _db.execSQL("DELETE FROM `groupentity`")
      _db.execSQL("DELETE FROM `chats`")
      _db.execSQL("DELETE FROM `posts`")
      _db.execSQL("DELETE FROM `posts_sending`")
      _db.execSQL("DELETE FROM `draftpostentity`")
      _db.execSQL("DELETE FROM `mentions_summary`")
      _db.execSQL("DELETE FROM `reminders_summary`")
      _db.execSQL("DELETE FROM `socketevents`")
      _db.execSQL("DELETE FROM `orgentity`")
      _db.execSQL("DELETE FROM `notifications`")
      _db.execSQL("DELETE FROM `localfilelinks`")
      _db.execSQL("DELETE FROM `pushdump`")
      _db.execSQL("DELETE FROM `rostermeta`")
      _db.execSQL("DELETE FROM `richstatus`")
      _db.execSQL("DELETE FROM `user_logs`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  protected override fun getRequiredTypeConverters(): Map<Class<out Any>, List<Class<out Any>>> {
    val _typeConvertersMap: HashMap<Class<out Any>, List<Class<out Any>>> =
        HashMap<Class<out Any>, List<Class<out Any>>>()
    _typeConvertersMap.put(RalravioUserDao::class.java, RalravioUserDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ChatsDao::class.java, ChatsDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(PostsDao::class.java, PostsDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(DraftPostsDao::class.java, DraftPostsDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(MentionsDao::class.java, MentionsDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(RemindersDao::class.java, RemindersDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(GroupsDao::class.java, GroupsDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(SocketEventsDao::class.java, SocketEventsDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(OrgsDao::class.java, OrgsDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(NotificationsDao::class.java, NotificationsDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(FileLocalLinkDao::class.java, FileLocalLinkDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(PushDumpDao::class.java, PushDumpDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(RosterMetaDao::class.java, RosterMetaDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(RichStatusCacheDao::class.java,
        RichStatusCacheDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(LogDao::class.java, LogDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> =
        HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: ArrayList<Migration> = ArrayList<Migration>()
    return _autoMigrations
  }

  public override fun userDao(): RalravioUserDao = _ralravioUserDao.value

  public override fun chatsDao(): ChatsDao = _chatsDao.value

  public override fun postsDao(): PostsDao = _postsDao.value

  public override fun draftPostsDao(): DraftPostsDao = _draftPostsDao.value

  public override fun mentionsDao(): MentionsDao = _mentionsDao.value

  public override fun remindersDao(): RemindersDao = _remindersDao.value

  public override fun groupsDao(): GroupsDao = _groupsDao.value

  public override fun socketEventsDao(): SocketEventsDao = _socketEventsDao.value

  public override fun orgsDao(): OrgsDao = _orgsDao.value

  public override fun notificationsDao(): NotificationsDao = _notificationsDao.value

  public override fun localFileLinkDao(): FileLocalLinkDao = _fileLocalLinkDao.value

  public override fun pushDumpDao(): PushDumpDao = _pushDumpDao.value

  public override fun rosterMetaDao(): RosterMetaDao = _rosterMetaDao.value

  public override fun richStatusCacheDao(): RichStatusCacheDao = _richStatusCacheDao.value

  public override fun logDao(): LogDao = _logDao.value
}
