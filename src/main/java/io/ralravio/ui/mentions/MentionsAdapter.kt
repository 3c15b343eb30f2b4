/*
 * Shows mention summaries, a progress row and an empty-state row in a RecyclerView, choosing the
 * row type through delegates. Lists pass through an asynchronous differ, and binding the last
 * position asks the caller for more items.
 */
package io.ralravio.ui.mentions

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

import io.ralravio.core.data.mentions.MentionSummary
import io.ralravio.databinding.ItemNoMentionsBinding
import io.ralravio.ui.chat.PostInteractions
import io.ralravio.ui.global.list.ProgressItemAdapterDelegate
import io.ralravio.ui.mentions.adapter.MentionsItemDelegate

import timber.log.Timber

internal class MentionsAdapter(postInteractions: PostInteractions,
                               val onLoadMore: (() -> Unit)
) : AsyncListDifferDelegationAdapter<Any>(
    diffCallback
) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any?>) {
        super.onBindViewHolder(holder, position, payloads)

        Timber.tag("BOOKMARK").d("onBindViewHolderpayloads: position $position  itemCount ${itemCount}")

        // Runs on every bind of the final position, so rebinding it or scrolling back to the end
        // calls onLoadMore again.
        if (position == itemCount - 1) { //last
            Timber.tag("BOOKMARK").d("load more: position $position  itemCount ${itemCount}")
            onLoadMore.invoke()
        }
    }

    init {
        // Starts empty, so itemCount is zero until the first list is submitted.
        items = ArrayList<Any>()
        delegatesManager.addDelegate(ProgressItemAdapterDelegate())
        delegatesManager.addDelegate(MentionsItemDelegate(postInteractions))
        delegatesManager.addDelegate(noItemDelegate())
    }

    fun submitList(list: List<Any>) {
        differ.submitList(list)
    }
}


/**
 * Only mention summaries are matched, by id and then by equality; progress and empty-state rows
 * never count as the same item, so the differ replaces them on every submit.
 */
private val diffCallback = object : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(old: Any, new: Any): Boolean {
        return old is MentionSummary && new is MentionSummary && old.id == new.id
    }

    override fun areContentsTheSame(old: Any, new: Any): Boolean {
        return old is MentionSummary && new is MentionSummary && old == new
    }
}

/**
 * Renders NoMentions items with an inflated empty-state layout and binds no data.
 */
private fun noItemDelegate(): AdapterDelegate<List<Any>> {
    return adapterDelegateViewBinding<NoMentions, Any, ItemNoMentionsBinding>(
        viewBinding = { layoutInflater, root -> ItemNoMentionsBinding.inflate(layoutInflater, root, false) }
    ) { }
}
