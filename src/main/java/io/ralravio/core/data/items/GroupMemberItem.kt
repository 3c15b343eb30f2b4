/*
 * Sealed root for group member list entries, such as GroupMemberData.
 */
package io.ralravio.core.data.items

sealed class GroupMemberItem
