/*
 * Loads the group named by the bundle's id and keeps it current. Socket events for the same id
 * trigger a reload, and a delete event leaves the flow. Results reach the screen through
 * viewState. The last loaded group is cached for copyUniqName. Both streams subscribe on the io
 * scheduler, deliver on the ui scheduler and are registered through connect.
 */
package io.ralravio.ui.groupinfo

import io.ralravio.R
import io.ralravio.core.data.clipboard.ClipboardRepository
import io.ralravio.core.model.group.Group
import io.ralravio.core.model.socket.GroupCreatedData
import io.ralravio.core.model.socket.GroupData
import io.ralravio.core.model.socket.GroupDeletedData
import io.ralravio.core.model.socket.GroupEditedData
import io.ralravio.core.model.socket.GroupUpdatedData
import io.ralravio.core.presentation.flow.FlowRouter
import io.ralravio.core.presentation.mvp.BasePresenter
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.core.storage.CurrentUserHolder
import io.ralravio.core.system.message.SystemMessageNotifier
import io.ralravio.core.system.resources.ResourceManager
import io.ralravio.ui.global.ErrorHandler

import javax.inject.Inject

import timber.log.Timber

class GroupInfoPresenter @Inject constructor(
    private val interactor: GroupInfoInteractor,
    private val flowRouter: FlowRouter,
    private val bundle: GroupInfoBundle,
    private val userHolder: CurrentUserHolder,
    private val errorHandler: ErrorHandler,
    private val clipboardRepository: ClipboardRepository,
    private val systemMessageNotifier: SystemMessageNotifier,
    private val resourceManager: ResourceManager,
    private val schedulers: SchedulersProvider
) : BasePresenter<GroupInfoView>() {

    /**
     * Stays null until the first successful load, and copyUniqName does nothing while it is null.
     */
    private var group: Group? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Called only on the first attach; views that attach later get the last commands replayed
        // from the view state.
        loadData()
        observeGroupData()
    }

    private fun loadData() {
        interactor.getGroup(bundle.id)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({ group: Group ->
                this.group = group
                viewState.setGroup(group)
                // The comparison with false shows the banner only when the users list exists and
                // lacks the current user. A null list shows nothing, since null == false is false.
                if (group.users?.contains(userHolder.userId) == false) {
                    viewState.showNotAMember()
                }
            }, { throwable: Throwable ->
                Timber.e(throwable)
                // On failure the cached group and the screen keep their previous values.
                errorHandler.proceed(throwable)
            }).connect()
    }

    private fun observeGroupData() {
        interactor.socketGroupObservable()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({ data: GroupData ->
                when (data) {
                    is GroupCreatedData -> {
                        // Events for any other group id are ignored. Created, edited and updated
                        // events for this id each start a fresh reload.
                        if (bundle.id == data.groupId) {
                            loadData()
                        }
                    }
                    is GroupEditedData -> {
                        if (bundle.id == data.groupId) {
                            loadData()
                        }
                    }
                    is GroupDeletedData -> {
                        // When this group is deleted, a message is sent and the flow is exited.
                        if (bundle.id == data.groupId) {
                            systemMessageNotifier.send(resourceManager.getString(R.string.copied))
                            flowRouter.exit()
                        }
                    }
                    is GroupUpdatedData -> {
                        if (bundle.id == data.groupId) {
                            loadData()
                        }
                    }
                }
            }, { Timber.e(it) })
            .connect()
    }

    fun copyUniqName() {
        group?.let {
            // GROUP_NAME is the clipboard label, and the copied text uses the same "@@" form the
            // fragment displays.
            clipboardRepository.copy(GROUP_NAME, "@@${it.uniqueName}")
            systemMessageNotifier.send(resourceManager.getString(R.string.copied))
        }
    }

    fun onBackPressed() {
        flowRouter.exit()
    }

    companion object {
        const val GROUP_NAME = "Group Name"
    }
}
