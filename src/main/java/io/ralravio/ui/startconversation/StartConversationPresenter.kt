/*
 * Drives the start-conversation screen. On the first view attach it loads users from contacts on
 * the io scheduler and hands them to the view state on the ui scheduler. Each click handler maps
 * to one FlowRouter call, either a navigation or an exit.
 */
package io.ralravio.ui.startconversation

import io.ralravio.core.presentation.flow.FlowRouter
import io.ralravio.core.presentation.mvp.BasePresenter
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.navigation.Screens
import timber.log.Timber
import javax.inject.Inject

class StartConversationPresenter @Inject constructor(
    private val flowRouter: FlowRouter,
    private val interactor: StartConversationInteractor,
    private val schedulers: SchedulersProvider
) : BasePresenter<StartConversationView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Runs once per presenter rather than on each reattach. The subscription is wrapped in
        // BasePresenter's connect, and an error is only logged through Timber, so no contacts are
        // shown.
        connect(
            interactor.getUsersFromContacts()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe(
                    { viewState.showContacts(it) },
                    { Timber.e(it) }
                )
        )
    }

    fun onCreateNewChatClick() {
        flowRouter.navigateTo(Screens.createNewChatScreen)
    }

    fun onInviteFriendClick() {
        flowRouter.navigateTo(Screens.invitesScreen)
    }

    fun onContactClick(id: Int) {
        flowRouter.navigateTo(Screens.userInfoScreen(id))
    }

    fun onBackPressed() {
        flowRouter.exit()
    }

}
