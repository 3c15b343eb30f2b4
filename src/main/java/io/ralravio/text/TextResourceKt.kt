/*
 * Chooses the TextResource implementation by argument shape: a String gives literal text, an id
 * gives a string, and an id with quantity gives a plural.
 */
@file:JvmName("TextResourceKt")

package io.ralravio.text

import java.io.Serializable

fun TextResource(text: String): TextResource = SimpleTextResource(text)

fun TextResource(id: Int): TextResource = IdTextResource(id)

fun TextResource(id: Int, args: List<Serializable>): TextResource {
    return IdTextResource(id, args)
}

/**
 * Two Ints are read as id and quantity, so TextResource(id, 3) builds a plural.
 */
fun TextResource(id: Int, quantity: Int): TextResource {
    return PluralTextResource(id, quantity)
}

fun TextResource(id: Int, quantity: Int, args: List<Serializable>): TextResource {
    return PluralTextResource(id, quantity, args)
}

fun String.asTextResource() = TextResource(this)
