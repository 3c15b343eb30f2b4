/*
 * Adapts a list of reaction items for a RecyclerView. Each row shows the reaction text on a
 * circular ripple background, which switches to the active background when the reaction is the
 * current user's. Tapping a row hands its item to the listener given at construction. New lists go
 * through submitList to the async differ, which matches rows by reaction value and contents by
 * hash code.
 */
package io.ralravio.ui.menu

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import android.view.LayoutInflater
import io.ralravio.R
import io.ralravio.data.post.domain.items.ReactionItem
import io.ralravio.data.reaction.Reaction
import io.ralravio.databinding.ItemReactionMenuBottomsheetBinding

class ReactionsAdapter(
    clickListener: (ReactionItem) -> Unit
) : AsyncListDifferDelegationAdapter<Any>(
    diffUtilCallback
) {
    init {
        // Starts empty so the adapter reports zero rows until the first submitList.
        items = mutableListOf()

        // This is the only delegate, and its on predicate accepts only ReactionItem rows.
        delegatesManager.addDelegate(reactionsDelegate(clickListener = clickListener))
    }

    /**
     * The differ computes the changes off the main thread, then replaces the whole list.
     */
    fun submitList(list: List<ReactionItem>) {
        differ.submitList(list)
    }

    private fun reactionsDelegate(
        clickListener: (ReactionItem) -> Unit
    ) = adapterDelegateViewBinding<ReactionItem, Any, ItemReactionMenuBottomsheetBinding>(
        { inflater, root -> ItemReactionMenuBottomsheetBinding.inflate(inflater, root, false) },
        on = { item, _, _ -> item is ReactionItem },
        layoutInflater = { parent -> LayoutInflater.from(parent.context) }
    ) {
        // This is set once per view holder. It reads item when the click happens, so it reports
        // whatever item was bound last.
        binding.root.setOnClickListener {
            clickListener(item)
        }

        bind {
            binding.root.text = item.reaction

            // Both branches assign a background, so a recycled row never keeps the previous item's
            // state.
            if (item.isReactionFromCurUser) {
                binding.root.background =
                    getDrawable(R.drawable.reaction_menu_bottomsheet_ripple_circle_active)
            } else {
                binding.root.background =
                    getDrawable(R.drawable.reaction_menu_bottomsheet_ripple_circle)
            }
        }
    }

    companion object {
        val diffUtilCallback: DiffUtil.ItemCallback<Any> =
            object : DiffUtil.ItemCallback<Any>() {
                override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                    return when {
                        // Rows are matched by reaction string, so a row whose other fields change
                        // is updated in place rather than removed and reinserted.
                        oldItem is ReactionItem && newItem is ReactionItem -> oldItem.reaction == newItem.reaction
                        else -> false
                    }
                }

                override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
                    // Contents count as unchanged when the hash codes are equal, and the row is
                    // then not rebound.
                    return oldItem.hashCode() == newItem.hashCode()
                }
            }
    }
}
