/*
 * Shows one group's name, unique name and description above a two-tab pager of member and chat
 * pages, and forwards clicks to GroupInfoPresenter, which calls back through GroupInfoView. The
 * fragment must be built with newInstance, which stores the GroupInfoBundle in its arguments.
 * installModules puts that bundle and the interactor into the Toothpick scope, and the presenter
 * is resolved from that scope. The TabLayoutMediator attached in onViewCreated is detached again
 * in onDestroyView.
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
import io.ralravio.core.model.group.Group
import io.ralravio.core.presentation.bindings.BindingMvpFragment
import io.ralravio.databinding.FragmentGroupInfoBinding

import moxy.ktx.moxyPresenter

import toothpick.Scope
import toothpick.config.Module
import toothpick.ktp.binding.bind

class GroupInfoMvpFragment :
    BindingMvpFragment<FragmentGroupInfoBinding>(),
    GroupInfoView {

    /**
     * GroupInfoPresenter's constructor needs the GroupInfoBundle and GroupInfoInteractor bindings
     * that installModules adds to this scope.
     */
    private val presenter: GroupInfoPresenter by moxyPresenter {
        scope.getInstance(GroupInfoPresenter::class.java)
    }

    // Reads the group bundle stored under the "arguments" key of the fragment arguments
    @Suppress("LeakingThis")
    val bundle: GroupInfoBundle by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get("arguments")
        // A null value passes this check but then fails at the cast below, so a fragment created
        // without newInstance throws on first access to bundle.
        if (value != null && value !is GroupInfoBundle) {
            throw ClassCastException("Property arguments has different class type")
        }
        value as GroupInfoBundle
    }

    /**
     * Both are set in onViewCreated; the mediator is detached in onDestroyView.
     */
    private var pagerAdapter: ViewPagerAdapter? = null
    private var tabLayoutMediator: TabLayoutMediator? = null

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        // toInstance binds this same bundle object, so the presenter loads the group whose id the
        // fragment was created with.
        scope.installModules(Module().apply {
            bind(GroupInfoBundle::class.java)
                .toInstance(bundle)
            bind<GroupInfoInteractor>()
                .toClass<GroupInfoInteractorImpl>()
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter takes this fragment, so each page is a child fragment tied to this
        // fragment's lifecycle.
        pagerAdapter = ViewPagerAdapter(this)
        onBinding {
            appBar.setNavigationIconListener { presenter.onBackPressed() }
            uniqGroupName.setOnClickListener { presenter.copyUniqName() }
            imageCopyName.setOnClickListener { presenter.copyUniqName() }
            pager.adapter = pagerAdapter
            // Tabs are titled by pager position. attach() runs after pager.adapter is set because
            // TabLayoutMediator needs the pager to have an adapter.
            tabLayoutMediator = TabLayoutMediator(
                tabLayout, pager
            ) { tab: TabLayout.Tab, position: Int ->
                when (position) {
                    Tabs.GROUP_USERS.position -> tab.text = getString(R.string.group_info_users_tab)
                    Tabs.GROUP_CHATS.position -> tab.text = getString(R.string.group_info_chats_tab)
                }
            }.also { tabLayout -> tabLayout.attach() }
        }
    }

    override fun setGroup(group: Group) {
        onBinding {
            groupName.text = group.name
            // The "@@" prefix matches the text that the presenter copies to the clipboard.
            uniqGroupName.text = "@@${group.uniqueName}"
            description.text = group.description
        }
    }

    override fun showNotAMember() {
        onBinding {
            notMember.visibility = View.VISIBLE
        }
    }

    override fun onDestroyView() {
        onBinding { tabLayoutMediator?.detach() }
        super.onDestroyView()
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    /**
     * These positions must match the cases in createFragment and the item count of 2.
     */
    enum class Tabs(val position: Int) {
        GROUP_USERS(0),
        GROUP_CHATS(1)
    }

    companion object {
        fun newInstance(bundle: GroupInfoBundle): GroupInfoMvpFragment {
            return GroupInfoMvpFragment().apply {
                // The key must be the same "arguments" key that the bundle delegate reads, and
                // putSerializable requires GroupInfoBundle to be Serializable.
                arguments = Bundle().apply {
                    putSerializable("arguments", bundle)
                }
            }
        }
    }

    inner class ViewPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

        /**
         * One page for each Tabs entry.
         */
        override fun getItemCount(): Int = 2

        /**
         * An inner class is used so both pages can be given the outer fragment's bundle: position
         * 0 opens the members page and position 1 opens the chats page.
         */
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                Tabs.GROUP_USERS.position -> GroupMembersMvpFragment.newInstance(bundle)
                Tabs.GROUP_CHATS.position -> GroupChatsMvpFragment.newInstance(bundle)

                else -> GroupMembersMvpFragment()
            }
        }
    }
}
