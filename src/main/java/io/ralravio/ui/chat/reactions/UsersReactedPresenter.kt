/*
 * Loads the users who reacted once, when the first view attaches, and handles navigation. init
 * asks the interactor for the users matching the bundle's chat, post number and reaction, runs the
 * request on the io scheduler and delivers the result on the ui scheduler. The result updates the
 * list, the reaction label and the counter through viewState, and errors are logged and passed to
 * the error handler. Row clicks open a user info screen, and back exits the flow.
 */
package io.ralravio.ui.chat.reactions

import io.ralravio.core.presentation.flow.FlowRouter
import io.ralravio.core.presentation.mvp.BasePresenter
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.navigation.Screens
import io.ralravio.ui.global.ErrorHandler
import timber.log.Timber
import javax.inject.Inject

class UsersReactedPresenter @Inject constructor(
    private val errorHandler: ErrorHandler,
    private val flowRouter: FlowRouter,
    private val schedulers: SchedulersProvider,
    private val usersReactedBundle: UsersReactedBundle,
    private val interactor: ReactionsInteractor
) : BasePresenter<UsersReactedView>() {
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        init()
    }

    private fun init() {
        connect(
            interactor
                .getUsersReactedViewModels(usersReactedBundle.chatId, usersReactedBundle.postNo, usersReactedBundle.reaction)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe({
                    viewState.showUsersReacted(it)
                    viewState.showReactionUsersReactedAt(usersReactedBundle.reaction)
                    // The counter is the size of the returned list, so three items show "3".
                    viewState.showReactionsCounter(it.size)
                }, {
                    Timber.e(it)
                    errorHandler.proceed(it)
                })
        )
    }

    fun onUserReactedClick(userId: Int) {
        flowRouter.navigateTo(Screens.userInfoScreen(userId))
    }


    fun onBackPressed() {
        flowRouter.exit()
    }
}
