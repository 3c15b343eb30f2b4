/*
 * Function object that asks ChatPresenter to stop observing post changes for an id.
 */
package io.ralravio.ui.chat

internal class PostChangesUnobserver(private val receiver: ChatPresenter) :
    (Int) -> Unit {
    override fun invoke(id: Int) {
        this.receiver.unobservePostChanges(id)
    }

}
