/*
 * Renders mention entries in a RecyclerView through the AdapterDelegates library: isForViewType
 * claims each MentionSummary, onCreateViewHolder inflates item_mention, and onBindViewHolder hands
 * the summary to the inner ViewHolder's bind. bind sets the chat title and go-to-post button. It
 * then either shows a not-found placeholder when there is no postTextItem, or styles the shared
 * post views through bindX and setClickListeners. After that it chooses the text: parsed post
 * text, a removal notice, a not-found message, a file name or nothing. Holders are reused, so each
 * path resets the visibility, colors and listeners it touches, and every click goes to the
 * PostInteractions given to the constructor.
 */
package io.ralravio.ui.mentions.adapter

import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

import io.ralravio.R
import io.ralravio.core.data.mentions.MentionSummary
import io.ralravio.core.data.post.PostUtils
import io.ralravio.core.model.post.Post
import io.ralravio.core.model.post.items.PostContext
import io.ralravio.core.model.post.items.PostTextItem
import io.ralravio.core.model.url.RalravioUrl
import io.ralravio.core.presentation.inflate
import io.ralravio.core.presentation.bindings.color
import io.ralravio.core.presentation.bindings.context
import io.ralravio.databinding.ItemMentionBinding
import io.ralravio.ui.chat.PostInteractions
import io.ralravio.ui.chat.adapter.PostAdapterUtils
import io.ralravio.ui.common.buildTextParsedSpannable

import timber.log.Timber

