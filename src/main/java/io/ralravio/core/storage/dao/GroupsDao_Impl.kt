/*
 * Stores and loads GroupEntity rows in the groupentity SQLite table through one RoomDatabase,
 * implementing GroupsDao. Writes go through four adapters. Each adapter's bind method copies an
 * entity's fields into numbered parameters: dates go through dateConverter, Int lists through
 * listIntConverter, and the admin flag becomes 1 or 0. Each write method wraps its adapter in its
 * own transaction. Reads look up columns by name and rebuild entities by reversing the same
 * conversions field by field. Every blocking method first asserts it is not inside a suspending
 * transaction, while getLocalGroups defers its query until its Single is subscribed.
 */
package io.ralravio.core.storage.dao

import android.database.Cursor
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RoomSQLiteQuery.Companion.acquire
import androidx.room.RxRoom.createSingle
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.newStringBuilder
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import io.ralravio.core.storage.converters.DateConverter
import io.ralravio.core.storage.converters.ListIntConverter
import io.ralravio.core.storage.entity.GroupEntity
import io.reactivex.Single
import java.time.OffsetDateTime
import java.util.concurrent.Callable
import kotlin.jvm.JvmStatic

/**
 * Takes the RoomDatabase that every adapter and query here runs against. The adapters are built
 * once when the DAO is constructed and are reused by each call.
 */
