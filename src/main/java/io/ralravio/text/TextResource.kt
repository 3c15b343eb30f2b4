/*
 * Text that becomes a String only once Resources are supplied; UNKNOWN_ERROR resolves
 * unknown_error with no arguments.
 */
package io.ralravio.text

import android.content.res.Resources
import io.ralravio.core.text.R
import java.io.Serializable

interface TextResource : Serializable {

    fun asString(resources: Resources): String

    companion object {
        val UNKNOWN_ERROR = TextResource(R.string.unknown_error)
    }
}
