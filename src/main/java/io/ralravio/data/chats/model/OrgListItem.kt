/*
 * Organization list entry subtype with no data of its own, always created unselected.
 */
package io.ralravio.data.chats.model

class OrgListItem: OrgItem()
