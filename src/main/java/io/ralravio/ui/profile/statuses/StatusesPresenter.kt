/*
 * Drives the statuses screen. On first attach it subscribes to presence changes and loads the
 * organization list, and each presence emission reloads the current user's common status. Each
 * stream subscribes on the io scheduler, delivers on the ui scheduler and hands its subscription
 * to connect. Clicks either post tooltips to the view state or route through flowRouter. The
 * organization list is reloaded when a result arrives under STATUS_RESULT.
 */
package io.ralravio.ui.profile.statuses

import io.ralravio.core.data.organization.OrganizationStatus
import io.ralravio.core.presentation.flow.FlowRouter
import io.ralravio.core.presentation.mvp.BasePresenter
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.core.storage.CurrentUserHolder
import io.ralravio.navigation.Screens
import io.ralravio.ui.global.ErrorHandler
import timber.log.Timber
import javax.inject.Inject

class StatusesPresenter @Inject constructor(
    private val interactor: StatusesInteractor,
    private val flowRouter: FlowRouter,
    private val errorHandler: ErrorHandler,
    private val schedulers: SchedulersProvider,
    private val currentUserHolder: CurrentUserHolder
) : BasePresenter<StatusesView>() {

    /**
     * Presence is observed before the first organization load. The common status is fetched only
     * when getPresenceChanges() emits, never directly here.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        observePresence()
        loadOrganizations()
    }

    private fun observePresence() {
        // The emitted value is ignored; each emission only triggers one new common-status fetch,
        // so several emissions start several fetches.
        interactor.getPresenceChanges()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe(
                { loadRichStatus() },
                { errorHandler.proceed(it) { Timber.e(it) } }
            ).apply {
                connect(this)
            }
    }

    private fun loadRichStatus() {
        // userId is read at each call, so the status fetched belongs to whichever user the holder
        // has at that moment.
        interactor.getCommonRichStatus(currentUserHolder.userId)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe(
                {
                    viewState.showCommonStatus(it)
                },
                {
                    Timber.e(it)
                    errorHandler.proceed(it)
                }
            ).apply {
                connect(this)
            }
    }

    private fun loadOrganizations() {
        // Failures here are only logged and not passed to errorHandler, so the view keeps whatever
        // list it last received.
        interactor.getRichStatusesGroupedByOrganizations()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe(
                {
                    viewState.showOrganizations(it)
                },
                {
                    Timber.e(it)
                }
            ).apply {
                connect(this)
            }
    }

    fun onStatusIconClick() {
        viewState.showStatusTooltip()
    }

    fun onTeamIconClick() {
        viewState.showTeamTooltip()
    }

    fun onOrgClick(org: OrganizationStatus) {
        flowRouter.navigateTo(Screens.setCustomStatusScreen(orgId = org.orgId, statusId = org.statusId))

        // Registered right after navigating. A result delivered under STATUS_RESULT reloads the
        // whole grouped list so the edited status shows.
        flowRouter.setResultListener(STATUS_RESULT) {
            loadOrganizations()
        }
    }

    fun onBackPressed() {
        flowRouter.exit()
    }

    /**
     * Opens the same screen with no orgId or statusId, and registers no result listener here.
     */
    fun onClickSetCommonStatus() {
        flowRouter.navigateTo(Screens.setCustomStatusScreen())
    }

    companion object {
        /**
         * Result key that onOrgClick listens on.
         */
        const val STATUS_RESULT = "STATUS_RESULT"
    }
}
