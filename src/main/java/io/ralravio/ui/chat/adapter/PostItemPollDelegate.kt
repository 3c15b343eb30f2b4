/*
 * Renders a chat post that carries a poll, inside a RecyclerView whose items are a mixed
 * List<Any>, and claims only PostPollItem entries. Each view holder styles the shared post parts
 * through PostAdapterUtils, then fills a nested PollAdapter with one row per poll option. A
 * per-holder map of option ids records the user's local ticks before a vote is sent. Every toggle
 * from PollAdapter updates that map and rebuilds the poll. In "one" mode a tick submits at once,
 * while in "more" mode a separate submit button sends all ticked ids.
 */
package io.ralravio.ui.chat.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

import io.ralravio.R
import io.ralravio.core.data.post.PostUtils
import io.ralravio.core.designsystem.text.TextUtils
import io.ralravio.core.model.post.Meta
import io.ralravio.core.model.post.Poll
import io.ralravio.core.model.post.PollOption
import io.ralravio.core.model.post.Post
import io.ralravio.core.model.post.items.PollOptionItem
import io.ralravio.core.model.post.items.PollOptionNotVotedItem
import io.ralravio.core.model.post.items.PostContext
import io.ralravio.core.model.post.items.PostPollItem
import io.ralravio.core.model.url.RalravioUrl
import io.ralravio.core.presentation.inflate
import io.ralravio.core.presentation.bindings.context
import io.ralravio.databinding.ItemPostPollBinding
import io.ralravio.ui.chat.PostInteractions
import io.ralravio.ui.chat.poll.PollAdapter
import io.ralravio.ui.common.buildTextParsedSpannable
import io.ralravio.utils.Utils

import timber.log.Timber

/**
 * The delegate keeps no per-item state; every holder it creates shares this interactions instance
 * for clicks, poll submits and removeVisible.
 */
