/*
 * Drives the deferred-post send screen. It keeps the typed text and the target chat, reply number
 * and quote, starting from the injected bundle, and schedules the post through the interactor. On
 * first attach it follows edit requests and the current chat, whose read-only flag styles the
 * input. An edit request fills the view, retargets the post to the edited post and deletes that
 * post from the queue. A successful send shows a notice and leaves the flow.
 */
package io.ralravio.ui.deferredposts

import io.ralravio.core.mvp.BasePresenter
import io.ralravio.core.navigation.flow.FlowRouter
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.core.system.message.SystemMessageNotifier
import io.ralravio.data.post.domain.DeferredPost
import io.ralravio.ui.global.ErrorHandler
import java.time.Instant
import java.time.ZoneId
import java.util.Calendar
import javax.inject.Inject
import timber.log.Timber

class DeferredPostsSendPresenter @Inject constructor(
    private val interactor: DeferredPostsSendInteractor,
    private val flowRouter: FlowRouter,
    private val deferredBundle: DeferredBundle,
    private val errorHandler: ErrorHandler,
    val systemMessageNotifier: SystemMessageNotifier,
    private val schedulers: SchedulersProvider
) : BasePresenter<DeferredPostsSendView>() {

    private var postText = ""
    private var chatId = deferredBundle.selectedChatId
    private var selectedPostNo : Int? = deferredBundle.selectedPostNo
    private var selectedParagraphText : String? = deferredBundle.selectedParagraphText
    /**
     * Disposes the current chat subscription; it is null until observeChat first runs and is
     * replaced on each resubscribe.
     */
    private var disposeChatObserver: (() -> Unit)? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // observeChat reads chatId when it subscribes, so a chat change from a later edit
        // subscribes it again.
        observeOnEditDemand()
        observeChat()
    }

    private fun observeChat() {
        // The old chat stream is dropped first, so only the chat in chatId keeps restyling the
        // input.
        disposeChatObserver?.invoke()
        val disposable = interactor.getChatChanges(chatId)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
                if(it != null) {
                    viewState.renderReadOnlyInputStyle(it.readOnlyWithoutAdm)
                }
            }, {
                errorHandler.proceed(it)
                Timber.e(it)
            })
        disposeChatObserver = { disposable.dispose() }
        connect(disposable)
    }

    private fun observeOnEditDemand() {
        val disposable = interactor.getEditDeferredObserver()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
                if(it != null) {
                    setEditValues(it)
                }
            }, {
                errorHandler.proceed(it)
            })
        connect(disposable)
    }

    private fun setEditValues(deferredPost: DeferredPost) {
        viewState.setEditValues(deferredPost)

        // Compared before chatId is overwritten: editing a post of chat 7 while chatId is 5
        // resubscribes, but going from chat 5 to chat 5 does not.
        val chatChanged = chatId != deferredPost.chatId
        chatId = deferredPost.chatId
        selectedParagraphText = deferredPost.data.quoteRange
        selectedPostNo = deferredPost.data.replyNo
        if (chatChanged) observeChat()

        // The post being edited is taken out of the queue
        val disposable = interactor.deleteDeferredPost(deferredPost.id)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({

            }, {
                errorHandler.proceed(it)
            })
        connect(disposable)
    }

    fun onTextChanged(text: String) {
        postText = text
    }

    fun onBackPressed() {
        flowRouter.exit()
    }

    fun sendDeferredPost(calendar: Calendar) {
        // Blank text, such as spaces only, sends nothing and gives no feedback.
        if(postText.isBlank()) return

        // Uses the device's current UTC offset
        val now = Instant.now()
        // The moment itself comes from the calendar, and the offset only changes how it is
        // written: 12:00Z with offset +02:00 becomes 14:00+02:00, which is the same instant.
        val timeToSend = calendar.toInstant().atOffset(
            ZoneId.systemDefault().rules.getOffset(now)
        )

        val disposable = interactor.sendDeferredPost(
            chatId,
            postText,
            timeToSend,
            selectedPostNo,
            selectedParagraphText
        )
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
                systemMessageNotifier.send("Post delayed")
                // The screen is left only after the send succeeds; on failure the user stays on
                // the screen with the typed text still in place.
                flowRouter.exit()
            }, {
                Timber.e(it)

                // The handler's callback receives a message text, which is shown through the
                // system notifier.
                errorHandler.proceed(it) { errorMessage ->
                    systemMessageNotifier.send(errorMessage)
                }
            })
        connect(disposable)
    }
}
