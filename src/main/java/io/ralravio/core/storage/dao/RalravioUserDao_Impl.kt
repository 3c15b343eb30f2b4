/*
 * Maps RalravioUserEntity objects to rows of the pararamuserentity table and back, using ten
 * columns in one fixed order. Writes go through three adapters built once in init. Each adapter
 * binds entity fields by 1-based index, turns booleans into 1 or 0, and passes organizations and
 * the two timestamps through the shared ListIntConverter and DateConverter instances. Reads
 * reverse the same mapping: column positions are looked up by name, then each row becomes a new
 * entity. Blocking reads run on the calling thread and return their pooled statement in a finally
 * block. The Single and Flowable reads bind their arguments at once but defer the query until
 * subscription, and give the statement back only when the Callable holding it is finalized.
 */
package io.ralravio.core.storage.dao

import android.database.Cursor
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.util.appendPlaceholders
import androidx.room.util.newStringBuilder
import androidx.sqlite.db.SupportSQLiteStatement
import io.ralravio.core.storage.converters.DateConverter
import io.ralravio.core.storage.converters.ListIntConverter
import io.ralravio.core.storage.entity.RalravioUserEntity
import io.reactivex.Flowable
import io.reactivex.Single
import java.time.OffsetDateTime
import java.util.ArrayList
import java.util.concurrent.Callable
import kotlin.collections.emptyList

/**
 * Room DAO over the `pararamuserentity` table. Every write runs in its own transaction on __db,
 * and every read builds a fresh RalravioUserEntity per row.
 */
