/*
 * Holds the screen state, which is the set of option ids the user has expanded. It rebuilds the
 * whole view model through the interactor whenever that set changes. Each load runs on the io
 * scheduler and delivers on the ui scheduler, and failures go to the error handler and the log.
 */
package io.ralravio.ui.chat.poll.detailed

import io.ralravio.core.presentation.flow.FlowRouter
import io.ralravio.core.presentation.mvp.BasePresenter
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.navigation.Screens
import io.ralravio.ui.global.ErrorHandler
import timber.log.Timber
import javax.inject.Inject

class PollDetailedPresenter @Inject constructor(
    private val errorHandler: ErrorHandler,
    private val flowRouter: FlowRouter,
    private val schedulers: SchedulersProvider,
    private val bundle: PollDetailedBundle,
    private val interactor: PollDetailedInteractor
) : BasePresenter<PollDetailedView>() {

    companion object {
        /**
         * The maximum number of voter rows shown for a collapsed option.
         */
        const val USERS_SIZE_RESTRICTION = 5
    }

    private val pollOptionsToShowFullSized: MutableSet<Int> = mutableSetOf()

    private var optionsRequest = 0

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        showOptions()
    }

    private fun showOptions() {
        // The counter drops stale results; for example, expanding A (request 2) and then B
        // (request 3) before 2 finishes means only 3 is shown.
        val request = ++optionsRequest
        interactor.getUsersForPoll(
            bundle.poll,
            USERS_SIZE_RESTRICTION,
            pollOptionsToShowFullSized.toMutableSet()
        )
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
                if (request == optionsRequest) viewState.showPollOptions(it)
            }, {
                errorHandler.proceed(it)
                Timber.e(it)
            })
            .connect()
    }

    fun onUserClick(userId: Int) {
        flowRouter.navigateTo(
            Screens.userInfoScreen(userId)
        )
    }

    fun onShowMoreUsersClick(optionId: Int) {
        // Adding an id that is already present changes nothing, but the screen still reloads.
        pollOptionsToShowFullSized.add(optionId)
        showOptions()
    }

    fun onShowLessUsersClick(optionId: Int) {
        pollOptionsToShowFullSized.remove(optionId)
        showOptions()
    }

    fun onBackPressed() {
        flowRouter.exit()
    }
}
