/*
 * Contract for saving a user's custom name and note.
 */
package io.ralravio.ui.userinfo

import io.reactivex.Single

interface AddUserNoteInteractor {
    fun addUserNote(id: Int, name: String, note: String): Single<Any>
}
