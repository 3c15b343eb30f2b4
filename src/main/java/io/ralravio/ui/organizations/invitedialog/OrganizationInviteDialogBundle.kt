/*
 * Serializable arguments for the invite dialog: an organization id and an optional chat id.
 */
package io.ralravio.ui.organizations.invitedialog

import java.io.Serializable

data class OrganizationInviteDialogBundle(
    val orgId: Int,
    val chatId: Int?,
) : Serializable