class PostItemPollDelegate(
    val interactions: PostInteractions
) : AdapterDelegate<List<Any>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ItemPostPollBinding.bind(parent.inflate(R.layout.item_post_poll))
        return ViewHolder(binding)
    }

    /**
     * The check is by runtime type, so only PostPollItem positions reach onBindViewHolder, which
     * keeps its unchecked cast valid.
     */
    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return items[position] is PostPollItem
    }

    /**
     * Payloads are ignored, so a partial update still causes a full rebind that re-runs setPoll
     * and re-registers every listener.
     */
    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as ViewHolder).bind(items[position] as PostPollItem)
    }

    private inner class ViewHolder(val bindings: ItemPostPollBinding) :
        RecyclerView.ViewHolder(bindings.root) {

        /**
         * Set first in bind; the PollAdapter callback reads it, so a toggle arriving before the
         * first bind would throw.
         */
        lateinit var postViewModel: PostPollItem
        /**
         * Keys are PollOption ids and values are local tick state. Unticked entries stay in the
         * map as false, so every reader filters on the value. Example in "more" mode: tick 3, tick
         * 5, untick 3 gives {3=false, 5=true}, and a submit sends [5].
         */
        val checkedMap: MutableMap<Int, Boolean> = mutableMapOf()

        /**
         * The callback runs in this order: reset (single choice only), record, submit (single
         * choice only), rebuild. Example in "one" mode: the map is {2=true} and the user ticks 4.
         * replaceAll gives {2=false}, then {2=false, 4=true}, and [4] is submitted. Unticking in
         * "one" mode only records false and sends nothing.
         */
        val pollAdapter = PollAdapter { id: Int, isChecked: Boolean ->
            val metaMode = postViewModel.post.meta?.vote?.mode
            // In single-choice mode a new check clears all previous ones
            if (metaMode == "one" && isChecked) {
                checkedMap.replaceAll { _, _ -> false }
            }
            // This runs after the reset so the new tick survives it.
            checkedMap[id] = isChecked

            if (postViewModel.post.meta?.vote?.mode == "one" && isChecked) {
                interactions.onPollSubmit(
                    postViewModel.post,
                    checkedMap.filter { it.value }.keys.toList()
                )
            }
            // Rebuilding refreshes the rows' ticked state and the submit button's colour and
            // listener from the updated map.
            setPoll(
                postViewModel.post,
                postViewModel.currentUserId,
                postViewModel.votedAvatars
            )
        }

        init {
            // The adapter and layout manager are attached once per holder, so one PollAdapter
            // instance is reused for every post this holder shows.
            setInitialViewState()
        }

        fun setInitialViewState() {
            // The date divider and edited time start hidden; later binding calls may make them
            // visible.
            bindings.dateBrLayour.visibility = View.GONE
            bindings.editedTime.visibility = View.GONE

            bindings.pollRecyclerView.adapter = pollAdapter
            bindings.pollRecyclerView.layoutManager = LinearLayoutManager(bindings.context)
        }

        /**
         * The listeners capture the post passed in, and bind calls this on every bind so a
         * recycled holder never acts on its previous post.
         */
        fun setClickListeners(post: Post, interactions: PostInteractions) {
            bindings.avatarLayout.setOnClickListener { interactions.onUserClick(post.userId) }

            bindings.postReply.setOnClickListener {
                // When replyNo is null, no reply click is sent and only an error carrying the chat
                // id and post number is logged.
                post.replyNo?.let { replyNo -> interactions.onReplyClick(post.chatId, replyNo) }
                if (post.replyNo == null) {
                    Timber.e("No reply no. Post UID - ${post.chatId}-${post.postNo}}")
                }
            }

            bindings.postTextLayoutOuter.setOnClickListener {
                interactions.onPostClick(post)
            }

            // Returning true consumes the long press, so the plain click listener does not also
            // fire.
            bindings.postTextLayoutOuter.setOnLongClickListener {
                interactions.onLongItemClick(post)
                true
            }

            bindings.pollUsersAvatarsLayout.setOnClickListener {
                interactions.onPollUsersClick(post)
            }
        }

        fun setBaseContent(
            post: Post,
            flags: PostContext,
            postText: TextView,
            postImage: ImageView?
        ) {
            val textParsed = post.textParsed
            if (textParsed == null) {
                postText.visibility = View.GONE
            } else {
                val context = postText.context
                val span = if (PostUtils.isNeedShowMore(post) && !flags.isShowMoreBtn) {
                    buildTextParsedSpannable(
                        context,
                        PostUtils.textParsedCutted(post),
                        interactions
                    )
                } else {
                    buildTextParsedSpannable(context, textParsed, interactions)
                }
                postText.text = span
                postText.visibility = View.VISIBLE
            }
        }

        /**
         * The method returns without touching any view if meta, vote, options or totalAnswer is
         * null, so those views keep what the previous bind left. Whether the current user appears
         * in any option's voteUsers picks the row type. A voted user gets PollOptionItem flagged
         * from server data. Otherwise PollOptionNotVotedItem rows are flagged from checkedMap.
         */
        fun setPoll(post: Post, currentUserId: Int, usersVotedAvatars: List<RalravioUrl>) {

            val postMeta: Meta = post.meta ?: return
            val postPollItem: Poll = postMeta.vote ?: return
            val pollOptions: List<PollOption> = postPollItem.options ?: return
            val answerCount: Int = postPollItem.totalAnswer ?: return

            // All voteUsers lists are flattened into one list; the same voted check is recomputed
            // further down for the submit button and the avatars.
            if (pollOptions.flatMap { it.voteUsers }.contains(currentUserId)) {
                pollAdapter.submitList(pollOptions.map {
                    // The last argument is false for the last option and for any option equal to
                    // it under !=, and true for the others.
                    PollOptionItem(
                        it.id,
                        postPollItem.voteUid,
                        it.text,
                        Utils.getPercentage(answerCount, it.count),
                        it.voteUsers.contains(currentUserId),
                        postPollItem.mode == "more",
                        it != pollOptions.last()
                    )
                })
            } else {
                pollAdapter.submitList(pollOptions.map {
                    PollOptionNotVotedItem(
                        it.id,
                        postPollItem.voteUid,
                        it.text,
                        Utils.getPercentage(answerCount, it.count),
                        checkedMap[it.id] ?: false,
                        postPollItem.mode == "more",
                        it != pollOptions.last()
                    )
                })
            }

            bindings.pollTitle.text = postPollItem.question
            // A null anonymous flag is treated the same as false.
            if (postPollItem.anonymous != true) {
                bindings.anonymous.visibility = View.GONE
                bindings.notAnonymous.visibility = View.VISIBLE
            } else {
                bindings.notAnonymous.visibility = View.GONE
                bindings.anonymous.visibility = View.VISIBLE
            }

            // When totalUser is null, this whole block is skipped, so the count text, submit
            // button and avatars keep their previous state.
            postPollItem.totalUser?.let { total: Int ->
                bindings.pollCount.text = if (total == 0) {
                    bindings.context.getString(R.string.poll_numeric_declension_zero)
                } else {
                    total.toString() + " " + TextUtils.getNumericDeclension(
                        total,
                        bindings.context.getString(R.string.poll_numeric_declension_zero),
                        bindings.context.getString(R.string.poll_numeric_declension_single),
                        bindings.context.getString(R.string.poll_numeric_declension_few),
                        bindings.context.getString(R.string.poll_numeric_declension_many),
                    )
                }

                // The submit button has three states. In "more" mode with no vote yet and at least
                // one tick, it is active and clickable. In "more" mode with no vote and no tick,
                // it is inactive with no listener. In every other case it is hidden. While the
                // button shows, the count is hidden.
                if (
                    postPollItem.mode == "more" &&
                    pollOptions.flatMap { it.voteUsers }.contains(currentUserId).not() &&
                    checkedMap.values.contains(true)
                ) {
                    bindings.submitVote.visibility = View.VISIBLE
                    bindings.submitVote.setTextColor(bindings.context.getColor(R.color.active_color))
                    bindings.submitVote.setOnClickListener {
                        // This reads the captured post's voteUid when the click happens and
                        // submits only the ids whose value is true.
                        if (post.meta?.vote?.voteUid != null) {
                            interactions.onPollSubmit(
                                post,
                                checkedMap.filter { it.value }.keys.toList()
                            )
                        }
                    }
                    bindings.pollCount.visibility = View.GONE

                } else if (postPollItem.mode == "more" && pollOptions.flatMap { it.voteUsers }
                        .contains(currentUserId).not()
                ) {
                    bindings.submitVote.visibility = View.VISIBLE
                    bindings.submitVote.setTextColor(
                        bindings.context.getColor(R.color.inactive_text)
                    )
                    bindings.pollCount.visibility = View.GONE
                    // Clearing the listener stops the inactive button from acting on a listener
                    // left by an earlier bind.
                    bindings.submitVote.setOnClickListener(null)

                } else {
                    bindings.submitVote.visibility = View.GONE
                    bindings.pollCount.visibility = View.VISIBLE
                }


                // Setup users voted avatars
                if (pollOptions.flatMap { it.voteUsers }.contains(currentUserId).not()) {
                    bindings.usersVotedAva1.visibility = View.GONE
                    bindings.usersVotedAva2.visibility = View.GONE
                    bindings.usersVotedAva3.visibility = View.GONE
                } else {
                    // Only sizes 1 to 3 show avatars, filling the slots in order. An empty list or
                    // four or more avatars hides all three slots.
                    when (usersVotedAvatars.size) {
                        1 -> {
                            bindings.usersVotedAva1.visibility = View.VISIBLE
                            bindings.usersVotedAva2.visibility = View.GONE
                            bindings.usersVotedAva3.visibility = View.GONE

                            showUsersVotedAvatar(bindings.usersVotedAva1, usersVotedAvatars[0])
                        }
                        2 -> {
                            bindings.usersVotedAva1.visibility = View.VISIBLE
                            bindings.usersVotedAva2.visibility = View.VISIBLE
                            bindings.usersVotedAva3.visibility = View.GONE

                            showUsersVotedAvatar(bindings.usersVotedAva1, usersVotedAvatars[0])
                            showUsersVotedAvatar(bindings.usersVotedAva2, usersVotedAvatars[1])
                        }
                        3 -> {
                            bindings.usersVotedAva1.visibility = View.VISIBLE
                            bindings.usersVotedAva2.visibility = View.VISIBLE
                            bindings.usersVotedAva3.visibility = View.VISIBLE

                            showUsersVotedAvatar(bindings.usersVotedAva1, usersVotedAvatars[0])
                            showUsersVotedAvatar(bindings.usersVotedAva2, usersVotedAvatars[1])
                            showUsersVotedAvatar(bindings.usersVotedAva3, usersVotedAvatars[2])
                        }
                        else -> {
                            bindings.usersVotedAva1.visibility = View.GONE
                            bindings.usersVotedAva2.visibility = View.GONE
                            bindings.usersVotedAva3.visibility = View.GONE
                        }
                    }
                }
            }
        }

        /**
         * The blank colour is shown while the thumbnail loads and also if loading fails.
         */
        fun showUsersVotedAvatar(view: ShapeableImageView, url: RalravioUrl) {
            Glide.with(view)
                .load(url.thumbUrl)
                .placeholder(R.color.blank_image)
                .error(R.color.blank_image)
                .into(view)
        }

        /**
         * The previous item is handed to removeVisible before it is replaced. The ticks are
         * cleared only when the chat id or post number differs. Example: a rebind of the same post
         * after a data change keeps {4=true}, while a recycled holder showing another post starts
         * empty.
         */
        fun bind(viewModel: PostPollItem) {
            if (::postViewModel.isInitialized) {
                interactions.removeVisible(postViewModel)
                if (postViewModel.post.chatId != viewModel.post.chatId ||
                    postViewModel.post.postNo != viewModel.post.postNo
                ) {
                    checkedMap.clear()
                }
            }
            postViewModel = viewModel
            // bindX runs after postViewModel is assigned and checkedMap is settled, because
            // setPoll reads both through the map and the callback.
            bindX(
                itemView,
                postViewModel.post,
                postViewModel.postContext,
                postViewModel.avatarUrl,
                postViewModel.userName,
                postViewModel.currentUserId,
                postViewModel.votedAvatars
            )
            setClickListeners(postViewModel.post, interactions)
        }

        fun bindX(
            itemView: View,
            post: Post,
            postFlags: PostContext,
            url: RalravioUrl,
            userName: String?,
            currentUserId: Int,
            usersVotedAvatars: List<RalravioUrl>
        ) {
            // The shared look (style, background, avatar, name, status, times, reply, reactions)
            // is delegated to PostAdapterUtils, with the poll set in between.
            PostAdapterUtils.setPostStyle(post, postFlags, bindings.postDataHolder, bindings.postReadCheck)
            PostAdapterUtils.setPostBgrColor(post, postFlags, bindings.avatarAndPostLayout)
            PostAdapterUtils.setAvatar(url, bindings.postAvatar)
            PostAdapterUtils.setUserName(post, postFlags, bindings.userNameText, userName, itemView.context)
            PostAdapterUtils.setUserStatus(post.presenceStatus, bindings.userStatus)
            PostAdapterUtils.setTimeCreated(post, bindings.dateText, itemView.context)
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
            // This builds the poll rows from the checkedMap that bind just kept or cleared.
            setPoll(post, currentUserId, usersVotedAvatars)
            PostAdapterUtils.setReactions(post.chatId, bindings.reactions, postFlags.reactionsList, interactions)
        }
    }
}
