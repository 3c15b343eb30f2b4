/*
 * Inserts a PushDumpEntity's data string as one pushdump row. OR REPLACE means a uniqueness clash
 * overwrites the old row instead of failing.
 */
package io.ralravio.core.storage.dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

import io.ralravio.core.storage.entity.PushDumpEntity

internal class PushDumpInsertionAdapter(database: RoomDatabase) : EntityInsertionAdapter<PushDumpEntity>(database) {
  override fun createQuery(): String = "INSERT OR REPLACE INTO `pushdump` (`data`) VALUES (?)"

  override fun bind(statement: SupportSQLiteStatement, entity: PushDumpEntity) {
    statement.bindString(1, entity.data)
  }
}
