/*
 * Resolves a string resource by id, formatting it with args when present; null args selects the
 * unformatted getString overload.
 */
package io.ralravio.text

import android.content.res.Resources
import java.io.Serializable

data class IdTextResource(val id: Int, val args: List<Serializable>? = null) : TextResource {

    override fun asString(resources: Resources): String {
        return if (args != null) {
            resources.getString(id, *args.toTypedArray())
        } else {
            resources.getString(id)
        }
    }
}
