/*
 * Deletes one posts row by its chat_id and post_no key: createQuery gives the SQL, and bind fills
 * its two placeholders from each PostEntity.
 */
package io.ralravio.core.storage.dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

import io.ralravio.core.storage.entity.PostEntity

internal class PostDeletionAdapter(database: RoomDatabase) :
    EntityDeletionOrUpdateAdapter<PostEntity>(database) {
  override fun createQuery(): String =
      "DELETE FROM `posts` WHERE `chat_id` = ? AND `post_no` = ?"

  /**
   * Only the two key fields are read, so any entity with matching keys deletes the row.
   */
  override fun bind(statement: SupportSQLiteStatement, entity: PostEntity) {
    statement.bindLong(1, entity.chat_id.toLong())
    statement.bindLong(2, entity.post_no.toLong())
  }
}
