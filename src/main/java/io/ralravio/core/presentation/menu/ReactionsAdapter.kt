/*
 * Shows reaction items in a RecyclerView and diffs new lists off the main thread via
 * AsyncListDifferDelegationAdapter. A single delegate binds each ReactionItem: it shows the
 * reaction text, picks the background by whether the current user made the reaction, and passes
 * clicks to the constructor's listener. submitList hands lists to the differ, which compares them
 * with the companion callback.
 */
package io.ralravio.core.presentation.menu

import androidx.recyclerview.widget.DiffUtil

import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

import io.ralravio.core.model.reactions.ReactionItem
import io.ralravio.core.presentation.R
import io.ralravio.core.presentation.databinding.ItemReactionMenuBottomsheetBinding

class ReactionsAdapter(
    clickListener: (ReactionItem) -> Unit
) : AsyncListDifferDelegationAdapter<Any>(diffUtilCallback) {

    init {
        // Starts with an empty list so the adapter has items before the first submitList.
        items = ArrayList()
        delegatesManager.addDelegate(reactionsDelegate(clickListener))
    }

    fun submitList(list: List<ReactionItem>) {
        differ.submitList(list)
    }

    private fun reactionsDelegate(
        clickListener: (ReactionItem) -> Unit
    ) = adapterDelegateViewBinding<ReactionItem, Any, ItemReactionMenuBottomsheetBinding>(
        { layoutInflater, root -> ItemReactionMenuBottomsheetBinding.inflate(layoutInflater, root, false) }
    ) {

        itemView.setOnClickListener {
            clickListener.invoke(item)
        }

        bind {
            binding.root.text = item.reaction

            // The active circle background marks reactions the current user has already made.
            if (item.isReactionFromCurUser)
                binding.root.background = getDrawable(R.drawable.reaction_menu_bottomsheet_ripple_circle_active)
            else
                binding.root.background = getDrawable(R.drawable.reaction_menu_bottomsheet_ripple_circle)
        }
    }

    companion object {
        val diffUtilCallback = object : DiffUtil.ItemCallback<Any>() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                // Rows match by reaction text alone, and anything that isn't a ReactionItem never
                // matches.
                if(oldItem is ReactionItem && newItem is ReactionItem)
                    return oldItem.reaction == newItem.reaction
                return false
            }

            // Equal hash codes count as unchanged contents, so that row is not rebound.
            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
                oldItem.hashCode() == newItem.hashCode()
        }
    }
}
