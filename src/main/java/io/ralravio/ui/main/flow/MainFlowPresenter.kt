/*
 * Runs the main flow screen. On first attach it listens to the event bus and the call streams,
 * then opens either the screen chain for a pending app link or, after an XSRF token request, the
 * main screen. Each call update drives the call list, the status bar and one call-screen launch
 * per chat, kept in activeCallForChatId. The websocket reconnect timer is tied to onResume and
 * onPause.
 */
package io.ralravio.ui.main.flow

import com.github.terrakok.cicerone.Router
import io.ralravio.core.data.auth.repository.AuthRepository
import io.ralravio.core.data.socket.WebsocketClient
import io.ralravio.core.model.call.CallState
import io.ralravio.core.model.call.CallStatus
import io.ralravio.core.network.error.ServerError
import io.ralravio.core.presentation.flow.FlowRouter
import io.ralravio.core.presentation.mvp.BasePresenter
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.core.system.events.EventBus
import io.ralravio.core.system.events.EventType
import io.ralravio.legacy.ShareWrapper
import io.ralravio.navigation.Screens
import io.ralravio.ui.call.CallInteractorLegacy
import io.ralravio.ui.global.ErrorHandler
import io.ralravio.utils.OpenChatLink
import io.ralravio.utils.ShareInviteLink
import io.ralravio.utils.ShareMediaLink
import io.ralravio.utils.ShareMultiMediaLink
import io.ralravio.utils.ShareTextLink
import io.ralravio.utils.ShareTextMediaLink
import timber.log.Timber
import javax.inject.Inject

class MainFlowPresenter @Inject constructor(
    private val router: Router,
    private val callInteractor: CallInteractorLegacy,
    private val errorHandler: ErrorHandler,
    private val schedulers: SchedulersProvider,
    private val websocketClient: WebsocketClient,
    private val eventBus: EventBus,
    private val flowRouter: FlowRouter,
    private val shareWrapper: ShareWrapper,
    private val authRepository: AuthRepository
) : BasePresenter<MainFlowView>() {

    /**
     * Chat id whose call screen was last opened from the call stream. Null means none, which also
     * hides the active-call status bar.
     */
    private var activeCallForChatId: Int? = null

    /**
     * Moxy calls this once per presenter, so each subscription below is made only once, even when
     * the view is recreated.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        observeEvents()
        observeCallState()
        handleAppLinksIfNeeded()
    }

    private fun observeEvents() {
        // The empty error handler only absorbs a failure. By RxJava rules the stream then ends,
        // and later bus events are not handled.
        eventBus.notifier
            .subscribe({
                when (it.type) {
                    EventType.OPEN_MENU -> viewState.showProfile()
                    EventType.CLOSE_MENU -> viewState.hideProfile()
                    EventType.UNAUTHORIZED -> {
                        // The bus event reaches ErrorHandler as a ServerError carrying 401.
                        errorHandler.proceed(ServerError(UNAUTHORIZED_CODE))
                    }
                    else -> {}
                }
            }, { }).connect()
    }

    fun onExit() {
        router.exit()
    }

    private fun handleAppLinksIfNeeded() {
        // A pending link takes the place of the normal start. All four share variants open the
        // same share chain, and a link matching no branch leaves navigation unchanged.
        if (shareWrapper.appLink != null) {
            shareWrapper.appLink?.let { appLink ->
                when (appLink) {
                    is ShareMediaLink -> flowRouter.newRootChain(*Screens.getShareScreensChain().toTypedArray())
                    is ShareMultiMediaLink -> flowRouter.newRootChain(*Screens.getShareScreensChain().toTypedArray())
                    is ShareTextLink -> flowRouter.newRootChain(*Screens.getShareScreensChain().toTypedArray())
                    is OpenChatLink -> {
                        flowRouter.newRootChain(
                            *Screens.getOpenChatScreensChain(appLink.chatId, appLink.postNo).toTypedArray()
                        )
                    }
                    is ShareInviteLink -> {
                        flowRouter.newRootChain(*Screens.getInviteScreensChain(appLink.inviteKey).toTypedArray())
                    }
                    is ShareTextMediaLink -> flowRouter.newRootChain(*Screens.getShareScreensChain().toTypedArray())
                }
            }
        } else {
            // With no link, the token request is retried twice, so up to three attempts. The main
            // screen replaces the current one whether the last attempt succeeds or fails.
            authRepository.getXSRFToken()
                .retry(2)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe({
                    Timber.d("Init token success")

                    flowRouter.replaceScreen(Screens.mainScreen)
                }, {
                    flowRouter.replaceScreen(Screens.mainScreen)
                    Timber.e(it)
                })
                .connect()
        }
    }

    private fun observeCallState() {
        // Emitted values are ignored and failures are only logged.
        callInteractor.updateCallState()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe(
                {
                },
                {
                    Timber.e(it)
                }
            )
            .connect()

        callInteractor.callObservable()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe(
                {
                    // Open the call screen only once per newly active chat call
                    if (it.hasActiveCall() && activeCallForChatId != it.activeCallForChatId()) {
                        viewState.startCallActivity()
                        activeCallForChatId = it.activeCallForChatId()
                    }

                    // Without an outgoing call, the stored id follows activeCallForChatId() on
                    // every update, so a null return clears it and the next call reopens the
                    // screen. Example: stored null, then an active call in chat 7 opens the screen
                    // and stores 7. A repeat update for chat 7 changes nothing.
                    if (!it.hasOutgoingCall()) {
                        activeCallForChatId = it.activeCallForChatId()
                    }

                    // Only active and outgoing calls are listed.
                    viewState.renderCallsList(it.calls.filter { call ->
                        call.state == CallStatus.ACTIVE_CALL || call.state == CallStatus.OUTGOING_CALL
                    })

                    // The bar follows the stored id rather than hasActiveCall(), so it stays on
                    // while an outgoing call keeps an earlier id.
                    viewState.setActiveCallStatusBar(activeCallForChatId != null)
                },
                {
                    Timber.e(it)
                }
            )
            .connect()
    }

    fun onAnswerClick(callState: CallState) {
        // The call screen opens only after answerClick completes. A failure is only logged.
        callInteractor.answerClick(callState.chatId, callState.pm)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe(
                {
                    viewState.startCallActivity()
                },
                {
                    Timber.e(it)
                }
            )
            .connect()
    }

    fun onHangUpClick(callState: CallState) {
        // There is no view update on success. The list and status bar change only through the
        // callObservable subscription.
        callInteractor.finishCall(callState.chatId)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe(
                {
                },
                {
                    Timber.e(it)
                }
            )
            .connect()
    }

    fun onCallClick(model: CallState) {
        // A call in any other status does nothing when tapped.
        if (model.state == CallStatus.ACTIVE_CALL) {
            viewState.startCallActivity()
        }
    }

    fun onResume() {
        websocketClient.startReconnectTimer()
    }

    fun onPause() {
        websocketClient.stopReconnectTimer()
    }

    fun onMicrophoneClick(item: CallState) {
        // Unlike the other call actions, a failure here goes to ErrorHandler with an empty
        // callback instead of only being logged.
        callInteractor.changeMicState()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe(
                {

                },
                {
                    errorHandler.proceed(it) { }
                }
            )
            .connect()
    }

    fun onNotificationsClick() {
        viewState.showNotificationSettings2()
    }

    companion object {

        const val UNAUTHORIZED_CODE = 401
    }
}
