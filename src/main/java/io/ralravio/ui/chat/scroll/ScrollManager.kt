/*
 * Contract for keeping the chat scroll position across list updates, with pending scroll targets.
 */
package io.ralravio.ui.chat.scroll

interface ScrollManager {

    var awaitingPostToShow: Int?
    var awaitingUnfoldDownOn: Int?

    fun beforeDataSet(height: Int, postsWithDataSet: List<Any>, postsBeforeDataSet: List<Any>)
    fun afterDataSet(afterScroll: (Int?) -> Unit)
}
