/*
 * Contract for creating an organization, which yields either one result or an error.
 */
package io.ralravio.ui.organizations

import io.reactivex.Single

interface AddOrganizationInteractor {

    fun createOrganization(title: String, desc: String, enable2step: Boolean): Single<Any>

}
