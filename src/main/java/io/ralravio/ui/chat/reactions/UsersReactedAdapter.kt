/*
 * Shows the users who reacted, in a RecyclerView with a single view-binding delegate, and diffs
 * each new list off the main thread through the AsyncListDiffer. Each row sends its user id to the
 * click listener and loads the avatar thumbnail. Depending on the item's showDateLayout flag, a
 * row shows either a date-and-time block or the time alone.
 */
package io.ralravio.ui.chat.reactions

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import com.bumptech.glide.Glide
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import io.ralravio.R
import io.ralravio.core.designsystem.text.TextUtils
import io.ralravio.core.model.post.items.UserReactedItem
import io.ralravio.databinding.ItemUserReactedBinding

class UsersReactedAdapter(
    private val clickListener: (userId: Int) -> Unit
) : AsyncListDifferDelegationAdapter<Any>(diffUtilCallback) {

    init {
        // Gives the differ an empty list before the first submission.
        items = mutableListOf<Any>()

        delegatesManager.addDelegate(userReactedDelegate(clickListener))
    }

    fun submitList(list: List<UserReactedItem>) {
        differ.submitList(list)
    }

    private fun userReactedDelegate(
        clickListener: (userId: Int) -> Unit
    ) = adapterDelegateViewBinding<UserReactedItem, Any, ItemUserReactedBinding>(
        viewBinding = { layoutInflater, root -> ItemUserReactedBinding.inflate(layoutInflater, root, false) },
        on = { item, _, _ -> item is UserReactedItem }
    ) {
        // The listener is set once per created holder but reads item when clicked, so it reports
        // the id of the row currently bound there.
        binding.root.setOnClickListener {
            clickListener(item.userId)
        }
        bind {
            binding.name.text = TextUtils.unescapeText(item.name)
            Glide
                .with(binding.userAvatar)
                .load(item.avatarUrl.thumbUrl)
                .placeholder(R.color.blank_image)
                .error(R.color.blank_image)
                .into(binding.userAvatar)
            // Each branch hides the other view explicitly, because recycled holders keep the
            // visibility left by earlier bindings.
            if (item.showDateLayout) {
                binding.timeWithDateLayout.visibility = View.VISIBLE
                binding.reactionTimeOutOfLayout.visibility = View.GONE
                binding.reactionDate.text = item.date
                binding.reactionTimeInLayout.text = item.time
            } else {
                binding.timeWithDateLayout.visibility = View.GONE
                binding.reactionTimeOutOfLayout.visibility = View.VISIBLE
                binding.reactionTimeOutOfLayout.text = item.time
            }
        }
    }

    companion object {

        val diffUtilCallback = object : DiffUtil.ItemCallback<Any>() {

            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
                oldItem is UserReactedItem && newItem is UserReactedItem &&
                        oldItem.userId == newItem.userId

            // Contents are compared only by hashCode, so rows with equal hashes are treated as
            // unchanged and not rebound.
            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
                oldItem.hashCode() == newItem.hashCode()
        }
    }

}
