/*
 * Shows the organization list and forwards clicks and back presses to OrganizationsListPresenter.
 * Moxy keeps that presenter, and it comes from this fragment's Toothpick scope, where
 * installModules binds the list interactor. The presenter pushes lists through showOrgs. The
 * adapter diffs each new list against the current rows so that only changed rows update, and each
 * row loads its avatar with Glide.
 */
package io.ralravio.ui.organizations

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import io.ralravio.core.model.chat.OrgItemData
import io.ralravio.core.presentation.bindings.BindingMvpFragment
import io.ralravio.databinding.FragmentOrgsListBinding
import io.ralravio.databinding.ItemOrgListBinding
import moxy.ktx.moxyPresenter
import toothpick.Scope
import toothpick.config.Module
import toothpick.ktp.binding.bind

class OrganizationsListMvpFragment : BindingMvpFragment<FragmentOrgsListBinding>(),
    OrganizationsListView {

    private val presenter by moxyPresenter {
        scope.getInstance(OrganizationsListPresenter::class.java)
    }

    /**
     * The adapter owns this list, and setItems replaces its contents in place rather than swapping
     * the reference.
     */
    private val orgsAdapter = OrgsListAdapter(mutableListOf())

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(Module().apply {
            bind<OrganizationsListInteractor>().toClass<OrganizationsListInteractorImpl>()
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBinding {
            this.appBar.setNavigationIconListener { presenter.onBackPressed() }
            this.createOrgButton.setOnClickListener { presenter.onCreateNewOrgClick() }
            this.orgsListRV.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = orgsAdapter
                addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
            }
        }
    }

    override fun showOrgs(items: List<OrgItemData>) {
        orgsAdapter.setItems(items)
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    private inner class OrgsListAdapter(val items:MutableList<OrgItemData>) :
        RecyclerView.Adapter<ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            // context here is the fragment's, and attachToRoot is false because RecyclerView adds
            // the row itself.
            return ViewHolder(ItemOrgListBinding.inflate(LayoutInflater.from(context), parent, false))
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(items[position])
        }

        override fun getItemCount(): Int {
            return items.size
        }

        fun setItems(items: List<OrgItemData>) {
            // The diff must be computed before the backing list is cleared, because OrgsDiffUtils
            // holds this same list as its old list. For example, old [A,B] and new [B,C] yield a
            // removal of A and an insertion of C.
            val result = DiffUtil.calculateDiff(OrgsDiffUtils(this.items, items))
            this.items.clear()
            this.items.addAll(items)
            // Dispatching after the swap means the adapter already reports the new size when
            // RecyclerView applies the updates.
            result.dispatchUpdatesTo(this)
        }

    }

    private inner class ViewHolder(val binding: ItemOrgListBinding) : RecyclerView.ViewHolder(binding.root) {

        lateinit var item: OrgItemData

        fun bind(item: OrgItemData) {
            this.item = item
            binding.orgName.text = item.organization.title
            binding.orgDescription.text = item.organization.description
            Glide.with(binding.orgAvatar)
                .load(item.avatarUrl.thumbUrl)
                .signature(ObjectKey(item.avatarUrl.signature))
                .into(binding.orgAvatar)
        }

    }

    /**
     * Both lists are typed as Any, so any item that is not OrgItemData never counts as the same
     * item.
     */
    private inner class OrgsDiffUtils(
        private var oldList: List<Any>,
        private var newList: List<Any>
    ) :
        DiffUtil.Callback() {

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {

            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]

            // Rows match by organization id, so an edited organization updates in place rather
            // than being removed and reinserted.
            return oldItem is OrgItemData && newItem is OrgItemData &&
                    oldItem.organization.id == newItem.organization.id
        }

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Contents count as unchanged when the hash codes match, so OrgItemData's hashCode
            // decides which rows rebind.
            return oldList[oldItemPosition].hashCode() == newList[newItemPosition].hashCode()
        }

    }

}
