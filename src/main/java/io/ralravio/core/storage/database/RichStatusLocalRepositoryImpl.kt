/*
 * Caches rich status previews per user through the rich-status cache DAO, storing entities as
 * given. Reads never end in an error, because any DAO failure is replaced by a fallback entity.
 */
package io.ralravio.core.storage.database

import com.google.gson.Gson
import io.ralravio.core.storage.AppDatabase
import io.ralravio.core.storage.entity.UserRichStatusEntity
import io.reactivex.Single
import javax.inject.Inject

internal class RichStatusLocalRepositoryImpl @Inject constructor(
    private val database: AppDatabase
) : RichStatusLocalRepository {

    override fun setStatusPreview(entity: UserRichStatusEntity) {
        database.richStatusCacheDao().insertRichStatusCache(entity)
    }

    override fun getStatusPreview(userId: Int): Single<UserRichStatusEntity> {
        return database.richStatusCacheDao().getRichStatusCache(userId)
            .onErrorReturn {
                // Gson turns the empty map into an empty JSON object, so the fallback is
                // UserRichStatusEntity(userId, {}).
                UserRichStatusEntity(userId, Gson().toJsonTree(mapOf<String, Any?>()))
            }
    }
}
