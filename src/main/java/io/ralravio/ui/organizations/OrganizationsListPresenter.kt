/*
 * Keeps the organizations list screen in step with the interactor's organization stream, and
 * routes to the add-organization screen or back out. On first view attach it subscribes once; each
 * non-null emission replaces orgList and starts renderOrgs. renderOrgs maps a copy of the list to
 * OrgItemData with avatar URLs on the io scheduler and hands the result to viewState on the UI
 * scheduler. A generation counter keeps slower, older renders from overwriting newer ones.
 */
package io.ralravio.ui.organizations

import io.ralravio.core.data.url.UrlRepository
import io.ralravio.core.model.chat.OrgItemData
import io.ralravio.core.model.organization.Organization
import io.ralravio.core.model.url.RalravioUrl
import io.ralravio.core.presentation.flow.FlowRouter
import io.ralravio.core.presentation.mvp.BasePresenter
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.navigation.Screens
import io.reactivex.Single
import timber.log.Timber
import javax.inject.Inject

class OrganizationsListPresenter @Inject constructor(
    private val interactor: OrganizationsListInteractor,
    private val flowRouter: FlowRouter,
    private val urlRepository: UrlRepository,
    private val schedulers: SchedulersProvider
) : BasePresenter<OrganizationsListView>() {
    private val orgList: MutableList<Organization> = mutableListOf()

    /**
     * Incremented on every render; a render's result is shown only if its number is still the
     * latest.
     */
    private var renderGeneration = 0

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        observeOrgs()
    }

    fun onCreateNewOrgClick() {
        flowRouter.navigateTo(Screens.addOrganizationScreen)
    }

    private fun observeOrgs() {
        interactor.getOrganizations()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe(
                { list ->
                    if (list != null) {
                        // Clearing before adding makes each emission replace the whole list; a
                        // null emission leaves the list and the screen unchanged.
                        orgList.clear()
                        orgList.addAll(list)

                        renderOrgs()
                    }
                },
                { e -> Timber.e(e) }
            )
            .connect()
    }

    private fun renderOrgs() {
        // If renders 1 and 2 are in flight and 1 finishes last, 1 != 2, so its stale list is
        // dropped.
        val generation = ++renderGeneration
        // toList() copies the list, so a later clear and addAll on the UI thread cannot change the
        // items being mapped on io.
        getOrgViewModels(orgList.toList())
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({ list ->
                if (generation == renderGeneration) {
                    viewState.showOrgs(list)
                }
            }, { e ->
                Timber.e(e)
            })
            .connect()
    }

    private fun getOrgViewModels(items: List<Organization>): Single<List<OrgItemData>> {
        return Single
            .fromCallable {
                items.map {
                    // The update time busts the avatar cache; without it the default key is used
                    var timestamp = RalravioUrl.invalidateKey
                    it.timeUpdated?.let { timeUpdated ->
                        timestamp = timeUpdated.toInstant().toEpochMilli()
                    }
                    OrgItemData(
                        it,
                        urlRepository.getImageUrl(it, timestamp)
                    )
                }
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
    }

    fun onBackPressed() {
        flowRouter.exit()
    }
}
