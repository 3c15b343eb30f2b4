package io.ralravio.ui.chat

import io.ralravio.core.model.post.Post

// Orders posts by uuid, descending
class PostsByUuidDescending : Comparator<Any> {
    /**
     * Casts both arguments to Post, so other types throw. Null uuids sort last.
     */
    override fun compare(a: Any, b: Any): Int = compareValues((b as Post).uuid, (a as Post).uuid)
}
