/*
 * Renders a chat list row for an invitation to a new organization, and matches any ChatItemNewOrg
 * in a mixed item list. onCreateViewHolder inflates the row binding, and isForViewType picks this
 * delegate by item type. onBindViewHolder passes the item to the holder's bind, which fills in the
 * title, the date, the avatar and an inviter line whose name is tappable and link-colored. Taps
 * are forwarded to the shared chatInteractions callbacks.
 */
package io.ralravio.ui.global.list

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import io.ralravio.R
import io.ralravio.core.designsystem.text.TextUtils
import io.ralravio.core.extension.getFormattedDate
import io.ralravio.core.extension.getFormattedTime
import io.ralravio.core.model.chat.ChatItemNewOrg
import io.ralravio.core.presentation.bindings.color
import io.ralravio.databinding.ItemChatNewOrgBinding
import io.ralravio.utils.NoUnderlineClickableSpan

/**
 * chatInteractions is a var, and the holders' listeners read it when a tap happens, so replacing
 * it redirects taps from rows that already exist. A true disableStatus hides the presence dot on
 * every row.
 */
class ChatListNewOrgAdapterDelegate(
    var chatInteractions: ChatListAdapterDelegate.ChatInteractions,
    val disableStatus: Boolean = false
) : AdapterDelegate<List<Any>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding: ItemChatNewOrgBinding =
            ItemChatNewOrgBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding, parent.context)
    }

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return items[position] is ChatItemNewOrg
    }

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as ViewHolder).bind(items[position] as ChatItemNewOrg)
    }

    private inner class ViewHolder(private val binding: ItemChatNewOrgBinding, private val context: Context) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * bind sets this before the row is shown, and the click listeners read it when tapped, so
         * a recycled holder reports the item it currently displays.
         */
        lateinit var chatViewModel: ChatItemNewOrg

        init {
            binding.root.setOnClickListener {
                chatInteractions.clickAgreementDialogChat(chatViewModel.chat)
            }
        }

        private fun setAvatarData(viewModel: ChatItemNewOrg) {
            Glide.with(binding.chatImage)
                .load(viewModel.url.thumbUrl)
                .placeholder(R.color.blank_image)
                .error(R.color.blank_image)
                .into(binding.chatImage)

            // The presence dot is tinted and shown only for chats whose pm flag is set while
            // disableStatus is false. Otherwise it is GONE, which also clears a dot left over from
            // the recycled row's previous item.
            if (viewModel.chat.pm && !disableStatus) {
                binding.userStatus.setColorFilter(viewModel.chat.presence.color)
                binding.userStatus.visibility = View.VISIBLE
            } else {
                binding.userStatus.visibility = View.GONE
            }
        }

        fun bind(item: ChatItemNewOrg) {
            chatViewModel = item

            val titleText = TextUtils.unescapeText(chatViewModel.chat.xTitle)
            binding.chatTitle.text = titleText
            val lastActivity = chatViewModel.chat.timeUpdated
            // When timeUpdated is null, the date text is cleared.
            if (lastActivity != null) {
                val date = lastActivity.getFormattedDate()
                val time = lastActivity.getFormattedTime()
                binding.date.text = context.getString(R.string.date_and_time, date, time)
            } else {
                binding.date.text = ""
            }
            setAvatarData(chatViewModel)
            // LinkMovementMethod is what lets the ClickableSpan set below receive taps on the
            // inviter text.
            binding.inviter.movementMethod = LinkMovementMethod.getInstance();
            binding.inviter.setOnClickListener {
                chatInteractions.clickAgreementDialogChat(chatViewModel.chat)
            }
            // A null unescaped name becomes an empty string, so endIndex equals startIndex and the
            // span covers no characters.
            val inviterName = TextUtils.unescapeText(chatViewModel.inviterName) ?: ""

            val text = context.getString(R.string.org_invite_dialog_inviter)

            // The span range comes from where the placeholder sits in the unformatted string. For
            // a string such as "Invited by %s" and the inviter "Ann", startIndex is 11 and
            // endIndex is 14, which after formatting covers exactly "Ann".
            val startIndex = text.indexOf("%s")
            val endIndex = startIndex + inviterName.length

            val clickableSpan = NoUnderlineClickableSpan(chatViewModel.inviterId) {
                chatInteractions.clickOnInviter(chatViewModel.inviterId)
            }
            val color = binding.color(R.color.links_color)
            val foregroundColorSpan = ForegroundColorSpan(color!!)
            val inviterSpan = SpannableString.valueOf(String.format(text, inviterName))
            inviterSpan.setSpan(
                clickableSpan,
                startIndex,
                endIndex,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            inviterSpan.setSpan(
                foregroundColorSpan,
                startIndex,
                endIndex,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            binding.inviter.text = inviterSpan
        }
    }
}
