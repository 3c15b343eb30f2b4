/*
 * Supplies pages of mention items to the Paging library by fetching mentions for a shared filter
 * map and enriching each one with its user, post, chat, image URL and presence status. loadInitial
 * and loadAfter write the page number into the filter, run getMentions on the io scheduler and
 * deliver results on the ui scheduler. Each successful load advances currentPage. Factory2 builds
 * a fresh source whenever the paging library asks, remembers it as latestSource and backs an
 * observable paged list. clear() resets the page counter to 1.
 */
package io.ralravio.data.mentions

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList
import androidx.paging.RxPagedListBuilder

import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.data.chats.repository.ChatsRepository
import io.ralravio.data.presence.PresenceStatus
import io.ralravio.data.presence.PresenceTracker
import io.ralravio.data.post.Post
import io.ralravio.data.url.ImageUrl
import io.ralravio.data.url.UrlParser
import io.ralravio.data.user.model.CurrentUserHolder
import io.ralravio.data.user.repository.UsersRepository
import io.ralravio.utils.TimeUtils
import io.reactivex.Single

import javax.inject.Inject

import chat.Chat
import tuple.Quadruple
import user.User

import va.n_2
import ya.b_2

class MentionsDataSource @Inject constructor(
    private val mentionsRepository: MentionsRepository,
    private val usersRepository: UsersRepository,
    private val chatsRepository: ChatsRepository,
    private val mentionsFilter: MutableMap<String, String>,
    private val currentUserHolder: CurrentUserHolder,
    private val presenceRepository: PresenceTracker,
    private val schedulers: SchedulersProvider,
    private val urlRepository: UrlParser,
) : PageKeyedDataSource<Int, MentionItem>() {

    /**
     * Page number sent to the server on the next load, independent of the paging keys; it starts
     * at 1, rises by one after each successful load and returns to 1 in clear().
     */
    internal var currentPage = 1

    private val compositeDisposable = b_2()

    // Loads the mentions for the current filter and joins each one with its user, post and chat.
    private fun getMentions(): Single<List<MentionItem>> {
        return mentionsRepository
            .getMentions(mentionsFilter)
            .map { mentionsResponse ->
                mentionsResponse.mentions?.toList() ?: listOf()
            }
            .flatMap { mentions ->
                val posts = mentionsRepository.getPostsFromMentions(mentions)
                // User ids are deduplicated and nulls dropped, so a user mentioned several times
                // is requested once; thread ids for chats are only null-filtered.
                val users = usersRepository.remoteUsers(mentions.mapNotNull { it.user_id }.distinct())
                val chats = chatsRepository.localOrRemoteChats(mentions.mapNotNull { it.thread_id })
                val mentionsFromServer = Single.just(mentions)

                // zip emits only after all four Singles succeed; if any one fails, the whole
                // result fails and no mention item is built.
                Single.zip(
                    users,
                    posts,
                    chats,
                    mentionsFromServer
                ) { userList, postList, chatList, mentionList ->
                    Quadruple(
                        userList,
                        postList,
                        chatList,
                        mentionList
                    )
                }
            }
            .map { mapin ->
                val (userList, postList, chatList, mentionList) = mapin

                // Each mention is joined by linear scans of the three fetched lists, so any user,
                // post or chat without a match stays null.
                mentionList.map {
                    var user: User? = null
                    var post: Post? = null
                    var chat: Chat? = null

                    // The first match wins.
                    userList.forEach { localUser ->
                        if (user == null && localUser.id == it.user_id) {
                            user = localUser
                            // return@forEach only ends this lambda call, so the scan goes on
                            // through the list; the user == null guard is what keeps the earlier
                            // match.
                            return@forEach
                        }
                    }

                    // Posts are matched by post_no within the mention's thread.
                    postList.forEach { localPost ->
                        if (post == null && localPost.post_no == it.post_no && localPost.chat_id == it.thread_id) {
                            post = localPost
                            return@forEach
                        }
                    }

                    chatList.forEach { localChat ->
                        if (chat == null && localChat.id == it.thread_id) {
                            chat = localChat
                            return@forEach
                        }
                    }

                    // Without a chat an empty ImageUrl is used; otherwise the chat's update time
                    // in epoch milliseconds is passed, or the current time when timeUpdated is
                    // null.
                    val imageUrl = if (chat == null) {
                        ImageUrl()
                    } else {
                        urlRepository.getImageUrl(
                            chat!!,
                            chat!!.timeUpdated?.toInstant()?.toEpochMilli() ?: TimeUtils.currentTimeMillis()
                        )
                    }

                    // A missing mention_id becomes 0 and a missing chat title becomes an empty
                    // string.
                    val mentionItem = MentionItem(
                        it.mention_id ?: 0,
                        it.post_no,
                        it.thread_id,
                        it.time_created,
                        user,
                        post,
                        imageUrl,
                        chat?.xTitle ?: "",
                        it.is_reply,
                        it.is_person,
                        it.meta,
                        currentUserHolder.getUserId(),
                        it.is_pm
                    )

                    val userId = mentionItem.getUser()?.id
                    // When no user was matched or the presence map has no entry for the id, the
                    // status falls back to PresenceStatus.NA.
                    val presenceStatus =
                        presenceRepository.getPresences()[userId]?.status ?: PresenceStatus.NA
                    mentionItem.presenceStatus = presenceStatus

                    mentionItem
                }
            }

    }

    override fun loadAfter(
        params: PageKeyedDataSource.LoadParams<Int>,
        callback: PageKeyedDataSource.LoadCallback<Int, MentionItem>
    ) {
        // params.key is ignored and the page comes from currentPage: after loadInitial fetched
        // page 1, currentPage is 2, so this sets page to "2", reports 2 as the next key and then
        // moves to 3.
        mentionsFilter["page"] = currentPage.toString()
        val subscription = getMentions()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe(
                {
                    callback.onResult(it, currentPage)
                    currentPage++
                },
                {
                    dd.a_2.a.b(it)
                }
            )

        compositeDisposable.a(subscription)
    }

    override fun loadBefore(
        params: PageKeyedDataSource.LoadParams<Int>,
        callback: PageKeyedDataSource.LoadCallback<Int, MentionItem>
    ) {
        TODO("not implemented")
    }

    override fun loadInitial(
        params: PageKeyedDataSource.LoadInitialParams<Int>,
        callback: PageKeyedDataSource.LoadInitialCallback<Int, MentionItem>
    ) {
        // getMentions reads the page from the filter map, so it must be written first; Factory2
        // hands the same map to every source it creates, so a new source sees the last page
        // written.
        mentionsFilter["page"] = currentPage.toString()
        val subscription = getMentions()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe(
                {
                    // A null previous key stops the paging library from requesting earlier pages;
                    // on the first run the next key is 1 and currentPage becomes 2.
                    callback.onResult(it, null, currentPage)
                    currentPage++
                },
                {
                    dd.a_2.a.b(it)
                }
            )

        compositeDisposable.a(subscription)
    }

    /**
     * Resetting the counter makes the next load start again from page 1.
     */
    fun clear() {
        compositeDisposable.d()
        currentPage = 1
    }

    /**
     * Keeps the same dependencies as the data source and passes them unchanged to each new
     * instance.
     */
    class Factory2(
        private val mentionsRepository: MentionsRepository,
        private val usersRepository: UsersRepository,
        private val chatsRepository: ChatsRepository,
        private val mentionsFilter: MutableMap<String, String>,
        private val currentUserHolder: CurrentUserHolder,
        private val presenceRepository: PresenceTracker,
        private val schedulers: SchedulersProvider,
        private val urlRepository: UrlParser
    ) : DataSource.Factory<Int, MentionItem>() {

        /**
         * Every created source is handed to sourceLiveData, and latestSource keeps the most recent
         * one.
         */
        val sourceLiveData = MutableLiveData<MentionsDataSource>()
        var latestSource: MentionsDataSource? = null

        override fun create(): DataSource<Int, MentionItem> {
            latestSource = MentionsDataSource(
                mentionsRepository,
                usersRepository,
                chatsRepository,
                mentionsFilter,
                currentUserHolder,
                presenceRepository,
                schedulers,
                urlRepository
            )

            sourceLiveData.m(latestSource)
            // The cast narrows the nullable property that was assigned just above.
            return latestSource as MentionsDataSource
        }

        fun toObservableData(): n_2<PagedList<MentionItem>> {
            // RxPagedListBuilder calls create() on this factory for each new paged list, using a
            // page size of 50.
            return RxPagedListBuilder(this, 50).buildObservable()
        }
    }
}
