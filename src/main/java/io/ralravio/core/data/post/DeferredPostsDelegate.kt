/*
 * Forwards a deferred post chosen for editing to every subscriber of editDeferredObserver;
 * goToSendTabToEditDeferredPost pushes the post in and observers receive it.
 */
package io.ralravio.core.data.post

import com.jakewharton.rxrelay2.PublishRelay
import io.ralravio.core.model.post.DeferredPost
import io.reactivex.Observable
import javax.inject.Inject

class DeferredPostsDelegate @Inject constructor(

) {
    /**
     * A PublishRelay delivers each post only to observers already subscribed and replays nothing
     * to later ones.
     */
    private val editDeferredRelay = PublishRelay.create<DeferredPost>()
    val editDeferredObserver: Observable<DeferredPost>
        get() = editDeferredRelay.hide()

    fun goToSendTabToEditDeferredPost(deferredPost: DeferredPost) {
        editDeferredRelay.accept(deferredPost)
    }
}
