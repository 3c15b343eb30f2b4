/*
 * Contract for a stream of organization lists that may emit many times.
 */
package io.ralravio.ui.organizations

import io.ralravio.core.model.organization.Organization
import io.reactivex.Flowable

interface OrganizationsListInteractor {

    fun getOrganizations(): Flowable<List<Organization>>

}
