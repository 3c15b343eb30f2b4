/*
 * Shows a user's profile screen: a Moxy presenter, resolved from the Toothpick scope, pushes name,
 * avatar, presence, status, tabs and menu data into this fragment through UserInfoView callbacks,
 * and the fragment sends clicks and menu choices back to it. The UserInfoBundle read from the
 * arguments is bound into the scope in installModules and is also passed to every tab fragment the
 * pager creates. showTabs builds the pager adapter and a TabLayoutMediator, and onDestroyView
 * detaches the mediator and clears the adapter. Bottom-sheet menu selections come back through
 * onActivityResult and are turned into presenter actions.
 */
package io.ralravio.ui.userinfo

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import io.ralravio.GlideApp
import io.ralravio.R
import io.ralravio.core.extension.BundleExtractorDelegate
import io.ralravio.core.extension.getFormattedDate
import io.ralravio.core.extension.getFormattedTime
import io.ralravio.core.extension.showMenu
import io.ralravio.core.structure.BindingFragment
import io.ralravio.data.organization.NoStatusesMessage
import io.ralravio.data.presence.PresenceInfo
import io.ralravio.data.presence.PresenceStatuses
import io.ralravio.data.user.model.RalravioUser
import io.ralravio.databinding.FragmentUserInfoBinding
import io.ralravio.ui.menu.MenuBottomSheetDialogFragment
import io.ralravio.ui.menu.MenuData
import io.ralravio.ui.profile.statuses.OrgStatusesAdapter
import io.ralravio.ui.userinfo.tabs.UserInfoTabInfoFragment
import io.ralravio.ui.userinfo.tabs.UserInfoTabStatusesFragment
import io.ralravio.utils.DateTimeUtils
import io.ralravio.utils.TextUtils
import java.util.Locale
import moxy.ktx.MoxyKtxDelegate
import toothpick.Scope
import toothpick.config.Module
import toothpick.ktp.binding.bind

class UserInfoFragment : BindingFragment<FragmentUserInfoBinding>(), UserInfoView {

    /**
     * Each position is a pager index; getItemCount drops the last constant when the info tab is
     * hidden, so INFO_TAB has to stay last.
     */
    enum class Tabs(val position: Int) {
        STATUSES_TAB(0),
        INFO_TAB(1)
    }

