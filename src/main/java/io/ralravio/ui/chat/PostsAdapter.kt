/*
 * Feeds chat rows to a RecyclerView through an asynchronous differ and picks a view delegate per
 * row type. New lists arrive through setData, hop through a private background thread and then the
 * main looper before being diffed; once applied, afterDataSet may ask for one row to be rebound.
 * Binding a post marks it viewed and can request more posts. The companion callback defines row
 * identity by post number, uuid, upload id or fold range.
 */
package io.ralravio.ui.chat

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter

import io.ralravio.core.model.chat.LoadingChatItem
import io.ralravio.core.model.post.Folding
import io.ralravio.core.model.post.Post
import io.ralravio.core.model.post.items.PostEventItem
import io.ralravio.core.model.post.items.PostFileItem
import io.ralravio.core.model.post.items.PostFileUploadStatusItem
import io.ralravio.core.model.post.items.PostFoldingItem
import io.ralravio.core.model.post.items.PostItem
import io.ralravio.core.model.post.items.PostPollItem
import io.ralravio.core.model.post.items.PostRobotItem
import io.ralravio.core.model.post.items.PostTextItem
import io.ralravio.ui.chat.adapter.PostItemDelegate
import io.ralravio.ui.chat.adapter.PostItemEventDelegate
import io.ralravio.ui.chat.adapter.PostItemFileDelegate
import io.ralravio.ui.chat.adapter.PostItemFileUploadStatusDelegate
import io.ralravio.ui.chat.adapter.PostItemPollDelegate
import io.ralravio.ui.chat.adapter.PostItemRobotDelegate
import io.ralravio.ui.global.list.FoldingItemDelegate
import io.ralravio.ui.global.list.LoadingItemAdapterDelegate

import java.lang.ref.WeakReference

private const val THREAD_NAME: String = "HandlerThread"

