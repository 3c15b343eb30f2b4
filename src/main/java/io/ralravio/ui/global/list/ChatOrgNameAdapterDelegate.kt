/*
 * Shows an organization name header in a chat list for each ChatOrganizationHeader item.
 * onCreateViewHolder inflates the header binding, and onBindViewHolder passes each matching item
 * to the holder's bind.
 */
package io.ralravio.ui.global.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import io.ralravio.R
import io.ralravio.core.model.chat.ChatOrganizationHeader
import io.ralravio.core.presentation.bindings.getString
import io.ralravio.databinding.ItemOrgNameBinding

class ChatOrgNameAdapterDelegate : AdapterDelegate<List<Any>>() {

    private class ViewHolder(val binding: ItemOrgNameBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * The header is stored on each bind, but it is only read inside bind itself.
         */
        lateinit var header: ChatOrganizationHeader

        fun bind(headerItem: ChatOrganizationHeader) {
            header = headerItem
            // A null title falls back to the default all-organizations string, so the header text
            // is set on every bind and never keeps text from a recycled row.
            binding.chatsListOrgName.text =
                header.title ?: binding.root.getString(R.string.chat_default_all_organizations)
        }
    }

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as ViewHolder).bind(items[position] as ChatOrganizationHeader)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding: ItemOrgNameBinding =
            ItemOrgNameBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return items[position] is ChatOrganizationHeader
    }
}
