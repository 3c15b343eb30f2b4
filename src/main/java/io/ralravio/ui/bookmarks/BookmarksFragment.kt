/*
 * Shows the user's bookmarked posts in a vertical list backed by a Moxy presenter obtained from a
 * Toothpick scope. The presenter pushes lists through drawBookmarks, which toggles the empty-state
 * view and hands the list to an asynchronous diffing adapter. The adapter renders each Bookmark
 * with one of two delegates, depending on whether its chat is deleted, plus a progress-item
 * delegate. Taps, removals and end-of-list loads flow back to the presenter.
 */
package io.ralravio.ui.bookmarks

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.URLSpan
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import io.ralravio.core.extension.getFormattedDate
import io.ralravio.core.structure.BindingFragment
import io.ralravio.data.bookmark.model.Bookmark
import io.ralravio.databinding.FragmentBookmarksBinding
import io.ralravio.databinding.ItemBookmarkPostUnavailableBinding
import io.ralravio.databinding.ItemBookmarkedPostBinding
import io.ralravio.ui.common.buildTextParsedSpannable
import io.ralravio.ui.global.list.ProgressItemAdapterDelegate
import io.ralravio.utils.TextUtils
import moxy.ktx.MoxyKtxDelegate
import timber.log.Timber
import toothpick.Scope
import toothpick.config.Module
import toothpick.ktp.binding.bind

class BookmarksFragment : BindingFragment<FragmentBookmarksBinding>(), BookmarksView {

    /**
     * The presenter is kept by Moxy under a key built from its class name and is created on demand
     * from this fragment's scope.
     */
    private val presenter: BookmarksPresenter by MoxyKtxDelegate(
        mvpDelegate,
        BookmarksPresenter::class.java.name + ".presenter"
    ) { scope.getInstance(BookmarksPresenter::class.java) }

