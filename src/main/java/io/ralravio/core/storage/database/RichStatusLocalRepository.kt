/*
 * Declares a per-user cache of rich status previews: store one entity, or load it by user id.
 */
package io.ralravio.core.storage.database

import io.ralravio.core.storage.entity.UserRichStatusEntity
import io.reactivex.Single

interface RichStatusLocalRepository {
    fun setStatusPreview(entity: UserRichStatusEntity)
    fun getStatusPreview(userId: Int): Single<UserRichStatusEntity>
}
