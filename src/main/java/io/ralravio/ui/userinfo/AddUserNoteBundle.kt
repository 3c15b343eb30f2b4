/*
 * Serializable arguments for the note editor: the target user's ID, plus the current name and
 * note.
 */
package io.ralravio.ui.userinfo

import java.io.Serializable

data class AddUserNoteBundle(val userId: Int, val currentCustomName: String, val currentUserNote: String) : Serializable