    /**
     * These bindings go into the same scope the presenter is fetched from, so the reducer and
     * interactor it depends on resolve from here.
     */
    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(
            Module().apply {
                bind<Function3<*, *, *, *>>().toClass<BookmarksReducer>()
                bind<BookmarksInteractor>().toClass<BookmarksInteractorImpl>()
            }
        )
    }

    /**
     * Both lambdas touch the presenter only when invoked, so building the adapter during fragment
     * construction does not create the presenter early.
     */
    val adapter: BookmarksAdapter = BookmarksAdapter({
        presenter.onBookmarkClick(it)
    },{
        presenter.removeBookmark(it)
    })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The empty-state view starts hidden and only appears once drawBookmarks receives an empty
        // list.
        onBinding{
            nothingHere.visibility = View.GONE
            appBar.setNavigationIconListener {
                hideKeyboard(view)
                presenter.onBackPressed()
            }
        }
        setAdapters()
    }

    /**
     * Any non-empty list hides the empty state, including a list holding only a progress item.
     */
    override fun drawBookmarks(posts: List<Any>) {
        onBinding{
            if(posts.isEmpty()) {
                nothingHere.visibility = View.VISIBLE
            } else {
                nothingHere.visibility = View.GONE
            }
        }
        adapter.submitList(posts)
    }

    private fun setAdapters() {
        val layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        onBinding {
            bookmarksRV.layoutManager = layoutManager
            bookmarksRV.adapter = adapter
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        presenter.onBackPressed()
    }

    /**
     * Bookmarks are split between two delegates by isChatDeleted, so each Bookmark matches exactly
     * one of them; other items, such as the progress item, go to the progress delegate.
     */
    inner class BookmarksAdapter(val clickListener : (bookmark: Bookmark) -> Unit, val removeBookmark : (bookmark : Bookmark) -> Unit) : AsyncListDifferDelegationAdapter<Any>(diffUtilCallback) {

        init {
            // The adapter starts with an empty list until the presenter submits the first one.
            setItems(ArrayList())
            delegatesManager.addDelegate(ProgressItemAdapterDelegate())
            delegatesManager.addDelegate(bookmarkDelegate())
            delegatesManager.addDelegate(deletedBookmarkDelegate())
        }


        /**
         * Binding the last position asks the presenter for more, so each rebind of that position,
         * such as after a diff or when scrolling back, calls onLoadMore again.
         */
        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int,
            payloads: MutableList<Any>
        ) {
            super.onBindViewHolder(holder, position, payloads)
            Timber.tag("BOOKMARK").d("onBindViewHolderpayloads: position $position  itemCount $itemCount")
            if(position == itemCount -1) {
                Timber.tag("BOOKMARK").d("load more: position $position  itemCount $itemCount")

                presenter.onLoadMore()
            }

        }

        /**
         * The differ compares the new list with the current one off the main thread, using
         * diffUtilCallback, before applying the changes.
         */
        fun submitList(list: List<Any>) {
            differ.submitList(list)
        }

        /**
         * Bookmarks whose chat is deleted get a reduced row that only offers removal, with no
         * click-through to the post.
         */
        private fun deletedBookmarkDelegate() = adapterDelegateViewBinding<Bookmark, Any, ItemBookmarkPostUnavailableBinding>(
            { layoutInflater, root -> ItemBookmarkPostUnavailableBinding.inflate(layoutInflater, root, false)},
            {item, _, _ ->
                item is Bookmark && item.isChatDeleted
            }
        ) {
            binding.bookmarkButton.setOnClickListener {
                removeBookmark.invoke(this.item)
            }
        }

        private fun bookmarkDelegate() =
            adapterDelegateViewBinding<Bookmark, Any, ItemBookmarkedPostBinding>(
                { layoutInflater, root -> ItemBookmarkedPostBinding.inflate(layoutInflater, root, false)},
                {item, _, _ ->
                    item is Bookmark && !item.isChatDeleted
                }
            ) {
                binding.clickArea.setOnClickListener {
                    clickListener.invoke(this.item)
                }
                binding.bookmarkButton.setOnClickListener {
                    removeBookmark.invoke(this.item)
                }
                // This block runs on every bind of a recycled holder, so each field is reassigned;
                // titles and names fall back to the post's meta and then to fixed text.
                bind {
                    binding.chatTitle.text =
                        TextUtils.unescapeText(item.chat?.title) ?: item.post?.meta?.chat?.title
                            ?: "Undefined chat"
                    binding.userName.text =
                        TextUtils.unescapeText(item.post?.uniqueName) ?: item.post?.meta?.user?.name
                            ?: "Unknown user"
                    // The date is cleared first so that a recycled row without timeCreated doesn't
                    // keep the previous item's date.
                    binding.dateText.text = ""
                    item.post?.timeCreated?.let { binding.dateText.text = it.getFormattedDate() }
                    val textParsed = item.post?.textParsed
                    // The text takes the first available of three sources, in rising priority:
                    // plain text, then parsed text, then a file name for posts with files. For
                    // example, a post with both textParsed and files shows only the file name.
                    var spannableText = SpannableStringBuilder(item.post?.text ?: "")
                    if (textParsed != null)
                        spannableText = requireContext().buildTextParsedSpannable(textParsed)
                    if (item.post?.hasFiles() == true) {
                        spannableText = SpannableStringBuilder(item.post?.meta?.file?.name ?: "Unknown file")
                        // The span covers the whole file name, from 0 to its length.
                        spannableText.setSpan(
                            URLSpan(""),
                            0,
                            spannableText.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    binding.postText.text = spannableText
                    // The reply row is shown only when the reply text is present, and hidden
                    // otherwise so that recycled rows don't show stale replies.
                    if (item.post?.meta?.reply?.text != null) {
                        binding.postReply.text = item.post?.meta?.reply?.text ?: "..."
                        binding.postReply.visibility = View.VISIBLE
                    } else {
                        binding.postReply.visibility = View.GONE
                    }
                }
            }


    }

    companion object {
        /**
         * Items are matched by the pair of chatId and postId, so the same post id in two chats
         * counts as two different items.
         */
        val diffUtilCallback = object : DiffUtil.ItemCallback<Any>() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                // A non-Bookmark item never matches, so a progress item is removed and inserted
                // again on every diff rather than moved.
                return if (oldItem is Bookmark && newItem is Bookmark) oldItem.chatId == newItem.chatId && oldItem.postId == newItem.postId else false
            }

            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
                // Contents count as equal when the ids, post text, titles and chat-deleted state
                // match. Non-Bookmark items never match, so a progress item is replaced on every
                // diff.
                return if (oldItem is Bookmark && newItem is Bookmark) oldItem.chatId == newItem.chatId && oldItem.postId == newItem.postId &&
                        oldItem.isChatDeleted == newItem.isChatDeleted && oldItem.post?.text == newItem.post?.text &&
                        oldItem.chat?.title == newItem.chat?.title && oldItem.post?.meta?.chat?.title == newItem.post?.meta?.chat?.title else false
            }

        }
    }
}
