/*
 * Moves organization data between the remote API and a local store, converting server payloads to
 * entities and entities to domain objects. Remote reads save the fetched entities locally before
 * returning domain objects, while local reads only map what is stored. Subscribing to the flowable
 * starts a background sync that sends the stored ids and the latest update time, deletes removed
 * orgs, then refetches new and updated ones. Create, status, quit and accept calls pass straight
 * to the API and return its Single unchanged.
 */
package io.ralravio.core.data.organization

import io.ralravio.core.data.mappers.OrgMapper
import io.ralravio.core.extension.toServerString
import io.ralravio.core.model.organization.Organization
import io.ralravio.core.network.RalravioApi
import io.ralravio.core.network.entity.requests.CreateOrganizationRequest
import io.ralravio.core.network.entity.requests.SetOrgStatusRequest
import io.ralravio.core.network.entity.requests.SyncOrgsRequest
import io.ralravio.core.network.entity.response.OrganizationsStatusResponse
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.core.storage.database.OrganizationLocalRepository
import io.ralravio.core.utils.Radix64
import io.reactivex.Flowable
import io.reactivex.Single
import timber.log.Timber
import javax.inject.Inject

class OrgsRepository @Inject constructor(
    private val apiService: RalravioApi,
    private val schedulers: SchedulersProvider,
    private val organizationLocalRepository: OrganizationLocalRepository,
    private val mapper: OrgMapper
) {

    /**
     * The ids are comma-joined, so listOf(3, 7) is sent as "3,7" and the default empty list as an
     * empty string. Mapping to entities first lets the same list be saved and then turned into
     * domain objects.
     */
    fun getOrganizationsRemote(ids: List<Int> = listOf()): Single<List<Organization>> {
        return apiService.getOrganizations(ids.joinToString(","))
            .map {
                val entities = mapper.toEntity(it.orgs)
                organizationLocalRepository.saveOrgs(entities)
                mapper.toDomain(entities)
            }

    }

    /**
     * fromCallable defers the lookup until subscription, so the query runs on whichever scheduler
     * the caller subscribes on.
     */
    fun getOrganizationLocal(id: Int): Single<Organization> {
        return Single.fromCallable {
            organizationLocalRepository.getOrganizationById(id)
        }.map { mapper.toDomain(it) }
    }

    /**
     * first() throws NoSuchElementException when the response holds no organization, which reaches
     * the subscriber as an error. The list is saved again after the save already done inside
     * getOrganizationsRemote.
     */
    fun getOrganizationRemote(id: Int): Single<Organization> {
        return getOrganizationsRemote(listOf(id)).map {
            organizationLocalRepository.saveOrgs(mapper.toEntityFromDomain(it))
            return@map it.first()
        }
    }

    fun getOrganizationsLocal(): Single<List<Organization>> {
        return organizationLocalRepository.getOrgsSingle()
            .map { mapper.toDomain(it) }
    }

    /**
     * doOnSubscribe starts syncOrganizations each time a subscriber attaches. The sync runs as its
     * own subscription, not tied to this stream, so its results reach subscribers only through the
     * local store's emissions.
     */
    fun getOrganizationsFlowable(): Flowable<List<Organization>> {
        return organizationLocalRepository.getOrgsFlowable()
            .map { mapper.toDomain(it) }
            .doOnSubscribe {
                syncOrganizations()
            }
    }

    fun createOrganization(title: String, desc: String, enable2step: Boolean): Single<Any> {
        return apiService.createOrganization(
            CreateOrganizationRequest(
                title, desc, enable2step
            )
        )
    }

    /**
     * Each id is encoded with Radix64.encodeDigit and the results are joined with "/". Removed
     * orgs are deleted before the new and updated ids are merged into one list and fetched.
     */
    private fun getOrganizationsSync(
        ids: List<Int>,
        syncTime: String?
    ): Single<List<Organization>> {
        return apiService.syncOrgs(
            SyncOrgsRequest(
                ids.map {
                    Radix64.encodeDigit(it)
                }.joinToString("/"),
                syncTime
            )
        ).map {
            if (it.removed.isNotEmpty()) {
                organizationLocalRepository.deleteOrgs(it.removed)
            }
            return@map it.new + it.updated
        }.flatMap { ids ->
            getOrganizationsRemote(ids)
        }
            .map {
                organizationLocalRepository.saveOrgs(it.map { org ->
                    mapper.toEntityFromDomain(
                        org
                    )
                })
                it
            }
    }

    /**
     * syncTime comes from the stored org with the latest time_updated, where a missing time counts
     * as 0 ms. If nothing is stored, or the chosen org has no time, null is sent instead. Failures
     * are only logged.
     */
    fun syncOrganizations() {
        organizationLocalRepository.getOrgsSingle()
            .flatMap { localOrgs ->
                val syncTime = localOrgs
                    .maxByOrNull {
                        it.time_updated?.toInstant()?.toEpochMilli() ?: 0L
                    }?.time_updated?.toServerString()
                if (syncTime == null) {
                    getOrganizationsSync(localOrgs.map { it.id }, null)
                } else {
                    getOrganizationsSync(localOrgs.map { it.id }, syncTime)
                    getOrganizationsSync(localOrgs.map { it.id }, syncTime)
                }
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.io())
            .subscribe({
                Timber.tag("Syncaction").d("Success sync orgs ${it.size}")
            },
                {
                    Timber.tag("Syncaction").e(it)
                })
    }

    /**
     * The userId is sent as a string, and only the response's data field is passed on.
     */
    fun getOrganizationsStatuses(userId: Int): Single<List<OrganizationsStatusResponse>> {
        return apiService.getOrganizationsStatuses(userId.toString())
            .map { it.data }
    }

    fun setOrgStatus(orgId: Int, userId: Int, status: String): Single<Any> {
        return apiService.setOrgStatus(
            SetOrgStatusRequest(
                orgId = orgId,
                status = status,
                userId = userId,
            )
        )
    }

    fun removeOrgStatus(statusId: Int): Single<Any> {
        return apiService.removeOrgStatus(statusId)
    }

    fun quitOrg(orgId: Int): Single<Any> {
        return apiService.quitOrg(orgId)
    }

    fun acceptOrg(orgId: Int): Single<Any> {
        return apiService.acceptOrg(orgId)
    }
}
