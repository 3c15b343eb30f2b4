/*
 * Shows a post's editors in a RecyclerView as user rows plus an optional show-more row, and
 * forwards clicks to the two constructor callbacks. New lists go through submitList into an
 * AsyncListDiffer driven by the companion's callback. The delegates manager then picks the
 * delegate that matches each item's type. Each user row chooses its corner shape and separator
 * from where it sits among the current items.
 */
package io.ralravio.ui.chat.editors

import android.view.View
import com.bumptech.glide.Glide
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import androidx.recyclerview.widget.DiffUtil
import io.ralravio.R
import io.ralravio.core.designsystem.text.TextUtils
import io.ralravio.core.extension.getFormattedDate
import io.ralravio.core.extension.getFormattedTime
import io.ralravio.core.extension.isToday
import io.ralravio.core.extension.isYesterday
import io.ralravio.core.model.post.items.EditorsItem
import io.ralravio.core.model.post.items.EditorsShowMoreCountItem
import io.ralravio.core.model.post.items.EditorsUserItem
import io.ralravio.databinding.ItemPostEditorBinding
import io.ralravio.databinding.ItemPostEditorShowMoreBinding

class PostEditorsAdapter(
    private val onShowMoreClick: () -> Unit,
    private val onUserClick: (userId: Int) -> Unit
) : AsyncListDifferDelegationAdapter<Any>(diffUtilCallback) {

    companion object {
        val diffUtilCallback: DiffUtil.ItemCallback<Any> = object : DiffUtil.ItemCallback<Any>() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                // A pair where either side is not an EditorsItem never counts as the same item, so
                // such rows are removed and re-inserted rather than moved or updated.
                return oldItem is EditorsItem && newItem is EditorsItem && oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
                // Contents count as unchanged whenever the hash codes match, and in that case the
                // row is not rebound.
                return oldItem.hashCode() == newItem.hashCode()
            }
        }
    }

    init {
        // Starts with an empty list so that items is set before any list is submitted.
        setItems(arrayListOf())
        delegatesManager.addDelegate(editorsDelegate())
        delegatesManager.addDelegate(showAllDelegate())
    }

    fun submitList(list: List<Any>) {
        // The differ computes the diff off the main thread and then updates items and notifies the
        // adapter.
        differ.submitList(list)
    }

    private fun editorsDelegate(): AdapterDelegate<List<Any>> =
        adapterDelegateViewBinding<EditorsUserItem, Any, ItemPostEditorBinding>(
            { layoutInflater, root -> ItemPostEditorBinding.inflate(layoutInflater, root, false) }
        ) {
            // The listener is set once per view holder and reads item when clicked, so it uses the
            // currently bound row.
            binding.layout.setOnClickListener {
                onUserClick((item).id)
            }
            // Captured at creation, before bind replaces it, so a recycled row that is no longer
            // first or last gets back the layout's own background.
            val defaultBackground = binding.root.background

            bind {

                Glide.with(binding.userAva)
                    .load((item).avatar.thumbUrl)
                    .placeholder(R.color.blank_image)
                    .error(R.color.blank_image)
                    .into(binding.userAva)
                binding.userName.text = TextUtils.unescapeText(item.user.name)
                binding.uniqueName.text = TextUtils.unescapeText(item.user.uniqueName)
                // Today and yesterday get labels; any older time gets a formatted date.
                binding.date.text = when {
                    item.timeEdited.isToday() -> getString(R.string.today)
                    item.timeEdited.isYesterday() -> getString(R.string.yesterday)
                    else -> item.timeEdited.getFormattedDate()
                }
                binding.time.text = item.timeEdited.getFormattedTime()
                // Round the corners depending on the item's position in the list
                binding.root.background = when {
                    // A single row gets all corners rounded. The last row gets a rounded bottom
                    // only when there is no show-more row, which takes that shape instead. First
                    // rows get a rounded top. Other rows get the layout's default background.
                    items.first() == item
                            && items.last() == item -> getDrawable(R.drawable.post_editor_round_corners_background)

                    // Example: with [A, B, show-more], B is last among the user rows but not the
                    // list's last item, so it falls through to the default background and the
                    // show-more row takes the rounded bottom.
                    items.last() == item
                            && items.filterIsInstance<EditorsShowMoreCountItem>().isEmpty() -> getDrawable((R.drawable.post_editor_round_bottom_background))

                    items.first() == item -> getDrawable((R.drawable.post_editor_round_top_background))

                    else -> defaultBackground
                }
                // Reset on every bind because views are recycled. With [A, show-more], A stays
                // visible; a single-item list hides it.
                binding.separator.visibility = View.VISIBLE
                if (items.size >= 2 && items.last() == item) binding.separator.visibility = View.INVISIBLE
                if (items.size < 2) binding.separator.visibility = View.INVISIBLE

                getDrawable(R.drawable.post_editor_round_bottom_background)
            }
        }

    private fun showAllDelegate(): AdapterDelegate<List<Any>> =
        adapterDelegateViewBinding<EditorsShowMoreCountItem, Any, ItemPostEditorShowMoreBinding>(
            { layoutInflater, root -> ItemPostEditorShowMoreBinding.inflate(layoutInflater, root, false) }
        ) {
            // Set once per holder; it only forwards the click and passes no data.
            binding.root.setOnClickListener {
                onShowMoreClick()
            }
            bind {
                // The item's count fills the format argument of the show-more string.
                binding.showMoreUsers.text = getString(R.string.poll_detailed_fragment_show_more, item.count)
                // This row always gets the rounded bottom.
                binding.root.background = getDrawable((R.drawable.post_editor_round_bottom_background))
            }
        }
}
