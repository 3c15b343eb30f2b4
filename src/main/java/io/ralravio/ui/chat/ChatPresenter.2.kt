package io.ralravio.ui.chat

import android.net.Uri
import io.ralravio.R
import io.ralravio.core.data.chats.repository.ChatsRepository
import io.ralravio.core.data.datetime.DateTimeLabel
import io.ralravio.core.data.notification.NotificationController
import io.ralravio.core.data.post.repository.PostsRepository
import io.ralravio.core.data.presence.PresenceRepository
import io.ralravio.core.domain.chats.ChatUIDelegate
import io.ralravio.core.model.call.CallState
import io.ralravio.core.model.call.CallStatus
import io.ralravio.core.model.chat.Chat
import io.ralravio.core.model.chat.ChatNotFoundException
import io.ralravio.core.presentation.flow.FlowRouter
import io.ralravio.core.presentation.mvp.BasePresenter
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.core.system.events.EventBus
import io.ralravio.core.system.events.EventType
import io.ralravio.core.system.message.SystemMessageNotifier
import io.ralravio.legacy.ShareWrapper
import io.ralravio.ui.call.CallInteractorLegacy
import io.ralravio.ui.chat.interactors.PostsInteractor
import io.ralravio.ui.chat.interactors.TypingInteractor
import io.ralravio.ui.chat.scroll.ScrollManager
import io.ralravio.ui.global.ErrorHandler
import io.ralravio.utils.OpenChatLink
import io.ralravio.utils.ShareMediaLink
import io.ralravio.utils.ShareMultiMediaLink
import io.ralravio.utils.ShareTextLink
import io.ralravio.utils.ShareTextMediaLink
import io.reactivex.Observable
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class ChatPresenter @Inject constructor(
        private val chatInteractor: ChatInteractor,
        private val flowRouter: FlowRouter,
        private val errorHandler: ErrorHandler,
        private val postsInteractor: PostsInteractor,
        private val chatBundle: ChatBundle,
        private val systemMessageNotifier: SystemMessageNotifier,
        private val postsRepository: PostsRepository,
        private val chatsRepository: ChatsRepository,
        private val notificationController: NotificationController,
        internal val schedulers: SchedulersProvider,
        private val presenceRepository: PresenceRepository,
        private val shareWrapper: ShareWrapper,
        private val eventBus: EventBus,
        private val callInteractor: CallInteractorLegacy,
        private val typingInteractor: TypingInteractor,
        private val chatUIDelegate: ChatUIDelegate,
        private val scrollManager: ScrollManager
) : BasePresenter<ChatView>() {
    private var currentChat: Chat? = null
    private var isCalling: Boolean = false
    internal val postsAccumulator = ChatInMemoryHolder.posts
    private val rosterMeta = ChatInMemoryHolder.rosterMeta
    private var message = ""

    private fun observeResendBrokenState() {
        val disposable = postsInteractor.resendBrokenState
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe({
                    // The UUID is removed before redrawing, so the redraw no longer treats the
                    // post as broken.
                    ChatInMemoryHolder.getUUIDs().remove(it)
                    redrawPosts()
                }, { Timber.d(it) })
        connect(disposable)
    }

    private fun checkCallProperties(call: CallState) {
        // Stays false while currentChat is null, so no call is matched before the chat loads.
        val equalChatId = currentChat?.let {
            it.id == call.chatId
        } ?: false
        val isIncomingCall = CallStatus.INCOMING_CALL == call.state
        val pmChat = currentChat?.let {
            !it.pm
        } ?: false
        when {
            // Here pmChat is true for a chat that is not pm. An incoming call to such a chat shows
            // the group-call banner instead of the call icon.
            equalChatId && pmChat && isIncomingCall -> {
                viewState.showGroupCall()
                viewState.hideCallIcon()
            }
            // Any other call state for the open chat marks it as calling and hides both controls.
            // Calls for other chats, or a null currentChat, change nothing.
            equalChatId -> {
                isCalling = true
                viewState.hideGroupCall()
                viewState.hideCallIcon()
            }
        }
    }

    private fun getCallState() {
        val disposable = callInteractor.state
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe({ value ->
                    value.calls.forEach { call ->
                        checkCallProperties(call)
                    }
                }, {
                    Timber.d(it)
                })
        connect(disposable)
    }

    private fun observeOnCallState() {
        val disposable = callInteractor.callObservable()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe({ value ->
                    if (value.calls.isEmpty()) {
                        isCalling = false
                        viewState.hideGroupCall()
                        viewState.showCallIcon()
                    }
                    value.calls.forEach { call ->
                        checkCallProperties(call)
                    }
                }, {
                    Timber.e(it)
                })
        connect(disposable)

        // Hanging up resets the same state as an empty call list, without waiting for the next
        // call-state emission.
        val disposableChatId = callInteractor.hangUpObservable()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe({
                    isCalling = false
                    viewState.hideGroupCall()
                    viewState.showCallIcon()
                }, {
                    Timber.e(it)
                })
        connect(disposableChatId)
    }

    // Every minute drops expired posts and reloads the remaining accumulated ones.
    private fun subscribeOnPostsChanges() {
        val disposable = Observable.interval(1, TimeUnit.MINUTES)
                .flatMap {
                    // With no open chat or no postsLiveTime, false is emitted, so the next step
                    // yields an empty list and nothing is redrawn.
                    currentChat?.let {
                        val time = it.postsLiveTime
                        if (time != null) {
                            postsInteractor.removeExpiredPosts(it.id, time, postsAccumulator)
                                    .toObservable()
                        } else {
                            Observable.just(false)
                        }
                    } ?: Observable.just(false)
                }
                .flatMap {
                    currentChat?.let { chat ->
                        if (it) {
                            val nums = mutableSetOf<Int>()
                            postsAccumulator.entries.map {
                                nums.add(it.key)
                            }
                            postsRepository.localPostsByNums(chat.id, nums).toObservable()
                        } else {
                            Observable.just(emptyList())
                        }
                    } ?: Observable.just(emptyList())
                }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe {
                    if (it.isNotEmpty()) {
                        whenNewPostsOrChanged(it)
                    }
                }
        connect(disposable)
    }

    private fun removePushNotifications() {
        // Without a selected chat there is nothing to clear.
        val chatId = chatBundle.selectedChatId ?: return
        notificationController.removeNotificationForChat(chatId)
    }

    private fun handleAppLinks() {
        shareWrapper.appLink?.let {
            when (it) {
                is ShareTextMediaLink -> {
                    // Text is sent before the file, so the text post comes first.
                    message = it.text
                    sendMessage(null)
                    viewState.changeSendButtonState(message.isNotBlank())
                    sendFileByUri(it.uri)
                }
                is ShareTextLink -> {
                    message = it.text
                    sendMessage(null)
                    viewState.changeSendButtonState(message.isNotBlank())
                }
                is ShareMediaLink -> {
                    sendFileByUri(it.uri)
                }
                is ShareMultiMediaLink -> {
                    it.uris.forEach { uri ->
                        sendFileByUri(uri)
                    }
                }
                is OpenChatLink -> {
                    // When the link has no post number, Int.MAX_VALUE is passed as the post
                    // number. Errors from clearing are ignored.
                    val disposable = postsInteractor.clearNotificationsForChat(
                            it.chatId, it.postNo ?: Int.MAX_VALUE)
                            .subscribeOn(schedulers.io())
                            .observeOn(schedulers.ui())
                            .subscribe({}, {})
                    connect(disposable)
                    forceUpdateChat(it.chatId)
                }
                else -> Timber.d("handle unknown link")
            }
            // Cleared after handling, so the same link is not sent again on a later call.
            shareWrapper.appLink = null
        }
    }

    private fun observeAppEvents() {
        // Has no subscribeOn or observeOn, so handlers run on whatever thread the bus emits on.
        // Errors are swallowed.
        val disposable = eventBus.notifier
                .subscribe({
                    when {
                        it.type == EventType.TIMEZONE_CHANGED -> viewState.updateUI()
                        it.type == EventType.DATE_TIME_LABEL -> {
                            val label = it.payload as? DateTimeLabel ?: return@subscribe
                            val chatId = label.chatId
                            val selChatId = chatBundle.selectedChatId ?: return@subscribe
                            // Labels for other chats are ignored.
                            if (chatId == selChatId) {
                                val isNotBlankMessage = message.isNotEmpty()
                                // The label is appended after the draft with a surrounding space,
                                // and the cursor goes to the end. For example, "see" and label
                                // "12:00" give "see 12:00 ".
                                val sendingMsg = if (isNotBlankMessage)
                                    "$message ${label.label} " else label.label
                                viewState.setInputText(sendingMsg, sendingMsg.length)
                                viewState.changeSendButtonState(message.isNotBlank())
                                updateDraft()
                                typingInteractor.sendTypingEvent(getCurrChatId())
                            }
                        }
                    }
                }, {})
        connect(disposable)
    }

    private fun sendFileByUri(uri: Uri) {
        val disposable = postsInteractor.createCopyOfFile(uri)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe({
                    sendMedia(it)
                }, {
                    Timber.e(it)
                })
        connect(disposable)
    }

    private fun subscribeOnChat() {
        // Holds the loaded chat across flatMap, because removeTimeLimitPosts emits its own result,
        // not the chat.
        lateinit var scopeChat: Chat
        val disposable = chatInteractor.getChat(getCurrChatId())
                .flatMap { chat ->
                    scopeChat = chat
                    // Falls back to 1 when postsCount is null.
                    postsRepository.trySyncPosts(getCurrChatId(), chat.postsCount ?: 1)
                    val map = mutableMapOf<Int, Int>()
                    // The map stays empty when the chat has no live time.
                    chat.postsLiveTime?.let { map[chat.id] = it }
                    postsRepository.removeTimeLimitPosts(map)
                }
                .map { scopeChat }
                .map { chatUIDelegate.getChatUiModel(it, rosterMeta) }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe({ model ->
                    val showPostNo = when {
                        // Unread posts exist when postsCount differs from lastReadPostNo. For
                        // example, 120 against 100 scrolls to post 100, while 120 against 120
                        // gives null and no scroll.
                        model.chat.postsCount != model.chat.lastReadPostNo -> model.chat.lastReadPostNo
                        else -> null
                    }
                    // An explicit post from the bundle overrides the last-read position.
                    val joinPostToShowPostNo = chatBundle.postToShow ?: showPostNo

                    // The scroll target is registered before the chat model is first applied.
                    tryScrollToPost(joinPostToShowPostNo)
                    onChatUpdated(model)
                    // Change and sending subscriptions start only after the first successful load,
                    // so they see a valid chat id.
                    subscribeOnChatChanges()
                    subscribeOnSending(model.chat.id)
                    initCurrentChat(model)
                }, {
                    // A missing chat shows a message and leaves the screen instead of going
                    // through the generic error handler.
                    if (it is ChatNotFoundException) {
                        systemMessageNotifier.send(R.string.chat_not_found)
                        flowRouter.exit()
                    } else {
                        Timber.e(it)
                        errorHandler.proceed(it) { er ->
                            systemMessageNotifier.send(er)
                            Timber.e(er)
                        }
                    }
                })
        connect(disposable)
    }

    private fun forceUpdateChat(id: Int) {
        val disposable = chatInteractor.chatSync(id)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe({
                    Timber.d("success update")
                }, {
                    Timber.e(it)
                })
        connect(disposable)
    }

    private fun observePresences() {
        val disposable = presenceRepository.subscribeOnPresencesChanged()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe({
                    // Presence is re-read in full on each change notification, then posts are
                    // redrawn to reflect it.
                    setCurUserPresence(presenceRepository.getPresences())
                    redrawPosts()
                }, {
                    Timber.e(it)
                })
        connect(disposable)
    }

    private fun tryScrollToPost(postToShow: Int?) {
        // A null target leaves any earlier awaiting post unchanged.
        postToShow?.let {
            scrollManager.setAwaitingPostToShow(postToShow)
        }
    }

    private fun subscribeOnChatChanges() {
        val disposable = chatsRepository.getChatChanges(getCurrChatId())
                .observeOn(schedulers.io())
                .map { chatUIDelegate.getChatUiModel(it, rosterMeta) }
                .observeOn(schedulers.ui())
                .subscribe({ model ->
                    onChatUpdated(model)
                }, {
                    Timber.e(it)
                    errorHandler.proceed(it) { err ->
                        systemMessageNotifier.send(err)
                        Timber.e(err)
                    }
                })
        connect(disposable)
    }
}
