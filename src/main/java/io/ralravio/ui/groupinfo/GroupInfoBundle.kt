/*
 * Carries the group id as a Serializable fragment argument.
 */
package io.ralravio.ui.groupinfo

import java.io.Serializable

data class GroupInfoBundle(val id: Int): Serializable
