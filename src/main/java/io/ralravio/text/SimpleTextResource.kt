/*
 * Holds literal text that is returned unchanged, without using the given Resources.
 */
package io.ralravio.text

import android.content.res.Resources

@JvmInline
value class SimpleTextResource(val text: String) : TextResource {
    override fun asString(resources: Resources): String {
        return text
    }
}
