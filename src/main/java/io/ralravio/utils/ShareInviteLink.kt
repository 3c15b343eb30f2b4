/*
 * Link target for sharing an invite identified by its key.
 */
package io.ralravio.utils

class ShareInviteLink(
    val inviteKey: String
) : AppLink()
