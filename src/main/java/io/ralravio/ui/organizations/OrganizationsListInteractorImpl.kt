/*
 * Passes OrgsRepository's organization Flowable to the list screen, with a subscribe hook so that
 * every subscription also asks the repository to sync before any list is consumed.
 */
package io.ralravio.ui.organizations

import io.ralravio.core.data.organization.OrgsRepository
import io.ralravio.core.model.organization.Organization
import io.reactivex.Flowable
import javax.inject.Inject

class OrganizationsListInteractorImpl @Inject constructor(
    private val orgsRepository: OrgsRepository
) : OrganizationsListInteractor {

    override fun getOrganizations(): Flowable<List<Organization>> {
        // Each new subscriber triggers a sync of the organizations
        return orgsRepository.getOrganizationsFlowable().doOnSubscribe {
            orgsRepository.syncOrganizations()
        }
    }

}
