/*
 * Renders organization rows in a delegation-based RecyclerView adapter whose item list holds mixed
 * types. isForViewType claims the positions that hold OrgItemData, and onCreateViewHolder inflates
 * the row binding. onBindViewHolder passes the item to the holder, which stores it so the row's
 * click listener can report that organization through the interactions callback.
 */
package io.ralravio.ui.global.list

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

import io.ralravio.R
import io.ralravio.core.model.chat.OrgItemData
import io.ralravio.core.model.organization.Organization
import io.ralravio.core.presentation.visible
import io.ralravio.databinding.ItemOrgBinding

/**
 * interactions is a var, so the click target can be swapped after construction; holders read it at
 * each click, not when they are created.
 */
class OrgItemAdapterDelegate(
    var interactions: OrgsInteractions,
) : AdapterDelegate<List<Any>>() {

    interface OrgsInteractions {
        fun clickOrgAll()
        fun clickOrg(org: Organization)
    }

    private inner class ViewHolder(val binding: ItemOrgBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // The listener is attached once per holder and reads orgViewModel at click time, so it
            // reports the item bound most recently; bind must have run first, since the field is
            // lateinit.
            binding.root.setOnClickListener {
                interactions.clickOrg(orgViewModel.organization)
            }
        }

        lateinit var orgViewModel: OrgItemData

        fun bind(orgViewModel: OrgItemData) {
            this.orgViewModel = orgViewModel
            with(binding) {
                Glide.with(orgAvatar)
                    .load(orgViewModel.avatarUrl.thumbUrl)
                    .into(orgAvatar)

                if (orgViewModel.selected) {
                    orgWrapper.setBackgroundResource(R.drawable.selected_org_background)
                } else {
                    // Clearing the background to 0 matters because holders are recycled; without
                    // it a row could keep the highlight of a previously selected organization.
                    orgWrapper.setBackgroundResource(0)
                }

                orgIncomingCall.visible(orgViewModel.hasCalls)
                orgInvite.visible(orgViewModel.isNew)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(
            ItemOrgBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as ViewHolder).bind(items[position] as OrgItemData)
    }

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return when (items[position]) {
            is OrgItemData -> true
            else -> false
        }
    }
}
