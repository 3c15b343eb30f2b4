/*
 * Loads the members of the group named by the bundle id, marks which of them are admins and sends
 * the list to the view. The list is reloaded whenever a socket event reports that this group was
 * created, edited or updated. On first attach the presenter starts both the member load and the
 * socket subscription. Each reload disposes the previous member subscription kept in
 * membersDisposable, so an older load cannot overwrite a newer one.
 */
package io.ralravio.ui.groupinfo

import io.ralravio.core.data.items.GroupMemberData
import io.ralravio.core.model.socket.GroupCreatedData
import io.ralravio.core.model.socket.GroupDeletedData
import io.ralravio.core.model.socket.GroupEditedData
import io.ralravio.core.model.socket.GroupUpdatedData
import io.ralravio.core.presentation.flow.FlowRouter
import io.ralravio.core.presentation.mvp.BasePresenter
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.navigation.Screens
import io.ralravio.ui.global.ErrorHandler
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import timber.log.Timber
import javax.inject.Inject

class GroupMembersPresenter @Inject constructor(
    private val interactor: GroupMembersInteractor,
    private val bundle: GroupInfoBundle,
    private val flowRouter: FlowRouter,
    private val errorHandler: ErrorHandler,
    private val schedulers: SchedulersProvider,
) : BasePresenter<GroupMembersView>() {

    private var membersDisposable: Disposable? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        observeMembers()
        observeGroupsData()
    }

    private fun observeGroupsData() {
        interactor.socketGroupObservable()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({ data ->
                when (data) {
                    is GroupCreatedData,
                    is GroupEditedData,
                    is GroupUpdatedData -> {
                        // Events for other groups are ignored, and deletion events cause no
                        // reload.
                        if (bundle.id == data.groupId) {
                            observeMembers()
                        }
                    }
                    is GroupDeletedData -> Unit
                }
            }, {
                Timber.e(it)
            })
            .connect()
    }

    private fun observeMembers() {
        // Cancels any load still running, so that socket events arriving close together do not
        // deliver results out of order.
        membersDisposable?.dispose()
        // Fetches the group once, then pairs it with its locally stored users. A null users list
        // is treated as empty, which gives the view an empty member list.
        interactor.getGroup(bundle.id)
            .flatMapObservable { grp ->
                Observable.combineLatest(
                    interactor.getLocalUsers(grp.users ?: listOf()).toObservable(),
                    Observable.just(grp), { users, group ->
                    Pair(users, group)
                })
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
                // A member counts as admin only if the group's admins contains its id, and a null
                // admins list marks everyone as non-admin. For example, admins [3] with users 3
                // and 5 gives (3, true) and (5, false).
                viewState.setUsersList(it.first.map { us ->
                    GroupMemberData(us, it.second.admins?.contains(us.id) ?: false)
                })
            }, {
                Timber.e(it)
                // Logs the failure and also hands it to the shared error handler, so the user sees
                // it, not only the log.
                errorHandler.proceed(it)
            }).also { membersDisposable = it }.connect()
    }

    fun goToUserInfo(id: Int) {
        flowRouter.navigateTo(Screens.userInfoScreen(id))
    }
}
