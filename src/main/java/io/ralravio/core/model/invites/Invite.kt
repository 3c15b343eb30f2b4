/*
 * Immutable invite record with status flags, optional contact and quantity fields and timestamps;
 * implementing java.io.Serializable lets instances go through Java object serialization.
 */
package io.ralravio.core.model.invites

import java.io.Serializable
import java.time.OffsetDateTime

data class Invite(
    val activeTo: OffsetDateTime?,
    val cancelled: Boolean,
    val email: String?,
    val key: String,
    val mailed: Boolean,
    val meta: InviteMeta,
    val phoneNumber: String?,
    val quantity: Int?,
    val timeCreated: OffsetDateTime,
    val timeUpdated: OffsetDateTime,
    val used: Boolean,
    val userId: Int?,
    val link: String,
    val qrLink: String,
) : Serializable
