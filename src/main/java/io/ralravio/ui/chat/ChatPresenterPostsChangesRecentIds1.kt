package io.ralravio.ui.chat

internal class ChatPresenterPostsChangesRecentIds1(private val receiver: ChatPresenter) :
    (Int) -> Unit {
    /**
     * Stops observing changes for each id passed in.
     */
    override fun invoke(id: Int) {
        this.receiver.unobservePostChanges(id)
    }

}
