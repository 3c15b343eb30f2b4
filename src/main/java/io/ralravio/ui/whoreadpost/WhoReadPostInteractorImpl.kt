/*
 * Implements the lookup by passing the chat id and post number straight to the posts repository
 * and returning its Single unchanged. Scheduling and errors therefore come from the repository.
 */
package io.ralravio.ui.whoreadpost

import io.ralravio.core.data.post.repository.PostsRepository
import io.ralravio.core.model.user.WhoReadShortUser
import io.reactivex.Single
import javax.inject.Inject

class WhoReadPostInteractorImpl @Inject constructor(
        private val postsRepository: PostsRepository
) : WhoReadPostInteractor {
    override fun whoReadPost(chatId: Int, postNo: Int): Single<List<WhoReadShortUser>> {
        return postsRepository.whoReadPost(chatId, postNo)
    }
}
