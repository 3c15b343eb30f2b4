/*
 * Organization entry with its avatar URL and a calls flag; isSelected is forwarded to the base
 * class as its selected value.
 */
package io.ralravio.data.chats.model

import io.ralravio.data.organization.Org
import io.ralravio.data.url.RalravioUrl

data class OrgItemData(val organization: Org, val avatarUrl: RalravioUrl, val isSelected: Boolean = false, val hasCalls: Boolean = false) : OrgItem(isSelected)
