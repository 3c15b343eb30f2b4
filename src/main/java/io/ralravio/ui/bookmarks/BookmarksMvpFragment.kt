/*
 * Shows a paged list of bookmarks in a RecyclerView and forwards clicks, removals, back navigation
 * and load-more requests to a Moxy presenter. installModules binds the reducer and interactor into
 * the Toothpick scope from which the presenter is resolved. The presenter pushes a mixed list
 * through drawBookmarks, and the adapter diffs it asynchronously. Rows are routed to a progress
 * delegate or to one of two bookmark delegates, chosen by whether the bookmark's chat is deleted.
 */
package io.ralravio.ui.bookmarks

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.URLSpan
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import io.ralravio.core.designsystem.text.TextUtils
import io.ralravio.core.extension.getFormattedDate
import io.ralravio.core.model.bookmark.Bookmark
import io.ralravio.core.presentation.bindings.BindingMvpFragment
import io.ralravio.databinding.FragmentBookmarksBinding
import io.ralravio.databinding.ItemBookmarkPostUnavailableBinding
import io.ralravio.databinding.ItemBookmarkedPostBinding
import io.ralravio.ui.common.buildTextParsedSpannable
import io.ralravio.ui.global.list.ProgressItemAdapterDelegate
import moxy.ktx.moxyPresenter
import timber.log.Timber
import toothpick.Scope
import toothpick.config.Module
import toothpick.ktp.binding.bind

class BookmarksMvpFragment: BindingMvpFragment<FragmentBookmarksBinding>(), BookmarksView {
    /**
     * Resolved lazily from the fragment's Toothpick scope, which installModules fills with the
     * reducer and interactor bindings.
     */
    private val presenter: BookmarksPresenter by moxyPresenter {
        scope.getInstance(BookmarksPresenter::class.java)
    }

    /**
     * The lambdas only touch the presenter when a row is clicked, so building the adapter at
     * construction does not create the presenter.
     */
    val adapter = BookmarksAdapter(
        clickListener = {
            presenter.onBookmarkClick(it)
        },
        removeBookmark = {
            presenter.removeBookmark(it)
        }
    )

    override fun installModules(scope: Scope) {
        super.installModules(scope)

        val module = Module().apply {
            // Binds the raw, star-projected Function3 type, so any request for Function3 from this
            // scope receives a BookmarksReducer.
            bind<Function3<*, *, *, *>>().toClass<BookmarksReducer>()

            bind<BookmarksInteractor>().toClass<BookmarksInteractorImpl>()
        }
        scope.installModules(module)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        onBinding {
            // The empty state stays hidden until the first drawBookmarks call decides it.
            nothingHere.visibility = View.GONE
            appBar.setNavigationIconListener {
                hideKeyboard(view)
                presenter.onBackPressed()
            }
        }

        setAdapters()
    }

    /**
     * The list may hold non-Bookmark items such as a progress item, so a list containing only a
     * progress item still counts as non-empty and hides the empty state.
     */
    override fun drawBookmarks(posts: List<Any>) {
        onBinding {
            if (posts.isEmpty()) {
                nothingHere.visibility = View.VISIBLE
            } else {
                nothingHere.visibility = View.GONE
            }
        }

        adapter.submitList(posts)
    }

