/*
 * Draws chat posts that carry a file attachment in a delegate-based RecyclerView. The delegate
 * claims list entries that are PostFileItem, inflates item_post_file and passes each entry to an
 * inner ViewHolder. On each bind, the holder first calls removeVisible for the item it showed
 * last. It then fills the shared post chrome (author, status, times, reply, reactions) through
 * PostAdapterUtils and shows the file name as a clickable span with an optional image thumbnail.
 * Finally it sets the download state and wires each tap back to the PostInteractions given to the
 * constructor. Holders are recycled, so bind resets listeners and most visibility on every call.
 */
package io.ralravio.ui.chat.adapter

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

import io.ralravio.R
import io.ralravio.core.designsystem.text.TextUtils
import io.ralravio.core.model.post.Post
import io.ralravio.core.model.post.items.PostContext
import io.ralravio.core.model.post.items.PostFileItem
import io.ralravio.core.model.url.RalravioUrl
import io.ralravio.core.presentation.inflate
import io.ralravio.databinding.ItemPostFileBinding
import io.ralravio.ui.chat.PostInteractions
import io.ralravio.utils.ClickableSpan

import timber.log.Timber

/**
 * interactions receives every tap and long press from rows built here, and the holder's bind
 * reports the outgoing item to it; the delegate holds it as a strong reference.
 */
