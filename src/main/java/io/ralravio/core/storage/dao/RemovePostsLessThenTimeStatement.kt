/*
 * Deletes one chat's posts whose time_created is more than the given number of seconds before now.
 * For example, 3600 removes posts older than one hour.
 */
package io.ralravio.core.storage.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

internal class RemovePostsLessThenTimeStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
  public override fun createQuery(): String =
      "DELETE FROM posts WHERE chat_id = ? AND strftime('%s', 'now') - strftime('%s', time_created) > ?"
}
