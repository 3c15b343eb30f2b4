/*
 * Declares a one-way conversion from a FROM value to a TO value.
 */
package io.ralravio.core.mapper

interface Mapper<FROM, TO> {
    fun map(from: FROM): TO
}
