/*
 * Renders robot posts in a chat list as one delegate of an adapter-delegates adapter. The delegate
 * claims positions holding a PostRobotItem, inflates the shared post layout and passes each item
 * to an inner ViewHolder. The holder hides the date bar and edit time once at creation. On each
 * bind it fills text, style, avatar, name, times, reply and show-more state, mostly through
 * PostAdapterUtils, and wires clicks to PostInteractions. It keeps its last item so it can report
 * that item to interactions before switching to a new one.
 */
package io.ralravio.ui.chat.adapter

import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

import de.hdodenhof.circleimageview.CircleImageView

import io.ralravio.R
import io.ralravio.core.data.post.PostUtils
import io.ralravio.core.model.post.Post
import io.ralravio.core.model.post.items.PostContext
import io.ralravio.core.model.post.items.PostRobotItem
import io.ralravio.core.model.url.RalravioUrl
import io.ralravio.core.presentation.inflate
import io.ralravio.databinding.ItemPostBinding
import io.ralravio.ui.chat.PostInteractions
import io.ralravio.ui.common.buildTextParsedSpannable

import timber.log.Timber

class PostItemRobotDelegate(val interactions: PostInteractions) :
    AdapterDelegate<List<Any>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ItemPostBinding.bind(parent.inflate(R.layout.item_post))
        return ViewHolder(binding)
    }

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return items[position] is PostRobotItem
    }

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        // These casts hold only because isForViewType routed this position here; payloads are
        // ignored, so every bind is a full rebind.
        val viewHolder = holder as ViewHolder
        val viewModel = items[position] as PostRobotItem
        viewHolder.bind(viewModel)
    }

    private inner class ViewHolder(val bindings: ItemPostBinding) :
        RecyclerView.ViewHolder(bindings.root) {

        /**
         * Unset until the first bind; bind checks isInitialized before touching it.
         */
        lateinit var viewModel: PostRobotItem

        init {
            // Robot posts show neither the date bar nor the edit time
            bindings.dateBrLayour.visibility = View.GONE
            bindings.editedTime.visibility = View.GONE
            // LinkMovementMethod makes spans in the text clickable but takes the text view's
            // touches, so the two listeners below forward taps and long presses to the outer
            // layout.
            bindings.postText.movementMethod = LinkMovementMethod.getInstance()

            bindings.postText.setOnClickListener {
                bindings.postTextLayoutOuter.performClick()
            }
            bindings.postText.setOnLongClickListener {
                bindings.postTextLayoutOuter.performLongClick()
            }
        }

        /**
         * Picks one of three states: no parsed text hides the view; full text when no cut is
         * needed or the show-more flag is set; otherwise the shortened text from PostUtils.
         */
        fun setBaseContent(
            post: Post,
            postFlags: PostContext,
            postText: TextView,
            postImage: ImageView?
        ) {
            val textParsed = post.textParsed
            // Holders are recycled, so every branch sets visibility explicitly rather than relying
            // on the previous post's state.
            if (textParsed == null) {
                postText.visibility = View.GONE
            } else if (!PostUtils.isNeedShowMore(post) || postFlags.isShowMoreBtn) {
                postText.text = buildTextParsedSpannable(
                    postText.context,
                    textParsed,
                    interactions
                )
                postText.visibility = View.VISIBLE
            } else {
                postText.text = buildTextParsedSpannable(
                    postText.context,
                    PostUtils.textParsedCutted(post),
                    interactions
                )
                postText.visibility = View.VISIBLE
            }
        }

        /**
         * Every robot post gets the fixed cog drawable instead of a loaded image.
         */
        fun setAvatar(post: RalravioUrl, postAvatar: CircleImageView) {
            postAvatar.setImageResource(R.drawable.ic_cogs)
        }

        /**
         * Robot posts show no user status indicator.
         */
        fun setUserStatus(post: Post, userStatus: CircleImageView) {
            userStatus.visibility = View.GONE
        }

        fun bind(viewModel: PostRobotItem) {
            // On first bind there is no earlier item; on reuse, the previous item is reported
            // through removeVisible before the new one replaces it.
            if (this::viewModel.isInitialized) {
                interactions.removeVisible(this.viewModel)
            }
            this.viewModel = viewModel
            with(itemView) {
                // Passes null as the user name, so PostAdapterUtils.setUserName works from the
                // post and flags alone.
                bindX(this, viewModel.post, viewModel.postFlags, viewModel.avatarUrl, null)
                setClickListeners(viewModel.post, interactions)
            }
        }

        fun bindX(
            itemView: View,
            post: Post,
            postFlags: PostContext,
            url: RalravioUrl,
            userName: String?,
        ) {
            setBaseContent(post, postFlags, bindings.postText, bindings.postImage)
            PostAdapterUtils.setPostStyle(post, postFlags, bindings.postDataHolder, bindings.postReadCheck)
            PostAdapterUtils.setPostBgrColor(post, postFlags, bindings.avatarAndPostLayout)
            setAvatar(url, bindings.postAvatar)
            setUserStatus(post, bindings.userStatus)
            PostAdapterUtils.setUserName(post, postFlags, bindings.userNameText, userName, itemView.context)
            PostAdapterUtils.setTimeCreated(post, bindings.dateText, itemView.context)
            // Robot posts supply no editor list here, only the avatars carried in the flags.
            PostAdapterUtils.setTimeEdited(
                post,
                bindings.editedTitle,
                null,
                bindings.editedTime,
                emptyList(),
                postFlags.editorsAvatars,
                itemView.context
            )
            PostAdapterUtils.setReply(post, bindings.postReply, postFlags, itemView.context)
            // Uses the same isNeedShowMore check as setBaseContent, so the buttons match whether
            // the text was cut.
            PostAdapterUtils.setShowMoreState(
                postFlags,
                PostUtils.isNeedShowMore(post),
                bindings.showMore,
                bindings.showLess
            )
        }

        /**
         * Listeners are set again on each bind so their lambdas capture the current post, not one
         * left over from a recycled holder.
         */
        fun setClickListeners(post: Post, interactions: PostInteractions) {
            bindings.avatarLayout.setOnClickListener {
                interactions.onUserClick(post.userId)
            }
            bindings.showMore.setOnClickListener {
                interactions.onShowMoreClick(post.chatId, post.postNo)
            }
            bindings.showLess.setOnClickListener {
                interactions.onShowLessClick(post.chatId, post.postNo)
            }
            bindings.postReply.setOnClickListener {
                // Only a post with a replyNo opens the reply; without one the click just logs the
                // chat and post numbers.
                post.replyNo?.let {
                    interactions.onReplyClick(post.chatId, it.toInt())
                }
                if (post.replyNo == null) {
                    Timber.e("No reply no. Post UID - ${post.chatId}-${post.postNo}}")
                }
            }
            bindings.postTextLayoutOuter.setOnClickListener {
                interactions.onPostClick(post)
            }
            bindings.postTextLayoutOuter.setOnLongClickListener {
                interactions.onLongItemClick(post)
                // Returning true consumes the long press, so no normal click follows it.
                true
            }
        }
    }
}
