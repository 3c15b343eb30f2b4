/*
 * Keeps the chat list screen's state in memory and turns repository, socket, call and event
 * streams into view updates. Each observer runs its work off the UI thread, then, on the UI
 * thread, replaces one cached list or map and asks for a re-render. Chat renders go through
 * renderChats, which pushes into a throttled relay; renderChatRelayEvent then hands copies of
 * every cache to ChatsInteractor.prepareChatsForRender and shows the result. Menu actions act on
 * selectedChat, which onLongChatClick sets and a successful action clears. Organization selection
 * and tag filters are held here and feed both chat and organization rendering.
 */
package io.ralravio.ui.chats

import com.jakewharton.rxrelay2.PublishRelay
import io.ralravio.core.data.connection.ConnectionStatus
import io.ralravio.core.data.logs.Logger
import io.ralravio.core.data.post.repository.PostsRepository
import io.ralravio.core.data.socket.WebsocketClient
import io.ralravio.core.model.call.AppCallState
import io.ralravio.core.model.chat.Chat
import io.ralravio.core.model.mentions.MentionsSummary
import io.ralravio.core.model.organization.Organization
import io.ralravio.core.model.post.DraftPost
import io.ralravio.core.model.post.PostUid
import io.ralravio.core.model.post.SendingPost
import io.ralravio.core.model.presence.PresenceInfo
import io.ralravio.core.model.presence.PresenceStatuses
import io.ralravio.core.model.socket.SocketStatus
import io.ralravio.core.model.url.RalravioUrl
import io.ralravio.core.model.user.RalravioUser
import io.ralravio.core.model.user.RosterMeta
import io.ralravio.core.navigation.RouteRegistry
import io.ralravio.core.navigation.SharedRoute
import io.ralravio.core.network.utils.ApiUtils
import io.ralravio.core.presentation.flow.FlowRouter
import io.ralravio.core.presentation.mvp.BasePresenter
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.core.storage.CurrentUserHolder
import io.ralravio.core.system.events.Event
import io.ralravio.core.system.events.EventBus
import io.ralravio.core.system.events.EventType
import io.ralravio.core.system.message.SystemMessageNotifier
import io.ralravio.navigation.Screens
import io.ralravio.ui.call.CallInteractorLegacy
import io.ralravio.ui.chat.ChatBundle
import io.ralravio.ui.chat.ChatInMemoryHolder
import io.ralravio.ui.global.ErrorHandler
import io.ralravio.ui.mentions.MentionsBundle
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import timber.log.Timber

