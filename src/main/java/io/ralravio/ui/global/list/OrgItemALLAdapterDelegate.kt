/*
 * Renders the "all organizations" entry of an organization list for each OrgAllItem. Tapping the
 * row calls clickOrgAll on the shared OrgsInteractions no matter which item is bound, and bind
 * only switches the selected background on or off.
 */
package io.ralravio.ui.global.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import io.ralravio.R
import io.ralravio.core.model.chat.OrgAllItem
import io.ralravio.databinding.ItemOrgAllBinding

class OrgItemALLAdapterDelegate(
    var interactions: OrgItemAdapterDelegate.OrgsInteractions
) : AdapterDelegate<List<Any>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding: ItemOrgAllBinding =
            ItemOrgAllBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return items[position] is OrgAllItem
    }

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as OrgItemALLAdapterDelegate.ViewHolder).bind(items[position] as OrgAllItem)
    }

    private inner class ViewHolder(val binding: ItemOrgAllBinding) :
        RecyclerView.ViewHolder(binding.root) {
        lateinit var org: OrgAllItem

        init {
            // The listener uses no item data, so it works even before the first bind.
            binding.root.setOnClickListener {
                interactions.clickOrgAll()
            }
        }

        fun bind(org: OrgAllItem) {
            if (org.isSelected) {
                binding.orgWrapper.setBackgroundResource(R.drawable.selected_org_background)
            } else {
                // Resource id 0 removes the background, so a recycled holder that showed the
                // selected state is reset when it is bound to an unselected item.
                binding.orgWrapper.setBackgroundResource(0)
            }
        }
    }
}
