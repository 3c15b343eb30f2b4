/*
 * Shows the pinned messages of one chat and handles back, unpin and open-post actions for that
 * screen. On the first view attach it subscribes to the interactor's chat stream for the bundle's
 * chat id. For each emission it loads the pinned posts and their authors and builds PinItem rows.
 * Results go through viewState, so Moxy can replay them to views attached later. Each action runs
 * its Rx chain on the io scheduler, delivers on the ui scheduler and reports failures through the
 * notifier, the error handler or Timber.
 */
package io.ralravio.ui.pins

import io.ralravio.R
import io.ralravio.core.data.url.UrlRepository
import io.ralravio.core.model.chat.Chat
import io.ralravio.core.model.post.Post
import io.ralravio.core.model.post.PostUid
import io.ralravio.core.model.post.items.PinItem
import io.ralravio.core.presentation.flow.FlowRouter
import io.ralravio.core.presentation.mvp.BasePresenter
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.core.system.message.SystemMessageNotifier
import io.ralravio.core.system.resources.ResourceManager
import io.ralravio.navigation.Screens
import io.ralravio.ui.chat.ChatBundle
import io.ralravio.ui.global.ErrorHandler
import io.reactivex.Single
import timber.log.Timber
import javax.inject.Inject

class PinsPresenter @Inject constructor(
    private val interactor: PinsInteractor,
    private val errorHandler: ErrorHandler,
    private val flowRouter: FlowRouter,
    private val systemMessageNotifier: SystemMessageNotifier,
    private val resourceManager: ResourceManager,
    private val urlGenerator: UrlRepository,
    private val bundle: PinsBundle,
    private val schedulers: SchedulersProvider
) : BasePresenter<PinsView>() {

    /**
     * Moxy calls this only for the first view attached to this presenter, so the pins subscription
     * is started once per presenter instance.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        observePinnedMessages(bundle.chatId)
    }

    fun onBackPressed() {
        flowRouter.exit()
    }

    /**
     * switchMapSingle drops the lookup still running for an older chat list when a newer one
     * arrives, so stale pins are not rendered after fresher ones.
     */
    private fun observePinnedMessages(chatId: Int) {
        val pinnedMessageCache = interactor.getChats()
            .switchMapSingle { chats ->
                val chat = chats.find { chat -> chat.id == chatId } ?: return@switchMapSingle Single.just(emptyList<PinItem>())
                // Users are looked up by every post's userId, duplicates included. A post whose
                // author is missing from the result is labelled "Unknown name".
                getPins(chat).flatMap { posts ->
                    // Pins are shown in reverse order, each with its author's name and image preview
                    Single.just(posts.reversed())
                        .zipWith(interactor.getUsersList(posts.map { post -> post.userId })) { sortedPosts, users ->
                            sortedPosts.map { post ->
                                val userName = users.find { user -> user.id == post.userId }?.name ?: "Unknown name"
                                // The edit time in epoch seconds goes into the image URL; an
                                // unedited post (timeEdited null) passes 0.
                                val previewUrl = urlGenerator
                                   .getImageUrl(post, post.timeEdited?.toEpochSecond() ?: 0)
                                   .thumbUrl
                                PinItem(userName, previewUrl, post)
                            }
                        }
                }
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())

        // Errors in this stream are only logged. Nothing is shown to the user and the pins list
        // keeps its last render.
        pinnedMessageCache.subscribe(
            { posts -> viewState.renderPinnedMessages(posts) },
            { t -> Timber.e(t) }
        )
            .connect()
    }

    /**
     * Turns the chat's pinned post numbers into post ids in the same chat. For example, chat 5
     * with pinned [3, 7] requests PostUid(5, 3) and PostUid(5, 7).
     */
    private fun getPins(chat: Chat): Single<List<Post>> {
        return interactor.getPosts(chat.pinned.map { postNo ->
            PostUid(chat.id, postNo)
        })
    }

    /**
     * A successful unpin has no handler here, so the list is not changed by this method.
     */
    fun unpinMessage(chatId: Int, postNo: Int) {
        interactor.unpinMessage(chatId, postNo)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe(
                {},
                { t ->
                    systemMessageNotifier.send(resourceManager.getString(R.string.post_menu_remove_pin_error))
                    // The localized unpin error is sent first, then the throwable goes to the
                    // error handler and the log.
                    errorHandler.proceed(t)
                    Timber.e(t)
                }
            )
            .connect()
    }

    /**
     * Opening a post first makes sure its chat is known. The chat is taken from the local list if
     * present, otherwise it is fetched through showChat.
     */
    fun onClickOnPost(post: Post) {
        interactor.getLocalChats()
            .flatMap { chats ->
                val chat = chats.find { chat -> chat.id == post.chatId }
                if (chat != null) {
                    Single.just(chat)
                } else {
                    // If showChat fails, the error handler receives the failure and passes its
                    // message to the notifier, and no navigation happens.
                    interactor.showChat(post.chatId)
                }
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe(
                { chat ->
                        flowRouter.navigateTo(Screens.detailChatScreen(ChatBundle(post.chatId, post.postNo)))
                },
                { t ->
                    errorHandler.proceed(t) { message -> systemMessageNotifier.send(message) }
                }
            )
            .connect()
    }
}
