/*
 * Displays a folded run of posts in a post list and lets the user expand it from either end. Each
 * PostFoldingItem is bound to a holder whose two buttons call onUnfoldDown or onUnfoldUp on the
 * FoldingsInteractions with that item's Folding. The interactions field is a var, so the holders
 * use whichever instance is current at the time of the tap.
 */
package io.ralravio.ui.global.list

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import io.ralravio.R
import io.ralravio.core.model.post.Folding
import io.ralravio.core.model.post.items.PostFoldingItem
import io.ralravio.core.presentation.inflate
import io.ralravio.databinding.ItemFoldingBinding

class FoldingItemDelegate(
    var interactions: FoldingsInteractions
) : AdapterDelegate<List<Any>>() {

    interface FoldingsInteractions {
        fun onUnfoldDown(folding: Folding)
        fun onUnfoldUp(folding: Folding)
    }

    private inner class ViewHolder(val binding: ItemFoldingBinding) :
        RecyclerView.ViewHolder(binding.root) {

        lateinit var viewModel: PostFoldingItem

        init {
            // The listeners are set once per holder and read viewModel at tap time, so after
            // recycling they pass the Folding of the item that is currently bound.
            binding.unfoldDown.setOnClickListener { interactions.onUnfoldDown(viewModel.folding) }
            binding.unfoldUp.setOnClickListener { interactions.onUnfoldUp(viewModel.folding) }
        }

        fun bind(viewModel: PostFoldingItem) {
            this.viewModel = viewModel
            // Both bounds are counted, so from 5 and to 9 give "5 posts more".
            binding.postsMore.text = "${viewModel.folding.to - viewModel.folding.from + 1} posts more"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ItemFoldingBinding.bind(parent.inflate(R.layout.item_folding))
        return ViewHolder(binding)
    }

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return items[position] is PostFoldingItem
    }

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as ViewHolder).bind(items[position] as PostFoldingItem)
    }
}
