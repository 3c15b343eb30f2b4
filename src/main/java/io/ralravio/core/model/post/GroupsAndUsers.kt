/*
 * Pairs an Int id with a name; equality compares both fields.
 */
package io.ralravio.core.model.post

data class GroupsAndUsers(val id: Int, val name: String)