class MentionsItemDelegate(
        val interactions: PostInteractions
) : AdapterDelegate<List<Any>>() {

    /**
     * Declared inner so its listeners and setBaseContent can reach the delegate's interactions.
     */
    private inner class ViewHolder(val bindings: ItemMentionBinding) : RecyclerView.ViewHolder(bindings.root) {
        /**
         * Assigned only in bind, after the null check on postTextItem; reading it on a holder that
         * has only taken the not-found path throws UninitializedPropertyAccessException.
         */
        lateinit var postViewModel: PostTextItem

        init {
            // Runs once per holder, so the date divider stays hidden for its whole life;
            // editedTime can later be shown again by setTimeEdited in bindX.
            setInitialViewState()

            // LinkMovementMethod makes link spans tappable but takes the text view's touches, so
            // the two listeners below forward plain clicks and long presses to
            // postTextLayoutOuter, where setClickListeners puts the post-level handlers.
            bindings.post.postText.movementMethod = LinkMovementMethod.getInstance()
            bindings.post.postText.setOnClickListener {
                bindings.post.postTextLayoutOuter.performClick()
            }

            // performLongClick returns whether a listener handled it; on the not-found path the
            // outer long listener is cleared, so this returns false.
            bindings.post.postText.setOnLongClickListener {
                bindings.post.postTextLayoutOuter.performLongClick()
            }
        }

        fun setInitialViewState() {
            bindings.post.dateBrLayour.isVisible = false
            bindings.post.editedTime.isVisible = false
        }

        /**
         * Called on every bind with content, replacing the listeners left on a reused holder by
         * the previous post.
         */
        fun setClickListeners(post: Post, interactions: PostInteractions) {
            bindings.post.avatarLayout.setOnClickListener { interactions.onUserClick(post.userId) }
            bindings.post.showMore.setOnClickListener { interactions.onShowMoreClick(post.chatId, post.postNo) }
            bindings.post.showLess.setOnClickListener { interactions.onShowLessClick(post.chatId, post.postNo) }
            bindings.post.postReply.setOnClickListener {
                // Opens the reply only when replyNo is set; the elvis block below runs in exactly
                // the opposite case, so a tap either navigates or logs an error, never both.
                post.replyNo?.let {
                    interactions.onReplyClick(post.chatId, it)
                }
                post.replyNo ?: run {
                    Timber.e("No reply no. Post UID - ${post.chatId}-${post.postNo}}")
                }
            }

            bindings.post.postTextLayoutOuter.setOnClickListener { interactions.onPostClick(post) }
            // Returning true consumes the long press, so no plain click follows it.
            bindings.post.postTextLayoutOuter.setOnLongClickListener {
                interactions.onLongItemClick(post)
                true
            }

            bindings.post.editorsAvatarsLayout.setOnClickListener {
                interactions.onEditorsClick(post)
            }
        }

        fun setBaseContent(
                post: Post,
                flags: PostContext,
                postText: TextView,
                postImage: ImageView? = null
        ) {
            val textParsed = post.textParsed
            // A post with no parsed text hides the text view and returns without touching its
            // color.
            if (textParsed == null) {
                postText.isVisible = false
                return
            }
            // Cut text is used only when the post needs show-more and flags.isShowMoreBtn is
            // false; for example isNeedShowMore true with isShowMoreBtn true shows the full
            // textParsed.
            val text = if (PostUtils.isNeedShowMore(post) && !flags.isShowMoreBtn) {
                buildTextParsedSpannable(
                        postText.context,
                        PostUtils.textParsedCutted(post),
                        interactions,
                        post.postNo
                )
            } else {
                buildTextParsedSpannable(
                        postText.context,
                        textParsed,
                        interactions,
                        post.postNo
                )
            }

            postText.text = text
            postText.isVisible = true
        }

        fun bind(item: MentionSummary) {
            bindings.chatName.text = item.chatTitle

            if (item.post != null) {
                bindings.goToPost.isVisible = true
                // Visibility depends on item.post, but the click reads item.postTextItem at tap
                // time, so when postTextItem is null the button shows and a tap does nothing.
                bindings.goToPost.setOnClickListener { item.postTextItem?.post?.let { interactions.onPostClick(it) } }
            } else {
                bindings.goToPost.isVisible = false
            }

            PostAdapterUtils.setUserStatus(item.presence, bindings.post.userStatus)

            // Two colors are used below: the base title color for real post content, and the gray
            // for system messages such as not-found or removal notices.
            val postBaseStyleColor = bindings.context.getColor(R.color.base_font_title)
            val systemMessageColor = bindings.context.color(R.color.commonGray)

            // The post-related views are hidden here because a reused holder may still show them
            // from an earlier post. Click listeners are cleared on this path.
            if (item.postTextItem == null) {
                bindings.post.postText.text = bindings.context.getString(R.string.mention_message_not_found)
                bindings.post.postText.setTextColor(systemMessageColor)
                bindings.post.postText.isVisible = true
                bindings.post.avatarLayout.setOnClickListener(null)
                bindings.post.postTextLayoutOuter.setOnClickListener(null)
                bindings.post.postTextLayoutOuter.setOnLongClickListener(null)

                bindings.post.reactions.isVisible = false
                bindings.post.editorsAvatarsLayout.isVisible = false
                bindings.post.editedTime.isVisible = false
                bindings.post.editedTitle.isVisible = false
                bindings.post.showMore.isVisible = false
                bindings.post.postReply.isVisible = false
                bindings.post.userNameText.isVisible = false
                bindings.post.postReadCheck.isVisible = false
                bindings.post.dateText.text = ""

                PostAdapterUtils.setAvatar(item.imageUrl, bindings.post.postAvatar)
                return
            }

            // Safe after the early return above, which handled the null case.
            postViewModel = item.postTextItem!!

            // bindX and setClickListeners run before any text is chosen, so every content path
            // below gets the post's style, avatar, dates, reactions and listeners.
            bindX(itemView, postViewModel.post, postViewModel.postContext, postViewModel.url, postViewModel.userName)
            setClickListeners(postViewModel.post, interactions)

            // The test reads item.post.text, but the text is rendered from postTextItem.post; a
            // null item.post counts as empty and falls through.
            if (!item.post?.text.isNullOrEmpty()) {
                // use setBaseContent only if we have text
                val postTextItem = requireNotNull(item.postTextItem)
                setBaseContent(
                        postTextItem.post,
                        postTextItem.postContext,
                        bindings.post.postText,
                        null
                )
                bindings.post.postText.setTextColor(postBaseStyleColor)
                return
            }
            // Forced visible because a prior setBaseContent on this holder may have hidden it when
            // textParsed was null.
            bindings.post.postText.isVisible = true

            // Only a users_del list containing currentUserId shows the removal notice; a null
            // chain or a list without that id falls through to the checks below.
            item.meta?.event?.data?.users_del
                    ?.any { user -> user.id == item.currentUserId }
                    ?.let {
                        if (it) {
                            bindings.post.postText.text = bindings.context.getString(R.string.mention_you_have_been_removed)
                            bindings.post.postText.setTextColor(systemMessageColor)
                            return
                        }
                    }
            // Reached with a postTextItem but no item.post, so the styled post frame shows a
            // not-found message in gray.
            if (item.post == null) {
                bindings.post.postText.text = bindings.context.getString(R.string.mention_message_not_found)
                bindings.post.postText.setTextColor(systemMessageColor)
                return
            }

            // File posts show the file name. Otherwise the text is cleared and the system color
            // is set.
            if (item.postTextItem!!.post.meta?.file != null) {
                // Uses the file name as the text in the base color, as for ordinary post text.
                bindings.post.postText.text = item.postTextItem!!.post.meta?.file?.name
                bindings.post.postText.setTextColor(postBaseStyleColor)

            } else {
                bindings.post.postText.text = ""
                bindings.post.postText.setTextColor(systemMessageColor)
            }
        }

        /**
         * Delegates each part of the post frame to PostAdapterUtils in turn; editor and replier
         * avatars each get exactly three image slots.
         */
        fun bindX(itemView: View, post: Post, postFlags: PostContext, url: RalravioUrl, userName: String?) {
            val postDataHolder = bindings.post.postDataHolder
            val postReadCheck = bindings.post.postReadCheck
            PostAdapterUtils.setPostStyle(post, postFlags, postDataHolder, postReadCheck)
            PostAdapterUtils.setPostBgrColor(post, postFlags, bindings.post.avatarAndPostLayout)
            PostAdapterUtils.setAvatar(url, bindings.post.postAvatar)
            PostAdapterUtils.setUserName(post, postFlags, bindings.post.userNameText, userName, itemView.context)
            PostAdapterUtils.setTimeCreated(post, bindings.post.dateText, itemView.context)
            PostAdapterUtils.setTimeEdited(
                    post,
                    bindings.post.editedTitle,
                    bindings.post.editorsAvatarsLayout,
                    bindings.post.editedTime,
                    listOf(bindings.post.editorAva1, bindings.post.editorAva2, bindings.post.editorAva3),
                    postFlags.editorsAvatars,
                    itemView.context
            )
            PostAdapterUtils.setReply(post, bindings.post.postReply, postFlags, itemView.context)
            val needShowMore = PostUtils.isNeedShowMore(post)
            PostAdapterUtils.setShowMoreState(
                    postFlags,
                    needShowMore,
                    bindings.post.showMore,
                    bindings.post.showLess
            )
            // Reactions are wired with post.chatId and the delegate's interactions, so taps on
            // them go through the same PostInteractions as the rest of the item.
            PostAdapterUtils.setReactions(post.chatId, bindings.post.reactions, postFlags.reactionsList, interactions)

            PostAdapterUtils.setBranchData(
                    post, postFlags,
                    bindings.post.branchRepliesCount,
                    listOf(bindings.post.replierImage1, bindings.post.replierImage2, bindings.post.replierImage3),
                    bindings.post.branchRepliesLayout,
                    interactions
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The inflated view is bound to ItemMentionBinding at once, so each holder keeps direct
        // references to its child views.
        val holder = ItemMentionBinding.bind(parent.inflate(R.layout.item_mention))
        return ViewHolder(holder)
    }

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        // Claims a position only when its element is a MentionSummary, which makes the casts in
        // onBindViewHolder hold.
        return items[position] is MentionSummary
    }

    override fun onBindViewHolder(
            items: List<Any>,
            position: Int,
            holder: RecyclerView.ViewHolder,
            payloads: List<Any>
    ) {
        // payloads is ignored, so partial updates also run the full bind.
        val item = items[position] as MentionSummary
        val vh = holder as ViewHolder
        vh.bind(item)
    }
}
