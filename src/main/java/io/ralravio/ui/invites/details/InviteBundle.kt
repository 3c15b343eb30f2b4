/*
 * Wraps one Invite as Serializable so it can travel in fragment arguments.
 */
package io.ralravio.ui.invites.details

import io.ralravio.core.model.invites.Invite
import java.io.Serializable

data class InviteBundle(
    val invite: Invite
) : Serializable
