/*
 * Shows a list of organizations, each row with a title, a description and an avatar. Back and
 * create taps are forwarded to a Moxy presenter that is taken from the fragment's Toothpick scope.
 * The same scope gets a binding from the interactor interface to its implementation. The presenter
 * pushes lists through showOrgs, and the inner adapter diffs each new list against its current one
 * and dispatches only the changes to the RecyclerView.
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
import com.bumptech.glide.signature.ObjectKey
import io.ralravio.GlideApp
import io.ralravio.core.structure.BindingFragment
import io.ralravio.core.model.chat.OrgItemData
import io.ralravio.databinding.FragmentOrgsListBinding
import io.ralravio.databinding.ItemOrgListBinding
import moxy.ktx.moxyPresenter
import toothpick.Scope
import toothpick.config.Module

class OrganizationsListFragment : BindingFragment<FragmentOrgsListBinding>(),
        OrganizationsListView {

    /**
     * Moxy owns the presenter's lifetime, and the instance comes from the scope configured in
     * installModules.
     */
    private val presenter: OrganizationsListPresenter by moxyPresenter {
        scope.getInstance(OrganizationsListPresenter::class.java)
    }

    /**
     * Created with the fragment rather than the view, so the same adapter and its item list are
     * reattached each time onViewCreated runs.
     */
    private val orgsAdapter = OrgsListAdapter(mutableListOf())

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        // Any request for OrganizationsListInteractor in this scope gets an
        // OrganizationsListInteractorImpl.
        scope.installModules(
            Module().apply {
                bind(OrganizationsListInteractor::class.java).to(OrganizationsListInteractorImpl::class.java)
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        onBinding {
            appBar.setNavigationIconListener {
                presenter.onBackPressed()
            }
            createOrgButton.setOnClickListener {
                presenter.onCreateNewOrgClick()
            }

            orgsListRV.run {
                layoutManager = LinearLayoutManager(context)
                adapter = orgsAdapter
                // Draws a divider between rows of the vertical list.
                addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
            }
        }
    }

    override fun showOrgs(items: List<OrgItemData>) {
        orgsAdapter.setItems(items)
    }

    /**
     * Back handling is routed through the presenter rather than handled by the fragment itself.
     */
    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    private inner class OrgsListAdapter(
        val items: MutableList<OrgItemData>
    ) : RecyclerView.Adapter<OrganizationsListFragment.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrganizationsListFragment.ViewHolder {
            // Inflates with the fragment's context, which this inner class can reach.
            return ViewHolder(ItemOrgListBinding.inflate(LayoutInflater.from(context), parent, false))
        }

        override fun onBindViewHolder(holder: OrganizationsListFragment.ViewHolder, position: Int) {
            holder.bind(items[position])
        }

        override fun getItemCount(): Int = items.size

        fun setItems(items: List<OrgItemData>) {
            // The diff must run against the old contents before they are cleared. Dispatching
            // comes after the new items are copied in, so rebinding reads the new list.
            val result = DiffUtil.calculateDiff(OrgsDiffUtils(this.items, items))
            this.items.clear()
            this.items.addAll(items)
            result.dispatchUpdatesTo(this)
        }
    }

    private inner class ViewHolder(val binding: ItemOrgListBinding)
        : RecyclerView.ViewHolder(binding.root) {

        /**
         * Holds the last bound item.
         */
        lateinit var item: OrgItemData

        fun bind(item: OrgItemData) {
            this.item = item
            binding.run {
                orgName.text = item.organization.title
                orgDescription.text = item.organization.description

                // The signature key makes Glide treat the image as new when the signature changes,
                // even if the thumbnail URL is the same.
                GlideApp.with(orgAvatar)
                    .load(item.avatarUrl.thumbUrl)
                    .signature(ObjectKey(item.avatarUrl.signature))
                    .into(orgAvatar)
            }
        }
    }

    private inner class OrgsDiffUtils(
        private var oldList: List<Any>,
        private var newList: List<Any>
    ) : DiffUtil.Callback() {

        /**
         * Rows are matched by organization id. For example, a renamed organization with the same
         * id is updated in place instead of being removed and reinserted.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            return if (oldItem is OrgItemData && newItem is OrgItemData) {
                oldItem.organization.id == newItem.organization.id
            } else {
                false
            }
        }

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Contents count as equal when the hash codes match, and a matched row is then not
            // rebound.
            return oldList[oldItemPosition].hashCode() == newList[newItemPosition].hashCode()
        }
    }
}
