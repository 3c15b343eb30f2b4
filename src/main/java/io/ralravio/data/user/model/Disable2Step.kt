/*
 * Wraps one Date in a data class, giving value equality and copy.
 */
package io.ralravio.data.user.model

import java.util.Date

data class Disable2Step(
    val dt: Date
)
