/*
 * Passes the note save straight to `UsersRepository`, with the user ID, name and note unchanged.
 */
package io.ralravio.ui.userinfo

import io.ralravio.core.data.user.repository.UsersRepository
import io.reactivex.Single
import javax.inject.Inject

class AddUserNoteInteractorImpl @Inject constructor(
    private val usersRepository: UsersRepository
) : AddUserNoteInteractor {

    override fun addUserNote(id: Int, name: String, note: String): Single<Any> =
        usersRepository.addUserNote(id, name, note)
}
