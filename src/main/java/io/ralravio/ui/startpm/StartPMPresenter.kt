/*
 * Loads the target user when the first view attaches and pushes it to the view. On submit, it
 * creates the chat, fetches it and replaces this screen with the chat detail screen. Both chains
 * do their work on the io scheduler and deliver results on the ui scheduler. Errors go to
 * ErrorHandler, with SystemMessageNotifier.send as the output, and each subscription is handed to
 * connect().
 */
package io.ralravio.ui.startpm

import io.ralravio.core.model.user.RalravioUser
import io.ralravio.core.presentation.flow.FlowRouter
import io.ralravio.core.presentation.mvp.BasePresenter
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.core.system.message.SystemMessageNotifier
import io.ralravio.navigation.Screens
import io.ralravio.ui.chat.ChatBundle
import io.ralravio.ui.global.ErrorHandler
import javax.inject.Inject

class StartPMPresenter @Inject constructor(
    private val flowRouter: FlowRouter,
    private val interactor: StartPMInteractor,
    private val bundle: NewPmBundle,
    private val systemMessageNotifier: SystemMessageNotifier,
    private val errorHandler: ErrorHandler,
    private val schedulers: SchedulersProvider
): BasePresenter<StartPMView>() {
    /**
     * Taken from the injected bundle and used as the target for both the user lookup and the
     * submit.
     */
    private var pmUserId: Int = bundle.selectedUserId
    /**
     * Assigned only when getUser succeeds.
     */
    private lateinit var pmUser: RalravioUser

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        interactor.getUser(pmUserId)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
                pmUser = it
                viewState.setPMUserData(pmUser)
            }, {
                errorHandler.proceed(it, systemMessageNotifier::send)
            }).connect()
    }

    fun onBackPressed() {
        flowRouter.exit()
    }

    fun submitNewPm(text: String) {
        // The create response gives only a chatId, so the full chat is fetched before navigating.
        // Loading shows on subscribe, and doAfterTerminate hides it after both success and error.
        interactor.submitNewPm(text, pmUserId)
            .flatMap { interactor.showChat(it.chatId) }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .doOnSubscribe { viewState.showLoading() }
            .doAfterTerminate { viewState.hideLoading() }
            .subscribe({
                flowRouter.replaceScreen(Screens.detailChatScreen(ChatBundle(it.id)))
            }, {
                errorHandler.proceed(it, systemMessageNotifier::send)
            }).connect()
    }
}
