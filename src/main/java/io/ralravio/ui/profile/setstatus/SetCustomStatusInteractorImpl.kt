/*
 * Routes status reads, writes and removals to the organization repository when an id is given, and
 * to the presence or profile repository when it is null. getOrganization reads the organization
 * from local storage.
 */
package io.ralravio.ui.profile.setstatus

import io.ralravio.core.data.organization.OrgsRepository
import io.ralravio.core.data.presence.PresenceRepository
import io.ralravio.core.data.profile.repository.ProfileRepository
import io.ralravio.core.extension.removeEmptyLines
import io.ralravio.core.model.organization.Organization
import io.ralravio.core.storage.CurrentUserHolder
import io.reactivex.Single
import javax.inject.Inject

class SetCustomStatusInteractorImpl @Inject constructor(
    private val orgRepository: OrgsRepository,
    private val presenceRepository: PresenceRepository,
    private val currentUserHolder: CurrentUserHolder,
    private val profileRepository: ProfileRepository
) :
    SetCustomStatusInteractor {

    /**
     * In the org case, it loads all organization statuses of the current user and keeps the first
     * one whose orgId matches; no match or a null status gives an empty string. In the null case,
     * the presence map is read lazily inside fromCallable, so the lookup runs on the caller's
     * subscribe scheduler; a missing entry or extra also gives an empty string.
     */
    override fun getStatus(orgId: Int?): Single<String> {
        return if (orgId != null) {
            orgRepository.getOrganizationsStatuses(currentUserHolder.userId)
                .map { list ->
                    val response = list.firstOrNull { it.orgId == orgId }
                    return@map response?.status?.removeEmptyLines() ?: ""
                }
        } else {
            return Single.fromCallable {
                return@fromCallable presenceRepository.getPresences()[currentUserHolder.userId]?.extra ?: ""
            }
        }
    }

    /**
     * Empty lines are stripped before saving in both branches. The profile result is mapped to a
     * plain Any so that both branches share one return type.
     */
    override fun setStatus(orgId: Int?, status: String): Single<Any> {
        return if (orgId != null) {
            orgRepository.setOrgStatus(orgId, currentUserHolder.userId, status.removeEmptyLines())
        } else {
            return profileRepository.setCustomStatus(status.removeEmptyLines()).map { Any() }
        }
    }

    /**
     * A non-null id removes that organization status. Null clears the common custom status and
     * emits the data of the response.
     */
    override fun removeStatus(statusId: Int?): Single<Any> {
        return if (statusId != null) {
            orgRepository.removeOrgStatus(statusId)
        } else {
            profileRepository.removeCustomStatus().map { it.data }
        }
    }

    override fun getOrganization(orgId: Int): Single<Organization> {
        return orgRepository.getOrganizationLocal(orgId)
    }
}
