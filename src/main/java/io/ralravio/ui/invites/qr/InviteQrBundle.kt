/*
 * Serializable holder for the QR link passed through fragment arguments.
 */
package io.ralravio.ui.invites.qr

import java.io.Serializable

data class InviteQrBundle(
    val inviteQrLink: String? = null
) : Serializable
