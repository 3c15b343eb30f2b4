/*
 * Contract for loading, saving and removing a status. A null id means the user's common status
 * rather than an organization's.
 */
package io.ralravio.ui.profile.setstatus

import io.ralravio.core.model.organization.Organization
import io.reactivex.Single

interface SetCustomStatusInteractor {
    fun getStatus(orgId: Int?): Single<String>
    fun setStatus(orgId: Int?, status: String): Single<Any>
    fun removeStatus(orgId: Int?): Single<Any>
    fun getOrganization(orgId: Int): Single<Organization>
}
