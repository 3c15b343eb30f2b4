package io.ralravio.data.interactor.org

import io.ralravio.data.organization.Organization
import io.ralravio.data.organization.OrgsRepository
import javax.inject.Inject
import va.f_2

/**
 * The organization list comes from the repository; syncOrganizations is only requested from the
 * lambda handed to q.
 */
class OrgsInteractor @Inject constructor(private val orgsRepository: OrgsRepository) {

    // Starts a sync with the server as soon as someone subscribes to the list
    fun getOrganizationsFlowable(): f_2<List<Organization>> =
        orgsRepository.getOrganizationsFlowable().q {
            orgsRepository.syncOrganizations()
        }

}
