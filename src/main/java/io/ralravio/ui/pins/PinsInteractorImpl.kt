/*
 * Implements the pins operations by handing each call unchanged to one of three injected
 * repositories, with no caching, thread switching or mapping of its own.
 */
package io.ralravio.ui.pins

import io.ralravio.core.data.chats.repository.ChatsRepository
import io.ralravio.core.data.post.repository.PostsRepository
import io.ralravio.core.data.user.repository.UsersRepository
import io.ralravio.core.model.chat.Chat
import io.ralravio.core.model.post.Post
import io.ralravio.core.model.post.PostUid
import io.ralravio.core.model.user.RalravioUser
import io.reactivex.Flowable
import io.reactivex.Single
import javax.inject.Inject

/**
 * The injected repositories are the only state this class holds.
 */
class PinsInteractorImpl @Inject constructor(
    private val chatsRepository: ChatsRepository,
    private val postsRepository: PostsRepository,
    private val usersRepository: UsersRepository
) : PinsInteractor {

    override fun getChats(): Flowable<List<Chat>> {
        return chatsRepository.getLocalStorageObservable()
    }

    /**
     * Uids pass straight through; any mixing of local and remote results happens inside the
     * repository.
     */
    override fun getPosts(postsUids: List<PostUid>): Single<List<Post>> {
        return postsRepository.getLocalAndRemotePostsByUids(postsUids)
    }

    override fun getLocalChats(): Single<List<Chat>> {
        return chatsRepository.getLocalChats()
    }

    override fun getUsersList(ids: List<Int>): Single<List<RalravioUser>> {
        return usersRepository.getUsers(ids)
    }

    /**
     * Nothing here changes any pinned list after the call succeeds, so updating what is shown is
     * left to the caller.
     */
    override fun unpinMessage(chatId: Int, postNo: Int): Single<Any> {
        return postsRepository.unpinMessage(chatId, postNo)
    }

    override fun showChat(id: Int): Single<Chat> {
        return chatsRepository.showChatRx(id)
    }
}
