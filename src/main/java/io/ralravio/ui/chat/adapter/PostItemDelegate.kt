/*
 * Renders the PostTextItem entries of a mixed chat list as rows built from the item_post layout,
 * and sends user actions on those rows to one PostInteractions instance. The delegate claims the
 * positions that hold a PostTextItem, creates a ViewHolder for each row view, and on every bind
 * passes the item to ViewHolder.bind. That method unregisters the item the holder showed before,
 * stores the new one, fills all views through setBaseContent and PostAdapterUtils, and then
 * attaches click listeners that capture the current post. The same interactions object receives
 * the text spans, the reactions and branch callbacks, and every listener.
 */
package io.ralravio.ui.chat.adapter

import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import io.ralravio.R
import io.ralravio.core.data.post.PostUtils
import io.ralravio.core.model.post.Post
import io.ralravio.core.model.post.items.PostContext
import io.ralravio.core.model.post.items.PostTextItem
import io.ralravio.core.model.url.RalravioUrl
import io.ralravio.core.presentation.inflate
import io.ralravio.databinding.ItemPostBinding
import io.ralravio.ui.chat.PostInteractions
import io.ralravio.ui.common.buildTextParsedSpannable
import timber.log.Timber

/**
 * Adapter delegate for [PostTextItem] posts.
 */
