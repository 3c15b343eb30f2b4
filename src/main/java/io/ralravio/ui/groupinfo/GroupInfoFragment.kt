/*
 * Hosts a group's details screen: name, unique name, description and a two-tab pager of members
 * and chats. The caller builds it with newInstance, which stores a GroupInfoBundle in the
 * arguments, and the bundle delegate reads it back. installModules puts that bundle and the
 * interactor into the Toothpick scope, and the Moxy presenter is resolved from the same scope. The
 * presenter drives the view through setGroup and showNotAMember, and user actions go back to it.
 * The pager adapter passes the same bundle to each child fragment.
 */
package io.ralravio.ui.groupinfo

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import io.ralravio.R
import io.ralravio.core.extension.BundleExtractorDelegate
import io.ralravio.core.structure.BindingFragment
import io.ralravio.core.model.group.Group
import io.ralravio.databinding.FragmentGroupInfoBinding
import moxy.ktx.MoxyKtxDelegate
import toothpick.Scope
import toothpick.config.Module

class GroupInfoFragment : BindingFragment<FragmentGroupInfoBinding>(), GroupInfoView {

    // Reads the GroupInfoBundle stored under "arguments"; fails if it is missing or of another type
    val bundle: GroupInfoBundle by BundleExtractorDelegate { thisRef: Fragment ->
        val key = "arguments"
        val value = thisRef.arguments?.get(key)
        if (value != null && value !is GroupInfoBundle) {
            throw ClassCastException("Property $key has different class type")
        }
        value as GroupInfoBundle
    }

    /**
     * The bundle instance and the interactor implementation are bound into the same scope that the
     * presenter factory below reads from.
     */
    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(
            Module().apply {
                bind(GroupInfoBundle::class.java).toInstance(bundle)
                bind(GroupInfoInteractor::class.java).to(GroupInfoInteractorImpl::class.java)
            }
        )
    }

    /**
     * The tag string keys the Moxy presenter, so a recreated fragment can reuse its existing
     * presenter instead of building a new one.
     */
    private val presenter: GroupInfoPresenter by MoxyKtxDelegate(
        mvpDelegate,
        GroupInfoPresenter::class.java.name + ".presenter"
    ) {
        scope.getInstance(GroupInfoPresenter::class.java)
    }

    private var pagerAdapter: ViewPagerAdapter? = null
    private var tabLayoutMediator: TabLayoutMediator? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new adapter is created for each view.
        pagerAdapter = ViewPagerAdapter(this)
        onBinding {
            appBar.setNavigationIconListener {
                presenter.onBackPressed()
            }
            // Tapping either the unique name or its copy icon triggers the same copy action.
            uniqGroupName.setOnClickListener {
                presenter.copyUniqName()
            }
            imageCopyName.setOnClickListener {
                presenter.copyUniqName()
            }
            pager.adapter = pagerAdapter
            tabLayoutMediator =
                TabLayoutMediator(tabLayout, pager) { tab: TabLayout.Tab, position: Int ->
                    when (position) {
                        Tabs.GROUP_USERS.position -> tab.text =
                            getString(R.string.group_info_users_tab)
                        Tabs.GROUP_CHATS.position -> tab.text =
                            getString(R.string.group_info_chats_tab)
                    }
                }
            tabLayoutMediator?.attach()
        }
    }

    override fun setGroup(group: Group) {
        onBinding {
            groupName.text = group.name
            // The unique name gets the literal "@@" prefix, so uniqueName "team" is shown as
            // "@@team".
            uniqGroupName.text = "@@${group.uniqueName}"
            description.text = group.description
        }
    }

    override fun showNotAMember() {
        onBinding {
            // Nothing in this class hides the notice again.
            notMember.visibility = View.VISIBLE
        }
    }

    override fun onDestroyView() {
        onBinding {
            // The mediator is detached before super.onDestroyView, while the binding is still
            // reachable.
            tabLayoutMediator?.detach()
        }
        super.onDestroyView()
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    enum class Tabs(val position: Int) {
        GROUP_USERS(0),
        GROUP_CHATS(1)
    }

    inner class ViewPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

        override fun getItemCount(): Int {
            // This count must match the number of Tabs entries and the positions handled in
            // createFragment.
            return 2
        }

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                Tabs.GROUP_USERS.position -> GroupMembersFragment.newInstance(bundle)
                Tabs.GROUP_CHATS.position -> GroupChatsFragment.newInstance(bundle)
                else -> GroupMembersFragment()
            }
        }
    }

    companion object {
        /**
         * The bundle is stored under "arguments", the same key the bundle delegate reads, so
         * GroupInfoBundle must be Serializable.
         */
        fun newInstance(bundle: GroupInfoBundle): GroupInfoFragment {
            return GroupInfoFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("arguments", bundle)
                }
            }
        }
    }
}
