/*
 * Contract that turns raw editor metadata into user row items, delivered asynchronously as an
 * RxJava Single.
 */
package io.ralravio.ui.chat.editors

import io.ralravio.core.model.post.MetaShareEditor
import io.ralravio.core.model.post.items.EditorsUserItem
import io.reactivex.Single

interface PostEditorsInteractor {
    fun getUserItems(editors: List<MetaShareEditor>): Single<List<EditorsUserItem>>
}
