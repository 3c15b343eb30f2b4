/*
 * Lists a user's organisation statuses in a RecyclerView on a statuses tab. It follows the same
 * setup as the info tab: newInstance stores a UserInfoBundle, installModules binds it and the
 * interactor into the Toothpick scope, and the Moxy presenter is taken from that scope. The
 * presenter pushes lists through showUserOrgStatuses into one adapter held by the fragment. That
 * adapter is attached when the view is created and detached when the view is destroyed.
 */
package io.ralravio.ui.userinfo.tabs

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import io.ralravio.core.data.organization.NoStatusesMessage
import io.ralravio.core.data.status.RichStatusItem
import io.ralravio.core.extension.BundleExtractorDelegate
import io.ralravio.core.structure.BindingFragment
import io.ralravio.databinding.FragmentUserInfoStatusesTabBinding
import io.ralravio.ui.profile.statuses.OrgStatusesAdapter
import io.ralravio.ui.userinfo.UserInfoBundle
import io.ralravio.ui.userinfo.UserInfoInteractor
import io.ralravio.ui.userinfo.UserInfoInteractorImpl
import moxy.ktx.MoxyKtxDelegate
import toothpick.Scope
import toothpick.config.Module

class UserInfoTabStatusesFragment :
    BindingFragment<FragmentUserInfoStatusesTabBinding>(),
    UserInfoTabStatusesView {

    // Taken from the "arguments" entry of the fragment arguments
    val bundle: UserInfoBundle by BundleExtractorDelegate { thisRef: Fragment ->
        val key = "arguments"
        val value: Any? = thisRef.arguments?.get(key)
        // A missing entry passes this check but still fails at the cast below, because the cast is
        // to a non-null type.
        if (value != null && value !is UserInfoBundle) {
            throw ClassCastException("Property $key has different class type")
        }
        value as UserInfoBundle
    }

    private val presenter: UserInfoTabStatusesPresenter by MoxyKtxDelegate(
        mvpDelegate,
        UserInfoTabStatusesPresenter::class.java.name + ".presenter"
    ) {
        // The presenter is built from the fragment's scope, so the bundle and interactor bindings
        // must already be installed.
        scope.getInstance(UserInfoTabStatusesPresenter::class.java)
    }

    /**
     * The adapter is created lazily and belongs to the fragment rather than the view. It is reused
     * when the view is recreated, so items submitted earlier are kept.
     */
    private val adapter: OrgStatusesAdapter by lazy {
        // The click handler is empty, so tapping a status does nothing on this tab.
        OrgStatusesAdapter(NoStatusesMessage()) {
            // Status clicks do nothing here
        }
    }

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(
            Module().apply {
                // Reading the bundle here throws if the arguments were not set through
                // newInstance.
                bind(UserInfoBundle::class.java).toInstance(bundle)
                bind(UserInfoInteractor::class.java).to(UserInfoInteractorImpl::class.java)
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBinding {
            // A new layout manager is made on every view creation, because each recreated
            // RecyclerView needs its own.
            statuses.layoutManager = LinearLayoutManager(context)
            statuses.adapter = adapter
        }
    }

    override fun onDestroyView() {
        onBinding {
            // Detaching the adapter here, before super, stops the longer-lived adapter from
            // keeping a reference to the destroyed RecyclerView.
            statuses.adapter = null
        }
        super.onDestroyView()
    }

    override fun showUserOrgStatuses(statuses: List<RichStatusItem>) {
        // This only updates the adapter, so it also works while no view exists.
        adapter.submitList(statuses)
    }

    companion object {
        fun newInstance(bundle: UserInfoBundle): UserInfoTabStatusesFragment = UserInfoTabStatusesFragment().apply {
            arguments = Bundle().apply {
                // This key must match the "arguments" key that the bundle delegate reads.
                putSerializable("arguments", bundle)
            }
        }
    }
}