@Suppress("KotlinNullnessAnnotation")
public class RalravioUserDao_Impl(
  __db: RoomDatabase,
) : RalravioUserDao {
  /**
   * The database that every adapter, transaction and query in this class goes through; it is fixed
   * at construction, so an instance never switches databases.
   */
  private val __db: RoomDatabase

  /**
   * Turns the organizations list into a string for column 7 on write and back with jsonToList on
   * read; because one instance serves both directions, whatever listToJson writes must be accepted
   * by jsonToList or later reads of that row may fail.
   */
  private val __listIntConverter: ListIntConverter = ListIntConverter()

  /**
   * Turns time_created and time_updated into strings for columns 8 and 9 and back again; NULL
   * columns are handed to toOffsetDateTime as null, so its handling of null decides what the
   * entity receives.
   */
  private val __dateConverter: DateConverter = DateConverter()

  /**
   * Binds all ten columns for insert; its SQL is INSERT OR REPLACE, so inserting an entity whose
   * key collides with an existing row replaces that row instead of failing.
   */
  private val __insertionAdapterOfRalravioUserEntity: EntityInsertionAdapter<RalravioUserEntity>

  /**
   * Deletes by id alone; every other field of the passed entity is ignored.
   */
  private val __deletionAdapterOfRalravioUserEntity: EntityDeletionOrUpdateAdapter<RalravioUserEntity>

  /**
   * Rewrites all ten columns of the row selected by id; only update uses it.
   */
  private val __updateAdapterOfRalravioUserEntity: EntityDeletionOrUpdateAdapter<RalravioUserEntity>
  init {
    this.__db = __db
    // The column list in this SQL and the bind indexes below must stay in the same order, from
    // index 1 for id through index 10 for unique_name, so adding or reordering a column means
    // changing both.
    this.__insertionAdapterOfRalravioUserEntity = object : EntityInsertionAdapter<RalravioUserEntity>(__db) {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `pararamuserentity` (`id`,`active`,`deleted`,`info`,`name`,`name_trans`,`organizations`,`time_created`,`time_updated`,`unique_name`) VALUES (?,?,?,?,?,?,?,?,?,?)"

      // Statement indexes start at 1. Each nullable value is checked, and a null becomes an
      // explicit bindNull so the column is stored as SQL NULL.
      protected override fun bind(statement: SupportSQLiteStatement, entity: RalravioUserEntity) {
        statement.bindLong(1, entity.id.toLong())
        // Booleans are stored as integers: true binds 1 and false binds 0, and the readers turn
        // any nonzero value back into true.
        val _tmp: Int = if (entity.active) 1 else 0
        statement.bindLong(2, _tmp.toLong())
        val _tmp_1: Int = if (entity.deleted) 1 else 0
        statement.bindLong(3, _tmp_1.toLong())
        val _tmpInfo: String? = entity.info
        if (_tmpInfo == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, _tmpInfo)
        }
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, _tmpName)
        }
        val _tmpName_trans: String? = entity.name_trans
        if (_tmpName_trans == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, _tmpName_trans)
        }
        // The list is serialized before binding; if listToJson yields null the column is stored as
        // NULL, and the readers throw IllegalStateException for any row whose organizations text
        // converts back to null.
        val _tmpOrganizations: String? = __listIntConverter.listToJson(entity.organizations)
        if (_tmpOrganizations == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, _tmpOrganizations)
        }
        // Both timestamps go through the same converter; a null string from fromOffsetDateTime is
        // stored as NULL.
        val _tmp_2: String? = __dateConverter.fromOffsetDateTime(entity.time_created)
        if (_tmp_2 == null) {
          statement.bindNull(8)
        } else {
          statement.bindString(8, _tmp_2)
        }
        val _tmp_3: String? = __dateConverter.fromOffsetDateTime(entity.time_updated)
        if (_tmp_3 == null) {
          statement.bindNull(9)
        } else {
          statement.bindString(9, _tmp_3)
        }
        val _tmpUnique_name: String? = entity.unique_name
        if (_tmpUnique_name == null) {
          statement.bindNull(10)
        } else {
          statement.bindString(10, _tmpUnique_name)
        }
      }
    }
    // Only the id placeholder exists, so deleting an entity whose id matches no row changes
    // nothing and raises no error.
    this.__deletionAdapterOfRalravioUserEntity = object : EntityDeletionOrUpdateAdapter<RalravioUserEntity>(__db) {
      protected override fun createQuery(): String = "DELETE FROM `pararamuserentity` WHERE `id` = ?"

      protected override fun bind(statement: SupportSQLiteStatement, entity: RalravioUserEntity) {
        statement.bindLong(1, entity.id.toLong())
      }
    }
    // Eleven placeholders: ten for the SET list, in the same order as the insert, plus one for the
    // WHERE clause. With OR REPLACE, if the new values break a uniqueness constraint, SQLite
    // removes the conflicting rows before updating instead of aborting.
    this.__updateAdapterOfRalravioUserEntity = object : EntityDeletionOrUpdateAdapter<RalravioUserEntity>(__db) {
      protected override fun createQuery(): String =
          "UPDATE OR REPLACE `pararamuserentity` SET `id` = ?,`active` = ?,`deleted` = ?,`info` = ?,`name` = ?,`name_trans` = ?,`organizations` = ?,`time_created` = ?,`time_updated` = ?,`unique_name` = ? WHERE `id` = ?"

      // Indexes 1 to 10 are bound exactly as in the insertion adapter; a change to one binding
      // must be mirrored in the other.
      protected override fun bind(statement: SupportSQLiteStatement, entity: RalravioUserEntity) {
        statement.bindLong(1, entity.id.toLong())
        val _tmp: Int = if (entity.active) 1 else 0
        statement.bindLong(2, _tmp.toLong())
        val _tmp_1: Int = if (entity.deleted) 1 else 0
        statement.bindLong(3, _tmp_1.toLong())
        val _tmpInfo: String? = entity.info
        if (_tmpInfo == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, _tmpInfo)
        }
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, _tmpName)
        }
        val _tmpName_trans: String? = entity.name_trans
        if (_tmpName_trans == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, _tmpName_trans)
        }
        val _tmpOrganizations: String? = __listIntConverter.listToJson(entity.organizations)
        if (_tmpOrganizations == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, _tmpOrganizations)
        }
        val _tmp_2: String? = __dateConverter.fromOffsetDateTime(entity.time_created)
        if (_tmp_2 == null) {
          statement.bindNull(8)
        } else {
          statement.bindString(8, _tmp_2)
        }
        val _tmp_3: String? = __dateConverter.fromOffsetDateTime(entity.time_updated)
        if (_tmp_3 == null) {
          statement.bindNull(9)
        } else {
          statement.bindString(9, _tmp_3)
        }
        val _tmpUnique_name: String? = entity.unique_name
        if (_tmpUnique_name == null) {
          statement.bindNull(10)
        } else {
          statement.bindString(10, _tmpUnique_name)
        }
        // The id is bound a second time for WHERE. For an entity with id 42, indexes 1 and 11 both
        // receive 42, so the SET leaves the key as it was and the update targets that same row.
        statement.bindLong(11, entity.id.toLong())
      }
    }
  }

  /**
   * Returns the row id that insertAndReturnId reports. setTransactionSuccessful runs only when the
   * insert did not throw. endTransaction in finally then commits, or rolls back when the flag was
   * never set, so an exception leaves the table unchanged and propagates to the caller.
   */
  public override fun insert(entity: RalravioUserEntity): Long {
    // Fails at once when called from within a suspending transaction, which this blocking method
    // must not join.
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      val _result: Long = __insertionAdapterOfRalravioUserEntity.insertAndReturnId(entity)
      __db.setTransactionSuccessful()
      return _result
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Matches on user.id only; the transaction commits only if handle returns normally.
   */
  public override fun delete(user: RalravioUserEntity) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      __deletionAdapterOfRalravioUserEntity.handle(user)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Changes only an existing row with the same id. When none exists, handle affects zero rows and
   * nothing is inserted. The affected-row count from handle is discarded, so callers cannot tell
   * the two cases apart.
   */
  public override fun update(entity: RalravioUserEntity) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      __updateAdapterOfRalravioUserEntity.handle(entity)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Makes the default implementation one atomic unit. Its writes commit together when it returns,
   * or roll back together if it throws, because endTransaction then runs in finally without the
   * success flag.
   */
  public override fun insertOrUpdate(entity: RalravioUserEntity) {
    __db.beginTransaction()
    try {
      // Calls the default implementation from RalravioUserDao. Any DAO calls it makes join this
      // outer transaction.
      super@RalravioUserDao_Impl.insertOrUpdate(entity)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * The whole list is handled inside one transaction, so an exception raised partway through
   * undoes the writes already made for earlier entries.
   */
  public override fun insertOrUpdate(list: List<RalravioUserEntity>) {
    __db.beginTransaction()
    try {
      super@RalravioUserDao_Impl.insertOrUpdate(list)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Blocking read of every row with no filter, so rows whose deleted flag is 1 are included; an
   * empty table yields an empty list.
   */
  public override fun getAll(): List<RalravioUserEntity> {
    val _sql: String = "SELECT * FROM pararamuserentity"
    // Takes a pooled statement with zero arguments; it must be handed back with release once the
    // cursor is closed.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    __db.assertNotSuspendingTransaction()
    // The false argument asks for no copy of the cursor, and the null means the query has no
    // cancellation signal.
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      // Column positions are resolved by name once per query rather than per row; a missing column
      // throws before any row is read.
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
      val _cursorIndexOfActive: Int = getColumnIndexOrThrow(_cursor, "active")
      val _cursorIndexOfDeleted: Int = getColumnIndexOrThrow(_cursor, "deleted")
      val _cursorIndexOfInfo: Int = getColumnIndexOrThrow(_cursor, "info")
      val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
      val _cursorIndexOfNameTrans: Int = getColumnIndexOrThrow(_cursor, "name_trans")
      val _cursorIndexOfOrganizations: Int = getColumnIndexOrThrow(_cursor, "organizations")
      val _cursorIndexOfTimeCreated: Int = getColumnIndexOrThrow(_cursor, "time_created")
      val _cursorIndexOfTimeUpdated: Int = getColumnIndexOrThrow(_cursor, "time_updated")
      val _cursorIndexOfUniqueName: Int = getColumnIndexOrThrow(_cursor, "unique_name")
      // Pre-sized to the row count so adding rows does not grow the list.
      val _result: MutableList<RalravioUserEntity> = ArrayList<RalravioUserEntity>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item: RalravioUserEntity
        _item = RalravioUserEntity()
        _item.id = _cursor.getInt(_cursorIndexOfId)
        val _tmpActive: Int
        _tmpActive = _cursor.getInt(_cursorIndexOfActive)
        // Any nonzero value counts as true, so a stored 2 reads as true and only 0 reads as false.
        _item.active = _tmpActive != 0
        val _tmpDeleted: Int
        _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted)
        _item.deleted = _tmpDeleted != 0
        // Nullable text columns are checked first, so SQL NULL becomes a Kotlin null rather than a
        // value from getString.
        if (_cursor.isNull(_cursorIndexOfInfo)) {
          _item.info = null
        } else {
          _item.info = _cursor.getString(_cursorIndexOfInfo)
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName)
        }
        if (_cursor.isNull(_cursorIndexOfNameTrans)) {
          _item.name_trans = null
        } else {
          _item.name_trans = _cursor.getString(_cursorIndexOfNameTrans)
        }
        val _tmpOrganizations: List<Int>?
        val _tmp: String?
        _tmp = _cursor.getString(_cursorIndexOfOrganizations)
        _tmpOrganizations = __listIntConverter.jsonToList(_tmp)
        // If jsonToList yields null, IllegalStateException is thrown inside the loop, so one such
        // row fails the whole call and no list is returned.
        if (_tmpOrganizations == null) {
          throw IllegalStateException("Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL.")
        } else {
          _item.organizations = _tmpOrganizations
        }
        val _tmp_1: String?
        if (_cursor.isNull(_cursorIndexOfTimeCreated)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfTimeCreated)
        }
        // A NULL column reaches toOffsetDateTime as null; whatever the converter returns for it
        // becomes time_created.
        _item.time_created = __dateConverter.toOffsetDateTime(_tmp_1)
        val _tmp_2: String?
        if (_cursor.isNull(_cursorIndexOfTimeUpdated)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfTimeUpdated)
        }
        _item.time_updated = __dateConverter.toOffsetDateTime(_tmp_2)
        if (_cursor.isNull(_cursorIndexOfUniqueName)) {
          _item.unique_name = null
        } else {
          _item.unique_name = _cursor.getString(_cursorIndexOfUniqueName)
        }
        _result.add(_item)
      }
      return _result
    } finally {
      // Runs on both success and exception, so the cursor is closed and the statement returned to
      // the pool even when a row fails to convert.
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Same query as getAll, but nothing runs until subscription. Each subscriber triggers a fresh
   * call and receives one list, and later table changes are not observed.
   */
  public override fun getLocalUsers(): Single<List<RalravioUserEntity>> {
    val _sql: String = "SELECT * FROM pararamuserentity"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // The statement is released in finalize rather than after call, because a Single can be
    // subscribed more than once and each subscription runs call on this same bound statement.
    return RxRoom.createSingle(object : Callable<List<RalravioUserEntity>> {
      // Runs only when the Callable is garbage-collected, so the pooled statement stays taken for
      // as long as the returned Single is referenced.
      protected fun finalize() {
        _statement.release()
      }

      public override fun call(): List<RalravioUserEntity> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfActive: Int = getColumnIndexOrThrow(_cursor, "active")
          val _cursorIndexOfDeleted: Int = getColumnIndexOrThrow(_cursor, "deleted")
          val _cursorIndexOfInfo: Int = getColumnIndexOrThrow(_cursor, "info")
          val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
          val _cursorIndexOfNameTrans: Int = getColumnIndexOrThrow(_cursor, "name_trans")
          val _cursorIndexOfOrganizations: Int = getColumnIndexOrThrow(_cursor, "organizations")
          val _cursorIndexOfTimeCreated: Int = getColumnIndexOrThrow(_cursor, "time_created")
          val _cursorIndexOfTimeUpdated: Int = getColumnIndexOrThrow(_cursor, "time_updated")
          val _cursorIndexOfUniqueName: Int = getColumnIndexOrThrow(_cursor, "unique_name")
          val _result: MutableList<RalravioUserEntity> = ArrayList<RalravioUserEntity>(_cursor.getCount())
          // Same row mapping as getAll; a change to column handling has to be made in every reader
          // of this class.
          while (_cursor.moveToNext()) {
            val _item: RalravioUserEntity
            _item = RalravioUserEntity()
            _item.id = _cursor.getInt(_cursorIndexOfId)
            val _tmpActive: Int
            _tmpActive = _cursor.getInt(_cursorIndexOfActive)
            _item.active = _tmpActive != 0
            val _tmpDeleted: Int
            _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted)
            _item.deleted = _tmpDeleted != 0
            if (_cursor.isNull(_cursorIndexOfInfo)) {
              _item.info = null
            } else {
              _item.info = _cursor.getString(_cursorIndexOfInfo)
            }
            if (_cursor.isNull(_cursorIndexOfName)) {
              _item.name = null
            } else {
              _item.name = _cursor.getString(_cursorIndexOfName)
            }
            if (_cursor.isNull(_cursorIndexOfNameTrans)) {
              _item.name_trans = null
            } else {
              _item.name_trans = _cursor.getString(_cursorIndexOfNameTrans)
            }
            val _tmpOrganizations: List<Int>?
            val _tmp: String?
            _tmp = _cursor.getString(_cursorIndexOfOrganizations)
            _tmpOrganizations = __listIntConverter.jsonToList(_tmp)
            if (_tmpOrganizations == null) {
              throw IllegalStateException("Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL.")
            } else {
              _item.organizations = _tmpOrganizations
            }
            val _tmp_1: String?
            if (_cursor.isNull(_cursorIndexOfTimeCreated)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfTimeCreated)
            }
            _item.time_created = __dateConverter.toOffsetDateTime(_tmp_1)
            val _tmp_2: String?
            if (_cursor.isNull(_cursorIndexOfTimeUpdated)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfTimeUpdated)
            }
            _item.time_updated = __dateConverter.toOffsetDateTime(_tmp_2)
            if (_cursor.isNull(_cursorIndexOfUniqueName)) {
              _item.unique_name = null
            } else {
              _item.unique_name = _cursor.getString(_cursorIndexOfUniqueName)
            }
            _result.add(_item)
          }
          return _result
        } finally {
          // Only the cursor is closed here; the statement must outlive this call for later
          // subscriptions.
          _cursor.close()
        }
      }
    })
  }

  /**
   * Binds the Long id directly and yields exactly one entity or an exception; if several rows came
   * back, only the first would be read.
   */
  public override fun getById(id: Long): RalravioUserEntity {
    val _sql: String = "SELECT * FROM pararamuserentity WHERE id = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, id)
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
      val _cursorIndexOfActive: Int = getColumnIndexOrThrow(_cursor, "active")
      val _cursorIndexOfDeleted: Int = getColumnIndexOrThrow(_cursor, "deleted")
      val _cursorIndexOfInfo: Int = getColumnIndexOrThrow(_cursor, "info")
      val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
      val _cursorIndexOfNameTrans: Int = getColumnIndexOrThrow(_cursor, "name_trans")
      val _cursorIndexOfOrganizations: Int = getColumnIndexOrThrow(_cursor, "organizations")
      val _cursorIndexOfTimeCreated: Int = getColumnIndexOrThrow(_cursor, "time_created")
      val _cursorIndexOfTimeUpdated: Int = getColumnIndexOrThrow(_cursor, "time_updated")
      val _cursorIndexOfUniqueName: Int = getColumnIndexOrThrow(_cursor, "unique_name")
      val _result: RalravioUserEntity
      // moveToFirst is false for an empty result, which leads to the throw below instead of a
      // null, since the return type is non-null.
      if (_cursor.moveToFirst()) {
        val _tmpOrganizations: List<Int>?
        _result = RalravioUserEntity()
        _result.id = _cursor.getInt(_cursorIndexOfId)
        val _tmpActive: Int
        _tmpActive = _cursor.getInt(_cursorIndexOfActive)
        _result.active = _tmpActive != 0
        val _tmpDeleted: Int
        _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted)
        _result.deleted = _tmpDeleted != 0
        if (_cursor.isNull(_cursorIndexOfInfo)) {
          _result.info = null
        } else {
          _result.info = _cursor.getString(_cursorIndexOfInfo)
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _result.name = null
        } else {
          _result.name = _cursor.getString(_cursorIndexOfName)
        }
        if (_cursor.isNull(_cursorIndexOfNameTrans)) {
          _result.name_trans = null
        } else {
          _result.name_trans = _cursor.getString(_cursorIndexOfNameTrans)
        }
        val _tmp_1: String?
        _tmp_1 = _cursor.getString(_cursorIndexOfOrganizations)
        _tmpOrganizations = __listIntConverter.jsonToList(_tmp_1)
        if (_tmpOrganizations == null) {
          throw IllegalStateException("Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL.")
        } else {
          _result.organizations = _tmpOrganizations
        }
        val _tmp_2: String?
        if (_cursor.isNull(_cursorIndexOfTimeCreated)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfTimeCreated)
        }
        _result.time_created = __dateConverter.toOffsetDateTime(_tmp_2)
        val _tmp_3: String?
        if (_cursor.isNull(_cursorIndexOfTimeUpdated)) {
          _tmp_3 = null
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfTimeUpdated)
        }
        _result.time_updated = __dateConverter.toOffsetDateTime(_tmp_3)
        if (_cursor.isNull(_cursorIndexOfUniqueName)) {
          _result.unique_name = null
        } else {
          _result.unique_name = _cursor.getString(_cursorIndexOfUniqueName)
        }
      } else {
        // Callers that may ask for an absent id must be ready to catch this IllegalStateException.
        throw IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <io.ralravio.core.storage.entity.RalravioUserEntity>.")
      }
      return _result
    } finally {
      _cursor.close()
      // Released here because this blocking read never reuses the statement after returning.
      _statement.release()
    }
  }

  /**
   * Emits the row now and again whenever the pararamuserentity table is invalidated. Any row's
   * change triggers this, not just a change to this id, so subscribers may get repeats of an
   * unchanged entity.
   */
  public override fun getByIdFlowable(id: Long): Flowable<RalravioUserEntity>{
    val _sql: String = "SELECT * FROM pararamuserentity WHERE id = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, id)
    // The false argument means call is not wrapped in a transaction; the table name array is what
    // the invalidation tracker watches.
    return RxRoom.createFlowable(__db, false, arrayOf("pararamuserentity"), object : Callable<RalravioUserEntity> {
      protected fun finalize() {
        _statement.release()
      }

      // If the row is missing, the throw inside call reaches the subscriber as an error and ends
      // the stream. This happens, for example, once the row is deleted and the resulting table
      // change triggers a re-query.
      public override fun call(): RalravioUserEntity {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfActive: Int = getColumnIndexOrThrow(_cursor, "active")
          val _cursorIndexOfDeleted: Int = getColumnIndexOrThrow(_cursor, "deleted")
          val _cursorIndexOfInfo: Int = getColumnIndexOrThrow(_cursor, "info")
          val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
          val _cursorIndexOfNameTrans: Int = getColumnIndexOrThrow(_cursor, "name_trans")
          val _cursorIndexOfOrganizations: Int = getColumnIndexOrThrow(_cursor, "organizations")
          val _cursorIndexOfTimeCreated: Int = getColumnIndexOrThrow(_cursor, "time_created")
          val _cursorIndexOfTimeUpdated: Int = getColumnIndexOrThrow(_cursor, "time_updated")
          val _cursorIndexOfUniqueName: Int = getColumnIndexOrThrow(_cursor, "unique_name")
          val _result: RalravioUserEntity
          if (_cursor.moveToFirst()) {
            val _tmpOrganizations: List<Int>?
            _result = RalravioUserEntity()
            _result.id = _cursor.getInt(_cursorIndexOfId)
            val _tmpActive: Int
            _tmpActive = _cursor.getInt(_cursorIndexOfActive)
            _result.active = _tmpActive != 0
            val _tmpDeleted: Int
            _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted)
            _result.deleted = _tmpDeleted != 0
            if (_cursor.isNull(_cursorIndexOfInfo)) {
              _result.info = null
            } else {
              _result.info = _cursor.getString(_cursorIndexOfInfo)
            }
            if (_cursor.isNull(_cursorIndexOfName)) {
              _result.name = null
            } else {
              _result.name = _cursor.getString(_cursorIndexOfName)
            }
            if (_cursor.isNull(_cursorIndexOfNameTrans)) {
              _result.name_trans = null
            } else {
              _result.name_trans = _cursor.getString(_cursorIndexOfNameTrans)
            }
            val _tmp_1: String?
            _tmp_1 = _cursor.getString(_cursorIndexOfOrganizations)
            _tmpOrganizations = __listIntConverter.jsonToList(_tmp_1)
            if (_tmpOrganizations == null) {
              throw IllegalStateException("Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL.")
            } else {
              _result.organizations = _tmpOrganizations
            }
            val _tmp_2: String?
            if (_cursor.isNull(_cursorIndexOfTimeCreated)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfTimeCreated)
            }
            _result.time_created = __dateConverter.toOffsetDateTime(_tmp_2)
            val _tmp_3: String?
            if (_cursor.isNull(_cursorIndexOfTimeUpdated)) {
              _tmp_3 = null
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfTimeUpdated)
            }
            _result.time_updated = __dateConverter.toOffsetDateTime(_tmp_3)
            if (_cursor.isNull(_cursorIndexOfUniqueName)) {
              _result.unique_name = null
            } else {
              _result.unique_name = _cursor.getString(_cursorIndexOfUniqueName)
            }
          } else {
            throw IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <io.ralravio.core.storage.entity.RalravioUserEntity>.")
          }
          return _result
        } finally {
          _cursor.close()
        }
      }
    })
  }

  /**
   * For uniqueNames ["a", "b"] the SQL ends in "IN (?,?)", one placeholder per element, bound in
   * list order. Rows whose unique_name is NULL never match. Repeated input names do not repeat
   * rows. With no ORDER BY, the result order is not tied to the input order.
   */
  public override fun getUsersByUniqueSingle(uniqueNames: List<String>): Single<List<RalravioUserEntity>> {
    val _stringBuilder: StringBuilder = newStringBuilder()
    _stringBuilder.append("SELECT * FROM pararamuserentity WHERE unique_name IN (")
    val _inputSize: Int = uniqueNames.size
    // With an empty input no placeholders are appended, giving "IN ()", which SQLite accepts and
    // which matches no rows.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // The zero counts fixed arguments before the list; there are none, so the total is just the
    // list size.
    val _argCount: Int = 0 + _inputSize
    // acquire receives the exact placeholder count, and the loop below binds exactly that many
    // values, one per index.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
    var _argIndex: Int = 1
    // Binding happens now, at call time, so later changes to uniqueNames do not affect the query a
    // subscriber runs.
    for (_item: String in uniqueNames) {
      _statement.bindString(_argIndex, _item)
      _argIndex++
    }
    // Emits the matching list once per subscription; every subscription reuses the statement bound
    // above.
    return RxRoom.createSingle(object : Callable<List<RalravioUserEntity>> {
      protected fun finalize() {
        _statement.release()
      }

      public override fun call(): List<RalravioUserEntity> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfActive: Int = getColumnIndexOrThrow(_cursor, "active")
          val _cursorIndexOfDeleted: Int = getColumnIndexOrThrow(_cursor, "deleted")
          val _cursorIndexOfInfo: Int = getColumnIndexOrThrow(_cursor, "info")
          val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
          val _cursorIndexOfNameTrans: Int = getColumnIndexOrThrow(_cursor, "name_trans")
          val _cursorIndexOfOrganizations: Int = getColumnIndexOrThrow(_cursor, "organizations")
          val _cursorIndexOfTimeCreated: Int = getColumnIndexOrThrow(_cursor, "time_created")
          val _cursorIndexOfTimeUpdated: Int = getColumnIndexOrThrow(_cursor, "time_updated")
          val _cursorIndexOfUniqueName: Int = getColumnIndexOrThrow(_cursor, "unique_name")
          val _result: MutableList<RalravioUserEntity> = ArrayList<RalravioUserEntity>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item_1: RalravioUserEntity
            _item_1 = RalravioUserEntity()
            _item_1.id = _cursor.getInt(_cursorIndexOfId)
            val _tmpActive: Int
            _tmpActive = _cursor.getInt(_cursorIndexOfActive)
            _item_1.active = _tmpActive != 0
            val _tmpDeleted: Int
            _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted)
            _item_1.deleted = _tmpDeleted != 0
            if (_cursor.isNull(_cursorIndexOfInfo)) {
              _item_1.info = null
            } else {
              _item_1.info = _cursor.getString(_cursorIndexOfInfo)
            }
            if (_cursor.isNull(_cursorIndexOfName)) {
              _item_1.name = null
            } else {
              _item_1.name = _cursor.getString(_cursorIndexOfName)
            }
            if (_cursor.isNull(_cursorIndexOfNameTrans)) {
              _item_1.name_trans = null
            } else {
              _item_1.name_trans = _cursor.getString(_cursorIndexOfNameTrans)
            }
            val _tmpOrganizations: List<Int>?
            val _tmp: String?
            _tmp = _cursor.getString(_cursorIndexOfOrganizations)
            _tmpOrganizations = __listIntConverter.jsonToList(_tmp)
            if (_tmpOrganizations == null) {
              throw IllegalStateException("Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL.")
            } else {
              _item_1.organizations = _tmpOrganizations
            }
            val _tmp_1: String?
            if (_cursor.isNull(_cursorIndexOfTimeCreated)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfTimeCreated)
            }
            _item_1.time_created = __dateConverter.toOffsetDateTime(_tmp_1)
            val _tmp_2: String?
            if (_cursor.isNull(_cursorIndexOfTimeUpdated)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfTimeUpdated)
            }
            _item_1.time_updated = __dateConverter.toOffsetDateTime(_tmp_2)
            if (_cursor.isNull(_cursorIndexOfUniqueName)) {
              _item_1.unique_name = null
            } else {
              _item_1.unique_name = _cursor.getString(_cursorIndexOfUniqueName)
            }
            _result.add(_item_1)
          }
          return _result
        } finally {
          _cursor.close()
        }
      }
    })
  }

  /**
   * Filters the given ids down to those present in the table. For ids [1, 5, 9] with only 1 and 9
   * stored, the result holds 1 and 9. A repeated input id appears once, since each matching row
   * yields one value.
   */
  public override fun loadExistIds(ids: List<Int>): List<Int> {
    val _stringBuilder: StringBuilder = newStringBuilder()
    _stringBuilder.append("SELECT id FROM pararamuserentity WHERE id IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _argCount: Int = 0 + _inputSize
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
    var _argIndex: Int = 1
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
        // The query selects only the id column, so it is read at position 0 without a name lookup.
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
   * Blocking form of the id lookup; ids without a row are skipped silently, so the result can be
   * shorter than ids.
   */
  public override fun loadUsersByIds(ids: List<Int>): List<RalravioUserEntity> {
    val _stringBuilder: StringBuilder = newStringBuilder()
    _stringBuilder.append("SELECT * FROM pararamuserentity WHERE id IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _argCount: Int = 0 + _inputSize
    // For ids [3, 7, 9] the SQL ends in "IN (?,?,?)" with an argument count of 3, and the loop
    // binds 3, 7 and 9 to indexes 1, 2 and 3.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
    var _argIndex: Int = 1
    for (_item: Int in ids) {
      _statement.bindLong(_argIndex, _item.toLong())
      _argIndex++
    }
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
      val _cursorIndexOfActive: Int = getColumnIndexOrThrow(_cursor, "active")
      val _cursorIndexOfDeleted: Int = getColumnIndexOrThrow(_cursor, "deleted")
      val _cursorIndexOfInfo: Int = getColumnIndexOrThrow(_cursor, "info")
      val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
      val _cursorIndexOfNameTrans: Int = getColumnIndexOrThrow(_cursor, "name_trans")
      val _cursorIndexOfOrganizations: Int = getColumnIndexOrThrow(_cursor, "organizations")
      val _cursorIndexOfTimeCreated: Int = getColumnIndexOrThrow(_cursor, "time_created")
      val _cursorIndexOfTimeUpdated: Int = getColumnIndexOrThrow(_cursor, "time_updated")
      val _cursorIndexOfUniqueName: Int = getColumnIndexOrThrow(_cursor, "unique_name")
      val _result: MutableList<RalravioUserEntity> = ArrayList<RalravioUserEntity>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item_1: RalravioUserEntity
        _item_1 = RalravioUserEntity()
        _item_1.id = _cursor.getInt(_cursorIndexOfId)
        val _tmpActive: Int
        _tmpActive = _cursor.getInt(_cursorIndexOfActive)
        _item_1.active = _tmpActive != 0
        val _tmpDeleted: Int
        _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted)
        _item_1.deleted = _tmpDeleted != 0
        if (_cursor.isNull(_cursorIndexOfInfo)) {
          _item_1.info = null
        } else {
          _item_1.info = _cursor.getString(_cursorIndexOfInfo)
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item_1.name = null
        } else {
          _item_1.name = _cursor.getString(_cursorIndexOfName)
        }
        if (_cursor.isNull(_cursorIndexOfNameTrans)) {
          _item_1.name_trans = null
        } else {
          _item_1.name_trans = _cursor.getString(_cursorIndexOfNameTrans)
        }
        val _tmpOrganizations: List<Int>?
        val _tmp: String?
        _tmp = _cursor.getString(_cursorIndexOfOrganizations)
        _tmpOrganizations = __listIntConverter.jsonToList(_tmp)
        if (_tmpOrganizations == null) {
          throw IllegalStateException("Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL.")
        } else {
          _item_1.organizations = _tmpOrganizations
        }
        val _tmp_1: String?
        if (_cursor.isNull(_cursorIndexOfTimeCreated)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfTimeCreated)
        }
        _item_1.time_created = __dateConverter.toOffsetDateTime(_tmp_1)
        val _tmp_2: String?
        if (_cursor.isNull(_cursorIndexOfTimeUpdated)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfTimeUpdated)
        }
        _item_1.time_updated = __dateConverter.toOffsetDateTime(_tmp_2)
        if (_cursor.isNull(_cursorIndexOfUniqueName)) {
          _item_1.unique_name = null
        } else {
          _item_1.unique_name = _cursor.getString(_cursorIndexOfUniqueName)
        }
        _result.add(_item_1)
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Observable form of loadUsersByIds. The ids are bound once, here, and each table invalidation
   * re-runs the same query, so the set of ids watched stays fixed for the life of the Flowable. An
   * empty match is emitted as an empty list, not as an error.
   */
  public override fun loadUsersByIdsFlowable(ids: List<Int>): Flowable<List<RalravioUserEntity>>{
    val _stringBuilder: StringBuilder = newStringBuilder()
    _stringBuilder.append("SELECT * FROM pararamuserentity WHERE id IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _argCount: Int = 0 + _inputSize
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
    var _argIndex: Int = 1
    for (_item: Int in ids) {
      _statement.bindLong(_argIndex, _item.toLong())
      _argIndex++
    }
    // Watches the whole table, so a change to a row outside ids still re-runs the query and emits
    // the same list again.
    return RxRoom.createFlowable(__db, false, arrayOf("pararamuserentity"), object : Callable<List<RalravioUserEntity>> {
      protected fun finalize() {
        _statement.release()
      }

      public override fun call(): List<RalravioUserEntity> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfActive: Int = getColumnIndexOrThrow(_cursor, "active")
          val _cursorIndexOfDeleted: Int = getColumnIndexOrThrow(_cursor, "deleted")
          val _cursorIndexOfInfo: Int = getColumnIndexOrThrow(_cursor, "info")
          val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
          val _cursorIndexOfNameTrans: Int = getColumnIndexOrThrow(_cursor, "name_trans")
          val _cursorIndexOfOrganizations: Int = getColumnIndexOrThrow(_cursor, "organizations")
          val _cursorIndexOfTimeCreated: Int = getColumnIndexOrThrow(_cursor, "time_created")
          val _cursorIndexOfTimeUpdated: Int = getColumnIndexOrThrow(_cursor, "time_updated")
          val _cursorIndexOfUniqueName: Int = getColumnIndexOrThrow(_cursor, "unique_name")
          val _result: MutableList<RalravioUserEntity> = ArrayList<RalravioUserEntity>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item_1: RalravioUserEntity
            _item_1 = RalravioUserEntity()
            _item_1.id = _cursor.getInt(_cursorIndexOfId)
            val _tmpActive: Int
            _tmpActive = _cursor.getInt(_cursorIndexOfActive)
            _item_1.active = _tmpActive != 0
            val _tmpDeleted: Int
            _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted)
            _item_1.deleted = _tmpDeleted != 0
            if (_cursor.isNull(_cursorIndexOfInfo)) {
              _item_1.info = null
            } else {
              _item_1.info = _cursor.getString(_cursorIndexOfInfo)
            }
            if (_cursor.isNull(_cursorIndexOfName)) {
              _item_1.name = null
            } else {
              _item_1.name = _cursor.getString(_cursorIndexOfName)
            }
            if (_cursor.isNull(_cursorIndexOfNameTrans)) {
              _item_1.name_trans = null
            } else {
              _item_1.name_trans = _cursor.getString(_cursorIndexOfNameTrans)
            }
            val _tmpOrganizations: List<Int>?
            val _tmp: String?
            _tmp = _cursor.getString(_cursorIndexOfOrganizations)
            _tmpOrganizations = __listIntConverter.jsonToList(_tmp)
            if (_tmpOrganizations == null) {
              throw IllegalStateException("Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL.")
            } else {
              _item_1.organizations = _tmpOrganizations
            }
            val _tmp_1: String?
            if (_cursor.isNull(_cursorIndexOfTimeCreated)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfTimeCreated)
            }
            _item_1.time_created = __dateConverter.toOffsetDateTime(_tmp_1)
            val _tmp_2: String?
            if (_cursor.isNull(_cursorIndexOfTimeUpdated)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfTimeUpdated)
            }
            _item_1.time_updated = __dateConverter.toOffsetDateTime(_tmp_2)
            if (_cursor.isNull(_cursorIndexOfUniqueName)) {
              _item_1.unique_name = null
            } else {
              _item_1.unique_name = _cursor.getString(_cursorIndexOfUniqueName)
            }
            _result.add(_item_1)
          }
          return _result
        } finally {
          _cursor.close()
        }
      }
    })
  }

  /**
   * Reads one column for one id. It returns null when no row matches, without consulting the
   * converter. When the row exists but time_updated is NULL, null is passed to toOffsetDateTime
   * and its result is returned.
   */
  public override fun loadUserUpdateDate(id: Int): OffsetDateTime? {
    val _sql: String = "SELECT time_updated FROM pararamuserentity WHERE id=?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, id.toLong())
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _result: OffsetDateTime?
      if (_cursor.moveToFirst()) {
        val _tmp: String?
        if (_cursor.isNull(0)) {
          _tmp = null
        } else {
          _tmp = _cursor.getString(0)
        }
        _result = __dateConverter.toOffsetDateTime(_tmp)
      } else {
        _result = null
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * getRequiredConverters returns an empty list; the two converters this class uses are created in
   * its own fields instead.
   */
  companion object {
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
