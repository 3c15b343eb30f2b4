/*
 * Holds an error's text and a numeric code, which defaults to 0. toString prints only the message.
 */
package io.ralravio.core.model.api

import io.ralravio.text.TextResource

open class DefaultError(
    open val message: TextResource,
    open val code: Int = 0,
) {
    override fun toString(): String = "DefaultError(message=$message)"
}
