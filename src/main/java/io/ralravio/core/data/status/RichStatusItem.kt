/*
 * Pairs an organization status with a list of parsed text pieces as one immutable value.
 */
package io.ralravio.core.data.status

import io.ralravio.core.data.organization.OrganizationStatus
import io.ralravio.core.model.post.TextParsed

data class RichStatusItem(
    val organizationStatus: OrganizationStatus,
    val markup: List<TextParsed>
)
