/*
 * An OrgItem whose selected state is the isSelected value passed at construction.
 */
package io.ralravio.core.model.chat

data class OrgAllItem(val isSelected: Boolean) : OrgItem(isSelected)
