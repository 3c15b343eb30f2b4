/*
 * Schedules a post to be sent to a chat at a chosen time, optionally as a reply to a post number
 * with quoted text. Chat and reply targets start from DeferredBundle. An edit request from the
 * interactor overwrites them, fills the view, deletes the old deferred post and resubscribes to
 * the chat if the chat changed. Typed text is cached through onTextChanged and sent by
 * sendDeferredPost. Every stream works on the io scheduler, delivers on ui and is registered
 * through connect.
 */
package io.ralravio.ui.deferredposts.send

import io.ralravio.core.model.post.DeferredPost
import io.ralravio.core.presentation.flow.FlowRouter
import io.ralravio.core.presentation.mvp.BasePresenter
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.core.system.message.SystemMessageNotifier
import io.ralravio.ui.deferredposts.DeferredBundle
import io.ralravio.ui.global.ErrorHandler
import io.reactivex.disposables.Disposable
import timber.log.Timber
import java.time.Instant
import java.time.ZoneId
import java.util.Calendar
import javax.inject.Inject

class DeferredPostsSendPresenter @Inject constructor(
    private val interactor: DeferredPostsSendInteractor,
    private val flowRouter: FlowRouter,
    deferredBundle: DeferredBundle,
    private val errorHandler: ErrorHandler,
    private val systemMessageNotifier: SystemMessageNotifier,
    private val schedulers: SchedulersProvider,
): BasePresenter<DeferredPostsSendView>() {

    private var postText: String = ""
    private var chatId = deferredBundle.selectedChatId
    private var selectedPostNo = deferredBundle.selectedPostNo
    private var selectedParagraphText = deferredBundle.selectedParagraphText
    /**
     * Held separately so observeChat can dispose the old chat stream before subscribing again.
     */
    private var chatObserver: Disposable? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        observeOnEditDemand()
        // chatId is read when this subscribes. A later edit that changes chatId subscribes again.
        observeChat()
    }

    private fun observeChat() {
        // Only one chat stream at a time may drive the read-only style. Otherwise, after an edit
        // switches chats, the old chat could still restyle the input.
        chatObserver?.dispose()
        chatObserver = interactor.getChatChanges(chatId)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({ chat ->
                if (chat != null) {
                    viewState.renderReadOnlyInputStyle(chat.readOnlyWithoutAdm)
                }
            }, {
                errorHandler.proceed(it)
                Timber.e(it)
            }).also(::connect)
    }

    private fun observeOnEditDemand() {
        interactor.getEditDeferredObserver()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
                if (it != null) {
                    setEditValues(it)
                }
            }, errorHandler::proceed)
            .also(::connect)
    }

    private fun setEditValues(deferredPost: DeferredPost) {
        viewState.setEditValues(deferredPost)

        // This must be compared before chatId is overwritten on the next line.
        val chatChanged = chatId != deferredPost.chatId
        chatId = deferredPost.chatId
        selectedParagraphText = deferredPost.data.quoteRange
        selectedPostNo = deferredPost.data.replyNo
        if (chatChanged) observeChat()

        // The edited post is deleted as soon as it is loaded. If the user leaves without sending,
        // nothing here restores it.
        interactor.deleteDeferredPost(deferredPost.id)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({}, errorHandler::proceed)
            .also(::connect)
    }

    fun onTextChanged(text: String) {
        postText = text
    }

    fun onBackPressed() {
        flowRouter.exit()
    }

    fun sendDeferredPost(calendar: Calendar) {
        // Empty or whitespace-only text returns silently, with no message and no navigation.
        if (postText.isBlank()) {
            return
        }

        // The offset is the zone's offset now, not at the chosen time. Across a daylight-saving
        // change it can differ by an hour, but the instant stays the same.
        interactor.sendDeferredPost(
            chatId = chatId,
            postText = postText,
            timeToSend = Instant.ofEpochMilli(calendar.timeInMillis).atOffset(ZoneId.systemDefault().rules.getOffset(Instant.now())),
            id = selectedPostNo,
            extra = selectedParagraphText,
        )
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
                systemMessageNotifier.send("Post delayed")
                flowRouter.exit()
            }, {
                Timber.e(it)
                // The error is passed to the handler along with a callback that shows its message
                // as a system message.
                errorHandler.proceed(it, systemMessageNotifier::send)
            })
            .also(::connect)
    }
}
