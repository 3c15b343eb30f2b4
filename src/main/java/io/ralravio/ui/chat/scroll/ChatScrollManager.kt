/*
 * Keeps a chat RecyclerView's scroll position sensible across list updates. beforeDataSet
 * snapshots the height and the old and new item lists and decides a ScrollPositionData, and
 * afterDataSet then applies it through the LinearLayoutManager. Two pending targets,
 * awaitingPostToShow and awaitingUnfoldDownOn, steer that decision and are cleared once a list
 * containing a PostItem has been applied. If beforeDataSet has never been called, afterDataSet
 * does nothing.
 */
package io.ralravio.ui.chat.scroll

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import io.ralravio.core.model.post.items.PostFoldingItem
import io.ralravio.core.model.post.items.PostItem

class ChatScrollManager(
    private val linearLayoutManager: LinearLayoutManager
) : ScrollManager {

    /**
     * Set in beforeDataSet and read in afterDataSet, so it stays null until the first
     * beforeDataSet call.
     */
    private var scrollPositionData: ScrollPositionData? = null
    private var height: Int = 0

    private val postsWithDataSet = mutableListOf<Any>()
    private val postsBeforeDataSet = mutableListOf<Any>()

    override var awaitingPostToShow: Int? = null
    override var awaitingUnfoldDownOn: Int? = null

    override fun beforeDataSet(height: Int, postsWithDataSet: List<Any>, postsBeforeDataSet: List<Any>) {
        this.height = height
        this.postsWithDataSet.clear()
        this.postsWithDataSet.addAll(postsWithDataSet)
        this.postsBeforeDataSet.clear()
        this.postsBeforeDataSet.addAll(postsBeforeDataSet)
        scrollPositionData = getScrollPosData()
    }

    override fun afterDataSet(afterScroll: (Int?) -> Unit) {
        scrollPositionData
            ?.let {
                applyScrollData(afterScroll)
            }
    }

    private fun getScrollPosData(): ScrollPositionData {
        val listFilled = postsBeforeDataSet.isNotEmpty() && postsWithDataSet.isNotEmpty()
        val newPostsCome = postsWithDataSet.size > postsBeforeDataSet.size
        val firstPostTheSameForTwoLists =
            postsBeforeDataSet.firstOrNull() == postsWithDataSet.firstOrNull()

        // First priority: jump to the awaited post. No saved offset is set, so applyScrollData
        // places it at height / 2.
        postsWithDataSet.forEach { post ->
            (post as? PostItem)
                ?.let {
                    if (awaitingPostToShow == it.inThreadNumber && post !is PostFoldingItem) {
                        return ScrollPositionData(
                            postsWithDataSet.indexOf(
                                postsWithDataSet.firstOrNull { post ->
                                    post is PostItem && post.inThreadNumber == awaitingPostToShow
                                }
                            ),
                            null,
                            false
                        )
                    }
                }
        }

        postsWithDataSet.forEach { post ->
            (post as? PostItem)
                ?.let {
                    // Second priority: keep the last visible item in place. If the last visible
                    // position is 10 and the list grows from 20 to 25 items, the target is 15, and
                    // bottomMargin keeps its distance from the bottom of the height. If that view
                    // is not laid out, the margin is null and the half-height fallback applies.
                    if (awaitingUnfoldDownOn == it.inThreadNumber) {
                        // позиция скрола от нижней отступ
                        val findLastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition()
                        val bottomMargin = linearLayoutManager.findViewByPosition(findLastVisibleItemPosition)?.let {
                            height - it.bottom
                        }
                        // сдвигаем последнюю видимую позицию на число добавленных элементов
                        return ScrollPositionData(
                            findLastVisibleItemPosition + postsWithDataSet.size - postsBeforeDataSet.size,
                            bottomMargin,
                            false
                        )
                    }
                }

        }

        // Otherwise no position is restored. A jump to position 0 is requested only when both
        // lists are non-empty, the new one is longer, its first item changed and position 0 was
        // fully visible.
        return ScrollPositionData(
            null,
            null,
            listFilled &&
                newPostsCome &&
                !firstPostTheSameForTwoLists &&
                linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0
        )
    }

    private fun applyScrollData(afterScroll: (Int?) -> Unit) {
        scrollPositionData
            ?.let { scrollData ->
                val offset = scrollData.savedOffset ?: (height / 2)

                scrollData.positionToScroll
                    ?.let { position ->
                        linearLayoutManager.scrollToPositionWithOffset(position, offset)
                    }

                // Runs whenever a post is awaited, even when no match was found and the position
                // is null.
                if (awaitingPostToShow != null) {
                    afterScroll(scrollData.positionToScroll)
                }

                // Pending targets survive updates without any PostItem, so they can still match
                // once posts arrive.
                if (postsWithDataSet.isNotEmpty() && postsWithDataSet.any { it is PostItem }) {
                    awaitingUnfoldDownOn = null
                    awaitingPostToShow = null
                }
            }

        scrollPositionData?.let { scrollData ->
            if (scrollData.needScrollToBottom) {
                linearLayoutManager.scrollToPosition(0)
            }
        }

    }
}
