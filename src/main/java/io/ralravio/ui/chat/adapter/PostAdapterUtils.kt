/*
 * Binds a chat Post and its PostContext flags onto the views of one post item: background, send
 * and read marks, author name and color, timestamps, reply quote, edit or delete footer, show-more
 * toggles, reaction chips and the branch-replies summary. Each setter receives the views it
 * writes, so a caller binds only the parts it needs. Most branches set both the shown and the
 * hidden state, so a reused view does not keep an earlier post's state. The only state shared
 * between calls is a weak map of original text colors, which setTimeEdited fills when it paints a
 * broken post red and reads to restore that color later.
 */
package io.ralravio.ui.chat.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.imageview.ShapeableImageView
import de.hdodenhof.circleimageview.CircleImageView
import io.ralravio.R
import io.ralravio.core.designsystem.text.CenterVerticalSpan
import io.ralravio.core.designsystem.text.TextUtils
import io.ralravio.core.extension.getFormattedDate
import io.ralravio.core.extension.getFormattedTime
import io.ralravio.core.model.post.Post
import io.ralravio.core.model.post.PostStates
import io.ralravio.core.model.post.items.PostContext
import io.ralravio.core.model.presence.PresenceStatuses
import io.ralravio.core.model.reactions.ReactionItem
import io.ralravio.core.model.url.RalravioUrl
import io.ralravio.core.presentation.visibleIf
import io.ralravio.ui.chat.PostInteractions
import io.ralravio.ui.common.buildReply
import java.util.WeakHashMap

object PostAdapterUtils {

    /**
     * Weak keys let an entry vanish once its TextView is no longer referenced elsewhere. Each
     * value is the color list a view had before its first red paint.
     */
    private val editedTimeDefaultColors = WeakHashMap<TextView, ColorStateList>()

    /**
     * Picks the shown name by state. SENDING uses the unescaped given name, else "Sending...".
     * BROKEN always shows "Not sent" and ignores any name. Every other state falls back from the
     * given name to the meta user name to "Unknown name".
     */
    private fun getUserName(post: Post, userName: String?): String {
        return when (post.state) {
            PostStates.SENDING -> TextUtils.unescapeText(userName) ?: "Sending..."
            PostStates.BROKEN -> "Not sent"
            else -> TextUtils.unescapeText(userName)
                ?: TextUtils.unescapeText(post.meta?.user?.name)
                ?: "Unknown name"
        }

    }

    /**
     * The first matching case wins. Reply-select beats selection, and selection in edit mode gets
     * the edit border. The unread border applies only to other users' posts. Other users' posts
     * that are not SENDING get the plain border. Everything else, meaning own posts or another
     * user's post still SENDING, gets the own-message background.
     */
    fun setPostBgrColor(post: Post, postFlags: PostContext, layout: LinearLayout) {
        if (postFlags.isReplySelect) {
            layout.setBackgroundResource(R.drawable.post_item_border_selected)
            return
        } else if (postFlags.isSelected) {
            if (postFlags.isEditMode) {
                layout.setBackgroundResource(R.drawable.post_item_border_edit)
            } else {
                layout.setBackgroundResource(R.drawable.post_item_border_selected)
            }
            return
        } else if (!post.isRead && !postFlags.isPostFromCurUser) {
            layout.setBackgroundResource(R.drawable.post_item_border_unread)
            return
        } else if (!postFlags.isPostFromCurUser && post.state != PostStates.SENDING) {
            layout.setBackgroundResource(R.drawable.post_item_border)
            return
        } else {
            layout.setBackgroundResource(R.drawable.post_item_your_message)
            return
        }
    }

    fun setUserStatus(presence: PresenceStatuses, userStatus: CircleImageView) {
        // Tints the status image through a color filter rather than replacing its drawable.
        userStatus.setColorFilter(presence.color)
    }

    fun setPostStyle(
        post: Post,
        postFlags: PostContext,
        postDataHolder: LinearLayout,
        postReadCheck: ImageView
    ) {
        // A sending post is dimmed to half alpha and shows the clock. The other branches reset
        // alpha to 1, so a reused row never stays dimmed.
        if (post.state == PostStates.SENDING) {
            postDataHolder.alpha = 0.5F
            postReadCheck.setBackgroundResource(R.drawable.sanbox_clock)
            postReadCheck.isVisible = true
        } else if (postFlags.isShowReadByOther) {
            postReadCheck.setBackgroundResource(R.drawable.ic_check)
            postDataHolder.alpha = 1F
            postReadCheck.isVisible = true
        } else {
            postReadCheck.setBackgroundResource(R.drawable.ic_check)
            postDataHolder.alpha = 1F
            // Invisible rather than gone keeps the check's space, so the row layout does not shift
            // between read and unread.
            postReadCheck.isInvisible = true
        }
    }

    fun setUserName(post: Post, postFlags: PostContext, userNameText: TextView, userName: String?, context: Context) {
        userNameText.text = getUserName(post, userName)

        // Color priority is broken red first, then own-post orange, then the default title color.
        if (post.state == PostStates.BROKEN) {
            userNameText.setTextColor(Color.RED)
        } else if (postFlags.isPostFromCurUser) {
            userNameText.setTextColor(context.getColor(R.color.themed_orange))
        } else {
            userNameText.setTextColor(context.getColor(R.color.base_font_title))
        }
    }

