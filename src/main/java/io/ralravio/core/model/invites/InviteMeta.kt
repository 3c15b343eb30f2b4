/*
 * Serializable invite data; the name, welcome text and invited user ids are nullable.
 */
package io.ralravio.core.model.invites

import java.io.Serializable

data class InviteMeta(
    val name: String?,
    val type: String,
    val welcomeText: String?,
    val invitedUsers: List<Int>?) : Serializable
