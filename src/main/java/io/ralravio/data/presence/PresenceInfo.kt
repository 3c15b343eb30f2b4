/*
 * Parsed presence state stored per integer key by the presence repository.
 */
package io.ralravio.data.presence

import java.util.Date

data class PresenceInfo(
    val status: PresenceStatuses,
    val statusDate: Date? = null,
    val extra: String? = null
)
