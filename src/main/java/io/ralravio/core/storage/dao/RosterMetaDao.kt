/*
 * Room DAO for the rostermeta table, whose setRosterMeta replaces the whole table's contents with
 * the given list.
 */
package io.ralravio.core.storage.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import io.ralravio.model.data.storage.entity.RosterMetaEntity
import io.reactivex.Flowable

@Dao
public interface RosterMetaDao {
  @Query(value = "SELECT * FROM rostermeta")
  public fun getRosterMeta(): Flowable<List<RosterMetaEntity>>

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  public fun insertRosterMeta(rosterMeta: List<RosterMetaEntity>)

  @Query(value = "DELETE FROM rostermeta")
  public fun removeRosterMeta()

  /**
   * Delete then insert run in one transaction, so a failing insert rolls back the delete. An empty
   * list just clears the table.
   */
  @Transaction
  public fun setRosterMeta(rosterMeta: List<RosterMetaEntity>) {
    removeRosterMeta()
    insertRosterMeta(rosterMeta)
  }
}
