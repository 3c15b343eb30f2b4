/*
 * Gives callers one entry point for user lookups, notes and clearing local data, and passes most
 * calls to the users repository. The single-user helpers build on list calls: getUser uses
 * getUsersList, and getLocalUserFlowable filters the local list flowable.
 * getManagedUsersViewModels needs no I/O. It orders and flags a user list that the caller
 * supplies.
 */
package io.ralravio.data.interactor.users

import io.ralravio.core.storage.AppDatabase
import io.ralravio.data.user.repository.UsersRepository
import io.reactivex.Flowable
import io.reactivex.Single
import viewmodel.UserViewModel
import model.User
import javax.inject.Inject

class UsersInteractor @Inject constructor(
    private val usersRepository: UsersRepository,
    private val appDatabase: AppDatabase
) {
    fun getCurrentUser(): Single<User> = usersRepository.getCurrentUserRemote()

    fun getAllLocalUsers(): Single<List<User>> = usersRepository.getAllLocalUsers()

    fun findUsersByWord(word: String): Single<List<User>> = usersRepository.findRemoteUsersByWord(word)

    fun getUsersList(ids: List<Int>): Single<List<User>> = usersRepository.getUsers(ids)

    fun addUserNote(userId: Int, name: String, note: String): Single<Any> =
        usersRepository.addUserNote(userId, name, note)

    /**
     * Emits null whenever the current local list has no user with this id.
     */
    fun getLocalUserFlowable(userId: Int): Flowable<User?> = getLocalUsersByIdsFlowable(listOf(userId)).map {
        it.find { user ->
            user.id == userId
        }
    }

    fun getUsersByUniqueNames(uniqueNames: List<String>): Single<List<User>> =
        usersRepository.getUsersByUniqueNames(uniqueNames)

    /**
     * If the list is empty, users[0] throws inside flatMap and the Single fails with that
     * exception.
     */
    fun getUser(id: Int): Single<User> = getUsersList(listOf(id)).flatMap { users ->
        Single.just(users[0])
    }

    fun getLocalUsersByIdsFlowable(ids: List<Int>): Flowable<List<User>> = usersRepository.localUsersByIdsFlowable(ids)

    fun getManagedUsersViewModels(
        users: List<User>,
        admins: List<Int>,
        currentUserId: Int
    ): List<UserViewModel> {
        // The sort key is false for admins, so admins come first, then each group by name. For
        // example, with admins [2] and users A(1), B(2), C(3), the order is B, A, C. canPromoted
        // is true only when the current user is an admin and the row is someone else.
        return users.sortedWith(compareBy<User> { !admins.contains(it.id) }.thenBy { it.name })
            .map { user ->
            UserViewModel(
                user = user,
                isGroupAdmin = admins.contains(user.id),
                canPromoted = admins.contains(currentUserId) && user.id != currentUserId
            )
        }
    }


    /**
     * defer holds off clearing the tables until subscription. Each subscription clears them again,
     * on the subscribing thread.
     */
    fun clearData(): Single<Boolean> = Single.defer {
        appDatabase.clearAllTables()
        Single.just(true)
    }
}
