/*
 * Contract for loading the display items of users who gave a given reaction to a post.
 */
package io.ralravio.ui.chat.reactions

import io.ralravio.core.model.post.items.UserReactedItem
import io.reactivex.Single

interface ReactionsInteractor {

    fun getUsersReactedViewModels(
        chatId: Int,
        postNo: Int,
        reaction: String
    ): Single<List<UserReactedItem>>

}
