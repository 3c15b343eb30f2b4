/*
 * Holds the list of chats shown as branches and diffs each new list in the background, so only
 * changed rows are rebound.
 */
package io.ralravio.feature.branches

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import io.ralravio.core.model.chat.Chat

class BranchesAdapter(
    branchInteractions: BranchesAdapterDelegate.BranchInteractions
) : AsyncListDifferDelegationAdapter<Chat>(DIFF_CALLBACK) {

    init {
        // Starts from an empty list so the adapter has items before the first setData call.
        items = ArrayList()
        delegatesManager.addDelegate(
            BranchesAdapterDelegate(branchInteractions)
        )
    }

    fun setData(data: MutableList<Chat>) {
        items = data
    }

    companion object {

        /**
         * Rows match by chat id and are redrawn only when the whole chat value differs, using
         * equals.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Chat>() {

            override fun areItemsTheSame(oldItem: Chat, newItem: Chat): Boolean {
                return oldItem.id == newItem.id
            }

            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: Chat, newItem: Chat): Boolean {
                return oldItem == newItem
            }
        }
    }

}
