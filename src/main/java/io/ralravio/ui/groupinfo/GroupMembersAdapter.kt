/*
 * Shows group members in a RecyclerView and computes list changes off the main thread with
 * AsyncListDiffer. A single view-binding delegate renders each GroupMemberData row: unescaped
 * name, "@"-prefixed unique name, admin badge and avatar thumbnail. Tapping a row sends that
 * member's user id to the injected listener. Rows keep their identity by user id, and a row is
 * redrawn when its hash code changes.
 */
package io.ralravio.ui.groupinfo

import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil

import com.bumptech.glide.Glide
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

import io.ralravio.R
import io.ralravio.core.data.items.GroupMemberData
import io.ralravio.core.designsystem.text.TextUtils
import io.ralravio.databinding.ItemGroupMemberBinding

class GroupMembersAdapter(listener: ItemClickListener<Int>) : AsyncListDifferDelegationAdapter<Any>(diffUtilCallback) {
    companion object {
        val diffUtilCallback = object : DiffUtil.ItemCallback<Any>() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                // A member counts as the same item only by user id, so edited details update the
                // row in place instead of removing and reinserting it.
                return (oldItem is GroupMemberData) && (newItem is GroupMemberData) && (oldItem.user.id == newItem.user.id)
            }

            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
                // Equal hash codes count as unchanged contents, so only a change in hashCode
                // causes the row to be rebound.
                return (oldItem is GroupMemberData) && (newItem is GroupMemberData) && (oldItem.hashCode() == newItem.hashCode())
            }
        }
    }

    init {
        // Starts with an empty list so the adapter has items to count before the first submitList
        // call.
        items = mutableListOf()
        delegatesManager.addDelegate(groupMemberDelegate(listener))
    }

    fun submitList(list: List<GroupMemberData>){
        // The differ diffs against the current list in the background and posts the resulting
        // updates to the adapter when done.
        differ.submitList(list)
    }

    fun groupMemberDelegate(listener: ItemClickListener<Int>): AdapterDelegate<List<Any>> {
        return adapterDelegateViewBinding<GroupMemberData, Any, ItemGroupMemberBinding>(
            { inflater, container -> ItemGroupMemberBinding.inflate(inflater, container, false) },
        ) {
            // The listener is set once when the view holder is created. It reads item at click
            // time, so a recycled row reports the member currently bound to it.
            binding.root.setOnClickListener {
                listener.onClick(item.user.id)
            }

            bind {
                binding.userName.text = TextUtils.unescapeText(item.user.name)
                binding.uniqName.text = "@${item.user.uniqueName}"
                binding.userIsAdminInfo.isVisible = item.isAdmin

                // The placeholder and the error image use the same blank colour, so a missing or
                // failed thumbnail shows an empty tile.
                Glide.with(binding.userAvatar)
                    .load(item.user.avatarUrl.thumbUrl)
                    .placeholder(R.color.blank_image)
                    .error(R.color.blank_image)
                    .into(binding.userAvatar)
            }
        }
    }
}
