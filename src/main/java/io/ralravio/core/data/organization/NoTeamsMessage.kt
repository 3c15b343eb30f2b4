/*
 * NoStatus placeholder holding a string resource id, statuses_no_teams by default.
 */
package io.ralravio.core.data.organization

import io.ralravio.core.data.R

data class NoTeamsMessage(
    val message: Int = R.string.statuses_no_teams
) : NoStatus()
