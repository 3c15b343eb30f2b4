/*
 * Shows a full-screen loading row for either a LoadingChatItem or a LoadingPostUIItem, so chat
 * lists and post lists share one loading layout.
 */
package io.ralravio.ui.global.list

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import io.ralravio.R
import io.ralravio.core.model.chat.LoadingChatItem
import io.ralravio.core.model.post.items.LoadingPostUIItem
import io.ralravio.core.presentation.inflate

class LoadingItemAdapterDelegate : AdapterDelegate<List<Any>>() {

    /**
     * The holder keeps only the inflated view and holds no bindings.
     */
    private class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView)

    /**
     * The loading layout has no per-item data, so binding leaves the inflated view as it is.
     */
    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        // no op
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_loading_fullscreen))
    }

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return items[position] is LoadingChatItem || items[position] is LoadingPostUIItem
    }
}
