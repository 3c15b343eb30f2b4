/*
 * Wraps an Organization with its avatar URL and flags; isSelected feeds OrgItem's selected, and
 * every flag defaults to false.
 */
package io.ralravio.core.model.chat

import io.ralravio.core.model.organization.Organization
import io.ralravio.core.model.url.RalravioUrl

data class OrgItemData(
    val organization: Organization,
    val avatarUrl: RalravioUrl,
    val isSelected: Boolean = false,
    val hasCalls: Boolean = false,
    val isNew: Boolean = false
) : OrgItem(isSelected)
