/*
 * Maps OrgEntity objects to rows of the orgentity SQLite table and back, implementing OrgsDao on a
 * RoomDatabase. Writes go through statement adapters built once in init. Each adapter binds the
 * entity's fields to numbered placeholders in a fixed column order, and the two converter fields
 * turn dates and integer lists into text. Every blocking write runs between beginTransaction and
 * endTransaction, so it commits or rolls back as a unit. Reads run SQL through a cursor, find each
 * column's index by name and rebuild OrgEntity field by field, checking nullable columns first and
 * turning 0/1 integers back into booleans. getAll and getAllFlowable hand that same read to
 * RxJava, and getAllFlowable re-runs it whenever orgentity changes.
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
import androidx.room.util.appendPlaceholders
import androidx.room.util.newStringBuilder
import androidx.sqlite.db.SupportSQLiteStatement
import io.ralravio.core.storage.converters.DateConverter
import io.ralravio.core.storage.converters.ListIntConverter
import io.ralravio.core.storage.entity.OrgEntity
import io.reactivex.Flowable
import io.reactivex.Single
import java.time.OffsetDateTime
import java.util.concurrent.Callable
import kotlin.jvm.JvmStatic

/**
 * Silences warnings about the constructor parameter __db sharing its name with the field it is
 * copied into, and about unchecked casts.
 */
@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
class OrgsDao_Impl(__db: RoomDatabase) : OrgsDao {
  /**
   * Database that every adapter, shared statement and query in this class runs against. It is set
   * once in init from the constructor parameter and is also used to open, commit and close every
   * transaction below.
   */
  private val __db: RoomDatabase

  /**
   * Turns time_created and time_updated between OffsetDateTime and the text stored in the table.
   * One instance serves the three write adapters and the four read methods, so the stored format
   * is whatever this converter writes and reads back.
   */
  private val __dateConverter = DateConverter()

  /**
   * Turns the admins, users, guests and groups lists into JSON text for storage and parses them
   * back. The read side treats a null from jsonToList as an error, so whatever listToJson writes
   * must parse back into a non-null list.
   */
  private val __listIntConverter = ListIntConverter()

  /**
   * Used only by insertOrgs. Its INSERT OR REPLACE means a row whose id already exists is replaced
   * by the new entity instead of failing the insert.
   */
  private val __insertionAdapterOfOrgEntity: EntityInsertionAdapter<OrgEntity>

  /**
   * Used only by insert. Its INSERT OR ABORT means an id already in the table raises a constraint
   * error, which the surrounding transaction then rolls back.
   */
  private val __insertAdapterOfOrgEntity: EntityInsertionAdapter<OrgEntity>

  /**
   * Used only by delete. It matches rows on id alone, so no other field of the passed entity
   * affects which row goes.
   */
  private val __deletionAdapterOfOrgEntity: EntityDeletionOrUpdateAdapter<OrgEntity>

  /**
   * Used only by update. It rewrites every column of the row whose id equals the entity's id, and
   * leaves the table unchanged when no row has that id.
   */
  private val __updateAdapterOfOrgEntity: EntityDeletionOrUpdateAdapter<OrgEntity>

  /**
   * Reusable DELETE-by-id statement for deleteByID. Each use must be bracketed by acquire and
   * release so the one compiled statement can be shared between calls.
   */
  private val __preparedStmtOfDeleteByID: SharedSQLiteStatement

