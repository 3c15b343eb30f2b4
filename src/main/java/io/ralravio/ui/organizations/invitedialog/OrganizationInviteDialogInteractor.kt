/*
 * Gathers the invite dialog's lookups and actions over the organization, user, URL and profile
 * repositories. The organization is read from local storage, the inviter is fetched by id, and the
 * org avatar URL is built synchronously. The accept, quit and block-and-refuse actions return the
 * repositories' streams directly, so the caller decides when to run them.
 */
package io.ralravio.ui.organizations.invitedialog

import io.ralravio.core.data.organization.OrgsRepository
import io.ralravio.core.data.profile.repository.ProfileRepository
import io.ralravio.core.data.url.UrlRepository
import io.ralravio.core.data.user.repository.UsersRepository
import io.ralravio.core.model.organization.Organization
import io.ralravio.core.model.url.RalravioUrl
import io.ralravio.core.model.user.RalravioUser
import io.reactivex.Single
import javax.inject.Inject

class OrganizationInviteDialogInteractor @Inject constructor(
    private val orgsRepository: OrgsRepository,
    private val usersRepository: UsersRepository,
    private val urlRepository: UrlRepository,
    private val profileRepository: ProfileRepository,
) {
    fun getOrganization(orgId: Int): Single<Organization> =
        orgsRepository.getOrganizationLocal(orgId)

    fun getInviterUser(userId: Int): Single<RalravioUser> =
        usersRepository.getUser(userId)

    fun getOrgAvatar(org: Organization): RalravioUrl =
        urlRepository.getImageUrl(org)

    fun quitOrg(orgId: Int) = orgsRepository.quitOrg(orgId)

    fun acceptOrgAgreement(orgId: Int) = orgsRepository.acceptOrg(orgId)

    /**
     * flatMap calls blockUser only after quitOrg emits, so a failed quit leaves the user
     * unblocked, and the returned stream carries blockUser's result.
     */
    fun blockAndRefuse(orgId: Int, userId: Int) =
        orgsRepository.quitOrg(orgId)
            .flatMap {
                profileRepository.blockUser(userId)
            }
}
