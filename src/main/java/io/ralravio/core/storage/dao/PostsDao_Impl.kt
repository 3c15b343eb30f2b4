/*
 * Stores and reads chat posts through Room across two tables: posts, with fourteen columns, and
 * posts_sending, with the same layout minus ver and status. Fixed-shape writes go through adapters
 * and shared statements that init builds once and each call binds afresh. Writes whose SQL depends
 * on list sizes build that SQL per call. Every write runs inside a transaction opened for it,
 * which rolls back if any step throws and nests inside a transaction the caller already holds.
 * Reads come in three shapes: blocking calls that close the cursor and release the pooled query
 * before returning, Singles that run the query on each subscription, and Flowables that rerun it
 * whenever Room reports a change to the table they watch. JSON columns and timestamps pass through
 * the two converter fields in both directions, so those converters decide what is stored and what
 * comes back.
 */
package io.ralravio.core.storage.dao

import android.database.Cursor
import androidx.room.EmptyResultSetException
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RxRoom
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.util.appendPlaceholders
import androidx.room.util.newStringBuilder
import androidx.sqlite.db.SupportSQLiteStatement
import com.google.gson.JsonElement
import io.ralravio.core.storage.converters.DateConverter
import io.ralravio.core.storage.converters.JsonElementConverter
import io.ralravio.core.storage.entity.PostEntity
import io.ralravio.core.storage.entity.PostSendingEntity
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import java.time.OffsetDateTime
import java.util.concurrent.Callable

/**
 * Implements PostsDao on top of the RoomDatabase given to the constructor. Writes that are the
 * same on every call use the adapters and shared statements built in init. Queries with IN lists
 * or per-call values build and bind their own SQL inside each method. Room reuses the query
 * objects through a pool, so each method must hand back what it acquired. The unchecked-cast
 * warning is silenced for the whole class, not for single calls.
 */
@Suppress("unchecked_cast")
public class PostsDao_Impl(__db: RoomDatabase) : PostsDao {
    /**
     * One instance serves both tables. It turns event, meta and text_parsed into stored text with
     * toJsonArray, and turns them back with fromJsonArray. A change to either method therefore
     * changes how posts and posts_sending both store and return those three columns. Rows written
     * before such a change are still read with the new code.
     */
    internal val __jsonElementConverter: JsonElementConverter = JsonElementConverter()

    /**
     * Converts time_created and time_edited in both tables. The text it writes for time_created is
     * also what the strftime age tests in removePostsLessThenTime and getExpiredPosts parse inside
     * SQLite. SQLite gives NULL for text its date functions cannot read, and a NULL age never
     * passes the comparison, so such rows are neither listed nor deleted by those two methods.
     */
    internal val __dateConverter: DateConverter = DateConverter()

    /**
     * Every adapter, shared statement, query and transaction in the class goes through this one
     * database. So a beginTransaction here joins any transaction the calling thread already has
     * open, and the outer transaction decides the final commit.
     */
    private val __db: RoomDatabase

    /**
     * Used by insert and insertPosts2. It writes all fourteen posts columns in the order its
     * createQuery lists them.
     */
    private val __insertionAdapterOfPostEntity: EntityInsertionAdapter<PostEntity>

    /**
     * Used by insertSending. It writes the twelve posts_sending columns, which are the posts
     * layout without ver and status.
     */
    private val __insertionAdapterOfPostSendingEntity: EntityInsertionAdapter<PostSendingEntity>

    /**
     * Used by delete. It matches rows on chat_id and post_no only, so the stored row for that pair
     * is removed even when the entity's other fields no longer agree with it.
     */
    private val __deletionAdapterOfPostEntity: EntityDeletionOrUpdateAdapter<PostEntity>

    /**
     * Used by update. It overwrites every column of the row whose chat_id and post_no match the
     * entity. No match means no write and no error, and the count of changed rows is not passed
     * back to the caller.
     */
    private val __updateAdapterOfPostEntity: EntityDeletionOrUpdateAdapter<PostEntity>

    /**
     * Compiled once and handed out by acquire in replaceRef. Each acquire must be paired with a
     * release, and replaceRef keeps that pairing in a finally.
     */
    private val __preparedStmtOfReplaceRef: SharedSQLiteStatement

    /**
     * The age-based delete used by removePostsLessThenTime. It is compiled on first use and reused
     * after that.
     */
    private val __preparedStmtOfRemovePostsLessThenTime: SharedSQLiteStatement