public class GroupsDao_Impl(
    private val __db: RoomDatabase,
) : GroupsDao {
    /**
     * One converter instance is shared by the three adapters that bind all columns and by the four
     * readers that build entities. toOffsetDateTime is called even when the column is NULL, so
     * null handling for dates happens inside the converter rather than at the call sites.
     */
    private val dateConverter: DateConverter = DateConverter()

    /**
     * Turns the threads, users and admins lists into one text column and back. Unlike
     * dateConverter, it is only called for non-null values, because each call site tests for null
     * first and keeps null as SQL NULL.
     */
    private val listIntConverter: ListIntConverter = ListIntConverter()

    /**
     * Used by insertGroups. With INSERT OR REPLACE, a row that clashes with an existing row on a
     * key or unique constraint makes SQLite delete the old row and write the new one. So inserting
     * a group whose id already exists overwrites every column instead of failing.
     */
    private val __insertionAdapterOfGroupEntity: EntityInsertionAdapter<GroupEntity> =
        object : EntityInsertionAdapter<GroupEntity>(__db) {
            // The column list fixes parameter positions 1 to 12, and bind below must follow the
            // same order. Adding or renaming a column means changing this string, every bind
            // method, the UPDATE statement and all four readers together.
            protected override fun createQuery(): String = "INSERT OR REPLACE INTO `groupentity` (`id`,`unique_name`,`name`,`description`,`email_domain`,`organizaion_id`,`time_created`,`time_updated`,`threads`,`users`,`admins`,`admin_flag`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

            // Parameter positions are 1-based and follow the column list: id at 1, unique_name at
            // 2, and so on up to admin_flag at 12. Nullable fields use bindNull, so the column
            // stores SQL NULL rather than a default value.
            protected override fun bind(statement: SupportSQLiteStatement, entity: GroupEntity) {
                // The Int id is widened to Long because the statement binds integers only as
                // 64-bit values.
                statement.bindLong(1, entity.id.toLong())
                statement.bindString(2, entity.unique_name)
                if (entity.name == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, entity.name)
                }
                if (entity.description == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, entity.description)
                }
                if (entity.email_domain == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindString(5, entity.email_domain)
                }
                if (entity.organizaion_id == null) {
                    statement.bindNull(6)
                } else {
                    // organizaion_id is widened from Int to Long in the same way as id.
                    statement.bindLong(6, entity.organizaion_id.toLong())
                }
                // The value is converted to text before the null test, so if the converter returns
                // null the column is left NULL.
                val _tmp: String? = dateConverter.fromOffsetDateTime(entity.time_created)
                if (_tmp == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindString(7, _tmp)
                }
                val _tmp_1: String? = dateConverter.fromOffsetDateTime(entity.time_updated)
                if (_tmp_1 == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindString(8, _tmp_1)
                }
                // ?.let skips the converter for a null list, so null stays SQL NULL. An empty list
                // still goes through listToJson and is stored as text, so the readers can tell an
                // empty list from a missing one.
                val _tmp_2: String? = entity.threads?.let(listIntConverter::listToJson)
                if (_tmp_2 == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindString(9, _tmp_2)
                }
                val _tmp_3: String? = entity.users?.let(listIntConverter::listToJson)
                if (_tmp_3 == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindString(10, _tmp_3)
                }
                val _tmp_4: String? = entity.admins?.let(listIntConverter::listToJson)
                if (_tmp_4 == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindString(11, _tmp_4)
                }
                // true becomes 1, false becomes 0 and null stays NULL, which keeps three states.
                // The readers turn any non-zero value back into true.
                val _tmp_5: Int? = entity.admin_flag?.let { if (it) 1 else 0 }
                if (_tmp_5 == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindLong(12, _tmp_5.toLong())
                }
            }
        }

    /**
     * Holds the same statement and binding as the list adapter but is used only by insert. A
     * change to the table's columns has to be made here as well as above.
     */
    private val __singleInsertionAdapterOfGroupEntity: EntityInsertionAdapter<GroupEntity> =
        object : EntityInsertionAdapter<GroupEntity>(__db) {
            protected override fun createQuery(): String = "INSERT OR REPLACE INTO `groupentity` (`id`,`unique_name`,`name`,`description`,`email_domain`,`organizaion_id`,`time_created`,`time_updated`,`threads`,`users`,`admins`,`admin_flag`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

            // This binding must stay identical to the list adapter's, or insert and insertGroups
            // would store the same entity differently.
            protected override fun bind(statement: SupportSQLiteStatement, entity: GroupEntity) {
                statement.bindLong(1, entity.id.toLong())
                statement.bindString(2, entity.unique_name)
                if (entity.name == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, entity.name)
                }
                if (entity.description == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, entity.description)
                }
                if (entity.email_domain == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindString(5, entity.email_domain)
                }
                if (entity.organizaion_id == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindLong(6, entity.organizaion_id.toLong())
                }
                // Uses the same dateConverter instance as the list adapter, so both insert paths
                // write the same text for one OffsetDateTime.
                val _tmp: String? = dateConverter.fromOffsetDateTime(entity.time_created)
                if (_tmp == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindString(7, _tmp)
                }
                val _tmp_1: String? = dateConverter.fromOffsetDateTime(entity.time_updated)
                if (_tmp_1 == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindString(8, _tmp_1)
                }
                val _tmp_2: String? = entity.threads?.let(listIntConverter::listToJson)
                if (_tmp_2 == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindString(9, _tmp_2)
                }
                val _tmp_3: String? = entity.users?.let(listIntConverter::listToJson)
                if (_tmp_3 == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindString(10, _tmp_3)
                }
                val _tmp_4: String? = entity.admins?.let(listIntConverter::listToJson)
                if (_tmp_4 == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindString(11, _tmp_4)
                }
                val _tmp_5: Int? = entity.admin_flag?.let { if (it) 1 else 0 }
                if (_tmp_5 == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindLong(12, _tmp_5.toLong())
                }
            }
        }

    /**
     * Deletes by id alone. Only the entity's id is bound, so its other fields are ignored, and an
     * id that matches no row deletes nothing and raises no error.
     */
    private val __deletionAdapterOfGroupEntity: EntityDeletionOrUpdateAdapter<GroupEntity> =
        object : EntityDeletionOrUpdateAdapter<GroupEntity>(__db) {
            protected override fun createQuery(): String = "DELETE FROM `groupentity` WHERE `id` = ?"

            protected override fun bind(statement: SupportSQLiteStatement, entity: GroupEntity) {
                statement.bindLong(1, entity.id.toLong())
            }
        }

    /**
     * Used by update. UPDATE OR ABORT stops the statement with an error when the new values break
     * a constraint, and the transaction in update then rolls back.
     */
    private val __updateAdapterOfGroupEntity: EntityDeletionOrUpdateAdapter<GroupEntity> =
        object : EntityDeletionOrUpdateAdapter<GroupEntity>(__db) {
            // Twelve SET placeholders plus one WHERE placeholder make thirteen parameters. The row
            // is found by position 13 and rewritten from positions 1 to 12.
            protected override fun createQuery(): String = "UPDATE OR ABORT `groupentity` SET `id` = ?,`unique_name` = ?,`name` = ?,`description` = ?,`email_domain` = ?,`organizaion_id` = ?,`time_created` = ?,`time_updated` = ?,`threads` = ?,`users` = ?,`admins` = ?,`admin_flag` = ? WHERE `id` = ?"

            // Positions 1 to 12 are bound exactly as in the insert adapters, then the id is bound
            // again for the WHERE clause.
            protected override fun bind(statement: SupportSQLiteStatement, entity: GroupEntity) {
                statement.bindLong(1, entity.id.toLong())
                statement.bindString(2, entity.unique_name)
                if (entity.name == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, entity.name)
                }
                if (entity.description == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, entity.description)
                }
                if (entity.email_domain == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindString(5, entity.email_domain)
                }
                if (entity.organizaion_id == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindLong(6, entity.organizaion_id.toLong())
                }
                // Dates are converted exactly as in the insert adapters, so an update stores the
                // same text that an insert would for the same value.
                val _tmp: String? = dateConverter.fromOffsetDateTime(entity.time_created)
                if (_tmp == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindString(7, _tmp)
                }
                val _tmp_1: String? = dateConverter.fromOffsetDateTime(entity.time_updated)
                if (_tmp_1 == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindString(8, _tmp_1)
                }
                // A null threads list sets the column to NULL on update. Nothing here merges old
                // and new values, so keeping the stored list requires passing it back in the
                // entity.
                val _tmp_2: String? = entity.threads?.let(listIntConverter::listToJson)
                if (_tmp_2 == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindString(9, _tmp_2)
                }
                val _tmp_3: String? = entity.users?.let(listIntConverter::listToJson)
                if (_tmp_3 == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindString(10, _tmp_3)
                }
                val _tmp_4: String? = entity.admins?.let(listIntConverter::listToJson)
                if (_tmp_4 == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindString(11, _tmp_4)
                }
                val _tmp_5: Int? = entity.admin_flag?.let { if (it) 1 else 0 }
                if (_tmp_5 == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindLong(12, _tmp_5.toLong())
                }
                // Binding the same id at 1 and 13 keeps the matched row's id. For an entity with
                // id 7 the statement becomes SET id = 7, ... WHERE id = 7. If no row has id 7,
                // nothing changes and the values are not inserted.
                statement.bindLong(13, entity.id.toLong())
            }
        }

    /**
     * Inserts or replaces a list of groups in one transaction, so either all rows are written or,
     * if any statement fails, none are. An empty list runs no INSERT.
     */
    public override fun insertGroups(groups: List<GroupEntity>) {
        // Fails with an exception when called from inside a suspending transaction. The check runs
        // before beginTransaction, so a failure leaves no transaction open.
        __db.assertNotSuspendingTransaction()
        // These calls must stay in this order. endTransaction commits only when
        // setTransactionSuccessful was reached, so an exception from insert skips the success mark
        // and the finally block rolls everything back. For example, with five groups, a failure on
        // the third keeps none of them.
        __db.beginTransaction()
        try {
            // insert(list) rebinds one statement for each group in list order. If two groups share
            // an id, the later one replaces the earlier.
            __insertionAdapterOfGroupEntity.insert(groups)
            __db.setTransactionSuccessful()
        } finally {
            // Runs on both success and failure. Without it, the transaction would stay open on
            // this connection.
            __db.endTransaction()
        }
    }

    /**
     * Inserts or replaces one group in its own transaction. An existing row with the same id is
     * overwritten, not merged, so nullable fields left null in the new entity become NULL in the
     * table.
     */
    public override fun insert(group: GroupEntity) {
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            __singleInsertionAdapterOfGroupEntity.insert(group)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * Removes the row whose id equals group.id, inside a transaction. handle returns the number of
     * deleted rows, but the count is dropped here, so the caller cannot see whether a row existed.
     */
    public override fun delete(group: GroupEntity) {
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            __deletionAdapterOfGroupEntity.handle(group)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * Rewrites all twelve columns of the row with group.id. A missing row is a no-op, and a
     * constraint error aborts the statement, after which the finally block rolls back.
     */
    public override fun update(group: GroupEntity) {
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            // handle binds the entity and runs the statement once, and its row count is not used.
            __updateAdapterOfGroupEntity.handle(group)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * Reads every row in the table and returns them as a list, which is empty when the table is
     * empty. There is no ORDER BY, so the row order comes from SQLite and should not be relied on.
     */
    public override fun getAll(): List<GroupEntity> {
        val _sql: String = "SELECT * FROM groupentity"
        // acquire takes a RoomSQLiteQuery from a shared pool, sized here for zero arguments. It
        // has to be given back with release, which the finally block does after the cursor is
        // closed.
        val _statement: RoomSQLiteQuery = acquire(_sql, 0)
        __db.assertNotSuspendingTransaction()
        // false means the cursor is not copied into memory first, and null means no cancellation
        // signal. The cursor stays tied to the database until it is closed.
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
            // Columns are found by name rather than position, so SELECT * works with any column
            // order. A missing column throws before any row is read.
            val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfUniqueName: Int = getColumnIndexOrThrow(_cursor, "unique_name")
            val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
            val _cursorIndexOfDescription: Int = getColumnIndexOrThrow(_cursor, "description")
            val _cursorIndexOfEmailDomain: Int = getColumnIndexOrThrow(_cursor, "email_domain")
            val _cursorIndexOfOrganizationId: Int = getColumnIndexOrThrow(_cursor, "organizaion_id")
            val _cursorIndexOfTimeCreated: Int = getColumnIndexOrThrow(_cursor, "time_created")
            val _cursorIndexOfTimeUpdated: Int = getColumnIndexOrThrow(_cursor, "time_updated")
            val _cursorIndexOfThreads: Int = getColumnIndexOrThrow(_cursor, "threads")
            val _cursorIndexOfUsers: Int = getColumnIndexOrThrow(_cursor, "users")
            val _cursorIndexOfAdmins: Int = getColumnIndexOrThrow(_cursor, "admins")
            val _cursorIndexOfIsUserInAdmin: Int = getColumnIndexOrThrow(_cursor, "admin_flag")
            // getCount only sets the starting capacity of the list.
            val _result: MutableList<GroupEntity> = ArrayList<GroupEntity>(_cursor.getCount())
            // The cursor starts before the first row, so moveToNext visits each row once and does
            // nothing for an empty result.
            while (_cursor.moveToNext()) {
                val _item: GroupEntity
                val _tmpId: Int
                // id and unique_name are read without isNull checks. Every other column is tested
                // first, so SQL NULL becomes Kotlin null rather than a default such as 0.
                _tmpId = _cursor.getInt(_cursorIndexOfId)
                val _tmpUniqueName: String
                _tmpUniqueName = _cursor.getString(_cursorIndexOfUniqueName)
                val _tmpName: String?
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName)
                }
                val _tmpDescription: String?
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription)
                }
                val _tmpEmailDomain: String?
                if (_cursor.isNull(_cursorIndexOfEmailDomain)) {
                    _tmpEmailDomain = null
                } else {
                    _tmpEmailDomain = _cursor.getString(_cursorIndexOfEmailDomain)
                }
                val _tmpOrganizationId: Int?
                if (_cursor.isNull(_cursorIndexOfOrganizationId)) {
                    _tmpOrganizationId = null
                } else {
                    _tmpOrganizationId = _cursor.getInt(_cursorIndexOfOrganizationId)
                }
                val _tmpTimeCreated: OffsetDateTime?
                val _tmp: String?
                if (_cursor.isNull(_cursorIndexOfTimeCreated)) {
                    _tmp = null
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfTimeCreated)
                }
                // toOffsetDateTime is called even when _tmp is null. The list columns below test
                // for null before calling their converter.
                _tmpTimeCreated = dateConverter.toOffsetDateTime(_tmp)
                val _tmpTimeUpdated: OffsetDateTime?
                val _tmp_1: String?
                if (_cursor.isNull(_cursorIndexOfTimeUpdated)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfTimeUpdated)
                }
                _tmpTimeUpdated = dateConverter.toOffsetDateTime(_tmp_1)
                val _tmpThreads: List<Int>?
                val _tmp_2: String?
                if (_cursor.isNull(_cursorIndexOfThreads)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfThreads)
                }
                // jsonToList runs only on non-null text, so a NULL column gives a null list, never
                // an empty one.
                _tmpThreads = if (_tmp_2 == null) null else listIntConverter.jsonToList(_tmp_2)
                val _tmpUsers: List<Int>?
                val _tmp_3: String?
                if (_cursor.isNull(_cursorIndexOfUsers)) {
                    _tmp_3 = null
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfUsers)
                }
                _tmpUsers = if (_tmp_3 == null) null else listIntConverter.jsonToList(_tmp_3)
                val _tmpAdmins: List<Int>?
                val _tmp_4: String?
                if (_cursor.isNull(_cursorIndexOfAdmins)) {
                    _tmp_4 = null
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfAdmins)
                }
                _tmpAdmins = if (_tmp_4 == null) null else listIntConverter.jsonToList(_tmp_4)
                val _tmpIsUserInAdmin: Boolean?
                val _tmp_5: Int?
                if (_cursor.isNull(_cursorIndexOfIsUserInAdmin)) {
                    _tmp_5 = null
                } else {
                    _tmp_5 = _cursor.getInt(_cursorIndexOfIsUserInAdmin)
                }
                // Any non-zero integer reads as true, not only 1. A stored 2 gives true, 0 gives
                // false, and NULL stays null.
                _tmpIsUserInAdmin = _tmp_5?.let { _tmp_5 != 0 }
                // The arguments are positional and follow the constructor's parameter order.
                // Swapping two nullable String values here would still compile and would silently
                // mix up name, description and email_domain.
                _item =
                    GroupEntity(_tmpId,_tmpUniqueName,_tmpName,_tmpDescription,_tmpEmailDomain,_tmpOrganizationId,_tmpTimeCreated,_tmpTimeUpdated,_tmpThreads,_tmpUsers,_tmpAdmins,_tmpIsUserInAdmin)
                _result.add(_item)
            }
            return _result
        } finally {
            // The cursor is closed before the statement goes back to the pool, both on return and
            // on exception.
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Returns a Single that runs the query only when it is subscribed, not when this method is
     * called, so each subscriber sees the table as it is at that moment. No scheduler is applied
     * here, so the subscriber decides which thread runs the query.
     */
    public override fun getLocalGroups(): Single<List<GroupEntity>> {
        val _sql: String = "SELECT * FROM groupentity"
        // The statement is acquired once, outside the callable. It has no arguments to bind, so
        // every subscription can run it unchanged.
        val _statement: RoomSQLiteQuery = acquire(_sql, 0)
        // createSingle wraps the callable. An exception thrown while reading rows reaches the
        // subscriber as the Single's error.
        return createSingle(object : Callable<List<GroupEntity>> {
            public override fun call(): List<GroupEntity> {
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
                    val _cursorIndexOfUniqueName: Int = getColumnIndexOrThrow(_cursor, "unique_name")
                    val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
                    val _cursorIndexOfDescription: Int = getColumnIndexOrThrow(_cursor, "description")
                    val _cursorIndexOfEmailDomain: Int = getColumnIndexOrThrow(_cursor, "email_domain")
                    val _cursorIndexOfOrganizationId: Int = getColumnIndexOrThrow(_cursor, "organizaion_id")
                    val _cursorIndexOfTimeCreated: Int = getColumnIndexOrThrow(_cursor, "time_created")
                    val _cursorIndexOfTimeUpdated: Int = getColumnIndexOrThrow(_cursor, "time_updated")
                    val _cursorIndexOfThreads: Int = getColumnIndexOrThrow(_cursor, "threads")
                    val _cursorIndexOfUsers: Int = getColumnIndexOrThrow(_cursor, "users")
                    val _cursorIndexOfAdmins: Int = getColumnIndexOrThrow(_cursor, "admins")
                    val _cursorIndexOfIsUserInAdmin: Int = getColumnIndexOrThrow(_cursor, "admin_flag")
                    // An empty table gives an empty list, which the Single emits as a normal
                    // success, not as an error.
                    val _result: MutableList<GroupEntity> = ArrayList<GroupEntity>(_cursor.getCount())
                    // This mapping loop mirrors the one in getAll. A column change must be made
                    // here too, as well as in getById and loadGroupsByIds.
                    while (_cursor.moveToNext()) {
                        val _item: GroupEntity
                        val _tmpId: Int
                        _tmpId = _cursor.getInt(_cursorIndexOfId)
                        val _tmpUniqueName: String
                        _tmpUniqueName = _cursor.getString(_cursorIndexOfUniqueName)
                        val _tmpName: String?
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName)
                        }
                        val _tmpDescription: String?
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription)
                        }
                        val _tmpEmailDomain: String?
                        if (_cursor.isNull(_cursorIndexOfEmailDomain)) {
                            _tmpEmailDomain = null
                        } else {
                            _tmpEmailDomain = _cursor.getString(_cursorIndexOfEmailDomain)
                        }
                        val _tmpOrganizationId: Int?
                        if (_cursor.isNull(_cursorIndexOfOrganizationId)) {
                            _tmpOrganizationId = null
                        } else {
                            _tmpOrganizationId = _cursor.getInt(_cursorIndexOfOrganizationId)
                        }
                        val _tmpTimeCreated: OffsetDateTime?
                        val _tmp: String?
                        if (_cursor.isNull(_cursorIndexOfTimeCreated)) {
                            _tmp = null
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfTimeCreated)
                        }
                        _tmpTimeCreated = dateConverter.toOffsetDateTime(_tmp)
                        val _tmpTimeUpdated: OffsetDateTime?
                        val _tmp_1: String?
                        if (_cursor.isNull(_cursorIndexOfTimeUpdated)) {
                            _tmp_1 = null
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfTimeUpdated)
                        }
                        _tmpTimeUpdated = dateConverter.toOffsetDateTime(_tmp_1)
                        val _tmpThreads: List<Int>?
                        val _tmp_2: String?
                        if (_cursor.isNull(_cursorIndexOfThreads)) {
                            _tmp_2 = null
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfThreads)
                        }
                        _tmpThreads = if (_tmp_2 == null) null else listIntConverter.jsonToList(_tmp_2)
                        val _tmpUsers: List<Int>?
                        val _tmp_3: String?
                        if (_cursor.isNull(_cursorIndexOfUsers)) {
                            _tmp_3 = null
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfUsers)
                        }
                        _tmpUsers = if (_tmp_3 == null) null else listIntConverter.jsonToList(_tmp_3)
                        val _tmpAdmins: List<Int>?
                        val _tmp_4: String?
                        if (_cursor.isNull(_cursorIndexOfAdmins)) {
                            _tmp_4 = null
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfAdmins)
                        }
                        _tmpAdmins = if (_tmp_4 == null) null else listIntConverter.jsonToList(_tmp_4)
                        val _tmpIsUserInAdmin: Boolean?
                        val _tmp_5: Int?
                        if (_cursor.isNull(_cursorIndexOfIsUserInAdmin)) {
                            _tmp_5 = null
                        } else {
                            _tmp_5 = _cursor.getInt(_cursorIndexOfIsUserInAdmin)
                        }
                        _tmpIsUserInAdmin = _tmp_5?.let { _tmp_5 != 0 }
                        _item =
                            GroupEntity(_tmpId,_tmpUniqueName,_tmpName,_tmpDescription,_tmpEmailDomain,_tmpOrganizationId,_tmpTimeCreated,_tmpTimeUpdated,_tmpThreads,_tmpUsers,_tmpAdmins,_tmpIsUserInAdmin)
                        _result.add(_item)
                    }
                    // A new list is built on each call, so two subscriptions receive separate
                    // lists.
                    return _result
                } finally {
                    _cursor.close()
                }
            }

            // The statement is reused on every subscription, so it is released only when the callable is collected.
            protected fun finalize() {
                _statement.release()
            }
        })
    }

    /**
     * Returns the group with this id or throws; it never returns null. For example, getById(42)
     * with no row 42 reaches error(...) and throws IllegalStateException.
     */
    public override fun getById(id: Long): GroupEntity {
        val _sql: String = "SELECT * FROM groupentity WHERE id = ?"
        // There is one argument slot. The Long id is bound directly at index 1, while ids are read
        // back from the cursor as Int.
        val _statement: RoomSQLiteQuery = acquire(_sql, 1)
        var _argIndex: Int = 1
        _statement.bindLong(_argIndex, id)
        __db.assertNotSuspendingTransaction()
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
            val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfUniqueName: Int = getColumnIndexOrThrow(_cursor, "unique_name")
            val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
            val _cursorIndexOfDescription: Int = getColumnIndexOrThrow(_cursor, "description")
            val _cursorIndexOfEmailDomain: Int = getColumnIndexOrThrow(_cursor, "email_domain")
            val _cursorIndexOfOrganizationId: Int = getColumnIndexOrThrow(_cursor, "organizaion_id")
            val _cursorIndexOfTimeCreated: Int = getColumnIndexOrThrow(_cursor, "time_created")
            val _cursorIndexOfTimeUpdated: Int = getColumnIndexOrThrow(_cursor, "time_updated")
            val _cursorIndexOfThreads: Int = getColumnIndexOrThrow(_cursor, "threads")
            val _cursorIndexOfUsers: Int = getColumnIndexOrThrow(_cursor, "users")
            val _cursorIndexOfAdmins: Int = getColumnIndexOrThrow(_cursor, "admins")
            val _cursorIndexOfIsUserInAdmin: Int = getColumnIndexOrThrow(_cursor, "admin_flag")
            val _result: GroupEntity?
            if (_cursor.moveToFirst()) {
                val _tmpId: Int
                _tmpId = _cursor.getInt(_cursorIndexOfId)
                val _tmpUniqueName: String
                _tmpUniqueName = _cursor.getString(_cursorIndexOfUniqueName)
                val _tmpName: String?
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName)
                }
                val _tmpDescription: String?
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription)
                }
                val _tmpEmailDomain: String?
                if (_cursor.isNull(_cursorIndexOfEmailDomain)) {
                    _tmpEmailDomain = null
                } else {
                    _tmpEmailDomain = _cursor.getString(_cursorIndexOfEmailDomain)
                }
                val _tmpOrganizationId: Int?
                if (_cursor.isNull(_cursorIndexOfOrganizationId)) {
                    _tmpOrganizationId = null
                } else {
                    _tmpOrganizationId = _cursor.getInt(_cursorIndexOfOrganizationId)
                }
                val _tmpTimeCreated: OffsetDateTime?
                val _tmp: String?
                if (_cursor.isNull(_cursorIndexOfTimeCreated)) {
                    _tmp = null
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfTimeCreated)
                }
                _tmpTimeCreated = dateConverter.toOffsetDateTime(_tmp)
                val _tmpTimeUpdated: OffsetDateTime?
                val _tmp_1: String?
                if (_cursor.isNull(_cursorIndexOfTimeUpdated)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfTimeUpdated)
                }
                _tmpTimeUpdated = dateConverter.toOffsetDateTime(_tmp_1)
                val _tmpThreads: List<Int>?
                val _tmp_2: String?
                if (_cursor.isNull(_cursorIndexOfThreads)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfThreads)
                }
                _tmpThreads = if (_tmp_2 == null) null else listIntConverter.jsonToList(_tmp_2)
                val _tmpUsers: List<Int>?
                val _tmp_3: String?
                if (_cursor.isNull(_cursorIndexOfUsers)) {
                    _tmp_3 = null
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfUsers)
                }
                _tmpUsers = if (_tmp_3 == null) null else listIntConverter.jsonToList(_tmp_3)
                val _tmpAdmins: List<Int>?
                val _tmp_4: String?
                if (_cursor.isNull(_cursorIndexOfAdmins)) {
                    _tmp_4 = null
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfAdmins)
                }
                _tmpAdmins = if (_tmp_4 == null) null else listIntConverter.jsonToList(_tmp_4)
                val _tmpIsUserInAdmin: Boolean?
                val _tmp_5: Int?
                if (_cursor.isNull(_cursorIndexOfIsUserInAdmin)) {
                    _tmp_5 = null
                } else {
                    _tmp_5 = _cursor.getInt(_cursorIndexOfIsUserInAdmin)
                }
                _tmpIsUserInAdmin = _tmp_5?.let { _tmp_5 != 0 }
                _result =
                    GroupEntity(_tmpId,_tmpUniqueName,_tmpName,_tmpDescription,_tmpEmailDomain,_tmpOrganizationId,_tmpTimeCreated,_tmpTimeUpdated,_tmpThreads,_tmpUsers,_tmpAdmins,_tmpIsUserInAdmin)
            } else {
                // error throws IllegalStateException, and the finally block still closes the
                // cursor and releases the statement.
                error("The query result was empty, but expected a single row to return a NON-NULL object of type <io.ralravio.core.storage.entity.GroupEntity>.")
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Returns which of the given ids already have a row, reading only the id column. For example,
     * ids [1, 2, 3] with rows for 1 and 3 give [1, 3]. The order comes from SQLite, not from the
     * input list.
     */
    public override fun loadExistIds(ids: List<Int>): List<Int> {
        val _stringBuilder: StringBuilder = newStringBuilder()
        _stringBuilder.append("SELECT id FROM groupentity WHERE id IN (")
        val _inputSize: Int = ids.size
        // Writes one ? per id, separated by commas, so three ids give IN (?,?,?). An empty list
        // gives IN (), which SQLite accepts and which matches no rows, so the result is empty.
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        // The argument count equals the number of placeholders. acquire sizes the pooled statement
        // for it, and every placeholder must be bound below.
        val _argCount: Int = 0 + ids.size
        val _statement: RoomSQLiteQuery = acquire(_sql, _argCount)
        var _argIndex: Int = 1
        // Ids are bound in input order starting at index 1. Duplicate ids bind twice, but each
        // matching row comes back once, so [5, 5] with row 5 present gives [5].
        for (_item: Int in ids) {
            _statement.bindLong(_argIndex, _item.toLong())
            _argIndex++
        }
        __db.assertNotSuspendingTransaction()
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
            val _result: MutableList<Int> = ArrayList<Int>(_cursor.getCount())
            while (_cursor.moveToNext()) {
                val _item_1: Int
                // Column 0 is id, the only column selected, so no lookup by name is needed.
                _item_1 = _cursor.getInt(0)
                _result.add(_item_1)
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Loads full rows for the given ids. Ids without a row are simply missing from the result, so
     * the list can be shorter than the input, and an empty input gives an empty list.
     */
    public override fun loadGroupsByIds(ids: List<Int>): List<GroupEntity> {
        val _stringBuilder: StringBuilder = newStringBuilder()
        _stringBuilder.append("SELECT * FROM groupentity WHERE id IN (")
        val _inputSize: Int = ids.size
        // Placeholders are built the same way as in loadExistIds. The number of ids is limited by
        // SQLite's maximum number of bound parameters in one statement.
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _argCount: Int = 0 + ids.size
        val _statement: RoomSQLiteQuery = acquire(_sql, _argCount)
        var _argIndex: Int = 1
        for (_item: Int in ids) {
            _statement.bindLong(_argIndex, _item.toLong())
            _argIndex++
        }
        __db.assertNotSuspendingTransaction()
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
            // From here on, column lookup and row mapping match getAll; only the row source is
            // different.
            val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfUniqueName: Int = getColumnIndexOrThrow(_cursor, "unique_name")
            val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
            val _cursorIndexOfDescription: Int = getColumnIndexOrThrow(_cursor, "description")
            val _cursorIndexOfEmailDomain: Int = getColumnIndexOrThrow(_cursor, "email_domain")
            val _cursorIndexOfOrganizationId: Int = getColumnIndexOrThrow(_cursor, "organizaion_id")
            val _cursorIndexOfTimeCreated: Int = getColumnIndexOrThrow(_cursor, "time_created")
            val _cursorIndexOfTimeUpdated: Int = getColumnIndexOrThrow(_cursor, "time_updated")
            val _cursorIndexOfThreads: Int = getColumnIndexOrThrow(_cursor, "threads")
            val _cursorIndexOfUsers: Int = getColumnIndexOrThrow(_cursor, "users")
            val _cursorIndexOfAdmins: Int = getColumnIndexOrThrow(_cursor, "admins")
            val _cursorIndexOfIsUserInAdmin: Int = getColumnIndexOrThrow(_cursor, "admin_flag")
            val _result: MutableList<GroupEntity> = ArrayList<GroupEntity>(_cursor.getCount())
            while (_cursor.moveToNext()) {
                val _item_1: GroupEntity
                val _tmpId: Int
                _tmpId = _cursor.getInt(_cursorIndexOfId)
                val _tmpUniqueName: String
                _tmpUniqueName = _cursor.getString(_cursorIndexOfUniqueName)
                val _tmpName: String?
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName)
                }
                val _tmpDescription: String?
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription)
                }
                val _tmpEmailDomain: String?
                if (_cursor.isNull(_cursorIndexOfEmailDomain)) {
                    _tmpEmailDomain = null
                } else {
                    _tmpEmailDomain = _cursor.getString(_cursorIndexOfEmailDomain)
                }
                val _tmpOrganizationId: Int?
                if (_cursor.isNull(_cursorIndexOfOrganizationId)) {
                    _tmpOrganizationId = null
                } else {
                    _tmpOrganizationId = _cursor.getInt(_cursorIndexOfOrganizationId)
                }
                val _tmpTimeCreated: OffsetDateTime?
                val _tmp: String?
                if (_cursor.isNull(_cursorIndexOfTimeCreated)) {
                    _tmp = null
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfTimeCreated)
                }
                _tmpTimeCreated = dateConverter.toOffsetDateTime(_tmp)
                val _tmpTimeUpdated: OffsetDateTime?
                val _tmp_1: String?
                if (_cursor.isNull(_cursorIndexOfTimeUpdated)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfTimeUpdated)
                }
                _tmpTimeUpdated = dateConverter.toOffsetDateTime(_tmp_1)
                val _tmpThreads: List<Int>?
                val _tmp_2: String?
                if (_cursor.isNull(_cursorIndexOfThreads)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfThreads)
                }
                _tmpThreads = if (_tmp_2 == null) null else listIntConverter.jsonToList(_tmp_2)
                val _tmpUsers: List<Int>?
                val _tmp_3: String?
                if (_cursor.isNull(_cursorIndexOfUsers)) {
                    _tmp_3 = null
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfUsers)
                }
                _tmpUsers = if (_tmp_3 == null) null else listIntConverter.jsonToList(_tmp_3)
                val _tmpAdmins: List<Int>?
                val _tmp_4: String?
                if (_cursor.isNull(_cursorIndexOfAdmins)) {
                    _tmp_4 = null
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfAdmins)
                }
                _tmpAdmins = if (_tmp_4 == null) null else listIntConverter.jsonToList(_tmp_4)
                val _tmpIsUserInAdmin: Boolean?
                val _tmp_5: Int?
                if (_cursor.isNull(_cursorIndexOfIsUserInAdmin)) {
                    _tmp_5 = null
                } else {
                    _tmp_5 = _cursor.getInt(_cursorIndexOfIsUserInAdmin)
                }
                _tmpIsUserInAdmin = _tmp_5?.let { _tmp_5 != 0 }
                // This uses the same positional constructor call as the other three readers, so a
                // change to the constructor must be made in all four.
                _item_1 =
                    GroupEntity(_tmpId,_tmpUniqueName,_tmpName,_tmpDescription,_tmpEmailDomain,_tmpOrganizationId,_tmpTimeCreated,_tmpTimeUpdated,_tmpThreads,_tmpUsers,_tmpAdmins,_tmpIsUserInAdmin)
                _result.add(_item_1)
            }
            return _result
        } finally {
            _cursor.close()
            // The statement goes back to the pool only after the cursor is closed, so it is not
            // reused while rows are still being read.
            _statement.release()
        }
    }

    public companion object {
        @JvmStatic
        public fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
