/*
 * Shows each PollItem as an editable option row and forwards every action on a row to
 * PollCreationInteractions, which owns the option texts. Submitted lists go to an async list
 * differ, which matches items by index and compares contents by hash code. Row listeners are
 * attached once per created view holder but read `item` when the event fires, so they act on the
 * PollItem currently bound to that row. moveItem only relays the move; the adapter never reorders
 * its own list.
 */
package io.ralravio.ui.chat.poll.creation

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import io.ralravio.core.designsystem.text.TextUtils
import io.ralravio.core.model.post.items.PollItem
import io.ralravio.databinding.ItemPollCreateOptionBinding

class PollCreationAdapter(
    private val interactions: PollCreationInteractions
) : AsyncListDifferDelegationAdapter<Any>(
    diffUtilCallback
) {

    companion object {

        val diffUtilCallback = object : DiffUtil.ItemCallback<Any>() {

            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                // Only PollItems can match, and a row's identity is its index, so after removing
                // "b" from [a, b, c] the new item at index 1 ("c") is treated as the old "b" with
                // changed contents.
                return oldItem is PollItem && newItem is PollItem && oldItem.index == newItem.index
            }

            // Contents are compared by hash code
            @Suppress("DiffUtilEquals")
            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
                // Equal hash codes count as unchanged contents, so such an item is not rebound.
                return oldItem.hashCode() == newItem.hashCode()
            }
        }
    }

    init {
        // Starts empty so the adapter reports zero rows before the first submitList.
        items = mutableListOf()

        delegatesManager.addDelegate(pollOptionDelegate())
    }

    fun submitList(list: List<Any>) {
        // The diff runs off the main thread; rows update when it finishes.
        differ.submitList(list)
    }

    fun moveItem(from: Int, to: Int) {
        interactions.onMoveItem(from, to)
    }

    private fun pollOptionDelegate(): AdapterDelegate<List<Any>> =
        adapterDelegateViewBinding<PollItem, Any, ItemPollCreateOptionBinding>(
            { layoutInflater, root -> ItemPollCreateOptionBinding.inflate(layoutInflater, root, false) }
        ) {

            binding.removeOption.setOnClickListener {
                interactions.onRemoveOptionClick(item.index)
            }

            binding.dragAnchor.setOnTouchListener { _, event ->
                if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                    // A press on the anchor starts a drag of this row's view holder; returning
                    // true consumes every event on the anchor.
                    interactions.onStartDragging(this)
                }
                true
            }

            binding.option.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                // Fires on every change, including the setText in bind, and reports the whole
                // current text under the bound item's index.
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    interactions.onEditOptionText(
                        index = item.index,
                        text = text.toString()
                    )
                }
            })

            bind {
                with(binding) {
                    option.setText(
                        TextUtils.unescapeText(item.text)
                    )

                    // The presenter sets showRemoveIcon only while more than two options exist.
                    if (item.showRemoveIcon) {
                        removeOption.visibility = View.VISIBLE
                    } else {
                        removeOption.visibility = View.GONE
                    }
                }
            }
        }
}
