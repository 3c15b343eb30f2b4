/*
 * Shows a chat's members in a RecyclerView whose only row type binds a ManagedUserItem. Lists go
 * in through submitList and are diffed off the main thread with the shared callback. Each row then
 * shows the name, handle, admin badge and avatar. The admin-actions button passes the tapped view
 * and the row's item to the listener given in the constructor.
 */
package io.ralravio.ui.managechatusers

import android.view.View

import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil

import com.bumptech.glide.Glide
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

import io.ralravio.R
import io.ralravio.core.data.items.ManagedUserItem
import io.ralravio.core.designsystem.text.TextUtils
import io.ralravio.databinding.ItemUserChatMemberBinding

import timber.log.Timber

class ChatMembersAdapter(private val clickListener: (View, ManagedUserItem) -> Unit) :
    AsyncListDifferDelegationAdapter<Any>(diffUtilCallback) {

    companion object {
        val diffUtilCallback = object : DiffUtil.ItemCallback<Any>() {

            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                // Rows match by user id. Anything that is not a ManagedUserItem never matches, not
                // even itself.
                return oldItem is ManagedUserItem && newItem is ManagedUserItem
                        && oldItem.user.id == newItem.user.id
            }

            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
                // Content equality rests only on hashCode, so whatever ManagedUserItem's hashCode
                // covers decides whether a matched row is rebound.
                return oldItem.hashCode() == newItem.hashCode()
            }
        }
    }

    init {
        // Starts empty, so the adapter shows no rows until the first submitList.
        items = mutableListOf()
        delegatesManager.addDelegate(managedUsers())
    }

    fun submitList(entries: List<ManagedUserItem>) {
        differ.submitList(entries)
    }

    private fun managedUsers() =
        adapterDelegateViewBinding<ManagedUserItem, Any, ItemUserChatMemberBinding>(
            { layoutInflater, root -> ItemUserChatMemberBinding.inflate(layoutInflater, root, false) }
        ) {
            // The listener is set once per view holder but reads item at tap time, so a recycled
            // row reports the member it currently shows.
            binding.adminActionsBtn.setOnClickListener {
                clickListener.invoke(binding.adminActionsBtn, item)
            }

            bind {
                binding.apply {
                    userName.text = TextUtils.unescapeText(item.user.name)
                    uniqName.text = "@${item.user.uniqueName}"
                    // Keeps its place in the layout when hidden
                    adminActionsBtn.visibility = if (item.isManageable) View.VISIBLE else View.INVISIBLE
                    userIsAdminInfo.isVisible = item.isAdmin

                    Timber.tag("avatartest").d(item.user.avatarUrl.thumbUrl);
                    // Placeholder and error use the same blank colour, so a loading avatar and a
                    // failed one look alike.
                    Glide.with(userAvatar)
                        .load(item.user.avatarUrl.thumbUrl)
                        .placeholder(R.color.blank_image)
                        .error(R.color.blank_image)
                        .into(userAvatar)
                }
            }
        }
}
