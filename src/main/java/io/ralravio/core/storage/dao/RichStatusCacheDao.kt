/*
 * Declares Room access to the richstatus table: a replace-on-conflict insert of one user's cached
 * status, a lookup by userId and a read of all rows, with both reads returned as a Single.
 */
package io.ralravio.core.storage.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.ralravio.core.storage.entity.UserRichStatusEntity
import io.reactivex.Single

@Dao
public interface RichStatusCacheDao {
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  public fun insertRichStatusCache(richStatus: UserRichStatusEntity)

  @Query(value = "SELECT * FROM richstatus WHERE userId=? ")
  public fun getRichStatusCache(userId: Int): Single<UserRichStatusEntity>

  @Query(value = "SELECT * FROM richstatus")
  public fun getAll(): Single<List<UserRichStatusEntity>>
}
