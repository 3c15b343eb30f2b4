/*
 * Shows poll voters and "show more" rows in one RecyclerView list, sending each item to the
 * view-binding delegate for its view-model type. New lists go through submitList to the async
 * differ, which diffs them against the current list before rows update. Taps on a voter row or a
 * show-more row are passed to the interactions callback with the user id or the option id.
 */
package io.ralravio.ui.chat.poll.detailed

import androidx.recyclerview.widget.DiffUtil
import com.bumptech.glide.Glide
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import io.ralravio.R
import io.ralravio.core.designsystem.text.TextUtils
import io.ralravio.core.model.post.items.PollDetailedMoreViewModel
import io.ralravio.core.model.post.items.PollDetailedUserViewModel
import io.ralravio.databinding.ItemPollShowMoreDetailedBinding
import io.ralravio.databinding.ItemPollUserVotedDetailedBinding

class PollDetailedUserAdapter(private val interactions: PollDetailedInteractions) :
    AsyncListDifferDelegationAdapter<Any>(diffUtilCallback) {

    init {
        // Starts with an empty list, so the adapter shows no rows until the first submitList call.
        items = ArrayList()
        delegatesManager.addDelegate(userVotedDelegate())
        delegatesManager.addDelegate(showMoreDelegate())
    }

    fun submitList(list: List<Any>) {
        differ.submitList(list)
    }

    private fun userVotedDelegate() = adapterDelegateViewBinding<
            PollDetailedUserViewModel,
            Any,
            ItemPollUserVotedDetailedBinding
        >(
        viewBinding = { layoutInflater, root ->
            ItemPollUserVotedDetailedBinding.inflate(layoutInflater, root, false)
        }
    ) {
        // The listener is set once per view holder and reads item when tapped, so it uses whatever
        // item is bound at that moment.
        binding.layout.setOnClickListener {
            interactions.onUserClick(item.id)
        }
        bind {
            Glide.with(binding.userVotedAva)
                .load(item.avatar)
                .placeholder(R.color.blank_image)
                .error(R.color.blank_image)
                .into(binding.userVotedAva)

            binding.userVotedName.text = TextUtils.unescapeText(item.name)

            // The flag picks between two background drawables for the name row.
            if (item.showSeparator) {
                binding.userVotedName.setBackgroundResource(R.drawable.poll_detailed_option_border_with_separator)
            } else binding.userVotedName.setBackgroundResource(R.drawable.poll_detailed_option_border_without_separator)
        }
    }

    private fun showMoreDelegate() = adapterDelegateViewBinding<
            PollDetailedMoreViewModel,
            Any,
            ItemPollShowMoreDetailedBinding
        >(
        viewBinding = { layoutInflater, root ->
            ItemPollShowMoreDetailedBinding.inflate(layoutInflater, root, false)
        }
    ) {
        // As with voter rows, the option id is read from the item bound when the tap happens.
        binding.showMoreUsers.setOnClickListener {
            interactions.onShowMoreUsersClick(item.optionId)
        }

        bind {
            binding.showMoreUsers.text =
                getString(R.string.poll_detailed_fragment_show_more, item.showMoreCount)
        }
    }

    companion object {
        val diffUtilCallback = object : DiffUtil.ItemCallback<Any>() {
            // Only voter rows can match by id, so a show-more row is never matched with an old one
            // and is removed and inserted on each diff.
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
                oldItem is PollDetailedUserViewModel &&
                        newItem is PollDetailedUserViewModel &&
                        oldItem.id == newItem.id

            // Equal hash codes mean the row is not rebound; this is only reached for pairs that
            // passed areItemsTheSame.
            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
                oldItem.hashCode() == newItem.hashCode()
        }
    }
}
