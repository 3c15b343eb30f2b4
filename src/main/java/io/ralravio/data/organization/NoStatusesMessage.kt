/*
 * A NoStatus variant whose message resource defaults to statuses_no_statuses.
 */
package io.ralravio.data.organization

import androidx.annotation.StringRes
import io.ralravio.R

data class NoStatusesMessage(
    @StringRes val message: Int = R.string.statuses_no_statuses
) : NoStatus()