class PostItemFileDelegate(val interactions: PostInteractions) :
    AdapterDelegate<List<Any>>() {

    override fun isForViewType(
        items: List<Any>,
        position: Int
    ): Boolean {
        // Only the runtime type of the entry decides, so any PostFileItem at any position gets
        // this layout.
        return items[position] is PostFileItem
    }

    override fun onCreateViewHolder(
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.item_post_file)
        return ViewHolder(ItemPostFileBinding.bind(view))
    }

    /**
     * payloads are ignored, so a partial change notification rebinds the whole row.
     */
    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as ViewHolder).bind(items[position] as PostFileItem)
    }

    private inner class ViewHolder(val bindings: ItemPostFileBinding) :
        RecyclerView.ViewHolder(bindings.root) {

        /**
         * Set on the first bind and replaced on every later one; setBaseContent reads its fileUrl,
         * which is why bind assigns it before calling bindX.
         */
        lateinit var viewModel: PostFileItem

        init {
            // Runs once per holder, not per bind, so editedTime starts hidden until a later bind
            // shows it.
            setInitialViewState()
        }

        /**
         * Picks one of three states. A file that exists locally, or any image, shows only the
         * total size and hides the control. A running download shows a percentage and
         * "loaded/total". Otherwise the control stays visible, with progress -1 and the total
         * size. With no file on the post, the views are left as they were.
         */
        private fun setDownloadStatus(vm: PostFileItem, postContext: PostContext) {
            bindings.run {
                vm.post.file?.let {
                    // Images never get the progress control, even when they are not stored
                    // locally.
                    if (postContext.isFileExistLocally || it.isImage) {
                        downloadCancelProgress.visibility = View.GONE
                        sizeLoaded.text = TextUtils.humanReadableByteCountBin(it.size.toLong())
                    } else {
                        if (postContext.isDownloadRunning) {
                            downloadCancelProgress.visibility = View.VISIBLE
                            // Multiplies before dividing so the percentage keeps integer
                            // precision: with 512 of 2048 bytes loaded, this sets 25.
                            downloadCancelProgress.setProgress(
                                ((vm.bytesLoaded) * HUNDRED_PERCENT / it.size).toInt())
                            sizeLoaded.text =
                                TextUtils.humanReadableByteCountBin(vm.bytesLoaded) + "/" + TextUtils.humanReadableByteCountBin(
                                    it.size.toLong()
                                )
                        } else {
                            downloadCancelProgress.visibility = View.VISIBLE
                            // No download is running, but the control stays visible; tapping it
                            // calls onFileClick (see bind).
                            downloadCancelProgress.setProgress(-1)
                            sizeLoaded.text = TextUtils.humanReadableByteCountBin(it.size.toLong())
                        }
                    }
                }
            }
        }

        /**
         * Reads the file from post.meta, while setDownloadStatus reads post.file. When meta has no
         * file, nothing here is touched and the recycled row keeps its old text and image.
         */
        fun setBaseContent(
            post: Post,
            postContext: PostContext,
            postText: TextView,
            postImage: ImageView?
        ) {
            val file = post.meta?.file

            if (file != null) {

                val str = SpannableStringBuilder()
                // The guid/name pair is the identifier handed to ClickableSpan; a tap on the span
                // opens the file through onFileClick.
                val fileUid = "${file.guid}/${file.name}"
                val span = ClickableSpan(fileUid) {
                    interactions.onFileClick(post)
                }
                str.apply {
                    // start is read before the append so the span covers exactly the name: for
                    // "report.pdf" it spans 0 to 10.
                    val start = length
                    append("${file.name}")
                    setSpan(span, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }

                postText.apply {
                    text = str
                    visibility = View.VISIBLE
                }

                if (postImage != null) {
                    val isImage = file.isImage

                    if (isImage) {
                        // The image is shown only when the current viewModel has a non-empty url.
                        // Glide, however, loads thumbUrl, showing the blank_image colour while
                        // loading and on failure.
                        if (viewModel.fileUrl.url.isNotEmpty()) {
                            postImage.visibility = View.VISIBLE

                            Glide.with(postImage.context)
                                .load(viewModel.fileUrl.thumbUrl)
                                .placeholder(R.color.blank_image)
                                .error(R.color.blank_image)
                                .into(postImage)
                        } else {
                            postImage.visibility = View.GONE
                        }
                    } else {
                        postImage.visibility = View.GONE
                    }
                }
            }
        }

        /**
         * Order matters here. The old item is reported first, viewModel is set before bindX reads
         * it, and listeners are set after the content.
         */
        fun bind(item: PostFileItem) {
            // False only on the holder's first bind; after that, the outgoing item goes to
            // removeVisible before it is replaced.
            if (this::viewModel.isInitialized) {
                interactions.removeVisible(viewModel)
            }
            viewModel = item

            bindings.apply {

                bindX(
                    itemView,
                    item.post,
                    item.postContext,
                    item.avatarUrl,
                    item.userName
                )

                setDownloadStatus(item, item.postContext)
                // Sets the outer layout's click and long-click handlers, which the postText
                // long-press below forwards to.
                setClickListeners(item.post, interactions)

                postText.setOnClickListener {
                    interactions.onFileClick(item.post)
                }

                postText.setOnLongClickListener {
                    // Forwards the long press to the outer layout's handler set by
                    // setClickListeners, so a long press on the name acts like one on the post;
                    // the boolean from that call is returned.
                    postTextLayoutOuter.performLongClick()
                }

                fileDownloadMenu.setOnClickListener {
                    interactions.onFileContextMenuClick(item.post)
                }

                postImage.setOnClickListener {
                    interactions.onFileClick(item.post)
                }

                // Returning true consumes the long press, so no click follows it.
                postImage.setOnLongClickListener {
                    interactions.onLongImageClick(item.post)
                    true
                }

                downloadCancelProgress.setOnClickListener {
                    interactions.onFileClick(item.post)
                }
            }
        }

        /**
         * postFlags is the item's PostContext. Content goes first, then style, colour, avatar,
         * name, status, times, reply and reactions, all through PostAdapterUtils.
         */
        fun bindX(
            itemView: View,
            post: Post,
            postFlags: PostContext,
            url: RalravioUrl,
            userName: String?
        ) {
            bindings.apply {
                setBaseContent(post, postFlags, postText, postImage)

                PostAdapterUtils.setPostStyle(post, postFlags, postDataHolder, postReadCheck)
                PostAdapterUtils.setPostBgrColor(post, postFlags, avatarAndPostLayout)
                PostAdapterUtils.setAvatar(url, postAvatar)

                PostAdapterUtils.setUserName(post, postFlags, userNameText, userName, itemView.context)
                PostAdapterUtils.setUserStatus(post.presenceStatus, userStatus)
                PostAdapterUtils.setTimeCreated(post, dateText, itemView.context)
                PostAdapterUtils.setTimeEdited(
                    post,
                    editedTitle,
                    null,
                    editedTime,
                    emptyList(),
                    postFlags.editorsAvatars,
                    itemView.context
                )
                PostAdapterUtils.setReply(post, postReply, postFlags, itemView.context)
                PostAdapterUtils.setReactions(post.chatId, reactions, postFlags.reactionsList, interactions)
            }
        }

        /**
         * Re-set on every bind so each handler captures the current post, not one from an earlier
         * binding.
         */
        fun setClickListeners(post: Post, interactions: PostInteractions) {
            bindings.apply {

                avatarLayout.setOnClickListener {
                    interactions.onUserClick(post.userId)
                }

                postReply.setOnClickListener {
                    // A reply tap navigates only when replyNo is present, converted to Int;
                    // without it, only an error with the chat id and post number is logged.
                    post.replyNo?.let {
                        interactions.onReplyClick(post.chatId, it.toInt())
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
                    true
                }
            }
        }

        fun setInitialViewState() {
            bindings.apply {
                editedTime.visibility = View.GONE
            }
        }
    }

    companion object {
        /**
         * Declared as Long so the product in the progress calculation is done in Long arithmetic.
         */
        const val HUNDRED_PERCENT = 100L
    }

}
