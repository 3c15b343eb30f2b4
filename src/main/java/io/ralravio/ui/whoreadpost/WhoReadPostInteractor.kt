/*
 * Declares a one-shot Single lookup that gives short user records for a chat id and post number.
 */
package io.ralravio.ui.whoreadpost

import io.ralravio.core.model.user.WhoReadShortUser
import io.reactivex.Single

interface WhoReadPostInteractor {
    fun whoReadPost(chatId: Int, postNo: Int): Single<List<WhoReadShortUser>>
}
