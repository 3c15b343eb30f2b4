/*
 * Passes its isSelected flag straight to the OrgItem constructor and adds no other state.
 */
package io.ralravio.data.chats.model

data class OrgAllItem(
    val isSelected: Boolean
) : OrgItem(isSelected)
