/*
 * Creates an organization by passing the title, description and two-step flag straight to
 * OrgsRepository, with no checks of its own, so callers must validate the input first.
 */
package io.ralravio.ui.organizations

import io.ralravio.core.data.organization.OrgsRepository
import io.reactivex.Single
import javax.inject.Inject

class AddOrganizationInteractorImpl @Inject constructor(
    private val orgsRepository: OrgsRepository
) : AddOrganizationInteractor {

    override fun createOrganization(
        title: String,
        desc: String,
        enable2step: Boolean
    ): Single<Any> {
        return orgsRepository.createOrganization(title, desc, enable2step)
    }

}
