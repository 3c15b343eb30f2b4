/*
 * Carries the optional invite key to the acceptance screen as serializable fragment arguments.
 */
package io.ralravio.ui.invites.acceptance

import java.io.Serializable

data class InviteAcceptanceBundle(
    val inviteKey: String? = null
) : Serializable
