/*
 * Declares Room access to user_logs: insert or replace one entry, read all entries, delete all
 * entries.
 */
package io.ralravio.core.storage.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.ralravio.core.storage.entity.LogEntity
import io.reactivex.Single

@Dao
interface LogDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertLog(log: LogEntity)

    @Query("select * FROM user_logs")
    fun getLogs(): Single<List<LogEntity>>

    @Query("DELETE FROM user_logs")
    fun clearLog()
}
