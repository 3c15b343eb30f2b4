/*
 * Shows a poll's options in a RecyclerView, picking a row layout by item type: a checkbox row for
 * PollOptionNotVotedItem and a result row with a percentage bar for PollOptionItem. New lists go
 * through submitList to the async differ, which matches rows by poll uuid plus option id and
 * compares their contents by hash code. A checkbox tap only reports the option id and its new
 * checked state to the constructor callback. The row keeps that state only if the caller submits a
 * new list.
 */
package io.ralravio.ui.chat.poll

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import io.ralravio.R
import io.ralravio.core.designsystem.text.TextUtils
import io.ralravio.core.model.post.items.PollOptionItem
import io.ralravio.core.model.post.items.PollOptionNotVotedItem
import io.ralravio.databinding.ItemPostPollOptionNotVotedBinding
import io.ralravio.databinding.ItemPostPollOptionVotedBinding

class PollAdapter(
    private val checkListener: (pollOptionId: Int, isChecked: Boolean) -> Unit
) : AsyncListDifferDelegationAdapter<Any>(diffUtilCallback) {

    init {
        // Starts with an empty list so the item count is zero until the first submitList call.
        items = mutableListOf()
        delegatesManager.apply {
            addDelegate(userVotedDelegate())
            addDelegate(userNotVotedDelegate(checkListener))
        }
    }

    fun submitList(list: List<Any>) {
        differ.submitList(list)
    }

    private fun userNotVotedDelegate(
        checkListener: (pollOptionId: Int, isChecked: Boolean) -> Unit
    ): AdapterDelegate<List<Any>> = adapterDelegateViewBinding<PollOptionNotVotedItem, Any, ItemPostPollOptionNotVotedBinding>(
        { layoutInflater, root -> ItemPostPollOptionNotVotedBinding.inflate(layoutInflater, root, false) }
    ) {
        // The listener is attached once, when the view holder is created, and reads the holder's
        // current item at click time. By the time the listener runs, the click has already toggled
        // isChecked.
        binding.pollCheckBox.setOnClickListener {
            checkListener(
                item.id,
                binding.pollCheckBox.isChecked
            )
        }
        bind {
            binding.optionText.text = TextUtils.unescapeText(item.text)
            // Rebinding resets the checkbox to the model's state, so a recycled view does not
            // carry over another row's check.
            binding.pollCheckBox.isChecked = item.checked
            if (item.showSeparator) {
                binding.borderLayout.setBackgroundResource(R.drawable.poll_option_border_with_separator)
            } else {
                binding.borderLayout.setBackgroundResource(R.drawable.poll_option_border_without_separator)
            }
        }
    }

    private fun userVotedDelegate(): AdapterDelegate<List<Any>> {
        return adapterDelegateViewBinding<PollOptionItem, Any, ItemPostPollOptionVotedBinding>(
            { layoutInflater, root -> ItemPostPollOptionVotedBinding.inflate(layoutInflater, root, false) }
        ) {
            bind {
                binding.optionText.text = TextUtils.unescapeText(item.text)
                binding.optionPercentage.text = "${item.percentage}%"
                binding.optionProgress.progress = item.percentage
                // Percentages below 1 (for example 0) show the placeholder instead of an empty
                // bar; 1 or more hides it.
                if (item.percentage < 1) {
                    binding.zeroProgressPlaceholder.visibility = View.VISIBLE
                } else {
                    binding.zeroProgressPlaceholder.visibility = View.GONE
                }
                if (item.checked) {
                    binding.votedSign.visibility = View.VISIBLE
                } else {
                    binding.votedSign.visibility = View.GONE
                }
                if (item.showSeparator) {
                    binding.borderLayout.setBackgroundResource(R.drawable.poll_option_border_with_separator)
                } else {
                    binding.borderLayout.setBackgroundResource(R.drawable.poll_option_border_without_separator)
                }
            }
        }
    }

    companion object {
        val diffUtilCallback = object : DiffUtil.ItemCallback<Any>() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                // Items match only within the same type, so a poll switching from not-voted to
                // voted rows replaces its rows instead of moving them.
                if (oldItem is PollOptionItem && newItem is PollOptionItem) {
                    return oldItem.pollUuid == newItem.pollUuid && oldItem.id == newItem.id
                } else if (oldItem is PollOptionNotVotedItem && newItem is PollOptionNotVotedItem) {
                    return oldItem.pollUuid == newItem.pollUuid && oldItem.id == newItem.id
                }
                return false
            }

            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
                // Contents count as unchanged whenever the two hash codes are equal, and then the
                // row is not rebound.
                return oldItem.hashCode() == newItem.hashCode()
            }
        }
    }

}
