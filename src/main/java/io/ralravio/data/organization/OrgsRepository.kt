/*
 * Keeps a local organization store in step with the server, using a mapper to convert between
 * domain objects and stored entities. Remote fetches save their results locally before emitting
 * them, and local reads map the stored entities back. Subscribing to the organization stream
 * starts a background sync: it deletes organizations the server reports as removed, then fetches
 * and stores new and updated ones. Status calls go straight to the API.
 */
package io.ralravio.data.organization

import android.annotation.SuppressLint
import io.ralravio.core.extension.toServerString
import io.ralravio.core.network.RalravioApi
import io.ralravio.core.network.entity.requests.CreateOrganizationRequest
import io.ralravio.core.network.entity.requests.SetOrgStatusRequest
import io.ralravio.core.network.entity.requests.SyncOrgsRequest
import io.ralravio.core.network.entity.response.OrganizationsStatusResponse
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.core.storage.database.OrganizationLocalRepository
import io.ralravio.data.mappers.OrgMapper
import io.ralravio.utils.Radix64
import io.reactivex.Flowable
import io.reactivex.Single
import timber.log.Timber
import javax.inject.Inject

class OrgsRepository @Inject constructor(
        private val apiService: RalravioApi,
        private val schedulers: SchedulersProvider,
        private val organizationLocalRepository: OrganizationLocalRepository,
        private val mapper: OrgMapper,
) {
    // region GET

    fun getOrganizationsRemote(ids: List<Int> = emptyList()): Single<List<Org>> = apiService.getOrganizations(ids.joinToString(",")).map {
        // Ids are sent comma-joined, e.g. [3, 7] becomes "3,7". Results are saved locally before
        // they are emitted, so every caller also refreshes the cache.
        organizationLocalRepository.saveOrgs(mapper.toEntity(it.orgs))
        it.orgs
    }

    fun getOrganizationLocal(id: Int): Single<Org> = Single.fromCallable { organizationLocalRepository.getOrganizationById(id) }.map { mapper.toDomain(it) }

    fun getOrganizationRemote(id: Int): Single<Org> = getOrganizationsRemote(listOf(id)).map {
        organizationLocalRepository.saveOrgs(mapper.toEntity(it))
        // first() fails the Single with an error if the server returns no organization for the id.
        it.first()
    }

    fun getOrganizationsLocal(): Single<List<Org>> = organizationLocalRepository.getOrgsSingle().map { mapper.toDomain(it) }

    /**
     * Each subscription starts a sync whose results go to the local store, not directly into this
     * stream.
     */
    fun getOrganizationsFlowable(): Flowable<List<Org>> = organizationLocalRepository.getOrgsFlowable()
            .map { mapper.toDomain(it) }
            .doOnSubscribe { syncOrganizations() }

    fun createOrganization(title: String, desc: String, enable2step: Boolean): Single<Any> = apiService.createOrganization(CreateOrganizationRequest(title, desc, enable2step))

    // endregion

    // region Sync

    private fun getOrganizationsSync(ids: List<Int>, syncTime: String?): Single<List<Org>> = apiService.syncOrgs(SyncOrgsRequest(ids.map { Radix64.encodeDigit(it) }.joinToString("/"), syncTime))
            .map {
                // Ids reach the server Radix64-encoded and joined with "/". Removed ids are
                // deleted locally, and only the new and updated ids are fetched in full.
                if (it.removed.isNotEmpty()) {
                    organizationLocalRepository.deleteOrgs(it.removed)
                }
                it.new + it.updated
            }.flatMap { ids -> getOrganizationsRemote(ids) }
            .map {
                organizationLocalRepository.saveOrgs(it.map { org -> mapper.toEntity(org) })
                it
            }

    /**
     * The Disposable returned by subscribe is not kept, so a running sync can't be cancelled. Both
     * success and failure are only logged.
     */
    @SuppressLint("CheckResult")
    fun syncOrganizations() {
        // Picks the organization with the latest time_updated, counting a null time as 0. For
        // example, times 1000, null and 3000 select the one with 3000.
        organizationLocalRepository.getOrgsSingle()
                .flatMap { localOrganizations ->
                    val lastUpdated = localOrganizations.maxWithOrNull { a, b ->
                        (a.time_updated?.toInstant()?.toEpochMilli() ?: 0L).compareTo(
                                b.time_updated?.toInstant()?.toEpochMilli() ?: 0L)
                    }
                    lastUpdated?.time_updated?.apply {
                        getOrganizationsSync(localOrganizations.map { it.id }, this.toServerString())
                    }
                    // With no stored organizations, or none with an update time, syncTime is sent
                    // as null.
                    getOrganizationsSync(localOrganizations.map { it.id }, lastUpdated?.time_updated?.toServerString())
                }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.io())
                .subscribe({
                    Timber.tag("Syncaction").d("Success sync orgs ${it.size}")
                }, {
                    Timber.tag("Syncaction").e(it)
                })
    }


    // endregion

    // region status

    fun getOrganizationsStatuses(userId: Int): Single<List<OrganizationsStatusResponse>> {
        // The user id is passed as a string, and only the data list of the response is returned.
        return apiService.getOrganizationsStatuses(userId.toString()).map { it.data }
    }

    fun setOrgStatus(orgId: Int, userId: Int, status: String): Single<Any> {
        return apiService.setOrgStatus(SetOrgStatusRequest(orgId, userId, status))
    }

    fun removeOrgStatus(statusId: Int): Single<Any> {
        return apiService.removeOrgStatus(statusId)
    }

    // endregion
}
