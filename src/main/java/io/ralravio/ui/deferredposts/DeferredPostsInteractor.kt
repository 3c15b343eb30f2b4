/*
 * Exposes a stream of deferred posts that are requested for editing.
 */
package io.ralravio.ui.deferredposts

import io.ralravio.core.model.post.DeferredPost
import io.reactivex.Observable

interface DeferredPostsInteractor {
    fun getEditDeferredObserver(): Observable<DeferredPost>
}
