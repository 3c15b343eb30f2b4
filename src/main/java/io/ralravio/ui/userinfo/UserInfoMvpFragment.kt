/*
 * Shows a user's profile screen: name, unique name, avatar, presence, rich status and a tabbed
 * pager of statuses and info. The presenter drives it through the UserInfoView callbacks, and
 * clicks and menu choices are handed back to the presenter. installModules binds the argument
 * bundle and the interactor into the DI scope, and the presenter is then taken from that scope.
 * showTabs builds the pager and its TabLayoutMediator, and onDestroyView detaches and clears them.
 */
package io.ralravio.ui.userinfo

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayoutMediator
import io.ralravio.R
import io.ralravio.core.data.organization.NoStatusesMessage
import io.ralravio.core.designsystem.text.TextUtils
import io.ralravio.core.extension.BundleExtractorDelegate
import io.ralravio.core.extension.getFormattedDate
import io.ralravio.core.extension.getFormattedTime
import io.ralravio.core.model.post.TextParsed
import io.ralravio.core.model.presence.PresenceInfo
import io.ralravio.core.model.presence.PresenceStatuses
import io.ralravio.core.model.user.RalravioUser
import io.ralravio.core.presentation.bindings.BindingMvpFragment
import io.ralravio.core.presentation.bindings.context
import io.ralravio.core.presentation.extensions.showMenu
import io.ralravio.core.presentation.menu.MenuData
import io.ralravio.databinding.FragmentUserInfoBinding
import io.ralravio.ui.common.buildTextParsedSpannable
import io.ralravio.ui.profile.statuses.OrgStatusesAdapter
import io.ralravio.ui.userinfo.tabs.UserInfoTabInfoMvpFragment
import io.ralravio.ui.userinfo.tabs.UserInfoTabStatusesMvpFragment
import io.ralravio.utils.DateTimeUtils
import moxy.ktx.MoxyKtxDelegate
import toothpick.Scope
import toothpick.config.Module
import java.util.Locale

class UserInfoMvpFragment : BindingMvpFragment<FragmentUserInfoBinding>(), UserInfoView {

    // Reads the UserInfoBundle stored under "arguments" in the fragment arguments
    val bundle: UserInfoBundle by BundleExtractorDelegate { thisRef: Fragment ->
        val key = "arguments"
        val value = thisRef.arguments?.get(key)
        // A null value passes this check, while a value of any other type fails with a
        // ClassCastException naming the key.
        if (value != null && value !is UserInfoBundle) {
            throw ClassCastException("Property $key has different class type")
        }
        value as UserInfoBundle
    }

    /**
     * Moxy keeps the presenter under the class name plus ".presenter" and creates it from the
     * scope, so the bundle and interactor bindings from installModules must already be in place.
     */
    private val presenter: UserInfoPresenter by MoxyKtxDelegate(
        mvpDelegate,
        UserInfoPresenter::class.java.name + ".presenter"
    ) {
        scope.getInstance(UserInfoPresenter::class.java)
    }

    private val adapter by lazy {
        OrgStatusesAdapter(NoStatusesMessage()) { }
    }