class ChatsPresenter @Inject constructor(
    private val callInteractor: CallInteractorLegacy,
    private val postsRepository: PostsRepository,
    private val errorHandler: ErrorHandler,
    private val websocketClient: WebsocketClient,
    private val systemMessageNotifier: SystemMessageNotifier,
    private val flowRouter: FlowRouter,
    private val currentUserHolder: CurrentUserHolder,
    private val eventBus: EventBus,
    private val schedulers: SchedulersProvider,
    private val chatsInteractor: ChatsInteractor,
    private val connectionStatus: ConnectionStatus,
    private val logger: Logger
) : BasePresenter<ChatsView>() {

    companion object {
        /**
         * Throttle window in milliseconds for chat renders; a burst of updates from several
         * observers yields at most one render per window plus the first one.
         */
        private const val RENDER_DELAY = 500L
    }

    /**
     * Latest call state from callInteractor; null until the first emission, and read by chat
     * rendering, organization rendering and the app bar call icon.
     */
    private var callState: AppCallState? = null
    /**
     * Chat picked by a long press; every chat menu action does nothing while this is null, and it
     * is cleared only after a successful action.
     */
    private var selectedChat: Chat? = null
    /**
     * Null means no organization filter; chat and organization rendering both receive it.
     */
    private var selectedOrg: Organization? = null
    /**
     * Starts false, so the organizations section is hidden until onOrganizationsClick toggles it.
     */
    private var showOrganization = false

    /**
     * These caches are only changed on the UI thread, where each observer clears and refills one
     * of them with its newest emission.
     */
    private val chatsList = ArrayList<Chat>()
    private val orgList = ArrayList<Organization>()
    private val mentionsList = ArrayList<MentionsSummary>()
    private val rosterMeta = mutableMapOf<Int, RosterMeta>()
    private val draftList = ArrayList<DraftPost>()
    private val sendingList = ArrayList<SendingPost>()
    private val renderRelay = PublishRelay.create<Boolean>()
    /**
     * Remembers a scroll request that throttling may have dropped; renderChats sets it and the
     * relay subscriber consumes it.
     */
    private val pendingScrollToTop = AtomicBoolean(false)

    private val invitersList = arrayListOf<RalravioUser>()
    private var showFavorites = true

    /**
     * Insertion-ordered tag filter passed to chat rendering and the tag bar; onTagClick keeps it
     * to a single tag.
     */
    private val selectedTags: LinkedHashSet<String> = linkedSetOf()

    /**
     * Attaches all observers first, then loads the current user, tags and data, and finally draws
     * the app bar organization image and the initial organizations visibility.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        observeRealtimeData()

        getCurrentUser()

        loadTags()

        syncData()

        renderAppBarOrgImage()

        viewState.showOrganizationsVisibility(showOrganization)
    }

    /**
     * The relay subscriber is created before any observer can call renderChats, so no early render
     * request is missed.
     */
    private fun observeRealtimeData() {
        observerRenderRelay()
        observeChats()
        observeOrgs()

        observeDraftPosts()
        observeSendingPosts()

        observeConnectionState()
        observeMentionsSummary()
        observeRemindersSummary()
        observeAppEvents()
        observeCallsState()
        observeRosterMeta()
        observeLoadingState()
        observePresences()
        observeStorage()

        update2Step()
        observeSocketConnection()
    }

    /**
     * Triggers the interactor's two-step update and redraws the chats once it completes; failures
     * are only logged.
     */
    private fun update2Step() {
        chatsInteractor.update2Step()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
                renderChats()
            }, {
                Timber.e(it)
            }).connect()
    }

    private fun observerRenderRelay() {
        // throttleLatest delivers the first request at once, then only the latest one per 500 ms
        // window. A requested scroll to top is kept until the next delivered render.
        renderRelay
            .throttleLatest(RENDER_DELAY, TimeUnit.MILLISECONDS)
            .observeOn(schedulers.ui())
            .subscribe {
                // Example: renderChats(true) then renderChats(false) inside one 500 ms window
                // delivers only false, but the flag set by the first call makes this true, and
                // getAndSet resets it for later renders.
                renderChatRelayEvent(pendingScrollToTop.getAndSet(false) || it)
            }.connect()
    }

    /**
     * Redraws the chats each time the interactor's tag stream emits; the emitted value itself is
     * not used.
     */
    private fun observeStorage() {
        chatsInteractor.observeTags()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
                renderChats()
            }, {
                Timber.e(it)
            }).connect()
    }

    private fun syncData() {
        chatsInteractor.syncData()
    }

    /**
     * selectedTags is still empty at attach, so this first draws an empty tag selection while the
     * tags sync.
     */
    private fun loadTags() {
        chatsInteractor.syncTags()
        viewState.renderTags(selectedTags)
    }

    /**
     * The emitted value is ignored; the current user's status is read from
     * chatsInteractor.presences, then the chats are redrawn.
     */
    private fun observePresences() {
        chatsInteractor.getPresenceInfo()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
                setCurUserPresence(chatsInteractor.presences)
                renderChats()
            }, {
                Timber.e(it)
            }).connect()
    }

    /**
     * Maps each loading flag straight to the view's progress indicator; errors are only logged at
     * debug level.
     */
    private fun observeLoadingState() {
        chatsInteractor.getLoadingState()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe(
                { showLoading -> viewState.showLoading(showLoading) },
                { error -> Timber.d(error) }
            )
            .connect()
    }

    private fun observeCallsState() {
        callInteractor.callObservable()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
                // Stores the new call state before rendering so that chats, organizations and the
                // call icon all read the same value.
                callState = it
                renderChats()
                renderOrgs()
                renderAppBarCallIcon()
            }, {
                Timber.e(it)
            }).connect()
    }

    private fun observeRosterMeta() {
        chatsInteractor.getRosterMetaFlowable()
            .subscribeOn(schedulers.computation())
            .observeOn(schedulers.ui())
            .subscribe({
                // Replaced as a whole, so entries missing from the newest emission are dropped.
                rosterMeta.clear()
                rosterMeta.putAll(it)
                renderChats()
            }, {
                Timber.e(it)
            }).connect()
    }

    private fun renderAppBarCallIcon() {
        // Example: a null callState or null calls list counts as 0, which hides the icon; one
        // active call shows it.
        val calls = callState?.calls?.size ?: 0
        viewState.showCallsAppBarIcon(calls > 0)
    }

    private fun observeAppEvents() {
        // Only timezone changes (full view update) and chat sorting changes (re-render) are
        // handled; other event types and errors are ignored.
        eventBus.notifier.subscribe({
            when (it.type) {
                EventType.TIMEZONE_CHANGED -> {
                    viewState.updateUI()
                }
                EventType.CHAT_SORTING_CHANGED -> {
                    renderChats()
                }
                else -> {
                }
            }
        }, {
        }).connect()
    }

    private fun setCurUserPresence(presences: Map<Int, PresenceInfo>) {
        // A user with no entry in the presence map is shown as OFFLINE.
        val status = presences[currentUserHolder.userId]?.status ?: PresenceStatuses.OFFLINE
        viewState.setCurUserPresence(status)
    }

    private fun observeDraftPosts() {
        postsRepository.getDraftPostsFlowable()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({ posts ->
                posts?.let {
                    draftList.clear()
                    draftList.addAll(posts)

                    renderChats()
                }
            }, {
                Timber.e(it)
            }).connect()
    }

    private fun observeSendingPosts() {
        postsRepository.getSendingPostsFlowable()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({ posts ->
                posts?.let {
                    sendingList.clear()
                    sendingList.addAll(posts)

                    renderChats()
                }
            }, {
                Timber.e(it)
            }).connect()
    }

    /**
     * For each chat, records its last read post number in ChatInMemoryHolder and collects its
     * posts live time, then asks the repository to remove posts that are past that limit.
     */
    private fun accumulateChatsData(chats: List<Chat>) {
        val uids = mutableSetOf<PostUid>()
        val chatLiveTimeMap = mutableMapOf<Int, Int>()

        chats.forEach { chat ->
            ApiUtils.getPostsSets(null, chat.lastReadPostNo, chat.postsCount).forEach { postNo ->
                uids.add(PostUid(chat.id, postNo.toInt()))
            }
            // Chats without postsLiveTime are left out of the map; example: chat 7 with
            // postsLiveTime 60 adds the entry 7 to 60.
            chat.postsLiveTime?.let { chatLiveTimeMap[chat.id] = it }

            ChatInMemoryHolder.setLrpn(chat.id, chat.lastReadPostNo)
        }

        // The completion result is not used; only failures are logged.
        postsRepository.removeTimeLimitPosts(chatLiveTimeMap)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
                /* NO-OP */
            }, {
                Timber.e(it)
            }).connect()
    }

    private fun observeChats() {
        chatsInteractor.getChatsFlowable()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({ chats ->
                chatsList.clear()
                chatsList.addAll(chats)

                renderChats()

                // Runs after the render request, so the throttled render and the repository
                // clean-up both start from the same emitted list.
                accumulateChatsData(chats)
            }, {
                Timber.e(it)
                // Load errors are logged and also passed to the error handler, which may show a
                // system message.
                errorHandler.proceed(it) { error -> systemMessageNotifier.send(error) }
            }).connect()
    }

    private fun observeOrgs() {
        chatsInteractor.getOrganizationsFlowable()
            .flatMapSingle {
                val inviterIds = mutableListOf<Int>()
                for (org in it) {
                    org.inviterId?.let { inviterId -> inviterIds.add(inviterId) }
                }
                chatsInteractor.getInviters(inviterIds).map { inviters -> it to inviters }
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({ (orgs, inviters) ->
                orgList.clear()
                orgList.addAll(orgs)
                invitersList.clear()
                invitersList.addAll(inviters)
                // Only the organizations are redrawn here; the chat list picks up the new orgList
                // and invitersList on its next render.
                renderOrgs()
            }, {
                Timber.e(it)
            }).connect()
    }

    private fun observeMentionsSummary() {
        chatsInteractor.getMentionsSummaryFlowable()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
                // Badge count is the sum of newCount over all summaries; example: summaries with 2
                // and 3 new mentions give 5.
                var count = 0
                it.forEach { summary -> count += summary.newCount }
                mentionsList.clear()
                mentionsList.addAll(it)
                viewState.setMentionsCount(count)
                renderChats()
            }, {
                errorHandler.proceed(it) { error -> systemMessageNotifier.send(error) }
            }).connect()
    }

    private fun observeRemindersSummary() {
        chatsInteractor.getRemindersSummaryFlowable()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
                // Only the first summary's expired count is used; an empty list gives 0.
                val count = it.getOrNull(0)?.expired ?: 0
                viewState.setRemindersCount(count)
            }, {
                Timber.e(it)
                errorHandler.proceed(it) { error -> systemMessageNotifier.send(error) }
            }).connect()
    }

    private fun getCurrentUser() {
        chatsInteractor.getCurrentUser()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
                // Runs once the current user is loaded: the push token is sent, then the local
                // user record is observed for the avatar.
                chatsInteractor.sendPushToken()
                observeCurrentUser(it.id)

                renderChats()
            }, {
                Timber.d(it)
                errorHandler.proceed(it) { error -> systemMessageNotifier.send(error) }
            }).connect()
    }

    private fun observeCurrentUser(userID: Int) {
        chatsInteractor.getLocalUserFlowable(userID)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
                it?.let { user ->
                    val imageUrl = user.timeUpdated?.toInstant()?.toEpochMilli() ?: RalravioUrl.invalidateKey
                    viewState.loadAppBarAvatar(chatsInteractor.getImageUrl(user, imageUrl))
                }
            }, {
                errorHandler.proceed(it)
            }).connect()
    }

    private fun observeConnectionState() {
        websocketClient.connectionState()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({ state ->
                if (state.status == SocketStatus.Status.OPENED) {
                    chatsInteractor.syncData()
                }
            }, {
                Timber.e(it)
            }).connect()
    }

    fun onChatClick(chatId: Int) {
        // The interactor is told about the chat before navigation to the detail screen starts.
        chatsInteractor.openChat(chatId)
        flowRouter.navigateTo(Screens.detailChatScreen(ChatBundle(chatId)))
    }

    fun onProfileClick() {
        eventBus.send(Event(EventType.OPEN_MENU))
    }

    fun onMentionsClick() {
        // The mentions screen only receives whether any mention summary exists, not the summaries.
        val mentionsBundle = MentionsBundle(mentionsList.isNotEmpty())
        flowRouter.navigateTo(Screens.mentionsScreen(mentionsBundle))
    }

    fun onRemindersClick() {
        flowRouter.navigateTo(Screens.remindersScreen)
    }

    fun onChatsSearchClick() {
        flowRouter.navigateTo(Screens.chatsSearchScreen)
    }

    fun onRefresh() {
        chatsInteractor.syncData()
    }

    fun onAddToFavoritesClick() {
        // Does nothing without a long-pressed chat. On success the chats are re-synced and the
        // selection cleared; on failure the selection stays.
        selectedChat?.let {
            chatsInteractor.addToFavorites(it.id.toString())
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe({
                    // The log line reads selectedChat when the result arrives, before it is set to
                    // null.
                    logger.logMessage("Success adding chat to ${selectedChat?.id} favorites")
                    chatsInteractor.syncChats()
                    selectedChat = null
                }, {
                    logger.logMessage("Error adding chat to ${selectedChat?.id} favorites: ${it.message}")
                    errorHandler.proceed(it) { error -> systemMessageNotifier.send(error) }
                }).connect()
        }
    }

    fun onRemoveFromFavoritesClick() {
        // Same flow as adding to favorites: no-op without a selection, re-sync and clear on
        // success, selection kept on failure.
        selectedChat?.let {
            chatsInteractor.removeFromFavorites(it.id.toString())
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe({
                    logger.logMessage("Success remove chat to ${selectedChat?.id} favorites")
                    chatsInteractor.syncChats()
                    selectedChat = null
                }, {
                    logger.logMessage("Error remove chat to ${selectedChat?.id} favorites: ${it.message}")
                    errorHandler.proceed(it) { error -> systemMessageNotifier.send(error) }
                }).connect()
        }
    }

    fun onHideChatClick() {
        // Hides the selected chat and re-syncs the list on success; on failure the error handler
        // is used and the selection stays.
        selectedChat?.let {
            chatsInteractor.hideChat(it.id.toString())
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe({
                    chatsInteractor.syncChats()
                    selectedChat = null
                }, {
                    errorHandler.proceed(it) { error -> systemMessageNotifier.send(error) }
                }).connect()
        }
    }

    fun onMarkReadAllClick() {
        selectedChat?.let {
            // On failure the error is only logged at debug level, so the user sees no message and
            // the selection stays set.
            chatsInteractor.markReadAll(it.id.toString())
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe({
                    chatsInteractor.syncChats()
                    selectedChat = null
                }, {
                    Timber.d(it)
                }).connect()
        }
    }

    fun onLeaveChatClick() {
        // Only shows the confirmation dialog; the selection stays set so leaveChatConfirmed can
        // act on it.
        selectedChat?.let {
            viewState.showLeaveChatDialog()
        }
    }

    fun onStartConversationClick() {
        flowRouter.navigateTo(Screens.startConversationScreen)
    }

    fun onDropClick() {
        // Completion needs no view update; only failures are logged.
        chatsInteractor.clearData()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe(
                {},
                { error -> Timber.e(error) }
            )
            .connect()
    }

    fun onBackPressed() {
        flowRouter.exit()
    }

    fun onLongChatClick(chat: Chat) {
        selectedChat = chat
        viewState.showChatMenu(chatsInteractor.getMenuForChat(chat))
    }

    fun onFavoritesHeaderClick() {
        // Toggles the favorites section and re-renders with a scroll to top.
        showFavorites = !showFavorites
        renderChats(true)
    }

    fun onOrganizationsClick() {
        showOrganization = !showOrganization
        viewState.showOrganizationsVisibility(showOrganization)
    }

    fun clickOrgAll() {
        // Clearing the selection shows chats from all organizations and removes the app bar
        // organization image.
        selectedOrg = null
        renderAppBarOrgImage()
        renderChats()
        renderOrgs()
    }

    fun clickOrgList() {
        flowRouter.navigateTo(Screens.organizationsListScreen)
    }

    private fun renderOrgs() {
        Timber.d("render orgs")
        // orgList is copied because the computation thread reads it while observers may refill it
        // on the UI thread.
        chatsInteractor.getOrgViewModels(ArrayList(orgList), selectedOrg, callState, chatsList)
            .subscribeOn(schedulers.computation())
            .observeOn(schedulers.ui())
            .subscribe({
                viewState.showOrgs(it)
            }, {
                Timber.e(it)
            }).connect()
    }

    /**
     * The default false leaves the scroll position alone; only tag and favorites changes pass
     * true.
     */
    private fun renderChats(scrollToTop: Boolean = false) {
        Timber.d("renderRelay")
        // The flag is set before the relay is fed, so a scroll request survives even if throttling
        // drops this exact event.
        if (scrollToTop) pendingScrollToTop.set(true)
        renderRelay.accept(scrollToTop)
    }

    private fun renderChatRelayEvent(scrollToTop: Boolean = false) {
        Timber.d("render chats")
        // The collections are copied so that a later clear/addAll on the UI thread does not
        // change what the computation thread is reading.
        chatsInteractor.prepareChatsForRender(
            chatsList.toMutableList(),
            mentionsList.toMutableList(),
            draftList.toMutableList(),
            ArrayList(sendingList),
            callState,
            showFavorites,
            selectedOrg,
            ArrayList(orgList),
            ArrayList(invitersList),
            rosterMeta.toMutableMap(),
            LinkedHashSet(selectedTags)
        )
            .subscribeOn(schedulers.computation())
            .observeOn(schedulers.ui())
            .subscribe({
                viewState.showChats(it)
                // The scroll comes after showChats so it applies to the newly shown list.
                if (scrollToTop) {
                    viewState.scrollToTop()
                }
            }, {
                // Render failures go to the error handler, which may show a system message.
                errorHandler.proceed(it) { error -> systemMessageNotifier.send(error) }
            }).connect()
    }

    fun clickOrg(org: Organization) {
        // For a new organization the selection changes only when the invite dialog returns a
        // result under the "org_selected" key; the result is cast to Organization.
        if (org.isNew()) {
            flowRouter.setResultListener("org_selected") {
                selectedOrg = it as Organization
                renderOrgs()
                renderChats()
                renderAppBarOrgImage()
            }

            flowRouter.navigateTo(Screens.organizationInviteDialogScreen(org.id))
        } else {
            // An existing organization is selected directly, and organizations, chats and the app
            // bar image are redrawn in the same order as after the dialog result.
            selectedOrg = org
            renderOrgs()
            renderChats()
            renderAppBarOrgImage()
        }
    }

    /**
     * The app bar image is cleared when no organization is selected. When the organization has no
     * timeUpdated, RalravioUrl.invalidateKey is passed to getImageUrl instead of epoch millis.
     */
    private fun renderAppBarOrgImage() {
        viewState.setAppBarOrgImage(
            selectedOrg?.let {
                val imageUrl = selectedOrg?.timeUpdated?.toInstant()?.toEpochMilli() ?: RalravioUrl.invalidateKey
                chatsInteractor.getImageUrl(it, imageUrl)
            }
        )
    }

    fun clickAgreementChat(chat: Chat) {
        flowRouter.navigateTo(
            Screens.organizationInviteDialogScreen(chat.organizationId ?: 0, chat.id)
        )
    }

    fun clickOnInviter(inviterId: Int) {
        flowRouter.navigateTo(Screens.userInfoScreen(inviterId))
    }

    fun answerCall(chat: Chat) {
        // Only failures are observed; the updated call state reaches this presenter through
        // observeCallsState.
        callInteractor.answerClick(chat.id, chat.pm)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
            }, {
                Timber.e(it)
            }).connect()
    }

    fun hangUpCall(chat: Chat) {
        // Only failures are logged; the view changes once callObservable emits the new state.
        callInteractor.finishCall(chat.id)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
            }, {
                Timber.e(it)
            }).connect()
    }

    fun leaveChatConfirmed() {
        // Leaves the chat picked by the last long press; on success the list is re-synced and the
        // selection cleared.
        selectedChat?.let { chat ->
            chatsInteractor.leaveChat(chat.id)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe({
                    chatsInteractor.syncChats()
                    selectedChat = null
                }, {
                    errorHandler.proceed(it) { error -> systemMessageNotifier.send(error) }
                }).connect()
        }
    }

    fun onCallPermissionsNeverAsk() {
        viewState.showMicrophonePermissionDialog()
    }

    fun onSettingsClick() {
        viewState.openSettings()
    }

    fun onTagClick(tag: String) {
        // Clearing first keeps at most one selected tag; choosing a tag replaces any earlier
        // choice.
        selectedTags.clear()
        selectedTags.add(tag)
        renderChats(true)
        viewState.renderTags(selectedTags)
    }

    fun onTagRemoveClick(tag: String) {
        // Removing a tag that is not selected changes nothing, but still re-renders and redraws
        // the tag bar.
        selectedTags.remove(tag)
        renderChats(true)
        viewState.renderTags(selectedTags)
    }

    private fun observeSocketConnection() {
        connectionStatus.getConnectionStatus()
            .subscribeOn(schedulers.computation())
            .observeOn(schedulers.ui())
            .subscribe(
                { connected ->
                    viewState.showWaitingForNetwork(!connected)
                },
                { error -> Timber.e(error) }
            )
            .connect()
    }

    fun onBranchListClick(chat: Chat) {
        // The destination comes from RouteRegistry for the shared branches list route of this
        // chat.
        flowRouter.navigateTo(RouteRegistry.get(SharedRoute.BranchesList(chat.id)))
    }

}
