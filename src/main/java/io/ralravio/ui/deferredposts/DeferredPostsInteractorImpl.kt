/*
 * Passes the delegate's edit-request stream of deferred posts through unchanged, giving the
 * presenter an injectable interface instead of the delegate.
 */
package io.ralravio.ui.deferredposts

import io.ralravio.core.data.post.DeferredPostsDelegate
import io.ralravio.core.model.post.DeferredPost
import io.reactivex.Observable
import javax.inject.Inject

class DeferredPostsInteractorImpl @Inject constructor(
    private val deferredPostsDelegate: DeferredPostsDelegate
) : DeferredPostsInteractor {
    override fun getEditDeferredObserver(): Observable<DeferredPost> {
        return deferredPostsDelegate.editDeferredObserver
    }
}