    fun setTimeCreated(post: Post, dateText: TextView, context: Context) {
        // Cleared first, so a post without a creation time shows nothing instead of a previous
        // post's date.
        dateText.text = ""
        post.timeCreated?.let {
            dateText.text = context.getString(
                R.string.date_and_time,
                it.getFormattedDate(),
                it.getFormattedTime()
            )
        }
    }

    fun setAvatar(url: RalravioUrl, postAvatar: CircleImageView) {
        Glide.with(postAvatar)
            .load(url.thumbUrl)
            .placeholder(R.color.blank_image)
            .error(R.color.blank_image)
            .into(postAvatar)
    }

    fun setReply(post: Post, postReply: TextView, postFlags: PostContext, context: Context) {
        val replyId = post.meta?.reply?.inThreadNo
        val replyText = post.meta?.reply?.text
        val replyUserName = TextUtils.unescapeText(post.meta?.reply?.userName)

        // The quote shows only when the reply carries an inThreadNo. A null or empty reply text is
        // treated as a deleted original and shown with the post_deleted string under the same user
        // name.
        if (replyId == null) {
            postReply.visibility = GONE
        } else {
            if (!replyText.isNullOrEmpty()) {
                postReply.text = buildReply(context, replyUserName, replyText)
                postReply.visibility = VISIBLE
            } else {
                postReply.text = buildReply(
                    context,
                    replyUserName, postReply.context.getString(R.string.post_deleted)
                )
                postReply.visibility = VISIBLE
            }
        }
    }

    /**
     * Checks run in a fixed order: broken, no edit time, deleted, edited with editor avatars,
     * plain edited. Broken comes before the edit-time check, so an unsent post shows "Tap to
     * resend" even if it was never edited. editorsLayout is optional and is touched only when
     * given.
     */
    fun setTimeEdited(
        post: Post, editedTitle: TextView, editorsLayout: View? = null,
        editedTime: TextView, editorsImages: List<ShapeableImageView>, editorsList: List<RalravioUrl> = emptyList(), context:Context
    ) {

        val editTime = post.timeEdited

        if (post.state == PostStates.BROKEN) {
            editedTitle.isGone = true
            editedTime.isVisible = true
            editorsLayout?.isGone = true
            editedTime.text = "Tap to resend"
            // getOrPut stores the color only on the first broken bind. A later broken bind
            // therefore cannot overwrite the saved color with red.
            editedTimeDefaultColors.getOrPut(editedTime) { editedTime.textColors }
            editedTime.setTextColor(Color.RED)
            return
        }
        // Restores the saved color for any non-broken post. A view that was never painted red has
        // no entry and keeps its color.
        editedTimeDefaultColors[editedTime]?.let { editedTime.setTextColor(it) }

        if (editTime == null) {
            editedTitle.isGone = true
            editorsLayout?.isGone = true
            editedTime.isGone = true
            return
        }

        // Deletion is reported through the edit time: the footer reads post_deleted followed by
        // timeEdited.
        if (post.isDeleted()) {
            editedTitle.isVisible = true
            editedTime.isVisible = true
            editorsLayout?.isGone = true
            editedTitle.text = context.getString(R.string.post_deleted)
            editedTime.text = context.getString(
                R.string.at_time,
                editTime.getFormattedDate(), editTime.getFormattedTime()
            )
            return
        }

        // Avatars appear only when both lists are non-empty. Otherwise the else branch shows the
        // plain edited label.
        if (editorsImages.isNotEmpty() && editorsList.isNotEmpty()) {
            editedTitle.isVisible = true
            editedTime.isVisible = true
            editorsLayout?.isVisible = true
            editedTitle.text = context.getString(R.string.edited_by_user)
            editedTime.text = context.getString(
                R.string.at_time,
                editTime.getFormattedDate(), editTime.getFormattedTime()
            )

            // Hides every avatar first, then shows only indices below editorsList.size. For
            // example, 3 image views and 2 editors show views 0 and 1, and view 2 stays hidden.
            editorsImages.forEach {
                it.isGone = true
            }

            editorsImages.forEachIndexed { index, imageView ->
                if (index < editorsList.size) {
                    editorsImages[index].isVisible = true
                    loadImageIntoView(imageView, editorsList[index])
                }
            }

            return

        } else {
            editedTitle.isVisible = true
            editedTime.isVisible = true
            editorsLayout?.isGone = true
            editedTitle.text =context.getString(R.string.post_edited)
            editedTime.text = context.getString(
                R.string.at_time,
                editTime.getFormattedDate(), editTime.getFormattedTime()
            )
        }
    }

    private fun loadImageIntoView(view: ShapeableImageView, url: RalravioUrl) {
        Glide.with(view)
            .load(url.thumbUrl)
            .placeholder(R.color.blank_image)
            .error(R.color.blank_image)
            .into(view)

    }