  init {
    this.__db = __db
    // Placeholders 1 to 18 in the query line up one for one with the column list, and bind fills
    // them in that same order. Adding, removing or moving a column means changing the SQL text and
    // every bind index together, in all three full-row adapters.
    this.__insertionAdapterOfOrgEntity = object : EntityInsertionAdapter<OrgEntity>(__db) {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `orgentity` (`id`,`cover_path`,`guest_thread_id`,`inviter_id`,`is_active`,`state`,`time_created`,`time_updated`,`email_domain`,`default_thread_id`,`slug`,`admins`,`users`,`guests`,`groups`,`title`,`description`,`two_step_required`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Nullable fields are bound as SQL NULL when absent. Int values are widened to Long because
      // bindLong is the only integer binder on the statement.
      protected override fun bind(stmt: SupportSQLiteStatement, value: OrgEntity) {
        // id is bound from the entity as it is, so the key always comes from the caller and is
        // never generated by the database.
        stmt.bindLong(1, value.id.toLong())
        val _tmpCover_path: String? = value.cover_path
        if (_tmpCover_path == null) {
          stmt.bindNull(2)
        } else {
          stmt.bindString(2, _tmpCover_path)
        }
        val _tmpGuest_thread_id: Int? = value.guest_thread_id
        if (_tmpGuest_thread_id == null) {
          stmt.bindNull(3)
        } else {
          stmt.bindLong(3, _tmpGuest_thread_id.toLong())
        }
        val _tmpInviter_id: Int? = value.inviter_id
        if (_tmpInviter_id == null) {
          stmt.bindNull(4)
        } else {
          stmt.bindLong(4, _tmpInviter_id.toLong())
        }
        // SQLite has no boolean type, so is_active is stored as 1 for true and 0 for false. The
        // read methods turn any non-zero value back into true.
        val _tmp: Int = if (value.is_active) 1 else 0
        stmt.bindLong(5, _tmp.toLong())
        val _tmpState: String? = value.state
        if (_tmpState == null) {
          stmt.bindNull(6)
        } else {
          stmt.bindString(6, _tmpState)
        }
        // The converter decides the stored text for the timestamp. A null result, for example when
        // time_created is itself null, is stored as NULL.
        val _tmp_1: String? = __dateConverter.fromOffsetDateTime(value.time_created)
        if (_tmp_1 == null) {
          stmt.bindNull(7)
        } else {
          stmt.bindString(7, _tmp_1)
        }
        val _tmp_2: String? = __dateConverter.fromOffsetDateTime(value.time_updated)
        if (_tmp_2 == null) {
          stmt.bindNull(8)
        } else {
          stmt.bindString(8, _tmp_2)
        }
        // email_domain, like state and slug, is plain nullable text, so no converter is involved.
        val _tmpEmail_domain: String? = value.email_domain
        if (_tmpEmail_domain == null) {
          stmt.bindNull(9)
        } else {
          stmt.bindString(9, _tmpEmail_domain)
        }
        val _tmpDefault_thread_id: Int? = value.default_thread_id
        if (_tmpDefault_thread_id == null) {
          stmt.bindNull(10)
        } else {
          stmt.bindLong(10, _tmpDefault_thread_id.toLong())
        }
        val _tmpSlug: String? = value.slug
        if (_tmpSlug == null) {
          stmt.bindNull(11)
        } else {
          stmt.bindString(11, _tmpSlug)
        }
        // Each list column holds the JSON text that listToJson produces. A null return is stored
        // as NULL, but every read method rejects that when it rebuilds the entity.
        val _tmp_3: String? = __listIntConverter.listToJson(value.admins)
        if (_tmp_3 == null) {
          stmt.bindNull(12)
        } else {
          stmt.bindString(12, _tmp_3)
        }
        val _tmp_4: String? = __listIntConverter.listToJson(value.users)
        if (_tmp_4 == null) {
          stmt.bindNull(13)
        } else {
          stmt.bindString(13, _tmp_4)
        }
        val _tmp_5: String? = __listIntConverter.listToJson(value.guests)
        if (_tmp_5 == null) {
          stmt.bindNull(14)
        } else {
          stmt.bindString(14, _tmp_5)
        }
        val _tmp_6: String? = __listIntConverter.listToJson(value.groups)
        if (_tmp_6 == null) {
          stmt.bindNull(15)
        } else {
          stmt.bindString(15, _tmp_6)
        }
        // title and description go straight to bindString with no null branch, matching their
        // non-null String type in the entity.
        stmt.bindString(16, value.title)
        stmt.bindString(17, value.description)
        // two_step_required uses the same 1/0 encoding as is_active.
        val _tmp_7: Int = if (value.two_step_required) 1 else 0
        stmt.bindLong(18, _tmp_7.toLong())
      }
    }
    // Same column list and binding as the replacing adapter above; only the conflict clause
    // differs. The two must be kept in step whenever the table's columns change.
    this.__insertAdapterOfOrgEntity = object : EntityInsertionAdapter<OrgEntity>(__db) {
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `orgentity` (`id`,`cover_path`,`guest_thread_id`,`inviter_id`,`is_active`,`state`,`time_created`,`time_updated`,`email_domain`,`default_thread_id`,`slug`,`admins`,`users`,`guests`,`groups`,`title`,`description`,`two_step_required`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Bind order must match this adapter's own createQuery column list, exactly as in the
      // replacing adapter.
      protected override fun bind(stmt: SupportSQLiteStatement, value: OrgEntity) {
        stmt.bindLong(1, value.id.toLong())
        val _tmpCover_path: String? = value.cover_path
        if (_tmpCover_path == null) {
          stmt.bindNull(2)
        } else {
          stmt.bindString(2, _tmpCover_path)
        }
        val _tmpGuest_thread_id: Int? = value.guest_thread_id
        if (_tmpGuest_thread_id == null) {
          stmt.bindNull(3)
        } else {
          stmt.bindLong(3, _tmpGuest_thread_id.toLong())
        }
        val _tmpInviter_id: Int? = value.inviter_id
        if (_tmpInviter_id == null) {
          stmt.bindNull(4)
        } else {
          stmt.bindLong(4, _tmpInviter_id.toLong())
        }
        val _tmp: Int = if (value.is_active) 1 else 0
        stmt.bindLong(5, _tmp.toLong())
        val _tmpState: String? = value.state
        if (_tmpState == null) {
          stmt.bindNull(6)
        } else {
          stmt.bindString(6, _tmpState)
        }
        // Timestamps use the same converter instance, and so the same stored format, as the
        // replacing adapter. Both insert paths therefore produce rows the readers parse alike.
        val _tmp_1: String? = __dateConverter.fromOffsetDateTime(value.time_created)
        if (_tmp_1 == null) {
          stmt.bindNull(7)
        } else {
          stmt.bindString(7, _tmp_1)
        }
        val _tmp_2: String? = __dateConverter.fromOffsetDateTime(value.time_updated)
        if (_tmp_2 == null) {
          stmt.bindNull(8)
        } else {
          stmt.bindString(8, _tmp_2)
        }
        val _tmpEmail_domain: String? = value.email_domain
        if (_tmpEmail_domain == null) {
          stmt.bindNull(9)
        } else {
          stmt.bindString(9, _tmpEmail_domain)
        }
        val _tmpDefault_thread_id: Int? = value.default_thread_id
        if (_tmpDefault_thread_id == null) {
          stmt.bindNull(10)
        } else {
          stmt.bindLong(10, _tmpDefault_thread_id.toLong())
        }
        val _tmpSlug: String? = value.slug
        if (_tmpSlug == null) {
          stmt.bindNull(11)
        } else {
          stmt.bindString(11, _tmpSlug)
        }
        val _tmp_3: String? = __listIntConverter.listToJson(value.admins)
        if (_tmp_3 == null) {
          stmt.bindNull(12)
        } else {
          stmt.bindString(12, _tmp_3)
        }
        val _tmp_4: String? = __listIntConverter.listToJson(value.users)
        if (_tmp_4 == null) {
          stmt.bindNull(13)
        } else {
          stmt.bindString(13, _tmp_4)
        }
        val _tmp_5: String? = __listIntConverter.listToJson(value.guests)
        if (_tmp_5 == null) {
          stmt.bindNull(14)
        } else {
          stmt.bindString(14, _tmp_5)
        }
        val _tmp_6: String? = __listIntConverter.listToJson(value.groups)
        if (_tmp_6 == null) {
          stmt.bindNull(15)
        } else {
          stmt.bindString(15, _tmp_6)
        }
        stmt.bindString(16, value.title)
        stmt.bindString(17, value.description)
        val _tmp_7: Int = if (value.two_step_required) 1 else 0
        stmt.bindLong(18, _tmp_7.toLong())
      }
    }
    // handle runs this statement once per entity. When no row matches the id, nothing is deleted
    // and no error is raised.
    this.__deletionAdapterOfOrgEntity = object : EntityDeletionOrUpdateAdapter<OrgEntity>(__db) {
      protected override fun createQuery(): String =
          "DELETE FROM `orgentity` WHERE `id` = ?"

      protected override fun bind(stmt: SupportSQLiteStatement, value: OrgEntity) {
        // Only the primary key is bound, which is all the WHERE clause needs.
        stmt.bindLong(1, value.id.toLong())
      }
    }
    // The SET list has 18 placeholders and the WHERE clause one more, 19 in all. The bind method
    // below must fill every one of them.
    this.__updateAdapterOfOrgEntity = object : EntityDeletionOrUpdateAdapter<OrgEntity>(__db) {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `orgentity` SET `id` = ?,`cover_path` = ?,`guest_thread_id` = ?,`inviter_id` = ?,`is_active` = ?,`state` = ?,`time_created` = ?,`time_updated` = ?,`email_domain` = ?,`default_thread_id` = ?,`slug` = ?,`admins` = ?,`users` = ?,`guests` = ?,`groups` = ?,`title` = ?,`description` = ?,`two_step_required` = ? WHERE `id` = ?"

      protected override fun bind(stmt: SupportSQLiteStatement, value: OrgEntity) {
        // Placeholders 1 to 18 take the new column values in the same order as the insert adapters
        // use.
        stmt.bindLong(1, value.id.toLong())
        val _tmpCover_path: String? = value.cover_path
        if (_tmpCover_path == null) {
          stmt.bindNull(2)
        } else {
          stmt.bindString(2, _tmpCover_path)
        }
        val _tmpGuest_thread_id: Int? = value.guest_thread_id
        if (_tmpGuest_thread_id == null) {
          stmt.bindNull(3)
        } else {
          stmt.bindLong(3, _tmpGuest_thread_id.toLong())
        }
        val _tmpInviter_id: Int? = value.inviter_id
        if (_tmpInviter_id == null) {
          stmt.bindNull(4)
        } else {
          stmt.bindLong(4, _tmpInviter_id.toLong())
        }
        val _tmp: Int = if (value.is_active) 1 else 0
        stmt.bindLong(5, _tmp.toLong())
        val _tmpState: String? = value.state
        if (_tmpState == null) {
          stmt.bindNull(6)
        } else {
          stmt.bindString(6, _tmpState)
        }
        val _tmp_1: String? = __dateConverter.fromOffsetDateTime(value.time_created)
        if (_tmp_1 == null) {
          stmt.bindNull(7)
        } else {
          stmt.bindString(7, _tmp_1)
        }
        val _tmp_2: String? = __dateConverter.fromOffsetDateTime(value.time_updated)
        if (_tmp_2 == null) {
          stmt.bindNull(8)
        } else {
          stmt.bindString(8, _tmp_2)
        }
        val _tmpEmail_domain: String? = value.email_domain
        if (_tmpEmail_domain == null) {
          stmt.bindNull(9)
        } else {
          stmt.bindString(9, _tmpEmail_domain)
        }
        val _tmpDefault_thread_id: Int? = value.default_thread_id
        if (_tmpDefault_thread_id == null) {
          stmt.bindNull(10)
        } else {
          stmt.bindLong(10, _tmpDefault_thread_id.toLong())
        }
        val _tmpSlug: String? = value.slug
        if (_tmpSlug == null) {
          stmt.bindNull(11)
        } else {
          stmt.bindString(11, _tmpSlug)
        }
        val _tmp_3: String? = __listIntConverter.listToJson(value.admins)
        if (_tmp_3 == null) {
          stmt.bindNull(12)
        } else {
          stmt.bindString(12, _tmp_3)
        }
        val _tmp_4: String? = __listIntConverter.listToJson(value.users)
        if (_tmp_4 == null) {
          stmt.bindNull(13)
        } else {
          stmt.bindString(13, _tmp_4)
        }
        val _tmp_5: String? = __listIntConverter.listToJson(value.guests)
        if (_tmp_5 == null) {
          stmt.bindNull(14)
        } else {
          stmt.bindString(14, _tmp_5)
        }
        val _tmp_6: String? = __listIntConverter.listToJson(value.groups)
        if (_tmp_6 == null) {
          stmt.bindNull(15)
        } else {
          stmt.bindString(15, _tmp_6)
        }
        stmt.bindString(16, value.title)
        stmt.bindString(17, value.description)
        val _tmp_7: Int = if (value.two_step_required) 1 else 0
        stmt.bindLong(18, _tmp_7.toLong())
        // Placeholder 19 is the WHERE id. It and placeholder 1 both come from value.id, so an
        // update never moves a row to another id: for an entity with id 5, the statement sets id =
        // 5 where id = 5.
        stmt.bindLong(19, value.id.toLong())
      }
    }
    // SharedSQLiteStatement keeps one compiled statement and hands it out through acquire. A
    // second acquire made while it is still in use gets a separately compiled statement.
    this.__preparedStmtOfDeleteByID = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        // The table name is written orgEntity here and `orgentity` in the adapters. SQLite table
        // names are case-insensitive, so both refer to the same table.
        val _query: String = "DELETE FROM orgEntity WHERE id = ?"
        return _query
      }
    }
  }

