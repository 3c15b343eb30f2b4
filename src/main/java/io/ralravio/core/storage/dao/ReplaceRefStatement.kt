/*
 * Rewrites uuid on posts_sending rows. The first argument is the new uuid, and the second is the
 * old uuid to match.
 */
package io.ralravio.core.storage.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

internal class ReplaceRefStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
  public override fun createQuery(): String =
      "UPDATE posts_sending SET uuid = ? WHERE uuid = ?"
}
