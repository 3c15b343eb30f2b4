/*
 * Organization storage contract: a nullable lookup by id, all organizations as a Single or a
 * Flowable, a bulk save, and a delete by ids.
 */
package io.ralravio.core.storage.database

import io.ralravio.core.storage.entity.OrgEntity
import io.reactivex.Flowable
import io.reactivex.Single

interface OrganizationLocalRepository {
    fun getOrganizationById(id: Int): OrgEntity?
    fun getOrgsSingle(): Single<List<OrgEntity>>
    fun getOrgsFlowable(): Flowable<List<OrgEntity>>
    fun saveOrgs(orgs: List<OrgEntity>)
    fun deleteOrgs(orgs: List<Int>)
}
