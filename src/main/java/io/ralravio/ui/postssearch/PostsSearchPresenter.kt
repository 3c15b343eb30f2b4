/*
 * Runs the posts search screen: it fills the organization dropdown, runs paged searches and
 * accumulates their posts, lazily resolves chat titles and user names for rows, and opens a tapped
 * post's chat. submitSearch stores the query so that onScrolledDown can fetch later pages of it.
 * Each request runs on the io scheduler, answers on the ui scheduler, and reports failures through
 * the error handler and the system message notifier.
 */
package io.ralravio.ui.postssearch

import io.ralravio.core.model.post.Post
import io.ralravio.core.presentation.flow.FlowRouter
import io.ralravio.core.presentation.mvp.BasePresenter
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.core.system.message.SystemMessageNotifier
import io.ralravio.navigation.Screens
import io.ralravio.ui.chat.ChatBundle
import io.ralravio.ui.chat.CurrentChatBundle
import io.ralravio.ui.global.ErrorHandler
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class PostsSearchPresenter @Inject constructor(
    private val interactor: PostsSearchInteractor,
    private val chatBundle: CurrentChatBundle,
    private val errorHandler: ErrorHandler,
    private val flowRouter: FlowRouter,
    private val systemMessageNotifier: SystemMessageNotifier,
    private val schedulers: SchedulersProvider
) : BasePresenter<PostsSearchView>() {

    /**
     * Returns the accumulated list itself, not a copy, so it grows as pages arrive and is emptied
     * by a new search.
     */
    val findedPosts: List<Post>
        get() = mutableFindedPosts
    private val mutableFindedPosts = mutableListOf<Post>()

    private var currentPage: Int = 1
    private var lastText: String = ""
    private var lastOrgId: Int = 0
    /**
     * Total reported by the last response; it stays 0 until a search returns, so scrolling loads
     * nothing before then.
     */
    private var lastCount = 0

    /**
     * Kept so a new search can cancel it and scrolling can skip while it runs.
     */
    private var searchPostsPromise: Disposable? = null

    private val chatsTitlesMap = mutableMapOf<Int, String>()
    private val usersNamesMap = mutableMapOf<Int, String>()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        connect(
            interactor.getOrganizationsFlowable()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe({
                    viewState.setDropdown(it)
                }, {
                    errorHandler.proceed(it) {
                        systemMessageNotifier.send(it)
                    }
                })
        )
    }

    fun onBackPressed() {
        flowRouter.exit()
    }

    fun init() {

    }

    fun submitSearch(text: String, orgId: Int) {
        lastText = text
        lastOrgId = orgId
        currentPage = 1
        // Without this, a late response to the old query could clear or extend the new results.
        searchPostsPromise?.dispose()
        searchPostsPromise = searchPosts(text, orgId, true, 1)
    }

    /**
     * When newSearch is true, this page replaces the accumulated posts; when false, it is
     * appended. Either way the view receives only this page plus the total count.
     */
    private fun searchPosts(text: String, orgId: Int, newSearch: Boolean, page: Int = 1): Disposable {
        val disposable = interactor.searchPosts(text, orgId, chatBundle.chatId, page)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .doOnSubscribe {
                viewState.showLoader()
            }
            .doAfterTerminate {
                viewState.hideLoader()
            }
            .subscribe({
                lastCount = it.count
                if(newSearch) {
                    mutableFindedPosts.clear()
                }
                mutableFindedPosts.addAll(it.posts)
                viewState.fillPosts(it.posts, lastCount)
            }, {
                errorHandler.proceed(it) {
                    systemMessageNotifier.send(it)
                }
            })
        connect(disposable)
        return disposable
    }

    /**
     * Returns a cached title, or null after starting a fetch. When the chat arrives, its title is
     * cached and the row at position is redrawn, so a repeat call finds it. Every call made before
     * then starts another fetch.
     */
    fun getChatTitle(chatId: Int, position: Int): String? {
        val title = chatsTitlesMap[chatId]
        if(title != null) {
            return title
        } else {
            connect(interactor.getChat(chatId)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe({ chat ->
                    chatsTitlesMap[chatId] = chat.xTitle
                    viewState.rerenderPost(position)
                }, {
                    errorHandler.proceed(it) {
                        systemMessageNotifier.send(it)
                    }
                }))
            return null
        }
    }

    fun getUserName(userId: Int, position: Int): String? {
        val name = usersNamesMap[userId]
        if(name != null) {
            return name
        } else {
            connect(interactor.getUser(userId)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe({ user ->
                    if(user.name != null) {
                        // Reached only for non-null names, so a nameless user is never cached,
                        // keeps returning null and is fetched again on each call.
                        usersNamesMap[userId] = user.name ?: ""
                        viewState.rerenderPost(position)
                    }
                }, {
                    errorHandler.proceed(it) {
                        systemMessageNotifier.send(it)
                    }
                }))
            return null
        }
    }

    fun onClickOnPost(post: Post){
        // Uses the locally held chat when present, else fetches it with showChat. Navigation waits
        // for either and is skipped on failure, and the screen is built from the post's chatId and
        // postNo.
        connect(interactor.getAllLocalChats()
            .flatMap { chats ->
                val chat = chats.find { it.id == post.chatId }
                if(chat != null) {
                    Single.just(chat)
                } else {
                    interactor.showChat(post.chatId)
                }
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({ chat ->
                flowRouter.navigateTo(Screens.detailChatScreen(ChatBundle(post.chatId, post.postNo)))
            }, {
                errorHandler.proceed(it) {
                    systemMessageNotifier.send(it)
                }
            }))
    }

    fun onScrolledDown() {
        // Proceeds only when no page request is stored or the stored one reports disposed.
        if(searchPostsPromise?.isDisposed != false) {
            // Pages continue while count divided by 50 exceeds the current page: lastCount 120
            // gives 2.4, so page 2 and then page 3 load, and 2.4 > 3 stops.
            if((lastCount.toDouble() / GUESS_THAT_NUMBER_IS_HALF_OF_COUNT) > currentPage) {
                currentPage++
                searchPostsPromise = searchPosts(lastText, lastOrgId, false, currentPage)
            }
        }
    }

    companion object {
        const val GUESS_THAT_NUMBER_IS_HALF_OF_COUNT = 50
    }

}