class PostsAdapter(
    private val postsInteractions: PostInteractions,
    private val fileUploadStatusInteractions: FileUploadStatusInteractions,
    private val afterDataSet: ((scrollTo: (Int?) -> Unit) -> Unit),
) : AsyncListDifferDelegationAdapter<Any>(callback) {
    /**
     * Started in init and stopped only by release; without release the thread outlives the
     * adapter.
     */
    private val handlerThread = HandlerThread(THREAD_NAME)
    private val handler: Handler

    fun release() {
        handlerThread.quitSafely()
    }

    init {
        // The thread must start before the Handler is built, since its looper exists only after
        // start; the list stays empty until the first setData.
        handlerThread.start()
        // the looper exists only once the thread has been started
        handler = Handler(handlerThread.looper)
        setItems(mutableListOf<Any>())
        delegatesManager.addDelegate(LoadingItemAdapterDelegate())
        delegatesManager.addDelegate(PostItemDelegate(postsInteractions))
        delegatesManager.addDelegate(PostItemFileDelegate(postsInteractions))
        delegatesManager.addDelegate(PostItemPollDelegate(postsInteractions))
        delegatesManager.addDelegate(PostItemRobotDelegate(postsInteractions))
        delegatesManager.addDelegate(PostItemEventDelegate(postsInteractions))
        // Upload status rows get only a weak reference to their interactions, so that listener can
        // be collected while the adapter lives.
        delegatesManager.addDelegate(PostItemFileUploadStatusDelegate(WeakReference(fileUploadStatusInteractions)))
        // Unfolding downward passes the folding's from value, unfolding upward its to value.
        delegatesManager.addDelegate(FoldingItemDelegate(object : FoldingItemDelegate.FoldingsInteractions {
            override fun onUnfoldDown(folding: Folding) {
                postsInteractions.unfoldDown(folding.from)
            }

            override fun onUnfoldUp(folding: Folding) {
                postsInteractions.unfoldUp(folding.to)
            }
        }))
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any?>
    ) {
        // Delegates bind first; the paging and viewed checks run afterwards and only for post
        // rows, so the loading row triggers neither.
        super.onBindViewHolder(holder, position, payloads)
        // request more posts when binding close to the end of the list
        if (items[position] is PostItem) {
            // With 100 items, positions 76 to 99 trigger loadMore; with 23 items or fewer, every
            // post bind does.
            if (position > items.size - 25 || items.size < 24) {
                postsInteractions.loadMore(items[position] as PostItem)
            }
            postsInteractions.onPostViewedByUser(items[position] as PostItem)
        }
    }

    fun setData(data: List<PostItem>) {
        // Drops submissions still queued on the background thread; ones already forwarded to the
        // main looper still run.
        handler.removeCallbacksAndMessages(null)
        handler.post { Handler(Looper.getMainLooper()).post {
            // An empty list is shown as a single loading row; otherwise the data is copied into a
            // new list before submission.
            differ.submitList(
                if (data.isEmpty()) listOf(LoadingChatItem()) else data.toMutableList()
            ) {
                // Runs after the diff is committed; the caller may pass a position to rebind, or
                // null for none.
                afterDataSet.invoke { scrollTo: Int? ->
                    if (scrollTo != null) {
                        notifyItemChanged(scrollTo)
                    }
                }
            }
        } }
    }

    companion object {
        val callback: DiffUtil.ItemCallback<Any> = object : DiffUtil.ItemCallback<Any>() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                return when {
                    // Fold rows match when both from and to are equal, regardless of other fields.
                    oldItem is PostFoldingItem && newItem is PostFoldingItem -> {
                        areItemsTheSameForFolds(oldItem, newItem)
                    }

                    // Rows of different runtime classes never match, so a type change removes and
                    // inserts instead of updating.
                    oldItem.javaClass.name == newItem.javaClass.name -> {
                        when {
                            oldItem is PostTextItem && newItem is PostTextItem -> {
                                arePostTheSame(oldItem.post, newItem.post)
                            }

                            oldItem is PostFileItem && newItem is PostFileItem -> {
                                arePostTheSame(oldItem.post, newItem.post)
                            }

                            oldItem is PostPollItem && newItem is PostPollItem -> {
                                arePostTheSame(oldItem.post, newItem.post)
                            }

                            oldItem is PostEventItem && newItem is PostEventItem -> {
                                arePostTheSame(oldItem.post, newItem.post)
                            }

                            oldItem is PostRobotItem && newItem is PostRobotItem -> {
                                arePostTheSame(oldItem.post, newItem.post)
                            }

                            // Upload rows are keyed by upload id, not by post.
                            oldItem is PostFileUploadStatusItem && newItem is PostFileUploadStatusItem -> {
                                oldItem.fileUploadStatus.uploadInfo.uploadId ==
                                        newItem.fileUploadStatus.uploadInfo.uploadId
                            }

                            else -> false
                        }
                    }

                    else -> false
                }
            }

            // Post rows compare by equals; anything else, such as the loading row, compares by
            // hashCode.
            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
                return when {
                    oldItem is PostItem && newItem is PostItem -> {
                        return oldItem == newItem
                    }

                    else -> oldItem.hashCode() == newItem.hashCode()
                }
            }

            // A non-null payload lets the default item animator reuse the bound holder for a
            // changed row instead of crossfading a new one.
            override fun getChangePayload(
                oldItem: Any,
                newItem: Any
            ): Any {
                return Any()
            }
        }

        private fun areItemsTheSameForFolds(
            oldItem: PostFoldingItem,
            newItem: PostFoldingItem
        ): Boolean {
            return oldItem is PostFoldingItem &&
                    newItem is PostFoldingItem &&
                    oldItem.folding.from == newItem.folding.from &&
                    oldItem.folding.to == newItem.folding.to
        }

        /**
         * Different chats never match; if both uuids are null or blank, postNo decides; if either
         * postNo is Int.MAX_VALUE, uuid decides. Example: old (chat 5, Int.MAX_VALUE, uuid "a")
         * and new (chat 5, 57, uuid "a") match, so the row updates in place.
         */
        private fun arePostTheSame(item1: Post, item2: Post): Boolean {
            return when {
                item1.chatId != item2.chatId -> false
                item1.uuid.isNullOrBlank() && item2.uuid.isNullOrBlank() -> {
                    item1.postNo == item2.postNo
                }

                item1.postNo == Int.MAX_VALUE || item2.postNo == Int.MAX_VALUE -> {
                    item1.uuid == item2.uuid
                }

                else -> item1.postNo == item2.postNo
            }
        }
    }
}
