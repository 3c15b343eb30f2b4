/*
 * Shows organizations' statuses in a RecyclerView, or a single placeholder row when there are
 * none. Lists pass through submitList to the async differ, and each row is matched to a
 * view-binding delegate by its type. RichStatusItem rows show a logo, a title and parsed status
 * text, and report taps through onOrgClick. NoStatus rows show a message from a string resource.
 * The companion's callback ties row identity to orgId and detects content changes by hash code.
 */
package io.ralravio.ui.profile.statuses

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import com.bumptech.glide.Glide
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import io.ralravio.core.data.organization.NoStatus
import io.ralravio.core.data.organization.NoStatusesMessage
import io.ralravio.core.data.organization.NoTeamsMessage
import io.ralravio.core.data.organization.OrganizationStatus
import io.ralravio.core.data.status.RichStatusItem
import io.ralravio.databinding.ItemOrganizationEmptyBinding
import io.ralravio.databinding.ItemOrganzationStatusBinding
import io.ralravio.ui.common.buildTextParsedSpannable

/**
 * emptyOption is the row shown instead of an empty list, and onOrgClick receives the tapped row's
 * OrganizationStatus.
 */
class OrgStatusesAdapter(private val emptyOption: NoStatus, val onOrgClick: (OrganizationStatus) -> Unit) :
    AsyncListDifferDelegationAdapter<Any>(diffUtilCallback) {

    init {
        items = ArrayList()
        delegatesManager.addDelegate(orgStatusDelegate())
        delegatesManager.addDelegate(noTeamsDelegate())
    }

    /**
     * An empty list never leaves the view blank: submitList(emptyList()) yields exactly one row,
     * holding emptyOption.
     */
    fun submitList(list: List<Any>) {
        if (list.isNotEmpty()) {
            differ.submitList(list)
        } else {
            differ.submitList(listOf(emptyOption))
        }
    }


    private fun orgStatusDelegate() =
        adapterDelegateViewBinding<RichStatusItem, Any, ItemOrganzationStatusBinding>(
            { layoutInflater, root -> ItemOrganzationStatusBinding.inflate(layoutInflater, root, false) }
        ) {
            bind {
                // The listener reads item only when tapped, so a recycled view reports the row it
                // is bound to at that moment.
                binding.root.setOnClickListener {
                    onOrgClick((item as RichStatusItem).organizationStatus)
                }
                binding.status.text =  buildTextParsedSpannable(context,
                    (item as RichStatusItem).markup)
                // A null status hides the text view, but the text is still set just above.
                if ((item as RichStatusItem).organizationStatus.status == null) {
                    binding.status.visibility = View.GONE
                } else {
                    binding.status.visibility = View.VISIBLE
                }

                Glide.with(binding.logo)
                    .load((item as RichStatusItem).organizationStatus.avatar)
                    .into(binding.logo)

                binding.title.text = (item as RichStatusItem).organizationStatus.organizationTitle
            }
        }

    private fun noTeamsDelegate() =
        adapterDelegateViewBinding<NoStatus, Any, ItemOrganizationEmptyBinding>(
            { layoutInflater, root -> ItemOrganizationEmptyBinding.inflate(layoutInflater, root, false) }
        ) {
            bind {
                // Both branches pass message to getString, so message must be a string resource
                // id.
                when (item as NoStatus) {
                    is NoTeamsMessage -> {
                        binding.statusDesc.text = getString((item as NoTeamsMessage).message)
                    }
                    is NoStatusesMessage -> {
                        binding.statusDesc.text = getString((item as NoStatusesMessage).message)
                    }
                }
            }
        }

    companion object {
        val diffUtilCallback = object : DiffUtil.ItemCallback<Any>() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                // Only two RichStatusItem values whose organizations share an orgId count as the same item;
                // every other pair is treated as different.
                return oldItem is RichStatusItem && newItem is RichStatusItem &&
                        oldItem.organizationStatus.orgId == newItem.organizationStatus.orgId
            }

            // Two rows count as unchanged when their hash codes match, so a changed row with an
            // equal hash code is not rebound.
            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
                oldItem.hashCode() == newItem.hashCode()
        }
    }
}
