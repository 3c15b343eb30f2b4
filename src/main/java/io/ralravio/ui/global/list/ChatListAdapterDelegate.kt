/*
 * Renders one chat row inside an AdapterDelegates RecyclerView adapter whose list may mix row
 * types. The delegate claims ChatItemData items and inflates ItemChatBinding into a ViewHolder.
 * bind then fills the title, date, avatar, presence, last message or draft, counters, tags,
 * branches and call buttons. Taps are reported through ChatInteractions. The holder's listeners
 * are set once and read the most recently bound item, so the host decides what each tap does.
 */
package io.ralravio.ui.global.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.chip.Chip
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import io.ralravio.R
import io.ralravio.core.designsystem.text.TextUtils
import io.ralravio.core.extension.getFormattedDate
import io.ralravio.core.extension.getFormattedTime
import io.ralravio.core.model.chat.Chat
import io.ralravio.core.model.chat.ChatCallType
import io.ralravio.core.model.chat.ChatItemData
import io.ralravio.core.model.post.PostStates
import io.ralravio.databinding.ItemChatBinding

/**
 * chatInteractions is mutable and read at tap time, so replacing it redirects taps even from
 * holders already on screen.
 */
class ChatListAdapterDelegate(
    var chatInteractions: ChatInteractions,
    val disableStatus: Boolean = false
) : AdapterDelegate<List<Any>>() {

    interface ChatInteractions {
        fun clickChat(vm: ChatItemData)
        fun clickAgreementDialogChat(chat: Chat)
        fun clickBranchList(item: ChatItemData)
        fun longClickChat(chat: Chat)
        fun clickOnInviter(inviterId: Int)
        fun onTagClick(tag: String)
        fun hangUpCall(chat: Chat)
        fun answerCall(chat: Chat)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ItemChatBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding, parent.context)
    }

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        // Only ChatItemData rows are claimed, so the cast in onBindViewHolder always holds.
        return items[position] is ChatItemData
    }

    /**
     * Payloads are ignored, so even a partial change notification rebinds the whole row.
     */
    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as ViewHolder).bind(items[position] as ChatItemData)
    }

    private inner class ViewHolder(private val binding: ItemChatBinding, private val context: Context) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Assigned at the start of bind, so the listeners set in init see a value once the row is
         * displayed.
         */
        lateinit var chatViewModel: ChatItemData

        init {
            // The listeners read chatViewModel when the tap happens, so a recycled holder reports
            // the chat it was last bound to.
            binding.root.setOnClickListener { chatInteractions.clickChat(chatViewModel) }
            binding.root.setOnLongClickListener {
                chatInteractions.longClickChat(chatViewModel.chat)
                true
            }
            binding.branches.setOnClickListener { chatInteractions.clickBranchList(chatViewModel) }
            binding.answer.setOnClickListener { chatInteractions.answerCall(chatViewModel.chat) }
            binding.hangUp.setOnClickListener { chatInteractions.hangUpCall(chatViewModel.chat) }
        }

        fun bind(item: ChatItemData) {
            chatViewModel = item
            val chat = item.chat

            // A null or blank pmCustomName falls back to chat.xTitle; for example, a pmCustomName
            // of "  " shows xTitle.
            binding.chatTitle.text = TextUtils.unescapeText(
                if (item.pmCustomName.isNullOrBlank()) chat.xTitle else item.pmCustomName
            )
            val lastActivity = chat.timeUpdated
            // With no timeUpdated the text is explicitly emptied, so a recycled row does not keep
            // another chat's date.
            binding.date.text = if (lastActivity != null) {
                context.getString(R.string.date_and_time, lastActivity.getFormattedDate(), lastActivity.getFormattedTime())
            } else ""

            // Loading into the same view replaces its earlier Glide request, so a recycled row
            // does not end up showing the previous chat's avatar. The blank_image color covers
            // both the loading and the failed cases.
            Glide.with(binding.chatImage)
                .load(item.url.thumbUrl)
                .placeholder(R.color.blank_image)
                .error(R.color.blank_image)
                .into(binding.chatImage)
            // The presence dot is shown only for personal chats, and only when the delegate was
            // not built with disableStatus.
            if (chat.pm && !disableStatus) {
                binding.userStatus.setColorFilter(chat.presence.color)
                binding.userStatus.visibility = View.VISIBLE
            } else {
                binding.userStatus.visibility = View.GONE
            }
            // The custom status text is always set, but it is shown only in personal chats with a
            // non-blank value.
            binding.userCustomStatus.text = chat.extraStatus
            binding.userCustomStatus.visibility =
                if (chat.pm && !chat.extraStatus.isNullOrBlank()) View.VISIBLE else View.GONE
            binding.lockIcon.visibility = if (item.twoStepRequiredAndNotEnabled) View.VISIBLE else View.GONE

            // A post still being sent is shown in place of the last message; a draft comes next.
            val sending = chat.sendingPost
            val draft = chat.draftText
            binding.dangerIcon.visibility = if (sending?.state == PostStates.BROKEN) View.VISIBLE else View.GONE
            // Worked case: with no sending post and a draft of "hi", the edit icon, the draft
            // label and "hi" are shown. A sending post hides both and shows its own text, with the
            // danger icon only when its state is BROKEN. With neither, lastMsg is shown.
            binding.editIcon.visibility = if (sending == null && !draft.isNullOrBlank()) View.VISIBLE else View.GONE
            binding.draft.visibility = binding.editIcon.visibility
            binding.chatLastMessage.text = TextUtils.unescapeText(
                sending?.text ?: draft?.takeIf { it.isNotBlank() } ?: chat.lastMsg
            )

            // Both counters hide at zero; mentions get an @ prefix, so 3 becomes "@3".
            binding.count.text = chat.unreadCount.toString()
            binding.count.visibility = if (chat.unreadCount > 0) View.VISIBLE else View.GONE
            binding.mentionsCount.text = "@" + chat.mentionsCount
            binding.mentionsCount.visibility = if (chat.mentionsCount > 0) View.VISIBLE else View.GONE

            // Old chips are removed first because the holder is reused; without this, tags from
            // earlier chats would pile up.
            binding.chipGroup.removeAllViews()
            item.tags.forEach { tag ->
                binding.chipGroup.addView(Chip(context).apply {
                    text = "#$tag"
                    setOnClickListener { chatInteractions.onTagClick(tag) }
                })
            }
            binding.chipGroup.visibility = if (item.tags.isEmpty()) View.GONE else View.VISIBLE

            binding.branches.visibility = if (item.hasBranches) View.VISIBLE else View.GONE
            // The activated state highlights the branches button when any branch has unread
            // messages or mentions.
            binding.branches.isActivated = item.hasUnreadMessagesInBranches || item.hasMentionsInBranches
            binding.chatBranchSeparator.visibility = binding.branches.visibility
            // An incoming call can be answered or declined; an active one only left.
            binding.answer.visibility = if (item.callType == ChatCallType.ICOMING) View.VISIBLE else View.GONE
            binding.hangUp.visibility = if (item.callType != ChatCallType.NONE) View.VISIBLE else View.GONE
            // Separators follow their buttons: the one between answer and hang-up appears with
            // answer, and the one between branches and the call buttons needs both branches and a
            // call.
            binding.phonesSeparator.visibility = binding.answer.visibility
            binding.branchPhonesSeparator.visibility =
                if (item.hasBranches && item.callType != ChatCallType.NONE) View.VISIBLE else View.GONE
        }
    }
}
