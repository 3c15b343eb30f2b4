/*
 * Implements organization storage by passing each call to the orgs DAO of the injected database.
 */
package io.ralravio.core.storage.database

import io.ralravio.core.storage.AppDatabase
import io.ralravio.core.storage.entity.OrgEntity
import io.reactivex.Flowable
import io.reactivex.Single
import javax.inject.Inject

class OrganizationLocalRepositoryIml @Inject constructor(private val database: AppDatabase) :
    OrganizationLocalRepository {

    /**
     * The DAO takes a Long key, so the Int id is widened; for example, 42 becomes 42L.
     */
    override fun getOrganizationById(id: Int): OrgEntity? =
        database.orgsDao().getById(id.toLong())

    override fun getOrgsSingle(): Single<List<OrgEntity>> = database.orgsDao().getAll()
    override fun getOrgsFlowable(): Flowable<List<OrgEntity>> = database.orgsDao().getAllFlowable()
    override fun saveOrgs(orgs: List<OrgEntity>) = database.orgsDao().insertOrgs(orgs)
    /**
     * Deletion passes Int ids straight through, unlike getById, which needs a Long.
     */
    override fun deleteOrgs(orgs: List<Int>) = database.orgsDao().deleteOrgs(orgs)
}
