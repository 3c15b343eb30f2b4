/*
 * Loads the statuses of the user whose id is in the bundle, once, when the first view attaches,
 * and passes them to the view state. The interactor's stream is subscribed on the io scheduler and
 * observed on the ui scheduler. The subscription is handed to the base presenter through connect.
 * Errors go to the error handler and are also logged.
 */
package io.ralravio.ui.userinfo.tabs

import io.ralravio.core.presentation.mvp.BasePresenter
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.ui.global.ErrorHandler
import io.ralravio.ui.userinfo.UserInfoBundle
import io.ralravio.ui.userinfo.UserInfoInteractor
import timber.log.Timber
import javax.inject.Inject

class UserInfoTabStatusesPresenter @Inject constructor(private val interactor: UserInfoInteractor, private val errorHandler: ErrorHandler, private val bundle: UserInfoBundle,private val schedulers: SchedulersProvider) : BasePresenter<UserInfoTabStatusesView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        initView()
    }

    private fun initView() {
        connect(
            interactor.getRichStatusesGroupedByStatuses(bundle.userId)
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.ui())
                    .subscribe({
                        // A null emission is skipped, so the view keeps whatever list it showed
                        // last.
                        if (it != null) viewState.showUserOrgStatuses(it)
                    }, { t: Throwable? ->
                        errorHandler.proceed(t!!)
                        Timber.e(t)
                    })
        )
    }
}