class PostItemDelegate(
    val interactions: PostInteractions
) : AdapterDelegate<List<Any>>() {

    /**
     * Inflates item_post under the parent and wraps it in ItemPostBinding; no post data is set
     * here, it all comes later in bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ViewHolder(ItemPostBinding.bind(parent.inflate(R.layout.item_post)))

    /**
     * Claims only PostTextItem entries, so rows of other types fall to other delegates of the same
     * adapter.
     */
    override fun isForViewType(items: List<Any>, position: Int): Boolean =
        items[position] is PostTextItem

    /**
     * Payloads are ignored, so every bind, full or partial, redraws the whole row; both casts rely
     * on isForViewType having claimed this position.
     */
    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) = (holder as ViewHolder).bind(items[position] as PostTextItem)

    /**
     * Inner so the holder can reach the delegate's interactions without holding its own copy.
     */
    private inner class ViewHolder(
        val bindings: ItemPostBinding
    ) : RecyclerView.ViewHolder(bindings.root) {

        // Holds the item this holder currently shows; it stays uninitialised until the first bind,
        // which is why bind checks isInitialized.
        lateinit var postViewModel: PostTextItem

        // Runs once per holder, so these defaults and text listeners are not repeated on later
        // binds.
        init {
            setInitialViewState()

            //clickable text (urls)
            bindings.postText.movementMethod = LinkMovementMethod.getInstance()
            // forward clicks on the text to the outer post layout
            bindings.postText.setOnClickListener { bindings.postTextLayoutOuter.performClick() }
            // forward long clicks on the text to the outer post layout
            bindings.postText.setOnLongClickListener { bindings.postTextLayoutOuter.performLongClick() }
        }

        // Only called from init, so the date and edited-time views start hidden and later binds
        // leave their visibility to the PostAdapterUtils calls in bindX.
        fun setInitialViewState() {
            with(bindings) {
                dateBrLayour.visibility = View.GONE
                editedTime.visibility = View.GONE
            }
        }

        // Called on every bind and replaces each listener, so taps always act on the post that is
        // bound now, not on one from an earlier use of the holder.
        fun setClickListeners(post: Post, interactions: PostInteractions) {
            with(bindings) {
                avatarLayout.setOnClickListener {
                    interactions.onUserClick(post.userId)
                }
                showMore.setOnClickListener {
                    interactions.onShowMoreClick(post.chatId, post.postNo)
                }
                showLess.setOnClickListener {
                    interactions.onShowLessClick(post.chatId, post.postNo)
                }
                postReply.setOnClickListener {
                    // A reply click reaches onReplyClick only when the post has a replyNo;
                    // otherwise the error below is logged with the chat id and post number.
                    post.replyNo?.let {
                        interactions.onReplyClick(
                            post.chatId,
                            it
                        )
                    }
                    if (post.replyNo == null) {
                        Timber.e("No reply no. Post UID - ${post.chatId}-${post.postNo}}")
                    }
                }
                postTextLayoutOuter.setOnClickListener {
                    interactions.onPostClick(post)
                }
                postTextLayoutOuter.setOnLongClickListener {
                    interactions.onLongItemClick(post)
                    // Returning true marks the long click as handled.
                    true
                }
                editorsAvatarsLayout.setOnClickListener {
                    interactions.onEditorsClick(post)
                }
            }
        }

        fun setBaseContent(
            post: Post,
            flags: PostContext,
            postText: TextView,
            postImage: ImageView?
        ) {
            val textParsed = post.textParsed
            if (textParsed != null) {
                // The cut text from PostUtils.textParsedCutted is shown only when
                // PostUtils.isNeedShowMore(post) is true and flags.isShowMoreBtn is false; every
                // other combination shows the full parsed text.
                val text =
                    if (PostUtils.isNeedShowMore(post) && !flags.isShowMoreBtn) {
                        buildTextParsedSpannable(
                            postText.context,
                            PostUtils.textParsedCutted(post),
                            this@PostItemDelegate.interactions,
                            post.postNo
                        )
                    } else {
                        buildTextParsedSpannable(
                            postText.context,
                            textParsed,
                            this@PostItemDelegate.interactions,
                            post.postNo
                        )
                    }
                postText.text = text
                postText.visibility = View.VISIBLE

            } else {
                // A post with no parsed text hides the text view entirely rather than showing it
                // empty.
                postText.visibility = View.GONE
            }
        }

        // The order matters: unregister the old item, store the new one, render it, then attach
        // listeners that read the stored post.
        fun bind(viewModel: PostTextItem) {
            // Tells interactions that the previous item is no longer shown by this recycled
            // holder; this is skipped on the first bind, when there is none.
            if (::postViewModel.isInitialized) this@PostItemDelegate.interactions.removeVisible(
                postViewModel
            )
            postViewModel = viewModel
            bindX(
                itemView,
                postViewModel.post,
                postViewModel.postContext,
                postViewModel.url,
                postViewModel.userName
            )
            setClickListeners(postViewModel.post, this@PostItemDelegate.interactions)
        }


        // Fills every part of the row from the post and its PostContext flags, each part by its
        // own PostAdapterUtils call that receives only the views it sets.
        fun bindX(
            itemView: View,
            post: Post,
            postFlags: PostContext,
            url: RalravioUrl,
            userName: String?
        ) {
            with(bindings) {
                setBaseContent(
                    post,
                    postFlags,
                    this.postText,
                    this.postImage
                )
                PostAdapterUtils.setPostStyle(
                    post,
                    postFlags,
                    postDataHolder,
                    postReadCheck
                )
                PostAdapterUtils.setPostBgrColor(
                    post,
                    postFlags,
                    avatarAndPostLayout
                )
                PostAdapterUtils.setAvatar(
                    url,
                    postAvatar
                )
                PostAdapterUtils.setUserName(
                    post,
                    postFlags,
                    userNameText,
                    userName,
                    itemView.context
                )
                PostAdapterUtils.setUserStatus(
                    post.presenceStatus,
                    userStatus
                )
                PostAdapterUtils.setTimeCreated(
                    post,
                    dateText,
                    itemView.context
                )
                PostAdapterUtils.setTimeEdited(
                    post,
                    editedTitle,
                    editorsAvatarsLayout,
                    editedTime,
                    listOf(editorAva1, editorAva2, editorAva3),
                    postFlags.editorsAvatars,
                    itemView.context
                )
                PostAdapterUtils.setReply(
                    post,
                    postReply,
                    postFlags,
                    itemView.context
                )
                // Uses the same isNeedShowMore test as setBaseContent, so the show-more and
                // show-less buttons agree with whether the cut or full text was shown.
                PostAdapterUtils.setShowMoreState(
                    postFlags,
                    PostUtils.isNeedShowMore(post),
                    showMore,
                    showLess
                )
                PostAdapterUtils.setReactions(
                    post.chatId,
                    reactions,
                    postFlags.reactionsList,
                    this@PostItemDelegate.interactions
                )
                PostAdapterUtils.setBranchData(
                    post,
                    postFlags,
                    branchRepliesCount,
                    listOf(replierImage1, replierImage2, replierImage3),
                    branchRepliesLayout,
                    this@PostItemDelegate.interactions
                )
            }
        }
    } // inner class ViewHolder
}
