/*
 * Appends name=value, starting the query with ? or continuing it with &.
 */
@file:JvmName("UrlRepositoryImplKt")

package io.ralravio.data.url

fun StringBuilder.appendParameter(parameter: String, value: String) {
    append((if (contains("?")) "&" else "?") + "$parameter=$value")
}
