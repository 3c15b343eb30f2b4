/*
 * Shows a poll's options with their vote share and voters, and each row holds its own nested list
 * of users. Rows come from PollDetailedOptionViewModel items passed to submitList. The async
 * differ compares old and new lists with diffUtilCallback off the main thread, then rebinds only
 * the changed rows. Clicks inside a row go to the shared PollDetailedInteractions.
 */
package io.ralravio.ui.chat.poll.detailed

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import io.ralravio.R
import io.ralravio.core.designsystem.text.TextUtils
import io.ralravio.core.model.post.items.PollDetailedOptionViewModel
import io.ralravio.databinding.ItemPollOptionDetailedBinding

class PollDetailedAdapter(private val interactions: PollDetailedInteractions)
    : AsyncListDifferDelegationAdapter<Any>(diffUtilCallback) {

    init {
        // Starts with an empty list so the adapter has items before the first submitList.
        items = ArrayList()
        delegatesManager.addDelegate(pollOptionDelegate())
    }

    fun submitList(list: List<Any>) {
        differ.submitList(list)
    }

    private fun pollOptionDelegate(): AdapterDelegate<List<Any>> =
        adapterDelegateViewBinding<PollDetailedOptionViewModel, Any, ItemPollOptionDetailedBinding>(
            { inflater, root ->
                ItemPollOptionDetailedBinding.inflate(inflater, root, false)
            }
        ) {
            // Runs once per created row, so each row keeps one nested adapter and a rebind only
            // hands it a new user list.
            val adapter = PollDetailedUserAdapter(interactions)
            binding.usersVotedRecycleView.layoutManager = LinearLayoutManager(context)
            binding.usersVotedRecycleView.adapter = adapter
            binding.usersVotedRecycleView.itemAnimator = null
            // Reads item at click time, so the id is that of the option currently bound to the
            // row.
            binding.hideUsers.setOnClickListener { interactions.onShowLessUsersClick(item.id) }
            bind {
                // For name Yes and percentage 40, the text before unescaping is Yes - 40%.
                binding.optionText.text = TextUtils.unescapeText(item.name + " - " + item.percentage + "%")
                if (item.showHideButton) {
                    binding.votedCount.visibility = View.GONE
                    binding.hideUsers.visibility = View.VISIBLE
                } else {
                    binding.votedCount.visibility = View.VISIBLE
                    binding.hideUsers.visibility = View.GONE
                    // Zero gets only the zero string; other counts get the number followed by the
                    // declined word, so 5 becomes 5 and the word chosen for 5.
                    binding.votedCount.text = if (item.countVoted == 0) {
                        context.getString(R.string.poll_numeric_declension_zero)
                    } else {
                        "${item.countVoted} ${TextUtils.getNumericDeclension(
                            item.countVoted,
                            context.getString(R.string.poll_numeric_declension_zero),
                            context.getString(R.string.poll_numeric_declension_single),
                            context.getString(R.string.poll_numeric_declension_few),
                            context.getString(R.string.poll_numeric_declension_many)
                        )}"
                    }
                }
                adapter.submitList(item.users)
            }
        }

    companion object {
        val diffUtilCallback = object : DiffUtil.ItemCallback<Any>() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                // Only option rows with equal ids count as the same item; any other type never
                // matches.
                return oldItem is PollDetailedOptionViewModel && newItem is PollDetailedOptionViewModel &&
                        oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
                // Contents count as unchanged when the hash codes match, so the row is not
                // rebound.
                return oldItem.hashCode() == newItem.hashCode()
            }
        }
    }
}
