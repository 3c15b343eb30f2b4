/*
 * Shows a group's chats as clickable rows and diffs each new list in the background through the
 * differ owned by the base adapter. submitList feeds that differ. The single delegate registered
 * in init binds the title and thumbnail and reports the clicked chat's id to the listener.
 */
package io.ralravio.ui.groupinfo

import androidx.recyclerview.widget.DiffUtil

import com.bumptech.glide.Glide
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

import io.ralravio.R
import io.ralravio.core.designsystem.text.TextUtils
import io.ralravio.core.model.chat.ChatItemData
import io.ralravio.databinding.ItemGroupChatsBinding

class GroupChatsAdapter(
    listener: ItemClickListener<Int>
) : AsyncListDifferDelegationAdapter<Any>(diffUtilCallback) {

    init {
        items = arrayListOf()
        delegatesManager.addDelegate(groupMemberDelegate(listener))
    }

    fun submitList(list: List<ChatItemData>) {
        differ.submitList(list)
    }

    fun groupMemberDelegate(listener: ItemClickListener<Int>): AdapterDelegate<List<Any>> =
        adapterDelegateViewBinding<ChatItemData, Any, ItemGroupChatsBinding>(
            { layoutInflater, root ->
                ItemGroupChatsBinding.inflate(layoutInflater, root, false)
            }
        ) {
            binding.root.setOnClickListener {
                // item is read when the click happens, so the id belongs to whichever chat the
                // holder was last bound to.
                listener.onClick(item.chat.id)
            }
            bind {
                binding.chatTitle.text = TextUtils.unescapeText(
                    if (item.pmCustomName.isNullOrBlank()) {
                        item.chat.xTitle
                    } else {
                        item.pmCustomName
                    }
                )
                Glide
                    .with(binding.chatImage)
                    .load(item.url.thumbUrl)
                    .placeholder(R.color.blank_image)
                    .error(R.color.blank_image)
                    .into(binding.chatImage)
            }
        }

    companion object {
        val diffUtilCallback = object : DiffUtil.ItemCallback<Any>() {
            // Row identity is the chat id, so a chat whose other fields change keeps its position
            // instead of being removed and reinserted.
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
                oldItem is ChatItemData && newItem is ChatItemData &&
                        oldItem.chat.id == newItem.chat.id

            // Contents compare by hashCode, so any change that alters ChatItemData's hash triggers
            // a rebind; items of other types never compare as equal.
            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
                oldItem is ChatItemData && newItem is ChatItemData &&
                        oldItem.hashCode() == newItem.hashCode()
        }
    }
}
