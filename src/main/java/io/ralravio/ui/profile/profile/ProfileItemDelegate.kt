package io.ralravio.ui.profile.profile

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import io.ralravio.databinding.ItemMenuProfileBinding

class ProfileItemDelegate(
    val clickListener: (ProfileItem) -> Unit
) : AdapterDelegate<List<Any>>() {

    /**
     * Matches every ProfileItem subtype, so the list can also hold other item types handled by
     * other delegates.
     */
    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return items[position] is ProfileItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(ItemMenuProfileBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    /**
     * Payloads are ignored, so every bind is a full rebind.
     */
    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as ViewHolder).bind(items[position] as ProfileItem)
    }

    inner class ViewHolder(
        val binding: ItemMenuProfileBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Binds the title, the icon and the click. The listener captures this item, and a rebind
         * replaces it.
         */
        fun bind(item: ProfileItem) {
            // A zero title clears the text and a zero icon hides the view, so a recycled row shows
            // nothing stale.
            if (item.title != 0) binding.title.setText(item.title)
            else binding.title.text = ""
            if (item.icon != 0) {
                binding.icon.isVisible = true
                binding.icon.setImageResource(item.icon)
            } else binding.icon.isVisible = false
            binding.root.setOnClickListener {
                clickListener.invoke(item)
            }
        }
    }
}
