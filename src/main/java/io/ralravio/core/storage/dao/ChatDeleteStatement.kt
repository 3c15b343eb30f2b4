/*
 * Supplies a reusable SQL statement that deletes the chats row matching one bound id.
 */
package io.ralravio.core.storage.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class ChatDeleteStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
    public override fun createQuery(): String = "DELETE  FROM chats WHERE id = ?"
}
