/*
 * Checks whether a set, in iteration order, moves by at most one between neighbouring elements.
 */
package io.ralravio.core.extension

fun Set<Int>.isSequence(): Boolean {
    if (size < 2) return false
    var prevIndex = first()
    forEach {
        if (it - prevIndex > 1 || prevIndex - it > 1) return false
        prevIndex = it
    }
    return true
}
