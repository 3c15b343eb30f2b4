/*
 * Declares local user storage: bulk save and single update, and full listings either blocking or
 * as a Single. It also covers lookups by unique names or by ids, and a check of which given ids
 * already exist locally.
 */
package io.ralravio.core.storage.database

import io.ralravio.core.storage.entity.RalravioUserEntity
import io.reactivex.Flowable
import io.reactivex.Single

interface UsersLocalRepository {
    fun saveUsers(it: List<RalravioUserEntity>)
    fun getUsers(): List<RalravioUserEntity>
    fun getUsersSingle(): Single<List<RalravioUserEntity>>
    fun getUsersByUniqueSingle(uniqueNames: List<String>): Single<List<RalravioUserEntity>>
    fun updateUser(it: RalravioUserEntity)
    fun getExistsInLocalBaseUsersIds(ids: List<Int>): List<Int>
    fun getUsersByIds(ids: List<Int>): List<RalravioUserEntity>
    fun getUsersByIdsFlowable(ids: List<Int>): Flowable<List<RalravioUserEntity>>
}
