/*
 * Shows ProfileItem rows in a RecyclerView through one view-binding delegate. submitList hands
 * each list to the async differ, which compares items by hashCode. Each row reports taps to the
 * given click listener.
 */
package io.ralravio.ui.profile.profile

import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import io.ralravio.databinding.ItemMenuProfileBinding

class ProfileAdapter(clickListener: (ProfileItem) -> Unit) :
    AsyncListDifferDelegationAdapter<Any>(diffUtilCallback) {

    init {
        // Gives the differ an empty list before the first submitList call.
        items = arrayListOf()
        delegatesManager.addDelegate(profileItemDelegate(clickListener))
    }

    fun submitList(list: List<ProfileItem>) {
        differ.submitList(list)
    }

    private fun profileItemDelegate(clickListener: (ProfileItem) -> Unit) =
        adapterDelegateViewBinding<ProfileItem, Any, ItemMenuProfileBinding>({ layoutInflater, root ->
            ItemMenuProfileBinding.inflate(layoutInflater, root, false)
        }) {
            // The listener reads item at tap time, so it reports whatever item the holder is bound
            // to then.
            binding.root.setOnClickListener {
                clickListener(item)
            }
            bind {
                item.apply {
                    // Zero means no resource: a zero title clears the text and a zero icon hides
                    // the image, as Divider relies on.
                    if (title != 0) binding.title.setText(title)
                    else binding.title.text = ""

                    if (icon != 0) {
                        binding.icon.isVisible = true
                        binding.icon.setImageResource(icon)
                    } else binding.icon.isVisible = false
                }
            }
        }


    companion object {
        val diffUtilCallback = object : DiffUtil.ItemCallback<Any>() {
            // Two ProfileItems with equal hashCode count as the same row, and anything that is not
            // a ProfileItem never matches.
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                return (oldItem is ProfileItem && newItem is ProfileItem
                        && oldItem.hashCode() == newItem.hashCode())
            }

            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
                return oldItem.hashCode() == newItem.hashCode()
            }
        }
    }
}