    /**
     * If no show-more is needed, both controls are hidden. Otherwise exactly one is shown:
     * showLess when isShowMoreBtn is true, and showMore when it is false.
     */
    fun setShowMoreState(
        postFlags: PostContext,
        needShowMore: Boolean,
        showMore: View,
        showLess: View
    ) {
        if (!needShowMore) {
            showLess.isGone = true
            showMore.isGone = true
            return
        }

        showLess.visibleIf(postFlags.isShowMoreBtn)
        showMore.visibleIf(postFlags.isShowMoreBtn.not())
    }

    fun setReactions(
        chatId: Int,
        reactionsGroup: ChipGroup,
        data: List<ReactionItem>,
        interactions: PostInteractions
    ) {
        // An empty list only hides the group. Old chips are removed solely in the non-empty
        // branch, and each rebind then builds one chip per item from scratch.
        if (data.isEmpty()) {
            reactionsGroup.isGone = true
        } else {
            reactionsGroup.isVisible = true
            reactionsGroup.removeAllViews()
            val inflater = LayoutInflater.from(reactionsGroup.context)

            data.forEach {
                val chip = inflater.inflate(
                    R.layout.item_reaction,
                    reactionsGroup,
                    false
                ) as Chip

                // Builds the text as reaction, two spaces, count. With a reaction of length 1 and
                // 3 users, the text is "X  3" of length 4. The 1.2 size span covers 0..1, and the
                // centering span and the current-user color span cover 2..4, which is the second
                // space and the count. Lengths are counted in UTF-16 chars.
                val text = "${it.reaction}  ${it.usersReacted.size}"
                val spannableString = SpannableStringBuilder(text)

                spannableString.setSpan(
                    RelativeSizeSpan(1.2F),
                    0,
                    it.reaction.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                spannableString.setSpan(
                    CenterVerticalSpan(8F),
                    it.reaction.length + 1,
                    text.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                if (it.isReactionFromCurUser) {
                    spannableString.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(chip.context, R.color.white)),
                        it.reaction.length + 1,
                        text.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
                chip.text = spannableString

                // Each lambda captures its own ReactionItem from forEach, so every chip reports
                // the reaction it shows.
                chip.setOnClickListener { _ ->
                    interactions.onReactionClick(chatId, it)
                }
                chip.setOnLongClickListener { _ ->
                    interactions.onLongReactionClick(chatId, it)
                    // Returning true consumes the long press, so no click follows it.
                    true
                }
                // Own reactions get the accent background, matching the white count color set
                // above.
                if (it.isReactionFromCurUser) {
                    chip.chipBackgroundColor = AppCompatResources.getColorStateList(
                        chip.context,
                        R.color.reaction_accent
                    )
                } else {
                    chip.chipBackgroundColor = AppCompatResources.getColorStateList(
                        chip.context,
                        R.color.base_background2
                    )
                }

                reactionsGroup.addView(chip)
            }

        }
    }

    fun setBranchData(
        post: Post,
        postFlags: PostContext,
        repliesCountView: TextView,
        repliersImageViewsList: List<ImageView>,
        branchRepliesLayout: LinearLayout,
        interactions: PostInteractions
    ) {

        // A deleted post hides the branch summary even if it has a branch.
        if (post.isDeleted()) {
            branchRepliesLayout.isVisible = false
            return
        }

        if (post.hasBranch()) {
            branchRepliesLayout.isVisible = true

            val branchId = post.branchId
            // The click listener is attached only when branchId is present. The callback receives
            // the whole post.
            if (branchId != null) {
                branchRepliesLayout.setOnClickListener {
                    interactions.onBranchRepliesClick(post)
                }
            }

            // All replier avatars are hidden before the visible ones are re-shown for this post.
            repliersImageViewsList.forEach {
                it.isGone = true
            }

            // Zero replies shows go_to_branch. Any other count shows the number and then the word
            // form that getNumericDeclension picks from the four reply strings.
            val text = if (postFlags.branchRepliesCount == 0) {
                repliesCountView.context.getString(R.string.go_to_branch)
            } else {
                postFlags.branchRepliesCount.let {
                    "$it ${
                        TextUtils.getNumericDeclension(
                            it,
                            repliesCountView.context.getString(R.string.replies_many),
                            repliesCountView.context.getString(R.string.replies_one),
                            repliesCountView.context.getString(R.string.replies_few),
                            repliesCountView.context.getString(R.string.replies_many),
                        )
                    }"
                }
            }

            repliesCountView.text = text

            // Indexes the view list by each URL's position. It therefore needs at least as many
            // image views as branchRepliersImages has URLs, or it throws
            // IndexOutOfBoundsException.
            postFlags.branchRepliersImages.forEachIndexed { index, url ->
                repliersImageViewsList[index].isVisible = true
                Glide.with(repliersImageViewsList[index])
                    .load(url.thumbUrl)
                    .placeholder(R.color.blank_image)
                    .error(R.color.blank_image)
                    .into(repliersImageViewsList[index])
            }
        } else {
            branchRepliesLayout.isVisible = false
        }
    }
}
