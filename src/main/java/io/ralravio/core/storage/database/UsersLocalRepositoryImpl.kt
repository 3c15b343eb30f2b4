/*
 * Backs UsersLocalRepository with the user DAO of the injected AppDatabase, each method forwarding
 * to one DAO method and returning its value unchanged. Methods that return plain lists or nothing
 * finish their DAO call on the calling thread before returning. The Single and Flowable methods
 * hand back the DAO's streams, so their work follows subscription.
 */
package io.ralravio.core.storage.database

import io.ralravio.core.storage.AppDatabase
import io.ralravio.core.storage.entity.RalravioUserEntity
import io.reactivex.Flowable
import io.reactivex.Single
import javax.inject.Inject

internal class UsersLocalRepositoryImpl @Inject constructor(
        private val database: AppDatabase
) : UsersLocalRepository {

    /**
     * The whole list goes to one insertUsers call; how rows whose ids already exist are handled
     * depends on that DAO method.
     */
    override fun saveUsers(it: List<RalravioUserEntity>) {
        database.userDao().insertUsers(it)
    }

    override fun getUsers(): List<RalravioUserEntity> {
        return database.userDao().getAll()
    }

    override fun getUsersSingle(): Single<List<RalravioUserEntity>> {
        return database.userDao().getLocalUsers()
    }

    override fun getUsersByUniqueSingle(uniqueNames: List<String>): Single<List<RalravioUserEntity>> {
        return database.userDao().getUsersByUniqueSingle(uniqueNames)
    }

    override fun updateUser(it: RalravioUserEntity) {
        database.userDao().update(it)
    }

    /**
     * Returns ids only, as given by loadExistIds, rather than full rows, which keeps membership
     * checks light.
     */
    override fun getExistsInLocalBaseUsersIds(ids: List<Int>): List<Int> {
        return database.userDao().loadExistIds(ids)
    }

    override fun getUsersByIds(ids: List<Int>): List<RalravioUserEntity> {
        return database.userDao().loadUsersByIds(ids)
    }

    /**
     * The stream comes straight from the DAO, so its emissions follow that query rather than
     * anything in this class.
     */
    override fun getUsersByIdsFlowable(ids: List<Int>): Flowable<List<RalravioUserEntity>> {
        return database.userDao().loadUsersByIdsFlowable(ids)
    }
}
