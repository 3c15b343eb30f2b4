/*
 * Builds branch data from the local chat store for the branch views. getBranchContextByChatId
 * re-emits each time the observed chat list contains the requested chat. It loads up to three of
 * that chat's newest posts through PostsRepository and turns each into an image URL. The two
 * parent-id methods read branch chats for a parent from ChatsLocalRepository and map each entity
 * to a domain Chat. One exposes an RxJava Flowable; the other exposes a coroutine Flow that is
 * sorted and moved onto the IO dispatcher.
 */
package io.ralravio.core.data.post.repository

import io.ralravio.core.data.chats.mapper.ChatEntityToDomainMapper
import io.ralravio.core.data.chats.repository.ChatDelegate
import io.ralravio.core.data.chats.repository.ChatsRepository
import io.ralravio.core.data.url.UrlRepository
import io.ralravio.core.model.chat.Chat
import io.ralravio.core.model.post.PostUid
import io.ralravio.core.model.post.items.BranchContext
import io.ralravio.core.model.url.RalravioUrl
import io.ralravio.core.storage.database.ChatsLocalRepository
import io.ralravio.coroutines.DispatchersProvider
import io.reactivex.Flowable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import javax.inject.Inject

class BranchesRepository @Inject constructor(
    private val chatDelegate: ChatDelegate,
    private val chatsRepository: ChatsRepository,
    private val postsRepository: PostsRepository,
    private val urlRepository: UrlRepository,
    private val chatsLocalRepository: ChatsLocalRepository,
    private val chatEntityToDomainMapper: ChatEntityToDomainMapper,
    private val dispatchers: DispatchersProvider
) {

    fun getBranchContextByChatId(chatId: Int): Flowable<BranchContext> {
        // Emissions that do not contain the chat are dropped, so nothing is emitted until the chat
        // reaches local storage.
        return chatsRepository.getLocalStorageObservable()
            .filter { it.any { it.id == chatId } }
            .map {
                val chat = it.first { it.id == chatId }

                // A chat with no known count is treated as having zero posts, which gives an empty
                // uid list and no images.
                val maxPostNo = chat.postsCount ?: 0

                // This takes the smaller of the post count and the limit. For example, 10 posts
                // give 3, and 2 posts give 2.
                val fromPostNo = MAX_IMAGES_ALLOWED.let { limit ->
                    if (maxPostNo < limit) maxPostNo else limit
                }

                // uids of the latest posts, newest first
                val uids = (0 until fromPostNo).map { index ->
                    PostUid(chatId, maxPostNo - index)
                }

                // blockingGet stalls the thread running this map until the local-or-remote lookup
                // completes.
                val posts = postsRepository.getLocalAndRemotePostsByUids(uids)
                    .blockingGet()

                // The key passed with each URL is the edit time in epoch millis, or the creation
                // time if the post was never edited, or RalravioUrl.invalidateKey if neither is
                // set.
                val images = posts.map { post ->
                    urlRepository.getImageUrl(
                        post,
                        post.timeEdited?.toInstant()?.toEpochMilli()
                            ?: post.timeCreated?.toInstant()?.toEpochMilli()
                            ?: RalravioUrl.invalidateKey
                    )
                }

                BranchContext(chatId, chat.postsCount ?: 0, images)
            }
    }

    /**
     * Emits the mapped chats in the order the local repository returns them, with no sorting.
     */
    fun getBranchesByParentIdReactive(parentId: Int): Flowable<List<Chat>> {
        return chatsLocalRepository
            .getBranchesUpdatesByParentIdReactive(parentId)
            .map { chats ->
                chats.map { chatEntityToDomainMapper.map(it) }
            }
    }

    fun getBranchesByParentId(parentId: Int): Flow<List<Chat>> {
        return chatsLocalRepository
            .getBranchesUpdatesByParentId(parentId)
            .map { chats ->
                chats
                    .map { chatEntityToDomainMapper.map(it) }
                    .sortedByDescending { it.timeUpdated }
            }
            .flowOn(dispatchers.io())
    }

    companion object {

        private const val MAX_IMAGES_ALLOWED = 3
    }
}