    /**
     * Null until showTabs runs; it is kept here so onDestroyView can detach it.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null

    companion object {
        /**
         * The key "arguments" must match the key the bundle delegate below reads.
         */
        fun newInstance(bundle: UserInfoBundle) =
            UserInfoFragment().also { it.arguments = Bundle().also { it.putSerializable("arguments", bundle) } }
    }

    // Reads the UserInfoBundle stored under "arguments" in the fragment arguments
    val bundle: UserInfoBundle by BundleExtractorDelegate { thisRef: Fragment ->
        val key = "arguments"
        val result: Any? = thisRef.arguments?.get(key)
        // Only a non-null value of the wrong type gets this explicit error; a missing entry
        // reaches the cast below as null, and the non-null cast fails there instead.
        if (result != null && result !is UserInfoBundle) {
            throw ClassCastException("Property $key has different class type")
        }
        result as UserInfoBundle
    }

    /**
     * Moxy keys the presenter by the class name plus ".presenter" and builds it from the scope
     * only when no presenter is stored under that key.
     */
    private val presenter: UserInfoPresenter by MoxyKtxDelegate(
        mvpDelegate,
        UserInfoPresenter::class.java.name + ".presenter"
    ) { scope.getInstance(UserInfoPresenter::class.java) }

    private val adapter by lazy { OrgStatusesAdapter(NoStatusesMessage()) {} }

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(
            Module().apply {
                // Reading bundle here runs the argument delegate, so the arguments set by
                // newInstance must already be present when the modules are installed.
                bind(UserInfoBundle::class.java).toInstance(bundle)
                bind<UserInfoInteractor>().to<UserInfoInteractorImpl>()
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        onBinding {
            appBar.setNavigationIconListener { presenter.onBackPressed() }

            appBar.setRightIcon(R.drawable.ic_dots) {
                presenter.onAppBarRightIconClick()
            }

            uniqUserName.setOnClickListener {
                presenter.copyUserName()
            }
        }
    }

    override fun showTabs(showInfoTab: Boolean) {
        onBinding {
            // With showInfoTab false the adapter reports one item, so only the statuses tab is
            // shown.
            pager.adapter = ViewPagerAdapter(this@UserInfoFragment, showInfoTab)
            // Titles are set by pager position; a position matching neither tab keeps an empty
            // title.
            tabLayoutMediator = TabLayoutMediator(tabLayout, pager) { tab, position ->
                if (position == Tabs.STATUSES_TAB.position) {
                    tab.text = getString(R.string.userinfo_fragment_statuses_tab)
                } else if (position == Tabs.INFO_TAB.position) {
                    tab.text = getString(R.string.userinfo_fragment_info_tab)
                }
            }
            tabLayoutMediator?.attach()
        }
    }

    override fun showCommonStatus(extra: String) {
        onBinding {
            // A blank extra leaves the status view unchanged instead of hiding it.
            if (extra.isNotBlank()) {
                status.text = TextUtils.unescapeText(extra)
                status.visibility = View.VISIBLE
            }
        }
    }

    override fun showNewMessageButton() {
        onBinding {
            sendMessage.visibility = View.VISIBLE
            sendMessage.setOnClickListener {
                presenter.sendMessage()
            }
        }
    }

    override fun showNameAndDescription(user: RalravioUser) {
        onBinding {
            userName.text = TextUtils.unescapeText(user.name)
            // The unique name is shown with an @ prefix, and tapping it asks the presenter to copy
            // the name.
            uniqUserName.text = "@${user.uniqueName}"
        }
    }

    override fun showPresence(info: PresenceInfo?, currentLang: String) {
        onBinding {
            // A null info leaves every presence view as it was.
            info?.let {
                userStatusCircle.setColorFilter(info.status.color)
                userStatusText.text = info.status.value
                userStatusText.setTextColor(info.status.color)
                // OFFLINE shows a date and time through the "since" string, AWAY shows a readable
                // time formatted with the first configured locale, and any other status or a
                // missing date hides the line.
                if (info.status == PresenceStatuses.OFFLINE && info.statusDate != null) {
                    sinceTimeDate.visibility = View.VISIBLE
                    sinceTimeDate.text = resources.getString(
                        R.string.userinfo_fragment_since,
                        info.statusDate.getFormattedDate(requireContext()),
                        info.statusDate.getFormattedTime()
                    )
                } else if (info.status == PresenceStatuses.AWAY && info.statusDate != null) {
                    sinceTimeDate.visibility = View.VISIBLE
                    sinceTimeDate.text = DateTimeUtils.getHumanReadableDateTime(
                        info.statusDate,
                        resources.configuration.locales[0]
                    )

                    Locale.getDefault()
                } else {
                    sinceTimeDate.visibility = View.GONE
                }
            }
        }

    }

    override fun onBackPressed() =
        presenter.onBackPressed()

    override fun showAvatar(path: String?) {
        onBinding {
            // Glide receives the path as given, including null.
            GlideApp
                .with(profileImage)
                .load(path)
                .into(profileImage)
        }
    }

    override fun showContextMenu(menuData: List<MenuData>) {
        showMenu(menuData)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        data?.let {
            // Only a successful result for the context-menu request code is handled.
            if (requestCode == R.id.request_show_context_menu &&
                resultCode == Activity.RESULT_OK
            ) {
                // -1 is the default when no item id was returned; the return on that branch leaves
                // onActivityResult entirely.
                val id = it.getIntExtra(MenuBottomSheetDialogFragment.MENU_ITEM, -1)
                // Ids not listed here match no branch and do nothing.
                when (id) {
                    -1 -> return
                    R.id.menu_id_add_contact -> presenter.addToContacts()
                    R.id.menu_id_remove_contact -> presenter.removeFromContacts()
                    R.id.menu_id_send_a_message -> presenter.sendMessage()
                    R.id.menu_id_copy_profile_link -> presenter.copyProfileLink()
                }
            }
        }
    }

    override fun onDestroyView() {
        onBinding {
            // The mediator is detached and cleared only when it is attached, which also covers
            // showTabs never having run.
            tabLayoutMediator?.let { tabMediator ->
                if (tabMediator.isAttached) {
                    tabLayoutMediator?.detach()
                    tabLayoutMediator = null
                }
            }
            // Clearing the adapter before super.onDestroyView lets go of the FragmentStateAdapter,
            // which was built on this fragment.
            pager.adapter = null
        }
        super.onDestroyView()
    }

    /**
     * Inner, so createFragment can hand the outer fragment's bundle to each tab.
     */
    inner class ViewPagerAdapter(fragment: Fragment, private val showInfoTab: Boolean) :
        FragmentStateAdapter(fragment) {

        /**
         * With two constants, this gives 2 when the info tab is shown and 1 when it is hidden.
         */
        override fun getItemCount(): Int =
            if (showInfoTab) Tabs.values().size else Tabs.values().size - 1

        /**
         * Any position that matches no tab falls back to the statuses tab.
         */
        override fun createFragment(position: Int): Fragment {
            return if (position == Tabs.STATUSES_TAB.position) {
                UserInfoTabStatusesFragment.newInstance(bundle)
            } else if (position == Tabs.INFO_TAB.position) {
                UserInfoTabInfoFragment.newInstance(bundle)
            } else {
                UserInfoTabStatusesFragment.newInstance(bundle)
            }
        }
    }
}
