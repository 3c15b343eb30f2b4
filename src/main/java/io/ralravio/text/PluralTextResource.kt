/*
 * Resolves a plural string by id, with quantity choosing the form; args fill the format when
 * given. Quantity is never added as a format argument by itself.
 */
package io.ralravio.text

import android.content.res.Resources
import java.io.Serializable

data class PluralTextResource(
    val id: Int,
    val quantity: Int,
    val args: List<Serializable>? = null,
) : TextResource {

    override fun asString(resources: Resources): String {
        return if (args != null) {
            resources.getQuantityString(id, quantity, *args.toTypedArray())
        } else {
            resources.getQuantityString(id, quantity)
        }
    }
}
