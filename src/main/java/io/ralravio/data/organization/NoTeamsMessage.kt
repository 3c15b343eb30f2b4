/*
 * @JvmOverloads adds a no-argument constructor for Java that uses the default resource.
 */
package io.ralravio.data.organization

import androidx.annotation.StringRes
import io.ralravio.R

data class NoTeamsMessage @JvmOverloads constructor(
    @StringRes val message: Int = R.string.statuses_no_teams
) : NoStatus()
