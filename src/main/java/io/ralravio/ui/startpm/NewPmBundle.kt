/*
 * Serializable holder for the selected user id passed through fragment arguments.
 */
package io.ralravio.ui.startpm

import java.io.Serializable

data class NewPmBundle(
    val selectedUserId: Int
): Serializable