  /**
   * Writes all entities in one transaction, running the replacing statement for each element. An
   * exception on any element skips setTransactionSuccessful, so endTransaction rolls back every
   * row. An empty list commits a transaction that changed nothing. Two entries with the same id
   * leave the later one in the table, since each replaces the row before it.
   */
  public override fun insertOrgs(orgs: List<OrgEntity>) {
    // Fails fast if called from inside a suspending Room transaction, before this method opens a
    // transaction of its own.
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      __insertionAdapterOfOrgEntity.insert(orgs)
      // Marks the work for commit. If this line is not reached, endTransaction in the finally
      // block rolls the transaction back.
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Inserts one entity with the aborting statement. An id already in the table throws, the
   * transaction is never marked successful, and endTransaction discards it, leaving the existing
   * row untouched.
   */
  public override fun insert(org: OrgEntity) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      __insertAdapterOfOrgEntity.insert(org)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Deletes the row whose id matches org.id inside its own transaction. A missing row is not an
   * error.
   */
  public override fun delete(org: OrgEntity) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      __deletionAdapterOfOrgEntity.handle(org)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Rewrites the stored row with every field of org, keyed on org.id. If no row has that id, the
   * update changes nothing and inserts nothing.
   */
  public override fun update(org: OrgEntity) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      __updateAdapterOfOrgEntity.handle(org)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Wraps the interface's own implementation and passes it the id list unchanged. Its work is
   * committed only if it returns normally, and any database changes it made are rolled back if it
   * throws.
   */
  public override fun deleteOrgs(orgs: List<Int>) {
    __db.beginTransaction()
    try {
      // Runs the interface's default implementation inside one transaction.
      super.deleteOrgs(orgs)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Deletes by id without needing an entity, using the shared prepared statement instead of an
   * adapter.
   */
  public override fun deleteByID(id: Int) {
    __db.assertNotSuspendingTransaction()
    // Acquired before the transaction opens; the outer finally returns it even when the delete or
    // the transaction throws.
    val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteByID.acquire()
    // Placeholder indexes start at 1, not 0.
    var _argIndex: Int = 1
    _stmt.bindLong(_argIndex, id.toLong())
    try {
      __db.beginTransaction()
      try {
        // executeUpdateDelete returns the number of rows removed; the count is discarded, so
        // deleting an absent id is silent.
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      // Every acquire must be matched by a release. Otherwise the cached statement stays marked as
      // in use, and later calls compile a new statement each time.
      __preparedStmtOfDeleteByID.release(_stmt)
    }
  }

  /**
   * Returns a Single that runs the SELECT when subscribed, not when getAll is called. The
   * statement built here is reused by every run of the Callable.
   */
  public override fun getAll(): Single<List<OrgEntity>> {
    val _sql: String = "SELECT * FROM orgentity"
    // There are no arguments to bind, so the query is acquired with zero argument slots.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // createSingle calls call() on subscription, on the subscribing thread. An exception thrown
    // below, such as a missing column or a list that fails to convert, reaches the subscriber as
    // an error.
    return RxRoom.createSingle(object : Callable<List<OrgEntity>> {
      public override fun call(): List<OrgEntity> {
        // query runs the statement against __db and returns a cursor, which the finally block
        // closes on every path.
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // Indexes are looked up once by name before the loop, so they stay right whatever order
          // SELECT * returns the columns in. A column missing from the table makes
          // getColumnIndexOrThrow throw before any row is read.
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfCoverPath: Int = getColumnIndexOrThrow(_cursor, "cover_path")
          val _cursorIndexOfGuestThreadId: Int = getColumnIndexOrThrow(_cursor,
              "guest_thread_id")
          val _cursorIndexOfInviterId: Int = getColumnIndexOrThrow(_cursor, "inviter_id")
          val _cursorIndexOfIsActive: Int = getColumnIndexOrThrow(_cursor, "is_active")
          val _cursorIndexOfState: Int = getColumnIndexOrThrow(_cursor, "state")
          val _cursorIndexOfTimeCreated: Int = getColumnIndexOrThrow(_cursor,
              "time_created")
          val _cursorIndexOfTimeUpdated: Int = getColumnIndexOrThrow(_cursor,
              "time_updated")
          val _cursorIndexOfEmailDomain: Int = getColumnIndexOrThrow(_cursor,
              "email_domain")
          val _cursorIndexOfDefaultThreadId: Int = getColumnIndexOrThrow(_cursor,
              "default_thread_id")
          val _cursorIndexOfSlug: Int = getColumnIndexOrThrow(_cursor, "slug")
          val _cursorIndexOfAdmins: Int = getColumnIndexOrThrow(_cursor, "admins")
          val _cursorIndexOfUsers: Int = getColumnIndexOrThrow(_cursor, "users")
          val _cursorIndexOfGuests: Int = getColumnIndexOrThrow(_cursor, "guests")
          val _cursorIndexOfGroups: Int = getColumnIndexOrThrow(_cursor, "groups")
          val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, "title")
          val _cursorIndexOfDescription: Int = getColumnIndexOrThrow(_cursor,
              "description")
          val _cursorIndexOfTwoStepRequired: Int = getColumnIndexOrThrow(_cursor,
              "two_step_required")
          // getCount sizes the list up front. An empty table gives an empty list, never an error.
          val _result: MutableList<OrgEntity> = ArrayList<OrgEntity>(_cursor.getCount())
          // The cursor starts before the first row, so each pass reads one row and the loop ends
          // after the last.
          while (_cursor.moveToNext()) {
            val _item: OrgEntity
            val _tmpId: Int
            _tmpId = _cursor.getInt(_cursorIndexOfId)
            // Nullable columns are tested with isNull first, so SQL NULL becomes Kotlin null
            // rather than a default value.
            val _tmpCover_path: String?
            if (_cursor.isNull(_cursorIndexOfCoverPath)) {
              _tmpCover_path = null
            } else {
              _tmpCover_path = _cursor.getString(_cursorIndexOfCoverPath)
            }
            // The isNull check keeps a missing guest_thread_id distinct from any real number.
            val _tmpGuest_thread_id: Int?
            if (_cursor.isNull(_cursorIndexOfGuestThreadId)) {
              _tmpGuest_thread_id = null
            } else {
              _tmpGuest_thread_id = _cursor.getInt(_cursorIndexOfGuestThreadId)
            }
            val _tmpInviter_id: Int?
            if (_cursor.isNull(_cursorIndexOfInviterId)) {
              _tmpInviter_id = null
            } else {
              _tmpInviter_id = _cursor.getInt(_cursorIndexOfInviterId)
            }
            val _tmpIs_active: Boolean
            val _tmp: Int
            // The stored integer becomes a Boolean through a non-zero test. 1 gives true, 0 gives
            // false, and any other integer also gives true.
            _tmp = _cursor.getInt(_cursorIndexOfIsActive)
            _tmpIs_active = _tmp != 0
            val _tmpState: String?
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null
            } else {
              _tmpState = _cursor.getString(_cursorIndexOfState)
            }
            val _tmpTime_created: OffsetDateTime?
            val _tmp_1: String?
            if (_cursor.isNull(_cursorIndexOfTimeCreated)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfTimeCreated)
            }
            // The converter receives null directly for a NULL column, and its result, possibly
            // null, becomes time_created.
            _tmpTime_created = __dateConverter.toOffsetDateTime(_tmp_1)
            val _tmpTime_updated: OffsetDateTime?
            val _tmp_2: String?
            if (_cursor.isNull(_cursorIndexOfTimeUpdated)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfTimeUpdated)
            }
            _tmpTime_updated = __dateConverter.toOffsetDateTime(_tmp_2)
            val _tmpEmail_domain: String?
            if (_cursor.isNull(_cursorIndexOfEmailDomain)) {
              _tmpEmail_domain = null
            } else {
              _tmpEmail_domain = _cursor.getString(_cursorIndexOfEmailDomain)
            }
            val _tmpDefault_thread_id: Int?
            if (_cursor.isNull(_cursorIndexOfDefaultThreadId)) {
              _tmpDefault_thread_id = null
            } else {
              _tmpDefault_thread_id = _cursor.getInt(_cursorIndexOfDefaultThreadId)
            }
            val _tmpSlug: String?
            if (_cursor.isNull(_cursorIndexOfSlug)) {
              _tmpSlug = null
            } else {
              _tmpSlug = _cursor.getString(_cursorIndexOfSlug)
            }
            val _tmpAdmins: List<Int>
            val _tmp_3: String?
            _tmp_3 = _cursor.getString(_cursorIndexOfAdmins)
            // List columns are read with no isNull check and passed straight to jsonToList. If it
            // returns null, error throws IllegalStateException and the whole query fails, not just
            // this row.
            val _tmpValue: List<Int>? = __listIntConverter.jsonToList(_tmp_3)
            if (_tmpValue == null) {
              error("Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL.")
            } else {
              _tmpAdmins = _tmpValue
            }
            val _tmpUsers: List<Int>
            val _tmp_4: String?
            _tmp_4 = _cursor.getString(_cursorIndexOfUsers)
            val _tmpValue_1: List<Int>? = __listIntConverter.jsonToList(_tmp_4)
            if (_tmpValue_1 == null) {
              error("Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL.")
            } else {
              _tmpUsers = _tmpValue_1
            }
            val _tmpGuests: List<Int>
            val _tmp_5: String?
            _tmp_5 = _cursor.getString(_cursorIndexOfGuests)
            val _tmpValue_2: List<Int>? = __listIntConverter.jsonToList(_tmp_5)
            if (_tmpValue_2 == null) {
              error("Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL.")
            } else {
              _tmpGuests = _tmpValue_2
            }
            val _tmpGroups: List<Int>
            val _tmp_6: String?
            _tmp_6 = _cursor.getString(_cursorIndexOfGroups)
            val _tmpValue_3: List<Int>? = __listIntConverter.jsonToList(_tmp_6)
            if (_tmpValue_3 == null) {
              error("Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL.")
            } else {
              _tmpGroups = _tmpValue_3
            }
            val _tmpTitle: String
            // title is read into a non-null String with no isNull check, matching the write side,
            // which always binds it with bindString.
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
            val _tmpDescription: String
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription)
            val _tmpTwo_step_required: Boolean
            val _tmp_7: Int
            _tmp_7 = _cursor.getInt(_cursorIndexOfTwoStepRequired)
            _tmpTwo_step_required = _tmp_7 != 0
            // Arguments are passed by position in the order of OrgEntity's constructor. Any change
            // to that parameter list must be mirrored in this call in each of the four read
            // methods.
            _item = OrgEntity(_tmpId, _tmpCover_path, _tmpGuest_thread_id, _tmpInviter_id,
                _tmpIs_active, _tmpState, _tmpTime_created, _tmpTime_updated, _tmpEmail_domain,
                _tmpDefault_thread_id, _tmpSlug, _tmpAdmins, _tmpUsers, _tmpGuests, _tmpGroups,
                _tmpTitle, _tmpDescription, _tmpTwo_step_required)
            _result.add(_item)
          }
          return _result
        } finally {
          // Closing in finally frees the cursor even when a column lookup or a list conversion
          // throws.
          _cursor.close()
        }
      }

      // The statement is shared by every subscription, so it is released only when this Callable
      // is garbage-collected, not after each query.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * Returns a Flowable that emits the full table now and again each time Room reports a change to
   * orgentity, so subscribers see inserts, updates and deletes made through this database.
   */
  public override fun getAllFlowable(): Flowable<List<OrgEntity>> {
    val _sql: String = "SELECT * FROM orgentity"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // false means the query is not wrapped in a transaction. The array names the tables whose
    // changes make Room re-run the Callable; here that is orgentity alone.
    return RxRoom.createFlowable(__db, false, arrayOf("orgentity"), object : Callable<List<OrgEntity>> {
      public override fun call(): List<OrgEntity> {
        // Each re-run opens a fresh cursor with the same shared statement.
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // The name-based lookup is the same as in getAll. The column lists in the two methods
          // must be changed together.
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfCoverPath: Int = getColumnIndexOrThrow(_cursor, "cover_path")
          val _cursorIndexOfGuestThreadId: Int = getColumnIndexOrThrow(_cursor,
              "guest_thread_id")
          val _cursorIndexOfInviterId: Int = getColumnIndexOrThrow(_cursor, "inviter_id")
          val _cursorIndexOfIsActive: Int = getColumnIndexOrThrow(_cursor, "is_active")
          val _cursorIndexOfState: Int = getColumnIndexOrThrow(_cursor, "state")
          val _cursorIndexOfTimeCreated: Int = getColumnIndexOrThrow(_cursor,
              "time_created")
          val _cursorIndexOfTimeUpdated: Int = getColumnIndexOrThrow(_cursor,
              "time_updated")
          val _cursorIndexOfEmailDomain: Int = getColumnIndexOrThrow(_cursor,
              "email_domain")
          val _cursorIndexOfDefaultThreadId: Int = getColumnIndexOrThrow(_cursor,
              "default_thread_id")
          val _cursorIndexOfSlug: Int = getColumnIndexOrThrow(_cursor, "slug")
          val _cursorIndexOfAdmins: Int = getColumnIndexOrThrow(_cursor, "admins")
          val _cursorIndexOfUsers: Int = getColumnIndexOrThrow(_cursor, "users")
          val _cursorIndexOfGuests: Int = getColumnIndexOrThrow(_cursor, "guests")
          val _cursorIndexOfGroups: Int = getColumnIndexOrThrow(_cursor, "groups")
          val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, "title")
          val _cursorIndexOfDescription: Int = getColumnIndexOrThrow(_cursor,
              "description")
          val _cursorIndexOfTwoStepRequired: Int = getColumnIndexOrThrow(_cursor,
              "two_step_required")
          // Each emission is a new list, so a subscriber holding an earlier list is not affected
          // by later changes.
          val _result: MutableList<OrgEntity> = ArrayList<OrgEntity>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: OrgEntity
            val _tmpId: Int
            _tmpId = _cursor.getInt(_cursorIndexOfId)
            val _tmpCover_path: String?
            if (_cursor.isNull(_cursorIndexOfCoverPath)) {
              _tmpCover_path = null
            } else {
              _tmpCover_path = _cursor.getString(_cursorIndexOfCoverPath)
            }
            val _tmpGuest_thread_id: Int?
            if (_cursor.isNull(_cursorIndexOfGuestThreadId)) {
              _tmpGuest_thread_id = null
            } else {
              _tmpGuest_thread_id = _cursor.getInt(_cursorIndexOfGuestThreadId)
            }
            val _tmpInviter_id: Int?
            if (_cursor.isNull(_cursorIndexOfInviterId)) {
              _tmpInviter_id = null
            } else {
              _tmpInviter_id = _cursor.getInt(_cursorIndexOfInviterId)
            }
            val _tmpIs_active: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_cursorIndexOfIsActive)
            // The same non-zero test as the other readers decides is_active.
            _tmpIs_active = _tmp != 0
            val _tmpState: String?
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null
            } else {
              _tmpState = _cursor.getString(_cursorIndexOfState)
            }
            val _tmpTime_created: OffsetDateTime?
            val _tmp_1: String?
            if (_cursor.isNull(_cursorIndexOfTimeCreated)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfTimeCreated)
            }
            // Timestamps go through the same converter as on write, so the text format stays
            // consistent.
            _tmpTime_created = __dateConverter.toOffsetDateTime(_tmp_1)
            val _tmpTime_updated: OffsetDateTime?
            val _tmp_2: String?
            if (_cursor.isNull(_cursorIndexOfTimeUpdated)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfTimeUpdated)
            }
            _tmpTime_updated = __dateConverter.toOffsetDateTime(_tmp_2)
            val _tmpEmail_domain: String?
            if (_cursor.isNull(_cursorIndexOfEmailDomain)) {
              _tmpEmail_domain = null
            } else {
              _tmpEmail_domain = _cursor.getString(_cursorIndexOfEmailDomain)
            }
            val _tmpDefault_thread_id: Int?
            if (_cursor.isNull(_cursorIndexOfDefaultThreadId)) {
              _tmpDefault_thread_id = null
            } else {
              _tmpDefault_thread_id = _cursor.getInt(_cursorIndexOfDefaultThreadId)
            }
            val _tmpSlug: String?
            if (_cursor.isNull(_cursorIndexOfSlug)) {
              _tmpSlug = null
            } else {
              _tmpSlug = _cursor.getString(_cursorIndexOfSlug)
            }
            val _tmpAdmins: List<Int>
            val _tmp_3: String?
            _tmp_3 = _cursor.getString(_cursorIndexOfAdmins)
            // A null list fails this emission. On a Flowable that ends the stream with an error,
            // so later table changes are no longer delivered to that subscriber.
            val _tmpValue: List<Int>? = __listIntConverter.jsonToList(_tmp_3)
            if (_tmpValue == null) {
              error("Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL.")
            } else {
              _tmpAdmins = _tmpValue
            }
            val _tmpUsers: List<Int>
            val _tmp_4: String?
            _tmp_4 = _cursor.getString(_cursorIndexOfUsers)
            val _tmpValue_1: List<Int>? = __listIntConverter.jsonToList(_tmp_4)
            if (_tmpValue_1 == null) {
              error("Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL.")
            } else {
              _tmpUsers = _tmpValue_1
            }
            val _tmpGuests: List<Int>
            val _tmp_5: String?
            _tmp_5 = _cursor.getString(_cursorIndexOfGuests)
            val _tmpValue_2: List<Int>? = __listIntConverter.jsonToList(_tmp_5)
            if (_tmpValue_2 == null) {
              error("Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL.")
            } else {
              _tmpGuests = _tmpValue_2
            }
            val _tmpGroups: List<Int>
            val _tmp_6: String?
            _tmp_6 = _cursor.getString(_cursorIndexOfGroups)
            val _tmpValue_3: List<Int>? = __listIntConverter.jsonToList(_tmp_6)
            if (_tmpValue_3 == null) {
              error("Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL.")
            } else {
              _tmpGroups = _tmpValue_3
            }
            val _tmpTitle: String
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
            val _tmpDescription: String
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription)
            val _tmpTwo_step_required: Boolean
            val _tmp_7: Int
            _tmp_7 = _cursor.getInt(_cursorIndexOfTwoStepRequired)
            _tmpTwo_step_required = _tmp_7 != 0
            // The constructor call has the same positional order as in getAll.
            _item = OrgEntity(_tmpId, _tmpCover_path, _tmpGuest_thread_id, _tmpInviter_id,
                _tmpIs_active, _tmpState, _tmpTime_created, _tmpTime_updated, _tmpEmail_domain,
                _tmpDefault_thread_id, _tmpSlug, _tmpAdmins, _tmpUsers, _tmpGuests, _tmpGroups,
                _tmpTitle, _tmpDescription, _tmpTwo_step_required)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      // Released only at garbage collection, because the Flowable keeps re-running the query for
      // as long as it is subscribed.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * Blocking lookup of one organization. It runs on the calling thread and throws, never returning
   * null, when the id is absent.
   */
  public override fun getById(id: Long): OrgEntity {
    val _sql: String = "SELECT * FROM orgentity WHERE id = ?"
    // One argument slot, for the single id placeholder.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    // id arrives as a Long while the write adapters bind an Int-ranged id. A value beyond Int
    // range therefore matches no stored row and leads to the empty-result error below.
    _statement.bindLong(_argIndex, id)
    // The suspending-transaction check comes after binding but before the query touches the
    // database.
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
      val _cursorIndexOfCoverPath: Int = getColumnIndexOrThrow(_cursor, "cover_path")
      val _cursorIndexOfGuestThreadId: Int = getColumnIndexOrThrow(_cursor,
          "guest_thread_id")
      val _cursorIndexOfInviterId: Int = getColumnIndexOrThrow(_cursor, "inviter_id")
      val _cursorIndexOfIsActive: Int = getColumnIndexOrThrow(_cursor, "is_active")
      val _cursorIndexOfState: Int = getColumnIndexOrThrow(_cursor, "state")
      val _cursorIndexOfTimeCreated: Int = getColumnIndexOrThrow(_cursor, "time_created")
      val _cursorIndexOfTimeUpdated: Int = getColumnIndexOrThrow(_cursor, "time_updated")
      val _cursorIndexOfEmailDomain: Int = getColumnIndexOrThrow(_cursor, "email_domain")
      val _cursorIndexOfDefaultThreadId: Int = getColumnIndexOrThrow(_cursor,
          "default_thread_id")
      val _cursorIndexOfSlug: Int = getColumnIndexOrThrow(_cursor, "slug")
      val _cursorIndexOfAdmins: Int = getColumnIndexOrThrow(_cursor, "admins")
      val _cursorIndexOfUsers: Int = getColumnIndexOrThrow(_cursor, "users")
      val _cursorIndexOfGuests: Int = getColumnIndexOrThrow(_cursor, "guests")
      val _cursorIndexOfGroups: Int = getColumnIndexOrThrow(_cursor, "groups")
      val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, "title")
      val _cursorIndexOfDescription: Int = getColumnIndexOrThrow(_cursor, "description")
      val _cursorIndexOfTwoStepRequired: Int = getColumnIndexOrThrow(_cursor,
          "two_step_required")
      val _result: OrgEntity
      // moveToFirst is false on an empty result. If more than one row matched, only the first is
      // read.
      if (_cursor.moveToFirst()) {
        val _tmpId: Int
        _tmpId = _cursor.getInt(_cursorIndexOfId)
        val _tmpCover_path: String?
        if (_cursor.isNull(_cursorIndexOfCoverPath)) {
          _tmpCover_path = null
        } else {
          _tmpCover_path = _cursor.getString(_cursorIndexOfCoverPath)
        }
        val _tmpGuest_thread_id: Int?
        if (_cursor.isNull(_cursorIndexOfGuestThreadId)) {
          _tmpGuest_thread_id = null
        } else {
          _tmpGuest_thread_id = _cursor.getInt(_cursorIndexOfGuestThreadId)
        }
        val _tmpInviter_id: Int?
        if (_cursor.isNull(_cursorIndexOfInviterId)) {
          _tmpInviter_id = null
        } else {
          _tmpInviter_id = _cursor.getInt(_cursorIndexOfInviterId)
        }
        val _tmpIs_active: Boolean
        val _tmp: Int
        _tmp = _cursor.getInt(_cursorIndexOfIsActive)
        // is_active is decoded the same way as in the list readers.
        _tmpIs_active = _tmp != 0
        val _tmpState: String?
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState)
        }
        val _tmpTime_created: OffsetDateTime?
        val _tmp_1: String?
        if (_cursor.isNull(_cursorIndexOfTimeCreated)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfTimeCreated)
        }
        _tmpTime_created = __dateConverter.toOffsetDateTime(_tmp_1)
        val _tmpTime_updated: OffsetDateTime?
        val _tmp_2: String?
        if (_cursor.isNull(_cursorIndexOfTimeUpdated)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfTimeUpdated)
        }
        _tmpTime_updated = __dateConverter.toOffsetDateTime(_tmp_2)
        val _tmpEmail_domain: String?
        if (_cursor.isNull(_cursorIndexOfEmailDomain)) {
          _tmpEmail_domain = null
        } else {
          _tmpEmail_domain = _cursor.getString(_cursorIndexOfEmailDomain)
        }
        val _tmpDefault_thread_id: Int?
        if (_cursor.isNull(_cursorIndexOfDefaultThreadId)) {
          _tmpDefault_thread_id = null
        } else {
          _tmpDefault_thread_id = _cursor.getInt(_cursorIndexOfDefaultThreadId)
        }
        val _tmpSlug: String?
        if (_cursor.isNull(_cursorIndexOfSlug)) {
          _tmpSlug = null
        } else {
          _tmpSlug = _cursor.getString(_cursorIndexOfSlug)
        }
        val _tmpAdmins: List<Int>
        val _tmp_3: String?
        _tmp_3 = _cursor.getString(_cursorIndexOfAdmins)
        // A null list here throws from inside the try, so the finally still closes the cursor and
        // releases the statement.
        val _tmpValue: List<Int>? = __listIntConverter.jsonToList(_tmp_3)
        if (_tmpValue == null) {
          error("Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL.")
        } else {
          _tmpAdmins = _tmpValue
        }
        val _tmpUsers: List<Int>
        val _tmp_4: String?
        _tmp_4 = _cursor.getString(_cursorIndexOfUsers)
        val _tmpValue_1: List<Int>? = __listIntConverter.jsonToList(_tmp_4)
        if (_tmpValue_1 == null) {
          error("Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL.")
        } else {
          _tmpUsers = _tmpValue_1
        }
        val _tmpGuests: List<Int>
        val _tmp_5: String?
        _tmp_5 = _cursor.getString(_cursorIndexOfGuests)
        val _tmpValue_2: List<Int>? = __listIntConverter.jsonToList(_tmp_5)
        if (_tmpValue_2 == null) {
          error("Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL.")
        } else {
          _tmpGuests = _tmpValue_2
        }
        val _tmpGroups: List<Int>
        val _tmp_6: String?
        _tmp_6 = _cursor.getString(_cursorIndexOfGroups)
        val _tmpValue_3: List<Int>? = __listIntConverter.jsonToList(_tmp_6)
        if (_tmpValue_3 == null) {
          error("Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL.")
        } else {
          _tmpGroups = _tmpValue_3
        }
        val _tmpTitle: String
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
        val _tmpDescription: String
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription)
        val _tmpTwo_step_required: Boolean
        val _tmp_7: Int
        _tmp_7 = _cursor.getInt(_cursorIndexOfTwoStepRequired)
        _tmpTwo_step_required = _tmp_7 != 0
        // The single result is built with the same constructor order as the list readers.
        _result = OrgEntity(_tmpId, _tmpCover_path, _tmpGuest_thread_id, _tmpInviter_id,
            _tmpIs_active, _tmpState, _tmpTime_created, _tmpTime_updated, _tmpEmail_domain,
            _tmpDefault_thread_id, _tmpSlug, _tmpAdmins, _tmpUsers, _tmpGuests, _tmpGroups, _tmpTitle,
            _tmpDescription, _tmpTwo_step_required)
      } else {
        // An unknown id ends here with IllegalStateException, so callers get an exception, not
        // null.
        error("The query result was empty, but expected a single row to return a NON-NULL object of type <io.ralravio.core.storage.entity.OrgEntity>.")
      }
      return _result
    } finally {
      _cursor.close()
      // This statement serves one call only, so it is released as soon as the cursor is closed,
      // unlike in the Rx readers.
      _statement.release()
    }
  }

  /**
   * Fetches the rows whose id is in ids. The SQL is built at call time, because the number of
   * placeholders depends on the list size.
   */
  public override fun loadOrgsByIds(ids: List<Int>): List<OrgEntity> {
    val _stringBuilder: StringBuilder = newStringBuilder()
    _stringBuilder.append("SELECT * FROM orgentity WHERE id")
    _stringBuilder.append(" IN (")
    val _inputSize: Int = ids.size
    // Appends one comma-separated ? per id. For ids = [4, 7, 9] the SQL becomes SELECT * FROM
    // orgentity WHERE id IN (?,?,?).
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // The argument count equals the list size. For an empty list no placeholders are added and
    // nothing is bound.
    val _argCount: Int = 0 + _inputSize
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
    var _argIndex: Int = 1
    // Binds ids in list order to placeholders 1, 2, 3 and so on. Duplicates each get a slot, but a
    // row still matches only once, so the result has no repeats.
    for (_item: Int in ids) {
      _statement.bindLong(_argIndex, _item.toLong())
      _argIndex++
    }
    __db.assertNotSuspendingTransaction()
    // With no ORDER BY, rows come back in SQLite's order, not the order of ids. Ids with no row
    // are simply missing from the result.
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
      val _cursorIndexOfCoverPath: Int = getColumnIndexOrThrow(_cursor, "cover_path")
      val _cursorIndexOfGuestThreadId: Int = getColumnIndexOrThrow(_cursor,
          "guest_thread_id")
      val _cursorIndexOfInviterId: Int = getColumnIndexOrThrow(_cursor, "inviter_id")
      val _cursorIndexOfIsActive: Int = getColumnIndexOrThrow(_cursor, "is_active")
      val _cursorIndexOfState: Int = getColumnIndexOrThrow(_cursor, "state")
      val _cursorIndexOfTimeCreated: Int = getColumnIndexOrThrow(_cursor, "time_created")
      val _cursorIndexOfTimeUpdated: Int = getColumnIndexOrThrow(_cursor, "time_updated")
      val _cursorIndexOfEmailDomain: Int = getColumnIndexOrThrow(_cursor, "email_domain")
      val _cursorIndexOfDefaultThreadId: Int = getColumnIndexOrThrow(_cursor,
          "default_thread_id")
      val _cursorIndexOfSlug: Int = getColumnIndexOrThrow(_cursor, "slug")
      val _cursorIndexOfAdmins: Int = getColumnIndexOrThrow(_cursor, "admins")
      val _cursorIndexOfUsers: Int = getColumnIndexOrThrow(_cursor, "users")
      val _cursorIndexOfGuests: Int = getColumnIndexOrThrow(_cursor, "guests")
      val _cursorIndexOfGroups: Int = getColumnIndexOrThrow(_cursor, "groups")
      val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, "title")
      val _cursorIndexOfDescription: Int = getColumnIndexOrThrow(_cursor, "description")
      val _cursorIndexOfTwoStepRequired: Int = getColumnIndexOrThrow(_cursor,
          "two_step_required")
      // The result holds between zero rows and one row per distinct id.
      val _result: MutableList<OrgEntity> = ArrayList<OrgEntity>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item_1: OrgEntity
        val _tmpId: Int
        _tmpId = _cursor.getInt(_cursorIndexOfId)
        val _tmpCover_path: String?
        if (_cursor.isNull(_cursorIndexOfCoverPath)) {
          _tmpCover_path = null
        } else {
          _tmpCover_path = _cursor.getString(_cursorIndexOfCoverPath)
        }
        val _tmpGuest_thread_id: Int?
        if (_cursor.isNull(_cursorIndexOfGuestThreadId)) {
          _tmpGuest_thread_id = null
        } else {
          _tmpGuest_thread_id = _cursor.getInt(_cursorIndexOfGuestThreadId)
        }
        val _tmpInviter_id: Int?
        if (_cursor.isNull(_cursorIndexOfInviterId)) {
          _tmpInviter_id = null
        } else {
          _tmpInviter_id = _cursor.getInt(_cursorIndexOfInviterId)
        }
        val _tmpIs_active: Boolean
        val _tmp: Int
        _tmp = _cursor.getInt(_cursorIndexOfIsActive)
        _tmpIs_active = _tmp != 0
        val _tmpState: String?
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState)
        }
        val _tmpTime_created: OffsetDateTime?
        val _tmp_1: String?
        if (_cursor.isNull(_cursorIndexOfTimeCreated)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfTimeCreated)
        }
        _tmpTime_created = __dateConverter.toOffsetDateTime(_tmp_1)
        val _tmpTime_updated: OffsetDateTime?
        val _tmp_2: String?
        if (_cursor.isNull(_cursorIndexOfTimeUpdated)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfTimeUpdated)
        }
        _tmpTime_updated = __dateConverter.toOffsetDateTime(_tmp_2)
        val _tmpEmail_domain: String?
        if (_cursor.isNull(_cursorIndexOfEmailDomain)) {
          _tmpEmail_domain = null
        } else {
          _tmpEmail_domain = _cursor.getString(_cursorIndexOfEmailDomain)
        }
        val _tmpDefault_thread_id: Int?
        if (_cursor.isNull(_cursorIndexOfDefaultThreadId)) {
          _tmpDefault_thread_id = null
        } else {
          _tmpDefault_thread_id = _cursor.getInt(_cursorIndexOfDefaultThreadId)
        }
        val _tmpSlug: String?
        if (_cursor.isNull(_cursorIndexOfSlug)) {
          _tmpSlug = null
        } else {
          _tmpSlug = _cursor.getString(_cursorIndexOfSlug)
        }
        val _tmpAdmins: List<Int>
        val _tmp_3: String?
        _tmp_3 = _cursor.getString(_cursorIndexOfAdmins)
        // As in the other readers, one bad list column aborts the whole call, not only that row.
        val _tmpValue: List<Int>? = __listIntConverter.jsonToList(_tmp_3)
        if (_tmpValue == null) {
          error("Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL.")
        } else {
          _tmpAdmins = _tmpValue
        }
        val _tmpUsers: List<Int>
        val _tmp_4: String?
        _tmp_4 = _cursor.getString(_cursorIndexOfUsers)
        val _tmpValue_1: List<Int>? = __listIntConverter.jsonToList(_tmp_4)
        if (_tmpValue_1 == null) {
          error("Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL.")
        } else {
          _tmpUsers = _tmpValue_1
        }
        val _tmpGuests: List<Int>
        val _tmp_5: String?
        _tmp_5 = _cursor.getString(_cursorIndexOfGuests)
        val _tmpValue_2: List<Int>? = __listIntConverter.jsonToList(_tmp_5)
        if (_tmpValue_2 == null) {
          error("Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL.")
        } else {
          _tmpGuests = _tmpValue_2
        }
        val _tmpGroups: List<Int>
        val _tmp_6: String?
        _tmp_6 = _cursor.getString(_cursorIndexOfGroups)
        val _tmpValue_3: List<Int>? = __listIntConverter.jsonToList(_tmp_6)
        if (_tmpValue_3 == null) {
          error("Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL.")
        } else {
          _tmpGroups = _tmpValue_3
        }
        val _tmpTitle: String
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
        val _tmpDescription: String
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription)
        val _tmpTwo_step_required: Boolean
        val _tmp_7: Int
        _tmp_7 = _cursor.getInt(_cursorIndexOfTwoStepRequired)
        _tmpTwo_step_required = _tmp_7 != 0
        // Each matched row becomes one OrgEntity with the same constructor order as the other
        // readers.
        _item_1 = OrgEntity(_tmpId, _tmpCover_path, _tmpGuest_thread_id, _tmpInviter_id,
            _tmpIs_active, _tmpState, _tmpTime_created, _tmpTime_updated, _tmpEmail_domain,
            _tmpDefault_thread_id, _tmpSlug, _tmpAdmins, _tmpUsers, _tmpGuests, _tmpGroups,
            _tmpTitle, _tmpDescription, _tmpTwo_step_required)
        _result.add(_item_1)
      }
      return _result
    } finally {
      _cursor.close()
      // The statement was built for this call's argument count, so it is released here along with
      // the cursor.
      _statement.release()
    }
  }

  /**
   * getRequiredConverters returns an empty list: both converters are created directly as fields of
   * this class, so none has to be supplied from outside.
   */
  companion object {
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
