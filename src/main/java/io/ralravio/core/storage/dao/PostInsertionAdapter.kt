/*
 * Writes a PostEntity into the posts table with INSERT OR REPLACE, so a row that clashes on a
 * unique key is overwritten rather than rejected. bind fills the fourteen placeholders in the same
 * order as the column list. The JSON-valued fields pass through the owner's
 * __jsonElementConverter, and the timestamps pass through its __dateConverter.
 */
package io.ralravio.core.storage.dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

import io.ralravio.core.storage.entity.PostEntity

/**
 * The owning DAO supplies both converters, and bind reads them on every call.
 */
internal class PostInsertionAdapter(database: RoomDatabase,
  private val owner: PostsDao_Impl) : EntityInsertionAdapter<PostEntity>(database) {
  override fun createQuery(): String =
      "INSERT OR REPLACE INTO `posts` (`chat_id`,`post_no`,`event`,`meta`,`reply_no`,`uuid`,`text`,`text_parsed`,`time_created`,`time_edited`,`unique_name`,`user_id`,`ver`,`status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

  override fun bind(statement: SupportSQLiteStatement, entity: PostEntity) {
    statement.bindLong(1, entity.chat_id.toLong())
    statement.bindLong(2, entity.post_no.toLong())
    // event, meta and text_parsed are each stored as the string that toJsonArray returns. When
    // that string is null, the column gets NULL instead of a string.
    val _tmp: String? = owner.__jsonElementConverter.toJsonArray(entity.event)
    if (_tmp == null) {
      statement.bindNull(3)
    } else {
      statement.bindString(3, _tmp)
    }
    val _tmp_1: String? = owner.__jsonElementConverter.toJsonArray(entity.meta)
    if (_tmp_1 == null) {
      statement.bindNull(4)
    } else {
      statement.bindString(4, _tmp_1)
    }
    // reply_no is nullable, so it gets NULL when it is absent and a Long when it is present.
    if (entity.reply_no == null) {
      statement.bindNull(5)
    } else {
      statement.bindLong(5, entity.reply_no.toLong())
    }
    // uuid and text are bound with no null check.
    statement.bindString(6, entity.uuid)
    statement.bindString(7, entity.text)
    val _tmp_2: String? = owner.__jsonElementConverter.toJsonArray(entity.text_parsed)
    if (_tmp_2 == null) {
      statement.bindNull(8)
    } else {
      statement.bindString(8, _tmp_2)
    }
    // Both timestamps are stored as the string from fromOffsetDateTime, or as NULL when that
    // string is null.
    val _tmp_3: String? = owner.__dateConverter.fromOffsetDateTime(entity.time_created)
    if (_tmp_3 == null) {
      statement.bindNull(9)
    } else {
      statement.bindString(9, _tmp_3)
    }
    val _tmp_4: String? = owner.__dateConverter.fromOffsetDateTime(entity.time_edited)
    if (_tmp_4 == null) {
      statement.bindNull(10)
    } else {
      statement.bindString(10, _tmp_4)
    }
    if (entity.unique_name == null) {
      statement.bindNull(11)
    } else {
      statement.bindString(11, entity.unique_name)
    }
    statement.bindLong(12, entity.user_id.toLong())
    statement.bindLong(13, entity.ver.toLong())
    // Indexes are 1-based and follow the column list. For example, status is the fourteenth
    // column, so it binds at 14.
    if (entity.status == null) {
      statement.bindNull(14)
    } else {
      statement.bindString(14, entity.status)
    }
  }
}
