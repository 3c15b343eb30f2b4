/*
 * Draws one chat per row with a coloured "#" title, an update time, the last message and unread
 * and mention badges. Taps and long taps go back to a host through BranchInteractions.
 */
package io.ralravio.feature.branches

import android.content.Context
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import io.ralravio.core.designsystem.getLastMessage
import io.ralravio.core.designsystem.text.TextUtils
import io.ralravio.core.extension.getFormattedDate
import io.ralravio.core.extension.getFormattedTime
import io.ralravio.core.model.chat.Chat
import io.ralravio.feature.branches.databinding.BranchListItemBinding

class BranchesAdapterDelegate(private val interactions: BranchInteractions):
    AdapterDelegate<MutableList<Chat>>() {

    /**
     * This is the only delegate the adapter registers, so it claims every position.
     */
    override fun isForViewType(items: MutableList<Chat>, position: Int): Boolean {
        return true
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = BranchListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BranchViewHolder(binding, interactions, parent.context)
    }

    override fun onBindViewHolder(
        items: MutableList<Chat>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as BranchViewHolder).bind(items[position])
    }

    private class BranchViewHolder(
        private val binding: BranchListItemBinding,
        private val interactions: BranchInteractions,
        private val context: Context
    ): RecyclerView.ViewHolder(binding.root) {
        /**
         * Set in bind before any click can happen, so the listeners made in init read the chat
         * currently shown.
         */
        private lateinit var chat: Chat

        init {
            // The mention badge starts hidden and only becomes visible once read-position data
            // shows mentions.
            binding.mentionsCount.visibility = View.GONE
            binding.root.apply {
                setOnClickListener {
                    interactions.onBranchClick(chat)
                }

                setOnLongClickListener {
                    interactions.onBranchLongClick(chat)
                }
            }
        }

        private fun setMentionsAndUnreadData(chat: Chat) {
            binding.run {
                allCount.text = chat.postsCount.toString()

                // The badges change only when both the last read post number and the post count
                // are known.
                if (chat.lastReadPostNo != null && chat.postsCount != null) {
                    val count = chat.unreadCount.toString()
                    binding.count.text = count

                    // The unread count hides when it is zero or equals the mention count. With 5
                    // unread and 5 mentions, only the mention badge shows "5".
                    if (chat.mentionsCount == chat.unreadCount || count == "0") {
                        binding.count.visibility = View.GONE
                    } else
                        binding.count.visibility = View.VISIBLE

                    if (chat.mentionsCount == 0)
                        binding.mentionsCount.visibility = View.GONE
                    else {
                        binding.mentionsCount.visibility = View.VISIBLE
                        binding.mentionsCount.text = chat.mentionsCount.toString()
                    }
                }
            }
        }

        fun bind(chat: Chat) {
            this.chat = chat

            binding.run {
                chatTitle.text = buildSpannedString {
                    inSpans(
                        ForegroundColorSpan(
                            context.getColor(
                            R.color.colorAccent)
                        )
                    ) { append("#") }
                    append(TextUtils.unescapeText(chat.title))
                }

                // The date text changes only when an update time exists.
                chat.timeUpdated?.let { timeUpdated ->
                    date.text = context.getString(
                        R.string.date_and_time,
                        timeUpdated.getFormattedDate(),
                        timeUpdated.getFormattedTime()
                    )
                }

                chatLastMessage.text = chat.getLastMessage()

                setMentionsAndUnreadData(chat)
            }
        }
    }

    /**
     * Implemented by the host screen. The long-click result says whether the event was consumed.
     */
    interface BranchInteractions {
        fun onBranchClick(chat: Chat)

        fun onBranchLongClick(chat: Chat): Boolean
    }
}
