/*
 * Keeps a deduplicated, insertion-ordered list that evicts its oldest entries to stay below
 * maxSize.
 */
package io.ralravio.utils

import java.util.LinkedList

class SizedQueue<T>(
    val maxSize: Int,
    val removeListener: (value: T) -> Unit
) : LinkedList<T>() {
    override fun add(element: T): Boolean {
        // Re-adding moves an element to the tail: [a,b,c] plus b gives [a,c,b].
        remove(element)
        // With maxSize 3, adding d to [a,b,c] evicts a, notifying removeListener.
        while (size >= maxSize) {
            removeListener(first)
            remove()
        }
        return super.add(element)
    }
}