    private fun setAdapters() {
        val manager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

        onBinding {
            bookmarksRV.layoutManager = manager
            bookmarksRV.adapter = adapter
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        presenter.onBackPressed()
    }

    /**
     * An inner class, so the delegates can call requireContext and the adapter can reach the
     * presenter for paging.
     */
    inner class BookmarksAdapter(
        private val clickListener: (Bookmark) -> Unit,
        private val removeBookmark: (Bookmark) -> Unit
    ): AsyncListDifferDelegationAdapter<Any>(
        diffUtilCallback
    ) {
        init {
            // Starts with an empty list so itemCount is 0 before the first submit.
            setItems(ArrayList())
            // Each Bookmark matches exactly one of the two bookmark delegates, because their
            // predicates split on isChatDeleted.
            delegatesManager.addDelegate(ProgressItemAdapterDelegate())
            delegatesManager.addDelegate(bookmarkDelegate())
            delegatesManager.addDelegate(deletedBookmarkDelegate())
        }

        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int,
            payloads: MutableList<Any?>
        ) {
            // The default binding runs first; the paging check below only adds to it.
            super.onBindViewHolder(holder, position, payloads)

            Timber.tag("BOOKMARK").d("onBindViewHolderpayloads: position ${position} " +
                    " itemCount ${itemCount}")
            // Binding the last item requests the next page
            if (position == itemCount - 1) {
                // With 20 items, binding position 19 calls onLoadMore. The call repeats each time
                // that last row is bound again.
                Timber.tag("BOOKMARK").d("load more: position ${position} " +
                        " itemCount ${itemCount}")
                presenter.onLoadMore()
            }
        }

        fun submitList(list: List<Any>) {
            // Diffing runs off the main thread, so the new list appears on screen later, not on
            // return.
            differ.submitList(list)
        }

        /**
         * A deleted-chat row has no bind block; it only offers removal and shows no post content.
         */
        private fun deletedBookmarkDelegate() =
            adapterDelegateViewBinding<Any, Any, ItemBookmarkPostUnavailableBinding>(
                { inflater, root -> ItemBookmarkPostUnavailableBinding.inflate(inflater, root, false) },
                on = { item, _, _ ->
                    item is Bookmark && item.isChatDeleted
                }
            ) {
                binding.bookmarkButton.setOnClickListener {
                    removeBookmark(item as Bookmark)
                }
            }

        private fun bookmarkDelegate() =
            adapterDelegateViewBinding<Any, Any, ItemBookmarkedPostBinding>(
                { inflater, root -> ItemBookmarkedPostBinding.inflate(inflater, root, false) },
                on = { item, _, _ ->
                    item is Bookmark && !item.isChatDeleted
                }
            ) {
                // Here item is read when the click happens, so a recycled holder reports the
                // bookmark it currently shows.
                binding.clickArea.setOnClickListener {
                    clickListener(item as Bookmark)
                }

                binding.bookmarkButton.setOnClickListener {
                    removeBookmark(item as Bookmark)
                }

                bind {
                    val bookmark = item as Bookmark

                    // Falls back from the unescaped chat title to the post's meta chat title, then
                    // to a fixed label, whenever the earlier value is null.
                    val chatName = TextUtils.unescapeText(bookmark.chat?.title) ?:
                    bookmark.post?.meta?.chat?.title ?: "Undefined chat"
                    binding.chatTitle.text = chatName

                    val userName = TextUtils.unescapeText(bookmark.post?.uniqueName) ?: bookmark.post?.meta?.user?.name ?: "Unknown user"
                    binding.userName.text = userName

                    // Cleared first so a recycled row does not keep the previous bookmark's date
                    // when timeCreated is null.
                    binding.dateText.text = ""
                    bookmark.post?.timeCreated?.let {
                        binding.dateText.text = it.getFormattedDate()
                    }

                    // Later steps override earlier ones: plain text, then parsed text, then the
                    // file name. A post with both text and a file shows only the file name.
                    var postText = SpannableStringBuilder(bookmark.post?.text ?: "")
                    if (bookmark.post?.textParsed != null) {
                        postText = buildTextParsedSpannable(requireContext(), bookmark.post?.textParsed!!)
                    }
                    if (bookmark.post?.hasFiles() == true) {
                        val fileName = bookmark.post?.meta?.file?.name ?: "Unknown file"
                        postText = SpannableStringBuilder(fileName)
                        // Spans the whole file name with a URLSpan whose URL is an empty string.
                        postText.setSpan(URLSpan(""), 0, postText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    binding.postText.text = postText

                    // Visibility is set on both branches because recycled rows may still show a
                    // reply from an earlier item.
                    val reply = bookmark.post?.meta?.reply?.text
                    if (reply != null) {
                        binding.postReply.text = reply
                        binding.postReply.visibility = View.VISIBLE
                    } else {
                        binding.postReply.visibility = View.GONE
                    }
                }
            }
    }

    companion object{
        /**
         * Only two Bookmarks with equal chatId and postId count as the same item; a progress item
         * never matches anything, so it is replaced on every submit.
         */
        val diffUtilCallback = object : DiffUtil.ItemCallback<Any>() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                return oldItem is Bookmark && newItem is Bookmark &&
                        oldItem.chatId == newItem.chatId &&
                        oldItem.postId == newItem.postId
            }

            // Contents are compared by the ids, post text, titles and chat-deleted state.
            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
                // A change in any field left out here, such as the user name, date, parsed text,
                // files or reply, does not trigger a rebind.
                return oldItem is Bookmark && newItem is Bookmark &&
                        oldItem.chatId == newItem.chatId &&
                        oldItem.postId == newItem.postId &&
                        oldItem.isChatDeleted == newItem.isChatDeleted && oldItem.post?.text == newItem.post?.text &&
                        oldItem.chat?.title == newItem.chat?.title && oldItem.post?.meta?.chat?.title == newItem.post?.meta?.chat?.title
            }
        }
    }
}