    /**
     * Builds every adapter and shared statement before any method can run. Each pairs the SQL from
     * createQuery with a bind that fills the placeholders by index. A column added to or removed
     * from an SQL string therefore needs its bind indexes shifted to match. SQLite leaves any
     * unbound placeholder as NULL, so an index that falls short stores NULL silently rather than
     * failing.
     */
    init {
        this.__db = __db
        // insert calls this adapter with one entity, and insertPosts2 calls it with a whole list.
        // For each entity the adapter compiles or reuses its statement, calls bind and executes
        // the insert.
        __insertionAdapterOfPostEntity = object : EntityInsertionAdapter<PostEntity>(__db) {
            protected override fun createQuery(): String {
                // On a clash with an existing row on a primary or unique key, OR REPLACE makes
                // SQLite delete the old row and insert this one.
                return "INSERT OR REPLACE INTO `posts` (`chat_id`,`post_no`,`event`,`meta`,`reply_no`,`uuid`,`text`,`text_parsed`,`time_created`,`time_edited`,`unique_name`,`user_id`,`ver`,`status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
            }

            // Slots follow the column list: 1 chat_id, 2 post_no, 3 event, 4 meta, 5 reply_no, 6
            // uuid, 7 text, 8 text_parsed, 9 time_created, 10 time_edited, 11 unique_name, 12
            // user_id, 13 ver, 14 status. Nullable fields take a NULL branch. chat_id, post_no,
            // uuid, text, user_id and ver are bound with no NULL branch.
            protected override fun bind(statement: SupportSQLiteStatement, value: PostEntity) {
                // The Int is widened to Long, which is the only integer type bindLong takes. The
                // value does not change, and reading it back with getInt gives the same number for
                // any Int.
                statement.bindLong(1, value.chat_id.toLong())
                statement.bindLong(2, value.post_no.toLong())
                // The branch is needed because bindString takes a non-null String. In the else
                // branch Kotlin smart-casts value.event to non-null.
                if (value.event == null) {
                    statement.bindNull(3)
                } else {
                    // The stored text is whatever toJsonArray returns for the element. Reads pass
                    // that text to fromJsonArray, so the two must stay inverse for an element to
                    // come back unchanged.
                    statement.bindString(3, __jsonElementConverter.toJsonArray(value.event))
                }
                if (value.meta == null) {
                    statement.bindNull(4)
                } else {
                    // meta follows the same path as event, through the same converter instance.
                    statement.bindString(4, __jsonElementConverter.toJsonArray(value.meta))
                }
                // An absent reply number is stored as SQL NULL rather than 0. Readers test isNull
                // before getInt, so NULL comes back as null, and a stored 0 comes back as 0.
                if (value.reply_no == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindLong(5, value.reply_no.toLong())
                }
                // uuid and text take no NULL branch. Readers later assign them straight into
                // non-null Strings, so the table must never hold NULL in these columns.
                statement.bindString(6, value.uuid)
                statement.bindString(7, value.text)
                if (value.text_parsed == null) {
                    statement.bindNull(8)
                } else {
                    // text_parsed uses the same JSON conversion as event and meta.
                    statement.bindString(8, __jsonElementConverter.toJsonArray(value.text_parsed))
                }
                // Whatever fromOffsetDateTime returns is stored. A null result binds SQL NULL.
                val _tmpTimeCreated: String? = __dateConverter.fromOffsetDateTime(value.time_created)
                if (_tmpTimeCreated == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindString(9, _tmpTimeCreated)
                }
                // time_edited follows the same conversion and NULL rule as time_created above.
                val _tmpTimeEdited: String? = __dateConverter.fromOffsetDateTime(value.time_edited)
                if (_tmpTimeEdited == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindString(10, _tmpTimeEdited)
                }
                // unique_name is stored as given. It is the only nullable text column here that no
                // converter touches.
                if (value.unique_name == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindString(11, value.unique_name)
                }
                // user_id is always bound as a number. A missing user cannot be expressed as NULL
                // in this table.
                statement.bindLong(12, value.user_id.toLong())
                // ver is always bound. postsWithExpiredVer later compares it with ver != ?, and a
                // NULL there would never match.
                statement.bindLong(13, value.ver.toLong())
                // status is optional text, stored as NULL when absent.
                if (value.status == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindString(14, value.status)
                }
            }
        }
        // Binds slots 1 to 12 exactly as the posts adapter does. posts_sending has no ver or
        // status, so a PostSendingEntity carries neither, and no stored value of those kinds
        // exists for its rows.
        __insertionAdapterOfPostSendingEntity =
            object : EntityInsertionAdapter<PostSendingEntity>(__db) {
                protected override fun createQuery(): String {
                    // OR REPLACE here too. Queuing a row whose key clashes with one already in
                    // posts_sending replaces the stored row rather than adding a second one or
                    // failing.
                    return "INSERT OR REPLACE INTO `posts_sending` (`chat_id`,`post_no`,`event`,`meta`,`reply_no`,`uuid`,`text`,`text_parsed`,`time_created`,`time_edited`,`unique_name`,`user_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"
                }

                protected override fun bind(
                    statement: SupportSQLiteStatement,
                    value: PostSendingEntity
                ) {
                    // The key columns come first, the same as in the posts adapter. Code that
                    // copies one entity into the other table can rely on the same slot layout for
                    // these twelve columns.
                    statement.bindLong(1, value.chat_id.toLong())
                    statement.bindLong(2, value.post_no.toLong())
                    if (value.event == null) {
                        statement.bindNull(3)
                    } else {
                        // The JSON columns of a queued post use the same converter as posts.
                        // Moving a row from one table to the other keeps the stored text
                        // identical.
                        statement.bindString(3, __jsonElementConverter.toJsonArray(value.event))
                    }
                    if (value.meta == null) {
                        statement.bindNull(4)
                    } else {
                        statement.bindString(4, __jsonElementConverter.toJsonArray(value.meta))
                    }
                    if (value.reply_no == null) {
                        statement.bindNull(5)
                    } else {
                        statement.bindLong(5, value.reply_no.toLong())
                    }
                    // uuid is bound as text. replaceRef, getSendingPostSingle and removeSending
                    // all later find queued rows through this column.
                    statement.bindString(6, value.uuid)
                    statement.bindString(7, value.text)
                    if (value.text_parsed == null) {
                        statement.bindNull(8)
                    } else {
                        statement.bindString(
                            8,
                            __jsonElementConverter.toJsonArray(value.text_parsed)
                        )
                    }
                    // Both tables store time_created through fromOffsetDateTime. A null result is
                    // stored as NULL, as in the posts adapter.
                    val _tmpTimeCreated: String? =
                        __dateConverter.fromOffsetDateTime(value.time_created)
                    if (_tmpTimeCreated == null) {
                        statement.bindNull(9)
                    } else {
                        statement.bindString(9, _tmpTimeCreated)
                    }
                    val _tmpTimeEdited: String? = __dateConverter.fromOffsetDateTime(value.time_edited)
                    if (_tmpTimeEdited == null) {
                        statement.bindNull(10)
                    } else {
                        statement.bindString(10, _tmpTimeEdited)
                    }
                    // unique_name is nullable here as in posts.
                    if (value.unique_name == null) {
                        statement.bindNull(11)
                    } else {
                        statement.bindString(11, value.unique_name)
                    }
                    // Slot 12 is the last placeholder. Adding a column to the INSERT without a
                    // bind here would leave its slot NULL.
                    statement.bindLong(12, value.user_id.toLong())
                }
            }
        // handle runs this once per entity and returns the number of rows removed. delete ignores
        // that number, so deleting an absent pair is silent.
        __deletionAdapterOfPostEntity = object : EntityDeletionOrUpdateAdapter<PostEntity>(__db) {
            protected override fun createQuery(): String {
                // Both conditions must hold. For chat 3 and post 12 only (3, 12) goes, and (4, 12)
                // stays.
                return "DELETE FROM `posts` WHERE `chat_id` = ? AND `post_no` = ?"
            }

            // Only the two key fields are bound. The rest of the entity plays no part in which row
            // is removed.
            protected override fun bind(statement: SupportSQLiteStatement, value: PostEntity) {
                statement.bindLong(1, value.chat_id.toLong())
                statement.bindLong(2, value.post_no.toLong())
            }
        }
        // UPDATE OR ABORT: if the new values break a constraint, SQLite undoes this statement and
        // raises an error. The error leaves update before setTransactionSuccessful runs, so its
        // transaction rolls back.
        __updateAdapterOfPostEntity = object : EntityDeletionOrUpdateAdapter<PostEntity>(__db) {
            protected override fun createQuery(): String {
                return "UPDATE OR ABORT `posts` SET `chat_id` = ?,`post_no` = ?,`event` = ?,`meta` = ?,`reply_no` = ?,`uuid` = ?,`text` = ?,`text_parsed` = ?,`time_created` = ?,`time_edited` = ?,`unique_name` = ?,`user_id` = ?,`ver` = ?,`status` = ? WHERE `chat_id` = ? AND `post_no` = ?"
            }

            // Slots 1 to 14 bind just as the insert adapter does. The new chat_id and post_no come
            // from the same entity that supplies the WHERE slots, so this update never moves a row
            // to another key.
            protected override fun bind(statement: SupportSQLiteStatement, value: PostEntity) {
                statement.bindLong(1, value.chat_id.toLong())
                statement.bindLong(2, value.post_no.toLong())
                if (value.event == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, __jsonElementConverter.toJsonArray(value.event))
                }
                if (value.meta == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, __jsonElementConverter.toJsonArray(value.meta))
                }
                if (value.reply_no == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindLong(5, value.reply_no.toLong())
                }
                // uuid and text take no NULL branch here either. An update writes the entity's
                // values over the stored ones field by field, with nothing merged.
                statement.bindString(6, value.uuid)
                statement.bindString(7, value.text)
                if (value.text_parsed == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindString(8, __jsonElementConverter.toJsonArray(value.text_parsed))
                }
                val _tmpTimeCreated: String? = __dateConverter.fromOffsetDateTime(value.time_created)
                if (_tmpTimeCreated == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindString(9, _tmpTimeCreated)
                }
                val _tmpTimeEdited: String? = __dateConverter.fromOffsetDateTime(value.time_edited)
                if (_tmpTimeEdited == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindString(10, _tmpTimeEdited)
                }
                if (value.unique_name == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindString(11, value.unique_name)
                }
                // user_id and ver are overwritten with the entity's values, so a ver held in
                // memory replaces the stored one even if it is lower.
                statement.bindLong(12, value.user_id.toLong())
                statement.bindLong(13, value.ver.toLong())
                if (value.status == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindString(14, value.status)
                }
                // The WHERE slots repeat the chat_id and post_no already bound in slots 1 and 2. They
                // select the row that gets overwritten.
                statement.bindLong(15, value.chat_id.toLong())
                statement.bindLong(16, value.post_no.toLong())
            }
        }
        // The first acquire compiles this SQL. Later acquires reuse that compiled statement while
        // no one else holds it, and a concurrent caller gets a newly compiled one instead.
        __preparedStmtOfReplaceRef = object : SharedSQLiteStatement(__db) {
            public override fun createQuery(): String {
                // Every pending post that still carries uuid gets newRef as its uuid (the same
                // statement as ReplaceRefStatement; posts has no client_ref column).
                val _query: String =
                    "UPDATE posts_sending SET uuid = ? WHERE uuid = ?"
                return _query
            }
        }
        // The age-based delete that removePostsLessThenTime acquires. getExpiredPosts runs the
        // same WHERE clause as a SELECT.
        __preparedStmtOfRemovePostsLessThenTime = object : SharedSQLiteStatement(__db) {
            public override fun createQuery(): String {
                // strftime('%s', ...) gives whole seconds since the Unix epoch, so the difference
                // is the post's age in seconds, measured in UTC against the moment the statement
                // runs. With timeLimit 3600, a post created 7200 seconds ago passes 7200 > 3600
                // and is deleted. A post exactly 3600 seconds old stays, because the test is
                // strict.
                val _query: String = "DELETE FROM posts WHERE chat_id = ? AND strftime('%s', 'now') - strftime('%s', time_created) > ?"
                return _query
            }
        }
    }

    /**
     * Runs the insert adapter inside a transaction opened for this call. If the calling thread
     * already holds a transaction this one nests in it, and nothing commits until the outermost
     * transaction ends successfully.
     */
    public override fun insert(post: PostEntity) {
        // Throws if this thread carries a suspending transaction's context while no transaction is
        // open on it. That way the call fails fast instead of running outside that transaction.
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            __insertionAdapterOfPostEntity.insert(post)
            // Reached only when insert returned normally. A constraint error or converter
            // exception skips it, and endTransaction then rolls back.
            __db.setTransactionSuccessful()
        } finally {
            // Runs on every path. Leaving a transaction open would keep the database locked for
            // every later caller.
            __db.endTransaction()
        }
    }

    /**
     * Queues one posts_sending row with the same transaction shape as insert. A clashing key
     * replaces the stored row instead of failing.
     */
    public override fun insertSending(post: PostSendingEntity) {
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            __insertionAdapterOfPostSendingEntity.insert(post)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * Inserts the whole list in one transaction, so either every row is stored or a throw leaves
     * none of them. The result holds one row id per input entity, in input order. With OR REPLACE,
     * a replaced row reports the id of the row that took its place. An empty list gives an empty
     * result and an empty commit.
     */
    override fun insertPosts2(posts: List<PostEntity>): List<Long> {
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            val _result: List<Long> =
                __insertionAdapterOfPostEntity.insertAndReturnIdsList(posts)
            __db.setTransactionSuccessful()
            return _result
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * Removes the row with the entity's chat_id and post_no inside a transaction. An absent row
     * makes no change and raises no error.
     */
    public override fun delete(post: PostEntity) {
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            __deletionAdapterOfPostEntity.handle(post)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * Overwrites the stored row for the entity's key inside a transaction. A constraint failure
     * throws out of this call after the rollback.
     */
    public override fun update(post: PostEntity) {
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            __updateAdapterOfPostEntity.handle(post)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * Wraps the interface's default insertPosts body in one transaction. Every database call it
     * makes commits together or not at all, and its returned list is passed through unchanged.
     */
    public override fun insertPosts(posts: List<PostEntity>): List<Long> {
        __db.beginTransaction()
        try {
            val _result: List<Long> = super.insertPosts(posts)
            __db.setTransactionSuccessful()
            return _result
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * Runs the interface's default removeTimeLimitPosts inside one transaction. Whatever writes it
     * makes for the map's entries commit together, and a throw part way through rolls back the
     * ones already made.
     */
    public override fun removeTimeLimitPosts(chatsWithPostsLiveTime: Map<Int, Int>) {
        __db.beginTransaction()
        try {
            super.removeTimeLimitPosts(chatsWithPostsLiveTime)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * Returns a Completable that does nothing until subscribed. Each subscription runs the update
     * again on whichever thread subscribes: acquire the shared statement, bind, execute inside a
     * transaction, release. Matching no rows still completes normally.
     */
    public override fun replaceRef(uuid: String, newRef: Long): Completable {
        return Completable.fromCallable(object : Callable<Void?> {
            public override fun call(): Void? {
                // The statement is acquired inside call, not when replaceRef is invoked, so a
                // Completable that is never subscribed holds nothing.
                val _stmt: SupportSQLiteStatement = __preparedStmtOfReplaceRef.acquire()
                var _argIndex: Int = 1
                // Binding follows the order of the ? marks: the SET value in slot 1 and the WHERE
                // value in slot 2. Swapping them would look up rows by the new value and write the
                // old one.
                _stmt.bindLong(_argIndex, newRef)
                _argIndex = 2
                _stmt.bindString(_argIndex, uuid)
                try {
                    __db.beginTransaction()
                    try {
                        // Returns the number of rows changed. The count is dropped, so the caller
                        // cannot tell a match from a miss.
                        _stmt.executeUpdateDelete()
                        __db.setTransactionSuccessful()
                        // The Callable must return something, and Completable treats a normal
                        // return as completion.
                        return null
                    } finally {
                        __db.endTransaction()
                    }
                } finally {
                    // Releasing in the outer finally frees the statement even when
                    // beginTransaction itself throws.
                    __preparedStmtOfReplaceRef.release(_stmt)
                }
            }
        })
    }

    /**
     * Deletes one chat's posts older than timeLimit seconds and returns how many went. Binding
     * happens before the transaction opens, and the outer finally releases the shared statement on
     * every path. With timeLimit 0, every post at least one second old whose time_created SQLite
     * can parse is removed.
     */
    public override fun removePostsLessThenTime(chatId: Int, timeLimit: Int): Int {
        __db.assertNotSuspendingTransaction()
        val _stmt: SupportSQLiteStatement = __preparedStmtOfRemovePostsLessThenTime.acquire()
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, chatId.toLong())
        _argIndex = 2
        // timeLimit is compared with an age in seconds, not with a timestamp. A caller holding
        // minutes or milliseconds must convert first.
        _stmt.bindLong(_argIndex, timeLimit.toLong())
        try {
            __db.beginTransaction()
            try {
                // The count comes from SQLite's change counter for this statement. Rows whose
                // time_created is NULL or unreadable stay and are not counted, because their
                // comparison yields NULL.
                val _result: Int = _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
                return _result
            } finally {
                __db.endTransaction()
            }
        } finally {
            __preparedStmtOfRemovePostsLessThenTime.release(_stmt)
        }
    }

    /**
     * Emits the chat's posts_sending rows, then emits again after each change Room records in
     * posts_sending, running the same bound query each time. thread_id is bound once here, so it
     * stays fixed for the life of the Flowable.
     */
    public override fun getSendingPostListFlowable(thread_id: Int): Flowable<List<PostSendingEntity>> {
        // Rows come out in descending order of the stored uuid values. That order is set by the
        // column's contents, not by when rows were queued.
        val _sql: String = "SELECT * FROM posts_sending WHERE chat_id = ? ORDER BY uuid DESC"
        // The second argument is the number of parameters. acquire takes a pooled query object
        // with room for at least that many bindings.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex: Int = 1
        _statement.bindLong(_argIndex, thread_id.toLong())
        // false means each run is not wrapped in a transaction. The table array decides what
        // triggers a new emission, so writes that touch only posts do not wake this stream.
        return RxRoom.createFlowable(
            __db,
            false,
            arrayOf("posts_sending"),
            object : Callable<List<PostSendingEntity>> {
                public override fun call(): List<PostSendingEntity> {
                    // Runs the bound query on the database. false asks for no copied cursor, and
                    // null means no cancellation signal.
                    val _cursor: Cursor = query(__db, _statement, false, null)
                    try {
                        // Columns are looked up by name, because SELECT * fixes no order in this
                        // code. A missing column makes getColumnIndexOrThrow throw, and the
                        // Flowable ends with that error.
                        val _cursorIndexOfChatId: Int = getColumnIndexOrThrow(_cursor, "chat_id")
                        val _cursorIndexOfNo: Int = getColumnIndexOrThrow(_cursor, "post_no")
                        val _cursorIndexOfEvent: Int = getColumnIndexOrThrow(_cursor, "event")
                        val _cursorIndexOfMeta: Int = getColumnIndexOrThrow(_cursor, "meta")
                        val _cursorIndexOfReplyNo: Int = getColumnIndexOrThrow(_cursor, "reply_no")
                        val _cursorIndexOfUuid: Int = getColumnIndexOrThrow(_cursor, "uuid")
                        val _cursorIndexOfText: Int = getColumnIndexOrThrow(_cursor, "text")
                        val _cursorIndexOfTextParsed: Int = getColumnIndexOrThrow(_cursor, "text_parsed")
                        val _cursorIndexOfTimeCreated: Int = getColumnIndexOrThrow(_cursor, "time_created")
                        val _cursorIndexOfTimeEdited: Int = getColumnIndexOrThrow(_cursor, "time_edited")
                        val _cursorIndexOfUniqueName: Int = getColumnIndexOrThrow(_cursor, "unique_name")
                        val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "user_id")
                        // Pre-sized to the row count so the list does not grow while rows are
                        // added.
                        val _result: MutableList<PostSendingEntity> = ArrayList<PostSendingEntity>(_cursor.getCount())
                        // The cursor starts before the first row. An empty result skips the loop,
                        // and the subscriber gets an empty list rather than an error.
                        while (_cursor.moveToNext()) {
                            val _item: PostSendingEntity
                            val _tmpChatId: Int
                            _tmpChatId = _cursor.getInt(_cursorIndexOfChatId)
                            val _tmpNo: Int
                            _tmpNo = _cursor.getInt(_cursorIndexOfNo)
                            // JSON columns are read in two steps: first the raw text, or null
                            // after an isNull check, then fromJsonArray. What fromJsonArray
                            // returns for null is up to the converter.
                            val _tmpEvent: JsonElement?
                            val _tmp: String?
                            if (_cursor.isNull(_cursorIndexOfEvent)) {
                                _tmp = null
                            } else {
                                _tmp = _cursor.getString(_cursorIndexOfEvent)
                            }
                            _tmpEvent = __jsonElementConverter.fromJsonArray(_tmp)
                            val _tmpMeta: JsonElement?
                            val _tmp_1: String?
                            if (_cursor.isNull(_cursorIndexOfMeta)) {
                                _tmp_1 = null
                            } else {
                                _tmp_1 = _cursor.getString(_cursorIndexOfMeta)
                            }
                            _tmpMeta = __jsonElementConverter.fromJsonArray(_tmp_1)
                            // reply_no is tested with isNull before getInt, so a stored NULL stays
                            // null and is never turned into a number.
                            val _tmpReplyNo: Int?
                            if (_cursor.isNull(_cursorIndexOfReplyNo)) {
                                _tmpReplyNo = null
                            } else {
                                _tmpReplyNo = _cursor.getInt(_cursorIndexOfReplyNo)
                            }
                            val _tmpUuid: String
                            // uuid and text are read into non-null Strings with no NULL check. A
                            // NULL stored in either column makes this assignment throw
                            // NullPointerException and ends the stream.
                            _tmpUuid = _cursor.getString(_cursorIndexOfUuid)
                            val _tmpText: String
                            _tmpText = _cursor.getString(_cursorIndexOfText)
                            val _tmpTextParsed: JsonElement?
                            val _tmp_2: String?
                            if (_cursor.isNull(_cursorIndexOfTextParsed)) {
                                _tmp_2 = null
                            } else {
                                _tmp_2 = _cursor.getString(_cursorIndexOfTextParsed)
                            }
                            _tmpTextParsed = __jsonElementConverter.fromJsonArray(_tmp_2)
                            val _tmpTimeCreated: OffsetDateTime?
                            val _tmp_3: String?
                            if (_cursor.isNull(_cursorIndexOfTimeCreated)) {
                                _tmp_3 = null
                            } else {
                                _tmp_3 = _cursor.getString(_cursorIndexOfTimeCreated)
                            }
                            // Parses the stored text back into a date. It must accept exactly what
                            // fromOffsetDateTime wrote in the insert adapters, or the row fails to
                            // load.
                            _tmpTimeCreated = __dateConverter.toOffsetDateTime(_tmp_3)
                            val _tmpTimeEdited: OffsetDateTime?
                            val _tmp_4: String?
                            if (_cursor.isNull(_cursorIndexOfTimeEdited)) {
                                _tmp_4 = null
                            } else {
                                _tmp_4 = _cursor.getString(_cursorIndexOfTimeEdited)
                            }
                            _tmpTimeEdited = __dateConverter.toOffsetDateTime(_tmp_4)
                            val _tmpUniqueName: String?
                            val _tmp_5: String?
                            if (_cursor.isNull(_cursorIndexOfUniqueName)) {
                                _tmp_5 = null
                            } else {
                                _tmp_5 = _cursor.getString(_cursorIndexOfUniqueName)
                            }
                            // unique_name needs no converter. The temporary is simply handed on.
                            _tmpUniqueName = _tmp_5
                            val _tmpUserId: Int
                            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId)
                            // Arguments go by position in the entity's parameter order. Reordering
                            // that parameter list without updating this call would silently swap
                            // fields of the same type, such as chat_id and post_no.
                            _item = PostSendingEntity(
                                _tmpChatId,
                                _tmpNo,
                                _tmpEvent,
                                _tmpMeta,
                                _tmpReplyNo,
                                _tmpUuid,
                                _tmpText,
                                _tmpTextParsed,
                                _tmpTimeCreated,
                                _tmpTimeEdited,
                                _tmpUniqueName,
                                _tmpUserId
                            )
                            // Rows keep the order the ORDER BY gives them.
                            _result.add(_item)
                        }
                        return _result
                    } finally {
                        // The cursor is closed on every path, including a throw from a converter,
                        // so a failed emission does not leak it.
                        _cursor.close()
                    }
                }

                // The same query object is reused for every emission, so it cannot go back to the
                // pool after one run. finalize returns it when the garbage collector reclaims the
                // callable, which happens once the Flowable is no longer referenced.
                protected fun finalize() {
                    _statement.release()
                }
            })
    }

    /**
     * One-shot lookup of a queued post by uuid. The Single fails with EmptyResultSetException when
     * no row matches, and takes the first row when several do.
     */
    public override fun getSendingPostSingle(uuid: String): Single<PostSendingEntity> {
        val _sql: String = "SELECT * FROM posts_sending WHERE uuid = ?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex: Int = 1
        // uuid is bound as text. It matches the column as the sending adapter stored it.
        _statement.bindString(_argIndex, uuid)
        // createSingle runs call each time the Single is subscribed. A second subscription queries
        // again and can see different data.
        return RxRoom.createSingle(object : Callable<PostSendingEntity> {
            public override fun call(): PostSendingEntity {
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    val _cursorIndexOfChatId: Int = getColumnIndexOrThrow(_cursor, "chat_id")
                    val _cursorIndexOfNo: Int = getColumnIndexOrThrow(_cursor, "post_no")
                    val _cursorIndexOfEvent: Int = getColumnIndexOrThrow(_cursor, "event")
                    val _cursorIndexOfMeta: Int = getColumnIndexOrThrow(_cursor, "meta")
                    val _cursorIndexOfReplyNo: Int = getColumnIndexOrThrow(_cursor, "reply_no")
                    val _cursorIndexOfUuid: Int = getColumnIndexOrThrow(_cursor, "uuid")
                    val _cursorIndexOfText: Int = getColumnIndexOrThrow(_cursor, "text")
                    val _cursorIndexOfTextParsed: Int = getColumnIndexOrThrow(_cursor, "text_parsed")
                    val _cursorIndexOfTimeCreated: Int = getColumnIndexOrThrow(_cursor, "time_created")
                    val _cursorIndexOfTimeEdited: Int = getColumnIndexOrThrow(_cursor, "time_edited")
                    val _cursorIndexOfUniqueName: Int = getColumnIndexOrThrow(_cursor, "unique_name")
                    val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "user_id")
                    val _result: PostSendingEntity?
                    if (_cursor.moveToFirst()) {
                        val _tmpChatId: Int
                        _tmpChatId = _cursor.getInt(_cursorIndexOfChatId)
                        val _tmpNo: Int
                        _tmpNo = _cursor.getInt(_cursorIndexOfNo)
                        val _tmpEvent: JsonElement?
                        val _tmp: String?
                        if (_cursor.isNull(_cursorIndexOfEvent)) {
                            _tmp = null
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfEvent)
                        }
                        _tmpEvent = __jsonElementConverter.fromJsonArray(_tmp)
                        val _tmpMeta: JsonElement?
                        val _tmp_1: String?
                        if (_cursor.isNull(_cursorIndexOfMeta)) {
                            _tmp_1 = null
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfMeta)
                        }
                        _tmpMeta = __jsonElementConverter.fromJsonArray(_tmp_1)
                        val _tmpReplyNo: Int?
                        if (_cursor.isNull(_cursorIndexOfReplyNo)) {
                            _tmpReplyNo = null
                        } else {
                            _tmpReplyNo = _cursor.getInt(_cursorIndexOfReplyNo)
                        }
                        val _tmpUuid: String
                        _tmpUuid = _cursor.getString(_cursorIndexOfUuid)
                        val _tmpText: String
                        _tmpText = _cursor.getString(_cursorIndexOfText)
                        val _tmpTextParsed: JsonElement?
                        val _tmp_2: String?
                        if (_cursor.isNull(_cursorIndexOfTextParsed)) {
                            _tmp_2 = null
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfTextParsed)
                        }
                        _tmpTextParsed = __jsonElementConverter.fromJsonArray(_tmp_2)
                        val _tmpTimeCreated: OffsetDateTime?
                        val _tmp_3: String?
                        if (_cursor.isNull(_cursorIndexOfTimeCreated)) {
                            _tmp_3 = null
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfTimeCreated)
                        }
                        _tmpTimeCreated = __dateConverter.toOffsetDateTime(_tmp_3)
                        val _tmpTimeEdited: OffsetDateTime?
                        val _tmp_4: String?
                        if (_cursor.isNull(_cursorIndexOfTimeEdited)) {
                            _tmp_4 = null
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfTimeEdited)
                        }
                        _tmpTimeEdited = __dateConverter.toOffsetDateTime(_tmp_4)
                        val _tmpUniqueName: String?
                        val _tmp_5: String?
                        if (_cursor.isNull(_cursorIndexOfUniqueName)) {
                            _tmp_5 = null
                        } else {
                            _tmp_5 = _cursor.getString(_cursorIndexOfUniqueName)
                        }
                        _tmpUniqueName = _tmp_5
                        val _tmpUserId: Int
                        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId)
                        _result = PostSendingEntity(
                            _tmpChatId,
                            _tmpNo,
                            _tmpEvent,
                            _tmpMeta,
                            _tmpReplyNo,
                            _tmpUuid,
                            _tmpText,
                            _tmpTextParsed,
                            _tmpTimeCreated,
                            _tmpTimeEdited,
                            _tmpUniqueName,
                            _tmpUserId
                        )
                    } else {
                        _result = null
                    }
                    // A missing row becomes an error, not a null, because a Single cannot emit
                    // null. The message includes the SQL text, with placeholders and not values.
                    if (_result == null) {
                        throw EmptyResultSetException(
                            "Query returned empty result set: " + _statement.sql
                        )
                    }
                    // The non-null result is emitted as the Single's success value.
                    return _result
                } finally {
                    _cursor.close()
                }
            }

            // The statement is released on collection, not inside call, because a Single
            // subscribed twice runs the same statement again.
            protected fun finalize() {
                _statement.release()
            }
        })
    }

    /**
     * Emits every queued post across all chats, unfiltered and in no set order. It emits again on
     * each posts_sending change, so a large queue is read in full each time.
     */
    public override fun getSendingPostsFlowable(): Flowable<List<PostSendingEntity>> {
        val _sql: String = "SELECT * FROM posts_sending"
        // The SQL has no parameters, so zero binding slots are requested.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        // Like the per-chat stream, it watches only posts_sending.
        return RxRoom.createFlowable(
            __db,
            false,
            arrayOf("posts_sending"),
            object : Callable<List<PostSendingEntity>> {
                public override fun call(): List<PostSendingEntity> {
                    val _cursor: Cursor = query(__db, _statement, false, null)
                    try {
                        val _cursorIndexOfChatId: Int = getColumnIndexOrThrow(_cursor, "chat_id")
                        val _cursorIndexOfNo: Int = getColumnIndexOrThrow(_cursor, "post_no")
                        val _cursorIndexOfEvent: Int = getColumnIndexOrThrow(_cursor, "event")
                        val _cursorIndexOfMeta: Int = getColumnIndexOrThrow(_cursor, "meta")
                        val _cursorIndexOfReplyNo: Int = getColumnIndexOrThrow(_cursor, "reply_no")
                        val _cursorIndexOfUuid: Int = getColumnIndexOrThrow(_cursor, "uuid")
                        val _cursorIndexOfText: Int = getColumnIndexOrThrow(_cursor, "text")
                        val _cursorIndexOfTextParsed: Int = getColumnIndexOrThrow(_cursor, "text_parsed")
                        val _cursorIndexOfTimeCreated: Int = getColumnIndexOrThrow(_cursor, "time_created")
                        val _cursorIndexOfTimeEdited: Int = getColumnIndexOrThrow(_cursor, "time_edited")
                        val _cursorIndexOfUniqueName: Int = getColumnIndexOrThrow(_cursor, "unique_name")
                        val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "user_id")
                        // Room's Flowable can emit a list equal to the previous one when a write
                        // changed nothing this query sees. Subscribers that care must compare
                        // lists themselves.
                        val _result: MutableList<PostSendingEntity> = ArrayList<PostSendingEntity>(_cursor.getCount())
                        while (_cursor.moveToNext()) {
                            val _item: PostSendingEntity
                            val _tmpChatId: Int
                            _tmpChatId = _cursor.getInt(_cursorIndexOfChatId)
                            val _tmpNo: Int
                            _tmpNo = _cursor.getInt(_cursorIndexOfNo)
                            val _tmpEvent: JsonElement?
                            val _tmp: String?
                            if (_cursor.isNull(_cursorIndexOfEvent)) {
                                _tmp = null
                            } else {
                                _tmp = _cursor.getString(_cursorIndexOfEvent)
                            }
                            // A NULL event reaches fromJsonArray as null, just as in the per-chat
                            // reader.
                            _tmpEvent = __jsonElementConverter.fromJsonArray(_tmp)
                            val _tmpMeta: JsonElement?
                            val _tmp_1: String?
                            if (_cursor.isNull(_cursorIndexOfMeta)) {
                                _tmp_1 = null
                            } else {
                                _tmp_1 = _cursor.getString(_cursorIndexOfMeta)
                            }
                            _tmpMeta = __jsonElementConverter.fromJsonArray(_tmp_1)
                            val _tmpReplyNo: Int?
                            if (_cursor.isNull(_cursorIndexOfReplyNo)) {
                                _tmpReplyNo = null
                            } else {
                                _tmpReplyNo = _cursor.getInt(_cursorIndexOfReplyNo)
                            }
                            val _tmpUuid: String
                            // Non-null columns are read with no NULL check. A bad row ends the
                            // stream with an exception instead of being skipped.
                            _tmpUuid = _cursor.getString(_cursorIndexOfUuid)
                            val _tmpText: String
                            _tmpText = _cursor.getString(_cursorIndexOfText)
                            val _tmpTextParsed: JsonElement?
                            val _tmp_2: String?
                            if (_cursor.isNull(_cursorIndexOfTextParsed)) {
                                _tmp_2 = null
                            } else {
                                _tmp_2 = _cursor.getString(_cursorIndexOfTextParsed)
                            }
                            _tmpTextParsed = __jsonElementConverter.fromJsonArray(_tmp_2)
                            val _tmpTimeCreated: OffsetDateTime?
                            val _tmp_3: String?
                            if (_cursor.isNull(_cursorIndexOfTimeCreated)) {
                                _tmp_3 = null
                            } else {
                                _tmp_3 = _cursor.getString(_cursorIndexOfTimeCreated)
                            }
                            _tmpTimeCreated = __dateConverter.toOffsetDateTime(_tmp_3)
                            val _tmpTimeEdited: OffsetDateTime?
                            val _tmp_4: String?
                            if (_cursor.isNull(_cursorIndexOfTimeEdited)) {
                                _tmp_4 = null
                            } else {
                                _tmp_4 = _cursor.getString(_cursorIndexOfTimeEdited)
                            }
                            _tmpTimeEdited = __dateConverter.toOffsetDateTime(_tmp_4)
                            val _tmpUniqueName: String?
                            val _tmp_5: String?
                            if (_cursor.isNull(_cursorIndexOfUniqueName)) {
                                _tmp_5 = null
                            } else {
                                _tmp_5 = _cursor.getString(_cursorIndexOfUniqueName)
                            }
                            _tmpUniqueName = _tmp_5
                            val _tmpUserId: Int
                            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId)
                            // Each emission builds new entities. Objects from earlier emissions
                            // are not updated in place.
                            _item = PostSendingEntity(
                                _tmpChatId,
                                _tmpNo,
                                _tmpEvent,
                                _tmpMeta,
                                _tmpReplyNo,
                                _tmpUuid,
                                _tmpText,
                                _tmpTextParsed,
                                _tmpTimeCreated,
                                _tmpTimeEdited,
                                _tmpUniqueName,
                                _tmpUserId
                            )
                            _result.add(_item)
                        }
                        // The whole list goes out as one emission.
                        return _result
                    } finally {
                        _cursor.close()
                    }
                }

                // The unbound query object returns to the pool when this callable is collected.
                protected fun finalize() {
                    _statement.release()
                }
            })
    }

    /**
     * Watches one chat's posts whose numbers are in postsNums. The SQL is built on each call with
     * one ? per number: {3, 7} gives "post_no IN (?,?)" and three slots in all, with chatId in
     * slot 1 and the numbers in slots 2 and 3.
     */
    public override fun getPostsByNumsFlowable(chatId: Int, postsNums: Set<Int>): Flowable<List<PostEntity>> {
        val _stringBuilder: StringBuilder = newStringBuilder()
        _stringBuilder.append("SELECT * FROM posts WHERE chat_id = ")
        _stringBuilder.append("?")
        _stringBuilder.append(" AND post_no IN (")
        // An empty set gives "IN ()". SQLite treats that as always false, so the Flowable emits
        // empty lists rather than failing.
        val _inputSize: Int = postsNums.size
        // appendPlaceholders writes the marks joined by commas. SQLite caps how many parameters
        // one statement may have, so a very large set fails when the statement is prepared.
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        // The 1 counts the chatId slot ahead of the numbers.
        val _argCount: Int = 1 + _inputSize
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
        var _argIndex: Int = 1
        _statement.bindLong(_argIndex, chatId.toLong())
        _argIndex = 2
        // The set's iteration order decides which slot holds which number. It does not change
        // which rows match.
        for (_item: Int in postsNums) {
            _statement.bindLong(_argIndex, _item.toLong())
            _argIndex++
        }
        // Only posts is watched. A write anywhere in posts, even in another chat, reruns the query
        // and emits again.
        return RxRoom.createFlowable(
            __db,
            false,
            arrayOf("posts"),
            object : Callable<List<PostEntity>> {
                public override fun call(): List<PostEntity> {
                    val _cursor: Cursor = query(__db, _statement, false, null)
                    try {
                        // The posts reader looks up fourteen columns. The two extra ones, ver and
                        // status, are the only difference from the posts_sending readers.
                        val _cursorIndexOfChatId: Int = getColumnIndexOrThrow(_cursor, "chat_id")
                        val _cursorIndexOfNo: Int = getColumnIndexOrThrow(_cursor, "post_no")
                        val _cursorIndexOfEvent: Int = getColumnIndexOrThrow(_cursor, "event")
                        val _cursorIndexOfMeta: Int = getColumnIndexOrThrow(_cursor, "meta")
                        val _cursorIndexOfReplyNo: Int = getColumnIndexOrThrow(_cursor, "reply_no")
                        val _cursorIndexOfUuid: Int = getColumnIndexOrThrow(_cursor, "uuid")
                        val _cursorIndexOfText: Int = getColumnIndexOrThrow(_cursor, "text")
                        val _cursorIndexOfTextParsed: Int = getColumnIndexOrThrow(_cursor, "text_parsed")
                        val _cursorIndexOfTimeCreated: Int = getColumnIndexOrThrow(_cursor, "time_created")
                        val _cursorIndexOfTimeEdited: Int = getColumnIndexOrThrow(_cursor, "time_edited")
                        val _cursorIndexOfUniqueName: Int = getColumnIndexOrThrow(_cursor, "unique_name")
                        val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "user_id")
                        val _cursorIndexOfVer: Int = getColumnIndexOrThrow(_cursor, "ver")
                        val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
                        // Pre-sized to the cursor's count. With an IN list the count is at most
                        // the number of distinct numbers passed.
                        val _result: MutableList<PostEntity> = ArrayList<PostEntity>(_cursor.getCount())
                        while (_cursor.moveToNext()) {
                            // The loop variable is named apart from the binding loop's _item
                            // above, because both sit in one function.
                            val _item_1: PostEntity
                            val _tmpChatId: Int
                            _tmpChatId = _cursor.getInt(_cursorIndexOfChatId)
                            val _tmpNo: Int
                            _tmpNo = _cursor.getInt(_cursorIndexOfNo)
                            val _tmpEvent: JsonElement?
                            val _tmp: String?
                            if (_cursor.isNull(_cursorIndexOfEvent)) {
                                _tmp = null
                            } else {
                                _tmp = _cursor.getString(_cursorIndexOfEvent)
                            }
                            _tmpEvent = __jsonElementConverter.fromJsonArray(_tmp)
                            val _tmpMeta: JsonElement?
                            val _tmp_1: String?
                            if (_cursor.isNull(_cursorIndexOfMeta)) {
                                _tmp_1 = null
                            } else {
                                _tmp_1 = _cursor.getString(_cursorIndexOfMeta)
                            }
                            _tmpMeta = __jsonElementConverter.fromJsonArray(_tmp_1)
                            val _tmpReplyNo: Int?
                            if (_cursor.isNull(_cursorIndexOfReplyNo)) {
                                _tmpReplyNo = null
                            } else {
                                _tmpReplyNo = _cursor.getInt(_cursorIndexOfReplyNo)
                            }
                            val _tmpUuid: String
                            _tmpUuid = _cursor.getString(_cursorIndexOfUuid)
                            val _tmpText: String
                            _tmpText = _cursor.getString(_cursorIndexOfText)
                            val _tmpTextParsed: JsonElement?
                            val _tmp_2: String?
                            if (_cursor.isNull(_cursorIndexOfTextParsed)) {
                                _tmp_2 = null
                            } else {
                                _tmp_2 = _cursor.getString(_cursorIndexOfTextParsed)
                            }
                            _tmpTextParsed = __jsonElementConverter.fromJsonArray(_tmp_2)
                            val _tmpTimeCreated: OffsetDateTime?
                            val _tmp_3: String?
                            if (_cursor.isNull(_cursorIndexOfTimeCreated)) {
                                _tmp_3 = null
                            } else {
                                _tmp_3 = _cursor.getString(_cursorIndexOfTimeCreated)
                            }
                            _tmpTimeCreated = __dateConverter.toOffsetDateTime(_tmp_3)
                            val _tmpTimeEdited: OffsetDateTime?
                            val _tmp_4: String?
                            if (_cursor.isNull(_cursorIndexOfTimeEdited)) {
                                _tmp_4 = null
                            } else {
                                _tmp_4 = _cursor.getString(_cursorIndexOfTimeEdited)
                            }
                            _tmpTimeEdited = __dateConverter.toOffsetDateTime(_tmp_4)
                            val _tmpUniqueName: String?
                            val _tmp_5: String?
                            if (_cursor.isNull(_cursorIndexOfUniqueName)) {
                                _tmp_5 = null
                            } else {
                                _tmp_5 = _cursor.getString(_cursorIndexOfUniqueName)
                            }
                            _tmpUniqueName = _tmp_5
                            val _tmpUserId: Int
                            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId)
                            val _tmpVer: Int
                            // ver is read with getInt and no NULL test, matching the adapters,
                            // which always bind it.
                            _tmpVer = _cursor.getInt(_cursorIndexOfVer)
                            // status is optional and gets its own isNull check before getString.
                            val _tmpStatus: String?
                            if (_cursor.isNull(_cursorIndexOfStatus)) {
                                _tmpStatus = null
                            } else {
                                _tmpStatus = _cursor.getString(_cursorIndexOfStatus)
                            }
                            // Fourteen arguments in the order of the insert adapter's columns. A
                            // new column on PostEntity needs a new lookup above and a new argument
                            // here.
                            _item_1 = PostEntity(
                                _tmpChatId,
                                _tmpNo,
                                _tmpEvent,
                                _tmpMeta,
                                _tmpReplyNo,
                                _tmpUuid,
                                _tmpText,
                                _tmpTextParsed,
                                _tmpTimeCreated,
                                _tmpTimeEdited,
                                _tmpUniqueName,
                                _tmpUserId,
                                _tmpVer,
                                _tmpStatus
                            )
                            _result.add(_item_1)
                        }
                        // Rows come in whatever order SQLite returns, since the SQL has no ORDER
                        // BY.
                        return _result
                    } finally {
                        _cursor.close()
                    }
                }

                // The query's bound values live until the callable is collected.
                protected fun finalize() {
                    _statement.release()
                }
            })
    }

    /**
     * Matches any chat in chatsId with any number in postsNums; the two sets are not paired. Chats
     * {1, 2} and posts {5, 9} match (1,5), (1,9), (2,5) and (2,9) wherever those rows exist. Each
     * set gets its own IN list, and if either set is empty its "IN ()" is false, so only empty
     * lists are emitted.
     */
    public override fun getPostsChatsAndNumbsFlowable(
        chatsId: Set<Int>,
        postsNums: Set<Int>
    ): Flowable<List<PostEntity>> {
        val _stringBuilder: StringBuilder = newStringBuilder()
        _stringBuilder.append("SELECT * FROM posts WHERE chat_id IN (")
        val _inputSize: Int = chatsId.size
        // The chat placeholders are written first, in the same order as the chat bindings below.
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(") AND post_no IN (")
        val _inputSize_1: Int = postsNums.size
        appendPlaceholders(_stringBuilder, _inputSize_1)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        // The slot count is the sum of the two set sizes. There is no fixed parameter in this
        // query.
        val _argCount: Int = _inputSize + _inputSize_1
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
        var _argIndex: Int = 1
        // Chat ids fill slots 1 up to the size of chatsId.
        for (_item: Int in chatsId) {
            _statement.bindLong(_argIndex, _item.toLong())
            _argIndex++
        }
        // Numbers start right after the last chat slot. With two chats, the first number goes in
        // slot 3.
        _argIndex = 1 + _inputSize
        for (_item_1: Int in postsNums) {
            _statement.bindLong(_argIndex, _item_1.toLong())
            _argIndex++
        }
        // The stream reruns on any change to posts, including in chats outside chatsId.
        return RxRoom.createFlowable(
            __db,
            false,
            arrayOf("posts"),
            object : Callable<List<PostEntity>> {
                public override fun call(): List<PostEntity> {
                    val _cursor: Cursor = query(__db, _statement, false, null)
                    try {
                        val _cursorIndexOfChatId: Int = getColumnIndexOrThrow(_cursor, "chat_id")
                        val _cursorIndexOfNo: Int = getColumnIndexOrThrow(_cursor, "post_no")
                        val _cursorIndexOfEvent: Int = getColumnIndexOrThrow(_cursor, "event")
                        val _cursorIndexOfMeta: Int = getColumnIndexOrThrow(_cursor, "meta")
                        val _cursorIndexOfReplyNo: Int = getColumnIndexOrThrow(_cursor, "reply_no")
                        val _cursorIndexOfUuid: Int = getColumnIndexOrThrow(_cursor, "uuid")
                        val _cursorIndexOfText: Int = getColumnIndexOrThrow(_cursor, "text")
                        val _cursorIndexOfTextParsed: Int = getColumnIndexOrThrow(_cursor, "text_parsed")
                        val _cursorIndexOfTimeCreated: Int = getColumnIndexOrThrow(_cursor, "time_created")
                        val _cursorIndexOfTimeEdited: Int = getColumnIndexOrThrow(_cursor, "time_edited")
                        val _cursorIndexOfUniqueName: Int = getColumnIndexOrThrow(_cursor, "unique_name")
                        val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "user_id")
                        val _cursorIndexOfVer: Int = getColumnIndexOrThrow(_cursor, "ver")
                        val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
                        // The result can hold more rows than either set's size, up to their
                        // product.
                        val _result: MutableList<PostEntity> = ArrayList<PostEntity>(_cursor.getCount())
                        while (_cursor.moveToNext()) {
                            val _item_2: PostEntity
                            val _tmpChatId: Int
                            _tmpChatId = _cursor.getInt(_cursorIndexOfChatId)
                            val _tmpNo: Int
                            _tmpNo = _cursor.getInt(_cursorIndexOfNo)
                            val _tmpEvent: JsonElement?
                            val _tmp: String?
                            if (_cursor.isNull(_cursorIndexOfEvent)) {
                                _tmp = null
                            } else {
                                _tmp = _cursor.getString(_cursorIndexOfEvent)
                            }
                            _tmpEvent = __jsonElementConverter.fromJsonArray(_tmp)
                            val _tmpMeta: JsonElement?
                            val _tmp_1: String?
                            if (_cursor.isNull(_cursorIndexOfMeta)) {
                                _tmp_1 = null
                            } else {
                                _tmp_1 = _cursor.getString(_cursorIndexOfMeta)
                            }
                            _tmpMeta = __jsonElementConverter.fromJsonArray(_tmp_1)
                            val _tmpReplyNo: Int?
                            if (_cursor.isNull(_cursorIndexOfReplyNo)) {
                                _tmpReplyNo = null
                            } else {
                                _tmpReplyNo = _cursor.getInt(_cursorIndexOfReplyNo)
                            }
                            val _tmpUuid: String
                            _tmpUuid = _cursor.getString(_cursorIndexOfUuid)
                            val _tmpText: String
                            _tmpText = _cursor.getString(_cursorIndexOfText)
                            val _tmpTextParsed: JsonElement?
                            val _tmp_2: String?
                            if (_cursor.isNull(_cursorIndexOfTextParsed)) {
                                _tmp_2 = null
                            } else {
                                _tmp_2 = _cursor.getString(_cursorIndexOfTextParsed)
                            }
                            _tmpTextParsed = __jsonElementConverter.fromJsonArray(_tmp_2)
                            val _tmpTimeCreated: OffsetDateTime?
                            val _tmp_3: String?
                            if (_cursor.isNull(_cursorIndexOfTimeCreated)) {
                                _tmp_3 = null
                            } else {
                                _tmp_3 = _cursor.getString(_cursorIndexOfTimeCreated)
                            }
                            _tmpTimeCreated = __dateConverter.toOffsetDateTime(_tmp_3)
                            val _tmpTimeEdited: OffsetDateTime?
                            val _tmp_4: String?
                            if (_cursor.isNull(_cursorIndexOfTimeEdited)) {
                                _tmp_4 = null
                            } else {
                                _tmp_4 = _cursor.getString(_cursorIndexOfTimeEdited)
                            }
                            _tmpTimeEdited = __dateConverter.toOffsetDateTime(_tmp_4)
                            val _tmpUniqueName: String?
                            val _tmp_5: String?
                            if (_cursor.isNull(_cursorIndexOfUniqueName)) {
                                _tmp_5 = null
                            } else {
                                _tmp_5 = _cursor.getString(_cursorIndexOfUniqueName)
                            }
                            _tmpUniqueName = _tmp_5
                            val _tmpUserId: Int
                            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId)
                            val _tmpVer: Int
                            _tmpVer = _cursor.getInt(_cursorIndexOfVer)
                            val _tmpStatus: String?
                            if (_cursor.isNull(_cursorIndexOfStatus)) {
                                _tmpStatus = null
                            } else {
                                _tmpStatus = _cursor.getString(_cursorIndexOfStatus)
                            }
                            _item_2 = PostEntity(
                                _tmpChatId,
                                _tmpNo,
                                _tmpEvent,
                                _tmpMeta,
                                _tmpReplyNo,
                                _tmpUuid,
                                _tmpText,
                                _tmpTextParsed,
                                _tmpTimeCreated,
                                _tmpTimeEdited,
                                _tmpUniqueName,
                                _tmpUserId,
                                _tmpVer,
                                _tmpStatus
                            )
                            // Entities are added in cursor order.
                            _result.add(_item_2)
                        }
                        return _result
                    } finally {
                        _cursor.close()
                    }
                }

                protected fun finalize() {
                    _statement.release()
                }
            })
    }

    /**
     * Watches one chat_id and post_no pair but emits a list. The list is empty while the post is
     * absent and holds the matching row once it exists. A missing post does not end the stream,
     * and a later insert shows up in the next emission.
     */
    public override fun getPostByNumFlowable(chatId: Int, postNum: Int): Flowable<List<PostEntity>> {
        val _sql: String = "SELECT * FROM posts WHERE chat_id = ? AND post_no = ?"
        // Two slots are requested, one for each ? in the SQL.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
        var _argIndex: Int = 1
        _statement.bindLong(_argIndex, chatId.toLong())
        _argIndex = 2
        _statement.bindLong(_argIndex, postNum.toLong())
        // Writes to posts in any chat wake this stream, even though it reads one key.
        return RxRoom.createFlowable(
            __db,
            false,
            arrayOf("posts"),
            object : Callable<List<PostEntity>> {
                public override fun call(): List<PostEntity> {
                    val _cursor: Cursor = query(__db, _statement, false, null)
                    try {
                        val _cursorIndexOfChatId: Int = getColumnIndexOrThrow(_cursor, "chat_id")
                        val _cursorIndexOfNo: Int = getColumnIndexOrThrow(_cursor, "post_no")
                        val _cursorIndexOfEvent: Int = getColumnIndexOrThrow(_cursor, "event")
                        val _cursorIndexOfMeta: Int = getColumnIndexOrThrow(_cursor, "meta")
                        val _cursorIndexOfReplyNo: Int = getColumnIndexOrThrow(_cursor, "reply_no")
                        val _cursorIndexOfUuid: Int = getColumnIndexOrThrow(_cursor, "uuid")
                        val _cursorIndexOfText: Int = getColumnIndexOrThrow(_cursor, "text")
                        val _cursorIndexOfTextParsed: Int = getColumnIndexOrThrow(_cursor, "text_parsed")
                        val _cursorIndexOfTimeCreated: Int = getColumnIndexOrThrow(_cursor, "time_created")
                        val _cursorIndexOfTimeEdited: Int = getColumnIndexOrThrow(_cursor, "time_edited")
                        val _cursorIndexOfUniqueName: Int = getColumnIndexOrThrow(_cursor, "unique_name")
                        val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "user_id")
                        val _cursorIndexOfVer: Int = getColumnIndexOrThrow(_cursor, "ver")
                        val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
                        // The list usually has zero or one entry. If several rows share the pair,
                        // the code keeps all of them.
                        val _result: MutableList<PostEntity> = ArrayList<PostEntity>(_cursor.getCount())
                        while (_cursor.moveToNext()) {
                            val _item: PostEntity
                            val _tmpChatId: Int
                            _tmpChatId = _cursor.getInt(_cursorIndexOfChatId)
                            val _tmpNo: Int
                            _tmpNo = _cursor.getInt(_cursorIndexOfNo)
                            val _tmpEvent: JsonElement?
                            val _tmp: String?
                            if (_cursor.isNull(_cursorIndexOfEvent)) {
                                _tmp = null
                            } else {
                                _tmp = _cursor.getString(_cursorIndexOfEvent)
                            }
                            _tmpEvent = __jsonElementConverter.fromJsonArray(_tmp)
                            val _tmpMeta: JsonElement?
                            val _tmp_1: String?
                            if (_cursor.isNull(_cursorIndexOfMeta)) {
                                _tmp_1 = null
                            } else {
                                _tmp_1 = _cursor.getString(_cursorIndexOfMeta)
                            }
                            _tmpMeta = __jsonElementConverter.fromJsonArray(_tmp_1)
                            val _tmpReplyNo: Int?
                            if (_cursor.isNull(_cursorIndexOfReplyNo)) {
                                _tmpReplyNo = null
                            } else {
                                _tmpReplyNo = _cursor.getInt(_cursorIndexOfReplyNo)
                            }
                            val _tmpUuid: String
                            _tmpUuid = _cursor.getString(_cursorIndexOfUuid)
                            val _tmpText: String
                            _tmpText = _cursor.getString(_cursorIndexOfText)
                            val _tmpTextParsed: JsonElement?
                            val _tmp_2: String?
                            if (_cursor.isNull(_cursorIndexOfTextParsed)) {
                                _tmp_2 = null
                            } else {
                                _tmp_2 = _cursor.getString(_cursorIndexOfTextParsed)
                            }
                            _tmpTextParsed = __jsonElementConverter.fromJsonArray(_tmp_2)
                            val _tmpTimeCreated: OffsetDateTime?
                            val _tmp_3: String?
                            if (_cursor.isNull(_cursorIndexOfTimeCreated)) {
                                _tmp_3 = null
                            } else {
                                _tmp_3 = _cursor.getString(_cursorIndexOfTimeCreated)
                            }
                            _tmpTimeCreated = __dateConverter.toOffsetDateTime(_tmp_3)
                            val _tmpTimeEdited: OffsetDateTime?
                            val _tmp_4: String?
                            if (_cursor.isNull(_cursorIndexOfTimeEdited)) {
                                _tmp_4 = null
                            } else {
                                _tmp_4 = _cursor.getString(_cursorIndexOfTimeEdited)
                            }
                            _tmpTimeEdited = __dateConverter.toOffsetDateTime(_tmp_4)
                            val _tmpUniqueName: String?
                            val _tmp_5: String?
                            if (_cursor.isNull(_cursorIndexOfUniqueName)) {
                                _tmp_5 = null
                            } else {
                                _tmp_5 = _cursor.getString(_cursorIndexOfUniqueName)
                            }
                            _tmpUniqueName = _tmp_5
                            val _tmpUserId: Int
                            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId)
                            val _tmpVer: Int
                            _tmpVer = _cursor.getInt(_cursorIndexOfVer)
                            val _tmpStatus: String?
                            if (_cursor.isNull(_cursorIndexOfStatus)) {
                                _tmpStatus = null
                            } else {
                                _tmpStatus = _cursor.getString(_cursorIndexOfStatus)
                            }
                            // Built with the same constructor order as every other posts reader.
                            _item = PostEntity(
                                _tmpChatId,
                                _tmpNo,
                                _tmpEvent,
                                _tmpMeta,
                                _tmpReplyNo,
                                _tmpUuid,
                                _tmpText,
                                _tmpTextParsed,
                                _tmpTimeCreated,
                                _tmpTimeEdited,
                                _tmpUniqueName,
                                _tmpUserId,
                                _tmpVer,
                                _tmpStatus
                            )
                            _result.add(_item)
                        }
                        // Emits the list even when it is empty.
                        return _result
                    } finally {
                        _cursor.close()
                    }
                }

                protected fun finalize() {
                    // The pair bound above stays with this callable until it is collected.
                    _statement.release()
                }
            })
    }

    /**
     * Same SQL and binding as getPostsByNumsFlowable, but run once per subscription with no table
     * watching. An empty result is an empty list, not an error.
     */
    public override fun getPostsByNumsSingle(chatId: Int, postsNums: Set<Int>):
            Single<List<PostEntity>> {
        val _stringBuilder: StringBuilder = newStringBuilder()
        _stringBuilder.append("SELECT * FROM posts WHERE chat_id = ")
        _stringBuilder.append("?")
        _stringBuilder.append(" AND post_no IN (")
        val _inputSize: Int = postsNums.size
        // Empty postsNums again gives "IN ()" and an empty list.
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        // The chatId slot plus one slot per number.
        val _argCount: Int = 1 + _inputSize
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
        var _argIndex: Int = 1
        _statement.bindLong(_argIndex, chatId.toLong())
        _argIndex = 2
        for (_item: Int in postsNums) {
            _statement.bindLong(_argIndex, _item.toLong())
            _argIndex++
        }
        // Each subscription reruns the query with the values bound here, so the same Single can
        // return different rows later.
        return RxRoom.createSingle(object : Callable<List<PostEntity>> {
            public override fun call(): List<PostEntity> {
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    val _cursorIndexOfChatId: Int = getColumnIndexOrThrow(_cursor, "chat_id")
                    val _cursorIndexOfNo: Int = getColumnIndexOrThrow(_cursor, "post_no")
                    val _cursorIndexOfEvent: Int = getColumnIndexOrThrow(_cursor, "event")
                    val _cursorIndexOfMeta: Int = getColumnIndexOrThrow(_cursor, "meta")
                    val _cursorIndexOfReplyNo: Int = getColumnIndexOrThrow(_cursor, "reply_no")
                    val _cursorIndexOfUuid: Int = getColumnIndexOrThrow(_cursor, "uuid")
                    val _cursorIndexOfText: Int = getColumnIndexOrThrow(_cursor, "text")
                    val _cursorIndexOfTextParsed: Int = getColumnIndexOrThrow(_cursor, "text_parsed")
                    val _cursorIndexOfTimeCreated: Int = getColumnIndexOrThrow(_cursor, "time_created")
                    val _cursorIndexOfTimeEdited: Int = getColumnIndexOrThrow(_cursor, "time_edited")
                    val _cursorIndexOfUniqueName: Int = getColumnIndexOrThrow(_cursor, "unique_name")
                    val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "user_id")
                    val _cursorIndexOfVer: Int = getColumnIndexOrThrow(_cursor, "ver")
                    val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
                    val _result: MutableList<PostEntity> = ArrayList<PostEntity>(_cursor.getCount())
                    // Every matching row becomes an entity, in cursor order.
                    while (_cursor.moveToNext()) {
                        val _item_1: PostEntity
                        val _tmpChatId: Int
                        _tmpChatId = _cursor.getInt(_cursorIndexOfChatId)
                        val _tmpNo: Int
                        _tmpNo = _cursor.getInt(_cursorIndexOfNo)
                        val _tmpEvent: JsonElement?
                        val _tmp: String?
                        if (_cursor.isNull(_cursorIndexOfEvent)) {
                            _tmp = null
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfEvent)
                        }
                        _tmpEvent = __jsonElementConverter.fromJsonArray(_tmp)
                        val _tmpMeta: JsonElement?
                        val _tmp_1: String?
                        if (_cursor.isNull(_cursorIndexOfMeta)) {
                            _tmp_1 = null
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfMeta)
                        }
                        _tmpMeta = __jsonElementConverter.fromJsonArray(_tmp_1)
                        val _tmpReplyNo: Int?
                        if (_cursor.isNull(_cursorIndexOfReplyNo)) {
                            _tmpReplyNo = null
                        } else {
                            _tmpReplyNo = _cursor.getInt(_cursorIndexOfReplyNo)
                        }
                        val _tmpUuid: String
                        _tmpUuid = _cursor.getString(_cursorIndexOfUuid)
                        val _tmpText: String
                        _tmpText = _cursor.getString(_cursorIndexOfText)
                        val _tmpTextParsed: JsonElement?
                        val _tmp_2: String?
                        if (_cursor.isNull(_cursorIndexOfTextParsed)) {
                            _tmp_2 = null
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfTextParsed)
                        }
                        _tmpTextParsed = __jsonElementConverter.fromJsonArray(_tmp_2)
                        val _tmpTimeCreated: OffsetDateTime?
                        val _tmp_3: String?
                        if (_cursor.isNull(_cursorIndexOfTimeCreated)) {
                            _tmp_3 = null
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfTimeCreated)
                        }
                        _tmpTimeCreated = __dateConverter.toOffsetDateTime(_tmp_3)
                        val _tmpTimeEdited: OffsetDateTime?
                        val _tmp_4: String?
                        if (_cursor.isNull(_cursorIndexOfTimeEdited)) {
                            _tmp_4 = null
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfTimeEdited)
                        }
                        _tmpTimeEdited = __dateConverter.toOffsetDateTime(_tmp_4)
                        val _tmpUniqueName: String?
                        val _tmp_5: String?
                        if (_cursor.isNull(_cursorIndexOfUniqueName)) {
                            _tmp_5 = null
                        } else {
                            _tmp_5 = _cursor.getString(_cursorIndexOfUniqueName)
                        }
                        _tmpUniqueName = _tmp_5
                        val _tmpUserId: Int
                        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId)
                        val _tmpVer: Int
                        _tmpVer = _cursor.getInt(_cursorIndexOfVer)
                        val _tmpStatus: String?
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _tmpStatus = null
                        } else {
                            _tmpStatus = _cursor.getString(_cursorIndexOfStatus)
                        }
                        _item_1 = PostEntity(
                            _tmpChatId,
                            _tmpNo,
                            _tmpEvent,
                            _tmpMeta,
                            _tmpReplyNo,
                            _tmpUuid,
                            _tmpText,
                            _tmpTextParsed,
                            _tmpTimeCreated,
                            _tmpTimeEdited,
                            _tmpUniqueName,
                            _tmpUserId,
                            _tmpVer,
                            _tmpStatus
                        )
                        _result.add(_item_1)
                    }
                    // An empty list is a normal success for this Single.
                    return _result
                } finally {
                    _cursor.close()
                }
            }

            protected fun finalize() {
                // The query object is kept while the Single can still be subscribed again.
                _statement.release()
            }
        })
    }

    /**
     * Finds the chat's highest post_no with the subquery and returns that row. thread_id is bound
     * twice, once for the outer filter and once for the subquery. If chat 7 holds post numbers 4,
     * 9 and 12, max gives 12 and the row (7, 12) comes back. A chat with no posts makes max NULL,
     * the equality never holds, and the Single fails with EmptyResultSetException.
     */
    public override fun getLastLocalPostSingle(thread_id: Int): Single<PostEntity> {
        val _sql: String = "SELECT * FROM posts WHERE chat_id = ? and post_no = (SELECT max(post_no) FROM posts where chat_id = ?); "
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
        var _argIndex: Int = 1
        // Slot 1 feeds the outer WHERE.
        _statement.bindLong(_argIndex, thread_id.toLong())
        _argIndex = 2
        // Slot 2 feeds the subquery. Binding another chat here would compare post numbers across
        // chats.
        _statement.bindLong(_argIndex, thread_id.toLong())
        return RxRoom.createSingle(object : Callable<PostEntity> {
            public override fun call(): PostEntity {
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    val _cursorIndexOfChatId: Int = getColumnIndexOrThrow(_cursor, "chat_id")
                    val _cursorIndexOfNo: Int = getColumnIndexOrThrow(_cursor, "post_no")
                    val _cursorIndexOfEvent: Int = getColumnIndexOrThrow(_cursor, "event")
                    val _cursorIndexOfMeta: Int = getColumnIndexOrThrow(_cursor, "meta")
                    val _cursorIndexOfReplyNo: Int = getColumnIndexOrThrow(_cursor, "reply_no")
                    val _cursorIndexOfUuid: Int = getColumnIndexOrThrow(_cursor, "uuid")
                    val _cursorIndexOfText: Int = getColumnIndexOrThrow(_cursor, "text")
                    val _cursorIndexOfTextParsed: Int = getColumnIndexOrThrow(_cursor, "text_parsed")
                    val _cursorIndexOfTimeCreated: Int = getColumnIndexOrThrow(_cursor, "time_created")
                    val _cursorIndexOfTimeEdited: Int = getColumnIndexOrThrow(_cursor, "time_edited")
                    val _cursorIndexOfUniqueName: Int = getColumnIndexOrThrow(_cursor, "unique_name")
                    val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "user_id")
                    val _cursorIndexOfVer: Int = getColumnIndexOrThrow(_cursor, "ver")
                    val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
                    val _result: PostEntity?
                    if (_cursor.moveToFirst()) {
                        val _tmpChatId: Int
                        _tmpChatId = _cursor.getInt(_cursorIndexOfChatId)
                        val _tmpNo: Int
                        _tmpNo = _cursor.getInt(_cursorIndexOfNo)
                        val _tmpEvent: JsonElement?
                        val _tmp: String?
                        if (_cursor.isNull(_cursorIndexOfEvent)) {
                            _tmp = null
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfEvent)
                        }
                        _tmpEvent = __jsonElementConverter.fromJsonArray(_tmp)
                        val _tmpMeta: JsonElement?
                        val _tmp_1: String?
                        if (_cursor.isNull(_cursorIndexOfMeta)) {
                            _tmp_1 = null
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfMeta)
                        }
                        _tmpMeta = __jsonElementConverter.fromJsonArray(_tmp_1)
                        val _tmpReplyNo: Int?
                        if (_cursor.isNull(_cursorIndexOfReplyNo)) {
                            _tmpReplyNo = null
                        } else {
                            _tmpReplyNo = _cursor.getInt(_cursorIndexOfReplyNo)
                        }
                        val _tmpUuid: String
                        _tmpUuid = _cursor.getString(_cursorIndexOfUuid)
                        val _tmpText: String
                        _tmpText = _cursor.getString(_cursorIndexOfText)
                        val _tmpTextParsed: JsonElement?
                        val _tmp_2: String?
                        if (_cursor.isNull(_cursorIndexOfTextParsed)) {
                            _tmp_2 = null
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfTextParsed)
                        }
                        _tmpTextParsed = __jsonElementConverter.fromJsonArray(_tmp_2)
                        val _tmpTimeCreated: OffsetDateTime?
                        val _tmp_3: String?
                        if (_cursor.isNull(_cursorIndexOfTimeCreated)) {
                            _tmp_3 = null
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfTimeCreated)
                        }
                        _tmpTimeCreated = __dateConverter.toOffsetDateTime(_tmp_3)
                        val _tmpTimeEdited: OffsetDateTime?
                        val _tmp_4: String?
                        if (_cursor.isNull(_cursorIndexOfTimeEdited)) {
                            _tmp_4 = null
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfTimeEdited)
                        }
                        _tmpTimeEdited = __dateConverter.toOffsetDateTime(_tmp_4)
                        val _tmpUniqueName: String?
                        val _tmp_5: String?
                        if (_cursor.isNull(_cursorIndexOfUniqueName)) {
                            _tmp_5 = null
                        } else {
                            _tmp_5 = _cursor.getString(_cursorIndexOfUniqueName)
                        }
                        _tmpUniqueName = _tmp_5
                        val _tmpUserId: Int
                        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId)
                        val _tmpVer: Int
                        _tmpVer = _cursor.getInt(_cursorIndexOfVer)
                        val _tmpStatus: String?
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _tmpStatus = null
                        } else {
                            _tmpStatus = _cursor.getString(_cursorIndexOfStatus)
                        }
                        _result = PostEntity(
                            _tmpChatId,
                            _tmpNo,
                            _tmpEvent,
                            _tmpMeta,
                            _tmpReplyNo,
                            _tmpUuid,
                            _tmpText,
                            _tmpTextParsed,
                            _tmpTimeCreated,
                            _tmpTimeEdited,
                            _tmpUniqueName,
                            _tmpUserId,
                            _tmpVer,
                            _tmpStatus
                        )
                    } else {
                        _result = null
                    }
                    // An empty chat becomes an error, as the Single cannot carry null.
                    if (_result == null) {
                        throw EmptyResultSetException(
                            "Query returned empty result set: " + _statement.sql
                        )
                    }
                    return _result
                } finally {
                    _cursor.close()
                }
            }

            protected fun finalize() {
                _statement.release()
            }
        })
    }

    /**
     * Blocking form of getLastLocalPostSingle, with the same SQL and bindings, run on the calling
     * thread. An empty chat throws IllegalStateException instead of returning null, so a caller
     * that may meet empty chats must catch it or check first.
     */
    public override fun getLastLocalPost(thread_id: Int): PostEntity {
        val _sql: String = "SELECT * FROM posts WHERE chat_id = ? and post_no = (SELECT max(post_no) FROM posts where chat_id = ?); "
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
        var _argIndex: Int = 1
        _statement.bindLong(_argIndex, thread_id.toLong())
        _argIndex = 2
        _statement.bindLong(_argIndex, thread_id.toLong())
        // The check runs before the cursor opens, so a throw here leaves no cursor to close.
        __db.assertNotSuspendingTransaction()
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
            val _cursorIndexOfChatId: Int = getColumnIndexOrThrow(_cursor, "chat_id")
            val _cursorIndexOfNo: Int = getColumnIndexOrThrow(_cursor, "post_no")
            val _cursorIndexOfEvent: Int = getColumnIndexOrThrow(_cursor, "event")
            val _cursorIndexOfMeta: Int = getColumnIndexOrThrow(_cursor, "meta")
            val _cursorIndexOfReplyNo: Int = getColumnIndexOrThrow(_cursor, "reply_no")
            val _cursorIndexOfUuid: Int = getColumnIndexOrThrow(_cursor, "uuid")
            val _cursorIndexOfText: Int = getColumnIndexOrThrow(_cursor, "text")
            val _cursorIndexOfTextParsed: Int = getColumnIndexOrThrow(_cursor, "text_parsed")
            val _cursorIndexOfTimeCreated: Int = getColumnIndexOrThrow(_cursor, "time_created")
            val _cursorIndexOfTimeEdited: Int = getColumnIndexOrThrow(_cursor, "time_edited")
            val _cursorIndexOfUniqueName: Int = getColumnIndexOrThrow(_cursor, "unique_name")
            val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "user_id")
            val _cursorIndexOfVer: Int = getColumnIndexOrThrow(_cursor, "ver")
            val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
            val _result: PostEntity
            // The first row is the chat's top post whenever the chat has any rows.
            if (_cursor.moveToFirst()) {
                val _tmpChatId: Int
                _tmpChatId = _cursor.getInt(_cursorIndexOfChatId)
                val _tmpNo: Int
                _tmpNo = _cursor.getInt(_cursorIndexOfNo)
                val _tmpEvent: JsonElement?
                val _tmp: String?
                if (_cursor.isNull(_cursorIndexOfEvent)) {
                    _tmp = null
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfEvent)
                }
                _tmpEvent = __jsonElementConverter.fromJsonArray(_tmp)
                val _tmpMeta: JsonElement?
                val _tmp_1: String?
                if (_cursor.isNull(_cursorIndexOfMeta)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfMeta)
                }
                _tmpMeta = __jsonElementConverter.fromJsonArray(_tmp_1)
                val _tmpReplyNo: Int?
                if (_cursor.isNull(_cursorIndexOfReplyNo)) {
                    _tmpReplyNo = null
                } else {
                    _tmpReplyNo = _cursor.getInt(_cursorIndexOfReplyNo)
                }
                val _tmpUuid: String
                _tmpUuid = _cursor.getString(_cursorIndexOfUuid)
                val _tmpText: String
                _tmpText = _cursor.getString(_cursorIndexOfText)
                val _tmpTextParsed: JsonElement?
                val _tmp_2: String?
                if (_cursor.isNull(_cursorIndexOfTextParsed)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfTextParsed)
                }
                _tmpTextParsed = __jsonElementConverter.fromJsonArray(_tmp_2)
                val _tmpTimeCreated: OffsetDateTime?
                val _tmp_3: String?
                if (_cursor.isNull(_cursorIndexOfTimeCreated)) {
                    _tmp_3 = null
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfTimeCreated)
                }
                _tmpTimeCreated = __dateConverter.toOffsetDateTime(_tmp_3)
                val _tmpTimeEdited: OffsetDateTime?
                val _tmp_4: String?
                if (_cursor.isNull(_cursorIndexOfTimeEdited)) {
                    _tmp_4 = null
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfTimeEdited)
                }
                _tmpTimeEdited = __dateConverter.toOffsetDateTime(_tmp_4)
                val _tmpUniqueName: String?
                val _tmp_5: String?
                if (_cursor.isNull(_cursorIndexOfUniqueName)) {
                    _tmp_5 = null
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfUniqueName)
                }
                _tmpUniqueName = _tmp_5
                val _tmpUserId: Int
                _tmpUserId = _cursor.getInt(_cursorIndexOfUserId)
                val _tmpVer: Int
                _tmpVer = _cursor.getInt(_cursorIndexOfVer)
                val _tmpStatus: String?
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmpStatus = null
                } else {
                    _tmpStatus = _cursor.getString(_cursorIndexOfStatus)
                }
                _result = PostEntity(
                    _tmpChatId,
                    _tmpNo,
                    _tmpEvent,
                    _tmpMeta,
                    _tmpReplyNo,
                    _tmpUuid,
                    _tmpText,
                    _tmpTextParsed,
                    _tmpTimeCreated,
                    _tmpTimeEdited,
                    _tmpUniqueName,
                    _tmpUserId,
                    _tmpVer,
                    _tmpStatus
                )
            } else {
                // The non-null return type leaves nothing to return for an empty result, so it
                // throws.
                throw IllegalStateException(
                    "The query result was empty, but expected a single row to return a NON-NULL object of type <io.ralravio.core.storage.entity.PostEntity>."
                        .toString()
                )
            }
            // Reached only when a row was read.
            return _result
        } finally {
            // A blocking call has no later point at which to free resources, so the cursor closes
            // and the query goes back to the pool here on every path.
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Reads one post by chat and number on each subscription. A missing post ends the Single with
     * EmptyResultSetException, whereas getPost returns null for the same case.
     */
    public override fun getPostReactive(chatId: Int, postNo: Int): Single<PostEntity> {
        val _sql: String = "select * FROM posts where chat_id = ? and post_no = ?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
        var _argIndex: Int = 1
        _statement.bindLong(_argIndex, chatId.toLong())
        _argIndex = 2
        _statement.bindLong(_argIndex, postNo.toLong())
        // Each subscription runs the query again. Later subscribers see the current row, not the
        // one from the first run.
        return RxRoom.createSingle(object : Callable<PostEntity> {
            public override fun call(): PostEntity {
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    val _cursorIndexOfChatId: Int = getColumnIndexOrThrow(_cursor, "chat_id")
                    val _cursorIndexOfNo: Int = getColumnIndexOrThrow(_cursor, "post_no")
                    val _cursorIndexOfEvent: Int = getColumnIndexOrThrow(_cursor, "event")
                    val _cursorIndexOfMeta: Int = getColumnIndexOrThrow(_cursor, "meta")
                    val _cursorIndexOfReplyNo: Int = getColumnIndexOrThrow(_cursor, "reply_no")
                    val _cursorIndexOfUuid: Int = getColumnIndexOrThrow(_cursor, "uuid")
                    val _cursorIndexOfText: Int = getColumnIndexOrThrow(_cursor, "text")
                    val _cursorIndexOfTextParsed: Int = getColumnIndexOrThrow(_cursor, "text_parsed")
                    val _cursorIndexOfTimeCreated: Int = getColumnIndexOrThrow(_cursor, "time_created")
                    val _cursorIndexOfTimeEdited: Int = getColumnIndexOrThrow(_cursor, "time_edited")
                    val _cursorIndexOfUniqueName: Int = getColumnIndexOrThrow(_cursor, "unique_name")
                    val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "user_id")
                    val _cursorIndexOfVer: Int = getColumnIndexOrThrow(_cursor, "ver")
                    val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
                    val _result: PostEntity?
                    if (_cursor.moveToFirst()) {
                        val _tmpChatId: Int
                        _tmpChatId = _cursor.getInt(_cursorIndexOfChatId)
                        val _tmpNo: Int
                        _tmpNo = _cursor.getInt(_cursorIndexOfNo)
                        val _tmpEvent: JsonElement?
                        val _tmp: String?
                        if (_cursor.isNull(_cursorIndexOfEvent)) {
                            _tmp = null
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfEvent)
                        }
                        _tmpEvent = __jsonElementConverter.fromJsonArray(_tmp)
                        val _tmpMeta: JsonElement?
                        val _tmp_1: String?
                        if (_cursor.isNull(_cursorIndexOfMeta)) {
                            _tmp_1 = null
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfMeta)
                        }
                        _tmpMeta = __jsonElementConverter.fromJsonArray(_tmp_1)
                        val _tmpReplyNo: Int?
                        if (_cursor.isNull(_cursorIndexOfReplyNo)) {
                            _tmpReplyNo = null
                        } else {
                            _tmpReplyNo = _cursor.getInt(_cursorIndexOfReplyNo)
                        }
                        val _tmpUuid: String
                        _tmpUuid = _cursor.getString(_cursorIndexOfUuid)
                        val _tmpText: String
                        _tmpText = _cursor.getString(_cursorIndexOfText)
                        val _tmpTextParsed: JsonElement?
                        val _tmp_2: String?
                        if (_cursor.isNull(_cursorIndexOfTextParsed)) {
                            _tmp_2 = null
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfTextParsed)
                        }
                        _tmpTextParsed = __jsonElementConverter.fromJsonArray(_tmp_2)
                        val _tmpTimeCreated: OffsetDateTime?
                        val _tmp_3: String?
                        if (_cursor.isNull(_cursorIndexOfTimeCreated)) {
                            _tmp_3 = null
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfTimeCreated)
                        }
                        _tmpTimeCreated = __dateConverter.toOffsetDateTime(_tmp_3)
                        val _tmpTimeEdited: OffsetDateTime?
                        val _tmp_4: String?
                        if (_cursor.isNull(_cursorIndexOfTimeEdited)) {
                            _tmp_4 = null
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfTimeEdited)
                        }
                        _tmpTimeEdited = __dateConverter.toOffsetDateTime(_tmp_4)
                        val _tmpUniqueName: String?
                        val _tmp_5: String?
                        if (_cursor.isNull(_cursorIndexOfUniqueName)) {
                            _tmp_5 = null
                        } else {
                            _tmp_5 = _cursor.getString(_cursorIndexOfUniqueName)
                        }
                        _tmpUniqueName = _tmp_5
                        val _tmpUserId: Int
                        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId)
                        val _tmpVer: Int
                        _tmpVer = _cursor.getInt(_cursorIndexOfVer)
                        val _tmpStatus: String?
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _tmpStatus = null
                        } else {
                            _tmpStatus = _cursor.getString(_cursorIndexOfStatus)
                        }
                        _result = PostEntity(
                            _tmpChatId,
                            _tmpNo,
                            _tmpEvent,
                            _tmpMeta,
                            _tmpReplyNo,
                            _tmpUuid,
                            _tmpText,
                            _tmpTextParsed,
                            _tmpTimeCreated,
                            _tmpTimeEdited,
                            _tmpUniqueName,
                            _tmpUserId,
                            _tmpVer,
                            _tmpStatus
                        )
                    } else {
                        _result = null
                    }
                    // A missing pair becomes an EmptyResultSetException carrying the SQL text.
                    if (_result == null) {
                        throw EmptyResultSetException(
                            "Query returned empty result set: " + _statement.sql
                        )
                    }
                    return _result
                } finally {
                    _cursor.close()
                }
            }

            protected fun finalize() {
                _statement.release()
            }
        })
    }

    /**
     * Blocking lookup with the same SQL as getPostReactive. It returns null when the pair is
     * absent, so callers can test for presence without catching anything.
     */
    public override fun getPost(chatId: Int, postNo: Int): PostEntity? {
        val _sql: String = "select * FROM posts where chat_id = ? and post_no = ?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
        var _argIndex: Int = 1
        _statement.bindLong(_argIndex, chatId.toLong())
        _argIndex = 2
        _statement.bindLong(_argIndex, postNo.toLong())
        // Checked before the query runs, after the bindings are in place.
        __db.assertNotSuspendingTransaction()
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
            val _cursorIndexOfChatId: Int = getColumnIndexOrThrow(_cursor, "chat_id")
            val _cursorIndexOfNo: Int = getColumnIndexOrThrow(_cursor, "post_no")
            val _cursorIndexOfEvent: Int = getColumnIndexOrThrow(_cursor, "event")
            val _cursorIndexOfMeta: Int = getColumnIndexOrThrow(_cursor, "meta")
            val _cursorIndexOfReplyNo: Int = getColumnIndexOrThrow(_cursor, "reply_no")
            val _cursorIndexOfUuid: Int = getColumnIndexOrThrow(_cursor, "uuid")
            val _cursorIndexOfText: Int = getColumnIndexOrThrow(_cursor, "text")
            val _cursorIndexOfTextParsed: Int = getColumnIndexOrThrow(_cursor, "text_parsed")
            val _cursorIndexOfTimeCreated: Int = getColumnIndexOrThrow(_cursor, "time_created")
            val _cursorIndexOfTimeEdited: Int = getColumnIndexOrThrow(_cursor, "time_edited")
            val _cursorIndexOfUniqueName: Int = getColumnIndexOrThrow(_cursor, "unique_name")
            val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "user_id")
            val _cursorIndexOfVer: Int = getColumnIndexOrThrow(_cursor, "ver")
            val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
            val _result: PostEntity?
            if (_cursor.moveToFirst()) {
                val _tmpChatId: Int
                _tmpChatId = _cursor.getInt(_cursorIndexOfChatId)
                val _tmpNo: Int
                _tmpNo = _cursor.getInt(_cursorIndexOfNo)
                val _tmpEvent: JsonElement?
                val _tmp: String?
                if (_cursor.isNull(_cursorIndexOfEvent)) {
                    _tmp = null
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfEvent)
                }
                _tmpEvent = __jsonElementConverter.fromJsonArray(_tmp)
                val _tmpMeta: JsonElement?
                val _tmp_1: String?
                if (_cursor.isNull(_cursorIndexOfMeta)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfMeta)
                }
                _tmpMeta = __jsonElementConverter.fromJsonArray(_tmp_1)
                val _tmpReplyNo: Int?
                if (_cursor.isNull(_cursorIndexOfReplyNo)) {
                    _tmpReplyNo = null
                } else {
                    _tmpReplyNo = _cursor.getInt(_cursorIndexOfReplyNo)
                }
                val _tmpUuid: String
                _tmpUuid = _cursor.getString(_cursorIndexOfUuid)
                val _tmpText: String
                _tmpText = _cursor.getString(_cursorIndexOfText)
                val _tmpTextParsed: JsonElement?
                val _tmp_2: String?
                if (_cursor.isNull(_cursorIndexOfTextParsed)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfTextParsed)
                }
                _tmpTextParsed = __jsonElementConverter.fromJsonArray(_tmp_2)
                val _tmpTimeCreated: OffsetDateTime?
                val _tmp_3: String?
                if (_cursor.isNull(_cursorIndexOfTimeCreated)) {
                    _tmp_3 = null
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfTimeCreated)
                }
                _tmpTimeCreated = __dateConverter.toOffsetDateTime(_tmp_3)
                val _tmpTimeEdited: OffsetDateTime?
                val _tmp_4: String?
                if (_cursor.isNull(_cursorIndexOfTimeEdited)) {
                    _tmp_4 = null
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfTimeEdited)
                }
                _tmpTimeEdited = __dateConverter.toOffsetDateTime(_tmp_4)
                val _tmpUniqueName: String?
                val _tmp_5: String?
                if (_cursor.isNull(_cursorIndexOfUniqueName)) {
                    _tmp_5 = null
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfUniqueName)
                }
                _tmpUniqueName = _tmp_5
                val _tmpUserId: Int
                _tmpUserId = _cursor.getInt(_cursorIndexOfUserId)
                val _tmpVer: Int
                _tmpVer = _cursor.getInt(_cursorIndexOfVer)
                val _tmpStatus: String?
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmpStatus = null
                } else {
                    _tmpStatus = _cursor.getString(_cursorIndexOfStatus)
                }
                _result = PostEntity(
                    _tmpChatId,
                    _tmpNo,
                    _tmpEvent,
                    _tmpMeta,
                    _tmpReplyNo,
                    _tmpUuid,
                    _tmpText,
                    _tmpTextParsed,
                    _tmpTimeCreated,
                    _tmpTimeEdited,
                    _tmpUniqueName,
                    _tmpUserId,
                    _tmpVer,
                    _tmpStatus
                )
            } else {
                _result = null
            }
            // Either the entity or null, with no exception for the empty case.
            return _result
        } finally {
            // The cursor and the pooled query are both freed before the value reaches the caller.
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Returns a chat's posts whose numbers are strictly above postNo. postNo 10 yields 11, 12 and
     * so on, but not 10. With no ORDER BY, the row order is whatever SQLite produces.
     */
    public override fun getPostListSingle(thread_id: Int, postNo: Int): Single<List<PostEntity>> {
        val _sql: String = "select * FROM posts where chat_id = ? and post_no > ?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
        var _argIndex: Int = 1
        _statement.bindLong(_argIndex, thread_id.toLong())
        _argIndex = 2
        // postNo is the exclusive lower bound. Passing the chat's highest number returns an empty
        // list.
        _statement.bindLong(_argIndex, postNo.toLong())
        // Runs once per subscription and never fails on an empty result.
        return RxRoom.createSingle(object : Callable<List<PostEntity>> {
            public override fun call(): List<PostEntity> {
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    val _cursorIndexOfChatId: Int = getColumnIndexOrThrow(_cursor, "chat_id")
                    val _cursorIndexOfNo: Int = getColumnIndexOrThrow(_cursor, "post_no")
                    val _cursorIndexOfEvent: Int = getColumnIndexOrThrow(_cursor, "event")
                    val _cursorIndexOfMeta: Int = getColumnIndexOrThrow(_cursor, "meta")
                    val _cursorIndexOfReplyNo: Int = getColumnIndexOrThrow(_cursor, "reply_no")
                    val _cursorIndexOfUuid: Int = getColumnIndexOrThrow(_cursor, "uuid")
                    val _cursorIndexOfText: Int = getColumnIndexOrThrow(_cursor, "text")
                    val _cursorIndexOfTextParsed: Int = getColumnIndexOrThrow(_cursor, "text_parsed")
                    val _cursorIndexOfTimeCreated: Int = getColumnIndexOrThrow(_cursor, "time_created")
                    val _cursorIndexOfTimeEdited: Int = getColumnIndexOrThrow(_cursor, "time_edited")
                    val _cursorIndexOfUniqueName: Int = getColumnIndexOrThrow(_cursor, "unique_name")
                    val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "user_id")
                    val _cursorIndexOfVer: Int = getColumnIndexOrThrow(_cursor, "ver")
                    val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
                    val _result: MutableList<PostEntity> = ArrayList<PostEntity>(_cursor.getCount())
                    // Every row above the bound is loaded, with no limit.
                    while (_cursor.moveToNext()) {
                        val _item: PostEntity
                        val _tmpChatId: Int
                        _tmpChatId = _cursor.getInt(_cursorIndexOfChatId)
                        val _tmpNo: Int
                        _tmpNo = _cursor.getInt(_cursorIndexOfNo)
                        val _tmpEvent: JsonElement?
                        val _tmp: String?
                        if (_cursor.isNull(_cursorIndexOfEvent)) {
                            _tmp = null
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfEvent)
                        }
                        _tmpEvent = __jsonElementConverter.fromJsonArray(_tmp)
                        val _tmpMeta: JsonElement?
                        val _tmp_1: String?
                        if (_cursor.isNull(_cursorIndexOfMeta)) {
                            _tmp_1 = null
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfMeta)
                        }
                        _tmpMeta = __jsonElementConverter.fromJsonArray(_tmp_1)
                        val _tmpReplyNo: Int?
                        if (_cursor.isNull(_cursorIndexOfReplyNo)) {
                            _tmpReplyNo = null
                        } else {
                            _tmpReplyNo = _cursor.getInt(_cursorIndexOfReplyNo)
                        }
                        val _tmpUuid: String
                        _tmpUuid = _cursor.getString(_cursorIndexOfUuid)
                        val _tmpText: String
                        _tmpText = _cursor.getString(_cursorIndexOfText)
                        val _tmpTextParsed: JsonElement?
                        val _tmp_2: String?
                        if (_cursor.isNull(_cursorIndexOfTextParsed)) {
                            _tmp_2 = null
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfTextParsed)
                        }
                        _tmpTextParsed = __jsonElementConverter.fromJsonArray(_tmp_2)
                        val _tmpTimeCreated: OffsetDateTime?
                        val _tmp_3: String?
                        if (_cursor.isNull(_cursorIndexOfTimeCreated)) {
                            _tmp_3 = null
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfTimeCreated)
                        }
                        _tmpTimeCreated = __dateConverter.toOffsetDateTime(_tmp_3)
                        val _tmpTimeEdited: OffsetDateTime?
                        val _tmp_4: String?
                        if (_cursor.isNull(_cursorIndexOfTimeEdited)) {
                            _tmp_4 = null
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfTimeEdited)
                        }
                        _tmpTimeEdited = __dateConverter.toOffsetDateTime(_tmp_4)
                        val _tmpUniqueName: String?
                        val _tmp_5: String?
                        if (_cursor.isNull(_cursorIndexOfUniqueName)) {
                            _tmp_5 = null
                        } else {
                            _tmp_5 = _cursor.getString(_cursorIndexOfUniqueName)
                        }
                        _tmpUniqueName = _tmp_5
                        val _tmpUserId: Int
                        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId)
                        val _tmpVer: Int
                        _tmpVer = _cursor.getInt(_cursorIndexOfVer)
                        val _tmpStatus: String?
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _tmpStatus = null
                        } else {
                            _tmpStatus = _cursor.getString(_cursorIndexOfStatus)
                        }
                        _item = PostEntity(
                            _tmpChatId,
                            _tmpNo,
                            _tmpEvent,
                            _tmpMeta,
                            _tmpReplyNo,
                            _tmpUuid,
                            _tmpText,
                            _tmpTextParsed,
                            _tmpTimeCreated,
                            _tmpTimeEdited,
                            _tmpUniqueName,
                            _tmpUserId,
                            _tmpVer,
                            _tmpStatus
                        )
                        _result.add(_item)
                    }
                    // An empty list means no post lies above postNo in this chat.
                    return _result
                } finally {
                    _cursor.close()
                }
            }

            protected fun finalize() {
                _statement.release()
            }
        })
    }

    /**
     * Blocking form of getPostListSingle with the same SQL and strict bound. It returns an empty
     * list when nothing lies above postNo.
     */
    public override fun getPostList(thread_id: Int, postNo: Int): List<PostEntity> {
        val _sql: String = "select * FROM posts where chat_id = ? and post_no > ?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
        var _argIndex: Int = 1
        _statement.bindLong(_argIndex, thread_id.toLong())
        _argIndex = 2
        _statement.bindLong(_argIndex, postNo.toLong())
        // The check comes after binding, so the pooled query is already filled when it runs.
        __db.assertNotSuspendingTransaction()
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
            val _cursorIndexOfChatId: Int = getColumnIndexOrThrow(_cursor, "chat_id")
            val _cursorIndexOfNo: Int = getColumnIndexOrThrow(_cursor, "post_no")
            val _cursorIndexOfEvent: Int = getColumnIndexOrThrow(_cursor, "event")
            val _cursorIndexOfMeta: Int = getColumnIndexOrThrow(_cursor, "meta")
            val _cursorIndexOfReplyNo: Int = getColumnIndexOrThrow(_cursor, "reply_no")
            val _cursorIndexOfUuid: Int = getColumnIndexOrThrow(_cursor, "uuid")
            val _cursorIndexOfText: Int = getColumnIndexOrThrow(_cursor, "text")
            val _cursorIndexOfTextParsed: Int = getColumnIndexOrThrow(_cursor, "text_parsed")
            val _cursorIndexOfTimeCreated: Int = getColumnIndexOrThrow(_cursor, "time_created")
            val _cursorIndexOfTimeEdited: Int = getColumnIndexOrThrow(_cursor, "time_edited")
            val _cursorIndexOfUniqueName: Int = getColumnIndexOrThrow(_cursor, "unique_name")
            val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "user_id")
            val _cursorIndexOfVer: Int = getColumnIndexOrThrow(_cursor, "ver")
            val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
            val _result: MutableList<PostEntity> = ArrayList<PostEntity>(_cursor.getCount())
            // The loop reads every row above the bound into memory before returning.
            while (_cursor.moveToNext()) {
                val _item: PostEntity
                val _tmpChatId: Int
                _tmpChatId = _cursor.getInt(_cursorIndexOfChatId)
                val _tmpNo: Int
                _tmpNo = _cursor.getInt(_cursorIndexOfNo)
                val _tmpEvent: JsonElement?
                val _tmp: String?
                if (_cursor.isNull(_cursorIndexOfEvent)) {
                    _tmp = null
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfEvent)
                }
                _tmpEvent = __jsonElementConverter.fromJsonArray(_tmp)
                val _tmpMeta: JsonElement?
                val _tmp_1: String?
                if (_cursor.isNull(_cursorIndexOfMeta)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfMeta)
                }
                _tmpMeta = __jsonElementConverter.fromJsonArray(_tmp_1)
                val _tmpReplyNo: Int?
                if (_cursor.isNull(_cursorIndexOfReplyNo)) {
                    _tmpReplyNo = null
                } else {
                    _tmpReplyNo = _cursor.getInt(_cursorIndexOfReplyNo)
                }
                val _tmpUuid: String
                _tmpUuid = _cursor.getString(_cursorIndexOfUuid)
                val _tmpText: String
                _tmpText = _cursor.getString(_cursorIndexOfText)
                val _tmpTextParsed: JsonElement?
                val _tmp_2: String?
                if (_cursor.isNull(_cursorIndexOfTextParsed)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfTextParsed)
                }
                _tmpTextParsed = __jsonElementConverter.fromJsonArray(_tmp_2)
                val _tmpTimeCreated: OffsetDateTime?
                val _tmp_3: String?
                if (_cursor.isNull(_cursorIndexOfTimeCreated)) {
                    _tmp_3 = null
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfTimeCreated)
                }
                _tmpTimeCreated = __dateConverter.toOffsetDateTime(_tmp_3)
                val _tmpTimeEdited: OffsetDateTime?
                val _tmp_4: String?
                if (_cursor.isNull(_cursorIndexOfTimeEdited)) {
                    _tmp_4 = null
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfTimeEdited)
                }
                _tmpTimeEdited = __dateConverter.toOffsetDateTime(_tmp_4)
                val _tmpUniqueName: String?
                val _tmp_5: String?
                if (_cursor.isNull(_cursorIndexOfUniqueName)) {
                    _tmp_5 = null
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfUniqueName)
                }
                _tmpUniqueName = _tmp_5
                val _tmpUserId: Int
                _tmpUserId = _cursor.getInt(_cursorIndexOfUserId)
                val _tmpVer: Int
                _tmpVer = _cursor.getInt(_cursorIndexOfVer)
                val _tmpStatus: String?
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmpStatus = null
                } else {
                    _tmpStatus = _cursor.getString(_cursorIndexOfStatus)
                }
                _item = PostEntity(
                    _tmpChatId,
                    _tmpNo,
                    _tmpEvent,
                    _tmpMeta,
                    _tmpReplyNo,
                    _tmpUuid,
                    _tmpText,
                    _tmpTextParsed,
                    _tmpTimeCreated,
                    _tmpTimeEdited,
                    _tmpUniqueName,
                    _tmpUserId,
                    _tmpVer,
                    _tmpStatus
                )
                _result.add(_item)
            }
            // Row order is unspecified, as in getPostListSingle.
            return _result
        } finally {
            _cursor.close()
            // The query goes back to the pool after the cursor closes.
            _statement.release()
        }
    }

    /**
     * Both bounds are exclusive. from 10 and to 15 give posts 11 to 14. from 10 and to 11 give
     * nothing, as does any from at or above to.
     */
    public override fun getPostListRange(thread_id: Int, from: Int, to: Int): List<PostEntity> {
        val _sql: String = "select * FROM posts where chat_id = ? and post_no > ? and post_no < ?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 3)
        var _argIndex: Int = 1
        _statement.bindLong(_argIndex, thread_id.toLong())
        _argIndex = 2
        // Slot 2 is the lower bound and slot 3 the upper one, matching the order of the two
        // comparisons.
        _statement.bindLong(_argIndex, from.toLong())
        _argIndex = 3
        _statement.bindLong(_argIndex, to.toLong())
        // All three bindings are done before this check.
        __db.assertNotSuspendingTransaction()
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
            val _cursorIndexOfChatId: Int = getColumnIndexOrThrow(_cursor, "chat_id")
            val _cursorIndexOfNo: Int = getColumnIndexOrThrow(_cursor, "post_no")
            val _cursorIndexOfEvent: Int = getColumnIndexOrThrow(_cursor, "event")
            val _cursorIndexOfMeta: Int = getColumnIndexOrThrow(_cursor, "meta")
            val _cursorIndexOfReplyNo: Int = getColumnIndexOrThrow(_cursor, "reply_no")
            val _cursorIndexOfUuid: Int = getColumnIndexOrThrow(_cursor, "uuid")
            val _cursorIndexOfText: Int = getColumnIndexOrThrow(_cursor, "text")
            val _cursorIndexOfTextParsed: Int = getColumnIndexOrThrow(_cursor, "text_parsed")
            val _cursorIndexOfTimeCreated: Int = getColumnIndexOrThrow(_cursor, "time_created")
            val _cursorIndexOfTimeEdited: Int = getColumnIndexOrThrow(_cursor, "time_edited")
            val _cursorIndexOfUniqueName: Int = getColumnIndexOrThrow(_cursor, "unique_name")
            val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "user_id")
            val _cursorIndexOfVer: Int = getColumnIndexOrThrow(_cursor, "ver")
            val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
            val _result: MutableList<PostEntity> = ArrayList<PostEntity>(_cursor.getCount())
            // Rows between the bounds load in cursor order.
            while (_cursor.moveToNext()) {
                val _item: PostEntity
                val _tmpChatId: Int
                _tmpChatId = _cursor.getInt(_cursorIndexOfChatId)
                val _tmpNo: Int
                _tmpNo = _cursor.getInt(_cursorIndexOfNo)
                val _tmpEvent: JsonElement?
                val _tmp: String?
                if (_cursor.isNull(_cursorIndexOfEvent)) {
                    _tmp = null
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfEvent)
                }
                _tmpEvent = __jsonElementConverter.fromJsonArray(_tmp)
                val _tmpMeta: JsonElement?
                val _tmp_1: String?
                if (_cursor.isNull(_cursorIndexOfMeta)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfMeta)
                }
                _tmpMeta = __jsonElementConverter.fromJsonArray(_tmp_1)
                val _tmpReplyNo: Int?
                if (_cursor.isNull(_cursorIndexOfReplyNo)) {
                    _tmpReplyNo = null
                } else {
                    _tmpReplyNo = _cursor.getInt(_cursorIndexOfReplyNo)
                }
                val _tmpUuid: String
                _tmpUuid = _cursor.getString(_cursorIndexOfUuid)
                val _tmpText: String
                _tmpText = _cursor.getString(_cursorIndexOfText)
                val _tmpTextParsed: JsonElement?
                val _tmp_2: String?
                if (_cursor.isNull(_cursorIndexOfTextParsed)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfTextParsed)
                }
                _tmpTextParsed = __jsonElementConverter.fromJsonArray(_tmp_2)
                val _tmpTimeCreated: OffsetDateTime?
                val _tmp_3: String?
                if (_cursor.isNull(_cursorIndexOfTimeCreated)) {
                    _tmp_3 = null
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfTimeCreated)
                }
                _tmpTimeCreated = __dateConverter.toOffsetDateTime(_tmp_3)
                val _tmpTimeEdited: OffsetDateTime?
                val _tmp_4: String?
                if (_cursor.isNull(_cursorIndexOfTimeEdited)) {
                    _tmp_4 = null
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfTimeEdited)
                }
                _tmpTimeEdited = __dateConverter.toOffsetDateTime(_tmp_4)
                val _tmpUniqueName: String?
                val _tmp_5: String?
                if (_cursor.isNull(_cursorIndexOfUniqueName)) {
                    _tmp_5 = null
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfUniqueName)
                }
                _tmpUniqueName = _tmp_5
                val _tmpUserId: Int
                _tmpUserId = _cursor.getInt(_cursorIndexOfUserId)
                val _tmpVer: Int
                _tmpVer = _cursor.getInt(_cursorIndexOfVer)
                val _tmpStatus: String?
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmpStatus = null
                } else {
                    _tmpStatus = _cursor.getString(_cursorIndexOfStatus)
                }
                _item = PostEntity(
                    _tmpChatId,
                    _tmpNo,
                    _tmpEvent,
                    _tmpMeta,
                    _tmpReplyNo,
                    _tmpUuid,
                    _tmpText,
                    _tmpTextParsed,
                    _tmpTimeCreated,
                    _tmpTimeEdited,
                    _tmpUniqueName,
                    _tmpUserId,
                    _tmpVer,
                    _tmpStatus
                )
                _result.add(_item)
            }
            // Empty whenever no post number lies strictly between the bounds.
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Returns at most ten rows from posts_sending, across all chats. With no ORDER BY, SQLite
     * decides which ten come back when more are queued. Repeated calls can return the same rows
     * until removeSending deletes them.
     */
    public override fun getUnsendedPosts(): Single<List<PostSendingEntity>> {
        // LIMIT caps the result after filtering, and there is no filter here, so the cap applies
        // to the whole table.
        val _sql: String = "select * FROM posts_sending LIMIT 10"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        // Runs once per subscription. An empty table gives an empty list, not an error.
        return RxRoom.createSingle(object : Callable<List<PostSendingEntity>> {
            public override fun call(): List<PostSendingEntity> {
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    val _cursorIndexOfChatId: Int = getColumnIndexOrThrow(_cursor, "chat_id")
                    val _cursorIndexOfNo: Int = getColumnIndexOrThrow(_cursor, "post_no")
                    val _cursorIndexOfEvent: Int = getColumnIndexOrThrow(_cursor, "event")
                    val _cursorIndexOfMeta: Int = getColumnIndexOrThrow(_cursor, "meta")
                    val _cursorIndexOfReplyNo: Int = getColumnIndexOrThrow(_cursor, "reply_no")
                    val _cursorIndexOfUuid: Int = getColumnIndexOrThrow(_cursor, "uuid")
                    val _cursorIndexOfText: Int = getColumnIndexOrThrow(_cursor, "text")
                    val _cursorIndexOfTextParsed: Int = getColumnIndexOrThrow(_cursor, "text_parsed")
                    val _cursorIndexOfTimeCreated: Int = getColumnIndexOrThrow(_cursor, "time_created")
                    val _cursorIndexOfTimeEdited: Int = getColumnIndexOrThrow(_cursor, "time_edited")
                    val _cursorIndexOfUniqueName: Int = getColumnIndexOrThrow(_cursor, "unique_name")
                    val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "user_id")
                    // The count is at most ten because of the LIMIT.
                    val _result: MutableList<PostSendingEntity> = ArrayList<PostSendingEntity>(_cursor.getCount())
                    while (_cursor.moveToNext()) {
                        val _item: PostSendingEntity
                        val _tmpChatId: Int
                        _tmpChatId = _cursor.getInt(_cursorIndexOfChatId)
                        val _tmpNo: Int
                        _tmpNo = _cursor.getInt(_cursorIndexOfNo)
                        val _tmpEvent: JsonElement?
                        val _tmp: String?
                        if (_cursor.isNull(_cursorIndexOfEvent)) {
                            _tmp = null
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfEvent)
                        }
                        _tmpEvent = __jsonElementConverter.fromJsonArray(_tmp)
                        val _tmpMeta: JsonElement?
                        val _tmp_1: String?
                        if (_cursor.isNull(_cursorIndexOfMeta)) {
                            _tmp_1 = null
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfMeta)
                        }
                        _tmpMeta = __jsonElementConverter.fromJsonArray(_tmp_1)
                        val _tmpReplyNo: Int?
                        if (_cursor.isNull(_cursorIndexOfReplyNo)) {
                            _tmpReplyNo = null
                        } else {
                            _tmpReplyNo = _cursor.getInt(_cursorIndexOfReplyNo)
                        }
                        val _tmpUuid: String
                        _tmpUuid = _cursor.getString(_cursorIndexOfUuid)
                        val _tmpText: String
                        _tmpText = _cursor.getString(_cursorIndexOfText)
                        val _tmpTextParsed: JsonElement?
                        val _tmp_2: String?
                        if (_cursor.isNull(_cursorIndexOfTextParsed)) {
                            _tmp_2 = null
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfTextParsed)
                        }
                        _tmpTextParsed = __jsonElementConverter.fromJsonArray(_tmp_2)
                        val _tmpTimeCreated: OffsetDateTime?
                        val _tmp_3: String?
                        if (_cursor.isNull(_cursorIndexOfTimeCreated)) {
                            _tmp_3 = null
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfTimeCreated)
                        }
                        _tmpTimeCreated = __dateConverter.toOffsetDateTime(_tmp_3)
                        val _tmpTimeEdited: OffsetDateTime?
                        val _tmp_4: String?
                        if (_cursor.isNull(_cursorIndexOfTimeEdited)) {
                            _tmp_4 = null
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfTimeEdited)
                        }
                        _tmpTimeEdited = __dateConverter.toOffsetDateTime(_tmp_4)
                        val _tmpUniqueName: String?
                        val _tmp_5: String?
                        if (_cursor.isNull(_cursorIndexOfUniqueName)) {
                            _tmp_5 = null
                        } else {
                            _tmp_5 = _cursor.getString(_cursorIndexOfUniqueName)
                        }
                        _tmpUniqueName = _tmp_5
                        val _tmpUserId: Int
                        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId)
                        // Queued rows carry no ver or status, so the entity is built from twelve
                        // values.
                        _item = PostSendingEntity(
                            _tmpChatId,
                            _tmpNo,
                            _tmpEvent,
                            _tmpMeta,
                            _tmpReplyNo,
                            _tmpUuid,
                            _tmpText,
                            _tmpTextParsed,
                            _tmpTimeCreated,
                            _tmpTimeEdited,
                            _tmpUniqueName,
                            _tmpUserId
                        )
                        _result.add(_item)
                    }
                    // Up to ten entities, in cursor order.
                    return _result
                } finally {
                    _cursor.close()
                }
            }

            protected fun finalize() {
                _statement.release()
            }
        })
    }

    /**
     * Selects exactly the rows that removePostsLessThenTime deletes for the same arguments, using
     * the same age test. Each reads the clock when it runs. A post that crosses the limit between
     * a call here and the delete is deleted without having been listed.
     */
    public override fun getExpiredPosts(chatId: Int, timeLimit: Int): List<PostEntity> {
        // Rows with NULL or unreadable time_created never pass the age test and are never listed.
        val _sql: String = "select * FROM posts WHERE chat_id = ? AND strftime('%s', 'now') - strftime('%s', time_created) > ?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
        var _argIndex: Int = 1
        _statement.bindLong(_argIndex, chatId.toLong())
        _argIndex = 2
        _statement.bindLong(_argIndex, timeLimit.toLong())
        // Both bindings come before this check and before the cursor opens.
        __db.assertNotSuspendingTransaction()
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
            val _cursorIndexOfChatId: Int = getColumnIndexOrThrow(_cursor, "chat_id")
            val _cursorIndexOfNo: Int = getColumnIndexOrThrow(_cursor, "post_no")
            val _cursorIndexOfEvent: Int = getColumnIndexOrThrow(_cursor, "event")
            val _cursorIndexOfMeta: Int = getColumnIndexOrThrow(_cursor, "meta")
            val _cursorIndexOfReplyNo: Int = getColumnIndexOrThrow(_cursor, "reply_no")
            val _cursorIndexOfUuid: Int = getColumnIndexOrThrow(_cursor, "uuid")
            val _cursorIndexOfText: Int = getColumnIndexOrThrow(_cursor, "text")
            val _cursorIndexOfTextParsed: Int = getColumnIndexOrThrow(_cursor, "text_parsed")
            val _cursorIndexOfTimeCreated: Int = getColumnIndexOrThrow(_cursor, "time_created")
            val _cursorIndexOfTimeEdited: Int = getColumnIndexOrThrow(_cursor, "time_edited")
            val _cursorIndexOfUniqueName: Int = getColumnIndexOrThrow(_cursor, "unique_name")
            val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "user_id")
            val _cursorIndexOfVer: Int = getColumnIndexOrThrow(_cursor, "ver")
            val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
            val _result: MutableList<PostEntity> = ArrayList<PostEntity>(_cursor.getCount())
            // Every expired row is loaded in full, JSON and dates included.
            while (_cursor.moveToNext()) {
                val _item: PostEntity
                val _tmpChatId: Int
                _tmpChatId = _cursor.getInt(_cursorIndexOfChatId)
                val _tmpNo: Int
                _tmpNo = _cursor.getInt(_cursorIndexOfNo)
                val _tmpEvent: JsonElement?
                val _tmp: String?
                if (_cursor.isNull(_cursorIndexOfEvent)) {
                    _tmp = null
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfEvent)
                }
                _tmpEvent = __jsonElementConverter.fromJsonArray(_tmp)
                val _tmpMeta: JsonElement?
                val _tmp_1: String?
                if (_cursor.isNull(_cursorIndexOfMeta)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfMeta)
                }
                _tmpMeta = __jsonElementConverter.fromJsonArray(_tmp_1)
                val _tmpReplyNo: Int?
                if (_cursor.isNull(_cursorIndexOfReplyNo)) {
                    _tmpReplyNo = null
                } else {
                    _tmpReplyNo = _cursor.getInt(_cursorIndexOfReplyNo)
                }
                val _tmpUuid: String
                _tmpUuid = _cursor.getString(_cursorIndexOfUuid)
                val _tmpText: String
                _tmpText = _cursor.getString(_cursorIndexOfText)
                val _tmpTextParsed: JsonElement?
                val _tmp_2: String?
                if (_cursor.isNull(_cursorIndexOfTextParsed)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfTextParsed)
                }
                _tmpTextParsed = __jsonElementConverter.fromJsonArray(_tmp_2)
                val _tmpTimeCreated: OffsetDateTime?
                val _tmp_3: String?
                if (_cursor.isNull(_cursorIndexOfTimeCreated)) {
                    _tmp_3 = null
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfTimeCreated)
                }
                _tmpTimeCreated = __dateConverter.toOffsetDateTime(_tmp_3)
                val _tmpTimeEdited: OffsetDateTime?
                val _tmp_4: String?
                if (_cursor.isNull(_cursorIndexOfTimeEdited)) {
                    _tmp_4 = null
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfTimeEdited)
                }
                _tmpTimeEdited = __dateConverter.toOffsetDateTime(_tmp_4)
                val _tmpUniqueName: String?
                val _tmp_5: String?
                if (_cursor.isNull(_cursorIndexOfUniqueName)) {
                    _tmp_5 = null
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfUniqueName)
                }
                _tmpUniqueName = _tmp_5
                val _tmpUserId: Int
                _tmpUserId = _cursor.getInt(_cursorIndexOfUserId)
                val _tmpVer: Int
                _tmpVer = _cursor.getInt(_cursorIndexOfVer)
                val _tmpStatus: String?
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmpStatus = null
                } else {
                    _tmpStatus = _cursor.getString(_cursorIndexOfStatus)
                }
                _item = PostEntity(
                    _tmpChatId,
                    _tmpNo,
                    _tmpEvent,
                    _tmpMeta,
                    _tmpReplyNo,
                    _tmpUuid,
                    _tmpText,
                    _tmpTextParsed,
                    _tmpTimeCreated,
                    _tmpTimeEdited,
                    _tmpUniqueName,
                    _tmpUserId,
                    _tmpVer,
                    _tmpStatus
                )
                _result.add(_item)
            }
            // Expired rows come in no set order.
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Returns the key pairs of a chat's listed posts whose stored ver differs from ver, whether
     * higher or lower. Numbers that are not stored at all are simply absent from the result. An
     * empty postsNums gives "IN ()" and an empty list.
     */
    public override fun postsWithExpiredVer(
        chatId: Int,
        ver: Int,
        postsNums: Set<Long>
    ): Single<List<PostsDao.DbPostUid>> {
        val _stringBuilder: StringBuilder = newStringBuilder()
        // Only the two key columns are selected. The result needs no converters and loads none of
        // the JSON.
        _stringBuilder.append("SELECT chat_id, post_no FROM posts WHERE chat_id = ")
        _stringBuilder.append("?")
        _stringBuilder.append(" AND post_no IN (")
        val _inputSize: Int = postsNums.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        // With posts {4, 8} and ver 3 the SQL becomes "... post_no IN (?,?) AND ver !=?". chatId
        // goes in slot 1, 4 and 8 in slots 2 and 3, and 3 in slot 4. A stored ver of 2 or 5
        // matches and 3 does not.
        _stringBuilder.append(" AND ver !=")
        _stringBuilder.append("?")
        val _sql: String = _stringBuilder.toString()
        // 2 counts the chatId slot and the ver slot on either side of the list.
        val _argCount: Int = 2 + _inputSize
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
        var _argIndex: Int = 1
        _statement.bindLong(_argIndex, chatId.toLong())
        _argIndex = 2
        for (_item: Long in postsNums) {
            // The numbers are already Long, so no widening is needed.
            _statement.bindLong(_argIndex, _item)
            _argIndex++
        }
        // ver takes the slot after the last number. The numbers start at slot 2, so that is 2 +
        // size.
        _argIndex = 2 + _inputSize
        _statement.bindLong(_argIndex, ver.toLong())
        return RxRoom.createSingle(object : Callable<List<PostsDao.DbPostUid>> {
            public override fun call(): List<PostsDao.DbPostUid> {
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    // Sized to the matching rows, at most the number of distinct numbers passed.
                    val _result: MutableList<PostsDao.DbPostUid> = ArrayList<PostsDao.DbPostUid>(_cursor.getCount())
                    while (_cursor.moveToNext()) {
                        val _item_1: PostsDao.DbPostUid
                        val _tmpChatId: Int
                        // The select list is chat_id then post_no, so the columns are read by
                        // position 0 and 1 with no name lookup. Reordering the select list would
                        // swap them.
                        _tmpChatId = _cursor.getInt(0)
                        val _tmpNo: Long
                        // post_no is read as Long here, matching the Set<Long> argument, while the
                        // full entity readers use Int.
                        _tmpNo = _cursor.getLong(1)
                        _item_1 = PostsDao.DbPostUid(_tmpChatId, _tmpNo)
                        _result.add(_item_1)
                    }
                    return _result
                } finally {
                    _cursor.close()
                }
            }

            protected fun finalize() {
                _statement.release()
            }
        })
    }

    /**
     * Deletes every queued row whose uuid is in the list, using one statement inside a
     * transaction. An empty list gives "IN ()" and deletes nothing. A uuid with no row is ignored.
     */
    public override fun removeSending(uuids: List<String>) {
        __db.assertNotSuspendingTransaction()
        val _stringBuilder: StringBuilder = newStringBuilder()
        _stringBuilder.append("DELETE FROM posts_sending WHERE uuid IN (")
        val _inputSize: Int = uuids.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        // Compiled on each call rather than shared, because the SQL changes with the list size.
        val _stmt: SupportSQLiteStatement = __db.compileStatement(_sql)
        var _argIndex: Int = 1
        // uuids are bound in list order. A duplicate takes its own slot but matches the same rows.
        for (_item: String in uuids) {
            _stmt.bindString(_argIndex, _item)
            _argIndex++
        }
        __db.beginTransaction()
        try {
            // The deleted count is not returned.
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * Deletes the listed post numbers within one chat and returns how many rows went. A duplicate
     * in the list binds twice but deletes once, so the count can be lower than posts.size: chat 3
     * with [5, 5, 9], when both posts exist, returns 2. An empty list gives "IN ()" and returns 0.
     */
    override fun removePosts(chatId: Int, posts: List<Int>): Int {
        __db.assertNotSuspendingTransaction()
        val _stringBuilder: StringBuilder = newStringBuilder()
        _stringBuilder.append("DELETE FROM posts WHERE chat_id = ")
        _stringBuilder.append("?")
        _stringBuilder.append(" AND post_no IN (")
        val _inputSize: Int = posts.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        // Compiled on each call because the IN list length varies.
        val _stmt: SupportSQLiteStatement = __db.compileStatement(_sql)
        var _argIndex: Int = 1
        // chatId takes slot 1 and the numbers follow from slot 2.
        _stmt.bindLong(_argIndex, chatId.toLong())
        _argIndex = 2
        for (_item: Int in posts) {
            _stmt.bindLong(_argIndex, _item.toLong())
            _argIndex++
        }
        __db.beginTransaction()
        try {
            // Rows matched by the chat and the list, counted by SQLite.
            val _result: Int = _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
            return _result
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * Room reads this list to learn which type converters must be supplied from outside. The list
     * is empty because the class creates both converters itself in its fields.
     */
    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> {
            return emptyList()
        }
    }
}
