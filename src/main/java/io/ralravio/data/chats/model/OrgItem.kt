/*
 * Sealed base type for organization list entries, carrying whether an entry is selected.
 */
package io.ralravio.data.chats.model

sealed class OrgItem(val selected: Boolean = false)
