/*
 * Supplies the row for the ChatFavoritesHeader entry in a mixed List<Any> adapter. isForViewType
 * claims positions holding that type, and onBindViewHolder passes the header to the holder. Taps
 * go to FavoritesInteractions with no item attached, and binding only switches between the
 * collapse and expand indicators.
 */
package io.ralravio.ui.global.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import io.ralravio.core.model.chat.ChatFavoritesHeader
import io.ralravio.databinding.ItemFavoritesBinding

class ChatFavoritesAdapterDelegate(
    private val interactions: FavoritesInteractions,
) : AdapterDelegate<List<Any>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ItemFavoritesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return items[position] is ChatFavoritesHeader
    }

    /**
     * The casts hold because the adapter calls this only for positions that isForViewType
     * accepted, with holders this delegate created.
     */
    override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        (holder as ChatFavoritesAdapterDelegate.ViewHolder).bind(items[position] as ChatFavoritesHeader)
    }

    interface FavoritesInteractions {
        fun clickFavoritesHeader()
    }

    private inner class ViewHolder(
        private val binding: ItemFavoritesBinding,
    ) :
        RecyclerView.ViewHolder(binding.root) {

        lateinit var chat: ChatFavoritesHeader

        /**
         * The listener is set once per holder instead of on every bind, since the callback takes
         * no item.
         */
        init {
            binding.favoritesLayout.setOnClickListener {
                interactions.clickFavoritesHeader()
            }
        }

        fun bind(item: ChatFavoritesHeader) {
            this.chat = item
            // Exactly one indicator is visible: collapse when favourites are shown, expand when
            // they are hidden.
            if (item.showFavorites) {
                binding.collapse.visibility = View.VISIBLE
                binding.expand.visibility = View.GONE
            } else {
                binding.collapse.visibility = View.GONE
                binding.expand.visibility = View.VISIBLE
            }
        }
    }

}
