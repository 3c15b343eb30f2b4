/*
 * Writes a PostSendingEntity into posts_sending with INSERT OR REPLACE. It uses the same binding
 * scheme and the owner's converters as the posts insert. Its column list has twelve columns, with
 * no ver or status.
 */
package io.ralravio.core.storage.dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

import io.ralravio.core.storage.entity.PostSendingEntity

/**
 * owner supplies the JSON and date converters used while binding.
 */
internal class PostSendingInsertionAdapter(database: RoomDatabase,
  private val owner: PostsDao_Impl) : EntityInsertionAdapter<PostSendingEntity>(database) {
  override fun createQuery(): String =
      "INSERT OR REPLACE INTO `posts_sending` (`chat_id`,`post_no`,`event`,`meta`,`reply_no`,`uuid`,`text`,`text_parsed`,`time_created`,`time_edited`,`unique_name`,`user_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

  override fun bind(statement: SupportSQLiteStatement, entity: PostSendingEntity) {
    statement.bindLong(1, entity.chat_id.toLong())
    statement.bindLong(2, entity.post_no.toLong())
    // event, meta and text_parsed are turned into strings by toJsonArray, and a null result binds
    // NULL.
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
    // reply_no binds NULL when absent and otherwise binds as a Long.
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
    // The created and edited times are stored as the string from fromOffsetDateTime, or as NULL.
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
    // user_id fills the twelfth and last placeholder. Adding a column means extending both the
    // query and this index sequence together.
    statement.bindLong(12, entity.user_id.toLong())
  }
}