    /**
     * Held as a field so onDestroyView can detach it and drop the reference.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        val module = Module().apply {
            // Binds the very bundle read from the arguments, so anything taking UserInfoBundle
            // from this scope sees the same instance.
            bind(UserInfoBundle::class.java).toInstance(bundle)
            bind(UserInfoInteractor::class.java).to(UserInfoInteractorImpl::class.java)
        }
        scope.installModules(module)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        onBinding {
            appBar.setNavigationIconListener {
                presenter.onBackPressed()
            }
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
            pager.adapter = ViewPagerAdapter(this@UserInfoMvpFragment, showInfoTab)
            // The tab positions match Tabs, so the labels line up with the pages that
            // createFragment builds.
            tabLayoutMediator = TabLayoutMediator(tabLayout, pager) { tab, position ->
                when {
                    position == Tabs.STATUSES_TAB.position -> {
                        tab.text = getString(R.string.userinfo_fragment_statuses_tab)
                    }
                    position == Tabs.INFO_TAB.position -> {
                        tab.text = getString(R.string.userinfo_fragment_info_tab)
                    }
                }
            }
            // Attached only after the pager adapter is set, so the mediator can create one tab per
            // adapter item.
            tabLayoutMediator?.attach()
        }
    }

    override fun showRichStatus(markup: List<TextParsed>) {
        onBinding {
            // Empty markup leaves the status view unchanged and does not hide it.
            if (markup.isNotEmpty()) {
                status.text = buildTextParsedSpannable(this.context, markup)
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
            // Prefixed with "@", e.g. uniqueName "anna" displays as "@anna".
            uniqUserName.text = "@${user.uniqueName}"
        }
    }

    override fun showPresence(info: PresenceInfo?, currentLang: String) {
        onBinding {
            // A null info updates none of the presence views.
            when {
                info != null -> {
                    userStatusCircle.setColorFilter(info.status.color)
                    userStatusText.text = info.status.value
                    userStatusText.setTextColor(info.status.color)

                    // An AWAY status with a date shows a human-readable date-time in the first
                    // configured locale. An OFFLINE status with a date fills the "since" string
                    // with the formatted date and time. Any other case hides the line.
                    if (info.status == PresenceStatuses.AWAY && info.statusDate != null) {
                        sinceTimeDate.visibility = View.VISIBLE
                        sinceTimeDate.text = DateTimeUtils.getHumanReadableDateTime(
                            info.statusDate!!,
                            resources.configuration.locales[0]
                        )
                        Locale.getDefault()
                    } else if (info.status == PresenceStatuses.OFFLINE && info.statusDate != null) {
                        sinceTimeDate.visibility = View.VISIBLE
                        sinceTimeDate.text = resources.getString(
                            R.string.userinfo_fragment_since,
                            info.statusDate!!.getFormattedDate(requireContext()),
                            info.statusDate!!.getFormattedTime()
                        )
                    } else {
                        sinceTimeDate.visibility = View.GONE
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    override fun showAvatar(path: String) {
        onBinding {
            Glide.with(profileImage).load(path).into(profileImage)
        }
    }

    override fun showContextMenu(menuData: List<MenuData>) {
        showMenu(menuData)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null) {
            // Only handles a successful result for the context-menu request, with the chosen id
            // read from the "menu item" extra.
            if (requestCode == io.ralravio.core.presentation.R.id.request_show_context_menu && resultCode == Activity.RESULT_OK) {
                val menuId = data.getIntExtra("menu item", -1)
                // -1 marks a missing extra, and an id matching none of the branches below is
                // ignored.
                if (menuId != -1) {
                    when (menuId) {
                        R.id.menu_id_send_a_message -> presenter.sendMessage()
                        R.id.menu_id_add_contact -> presenter.addToContacts()
                        R.id.menu_id_remove_contact -> presenter.removeFromContacts()
                        R.id.menu_id_copy_profile_link -> presenter.copyProfileLink()
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        onBinding {
            // Detaches only a mediator that is attached, then nulls it so a later showTabs starts
            // from a fresh one.
            if (tabLayoutMediator != null && tabLayoutMediator!!.isAttached) {
                tabLayoutMediator?.apply {
                    this.detach()
                    tabLayoutMediator = null
                }
            }
            // The adapter is cleared while the binding is still available, before
            // super.onDestroyView runs.
            pager.adapter = null
        }
        super.onDestroyView()
    }

    inner class ViewPagerAdapter(
        fragment: Fragment,
        private val showInfoTab: Boolean
    ) :
        FragmentStateAdapter(fragment) {

        /**
         * With showInfoTab true both Tabs entries give 2 pages. Otherwise there is 1 page, the
         * statuses tab at position 0.
         */
        override fun getItemCount(): Int {
            return if (showInfoTab) {
                Tabs.values().size
            } else {
                Tabs.values().size - 1
            }
        }

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                Tabs.STATUSES_TAB.position -> UserInfoTabStatusesMvpFragment.newInstance(bundle)
                Tabs.INFO_TAB.position -> UserInfoTabInfoMvpFragment.newInstance(bundle)
                else -> {
                    UserInfoTabStatusesMvpFragment.newInstance(bundle)
                }
            }
        }
    }

    companion object {
        /**
         * Stores the bundle under "arguments", the same key the bundle delegate reads, so the two
         * must stay in step.
         */
        fun newInstance(bundle: UserInfoBundle): UserInfoMvpFragment = UserInfoMvpFragment().apply {
            arguments = Bundle().apply {
                putSerializable("arguments", bundle)
            }
        }
    }

    /**
     * Shared by the pager adapter and the tab labels, and the number of entries sets the full tab
     * count.
     */
    enum class Tabs(val position: Int) {
        STATUSES_TAB(0),
        INFO_TAB(1)
    }
}
