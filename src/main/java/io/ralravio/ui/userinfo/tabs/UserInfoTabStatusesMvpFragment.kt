/*
 * Lists a user's organization statuses in a vertical RecyclerView. Setup follows the info tab.
 * newInstance stores the UserInfoBundle under "arguments", the bundle property reads it back, and
 * installModules binds it with an interactor in the fragment scope that provides the Moxy
 * presenter. The presenter sends lists through showUserOrgStatuses. They go to one adapter that is
 * created once per fragment and attached to each new view in onViewCreated.
 */
package io.ralravio.ui.userinfo.tabs

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import io.ralravio.core.data.organization.NoStatusesMessage
import io.ralravio.core.data.status.RichStatusItem
import io.ralravio.core.extension.BundleExtractorDelegate
import io.ralravio.core.presentation.bindings.BindingMvpFragment
import io.ralravio.databinding.FragmentUserInfoStatusesTabBinding
import io.ralravio.ui.profile.statuses.OrgStatusesAdapter
import io.ralravio.ui.userinfo.UserInfoBundle
import io.ralravio.ui.userinfo.UserInfoInteractor
import io.ralravio.ui.userinfo.UserInfoInteractorImpl
import moxy.ktx.moxyPresenter
import toothpick.Scope
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

class UserInfoTabStatusesMvpFragment :
    BindingMvpFragment<FragmentUserInfoStatusesTabBinding>(),
    UserInfoTabStatusesView {

    companion object {
        fun newInstance(bundle: UserInfoBundle): UserInfoTabStatusesMvpFragment {
            return UserInfoTabStatusesMvpFragment().apply {
                arguments = Bundle().apply { putSerializable("arguments", bundle) }
            }
        }
    }

    /**
     * Reads the same "arguments" key that newInstance writes.
     */
    val bundle: UserInfoBundle by BundleExtractorDelegate { thisRef: Fragment ->
        val key = "arguments"
        val value = thisRef.arguments?.get(key)
        if (value != null && value !is UserInfoBundle) {
            throw ClassCastException("Property $key has different class type")
        }
        // A missing entry gets past the type check and fails at this cast.
        value as UserInfoBundle
    }

    private val presenter: UserInfoTabStatusesPresenter by moxyPresenter {
        scope.getInstance(UserInfoTabStatusesPresenter::class.java)
    }

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(
            module {
                bind<UserInfoBundle>().toInstance(bundle)
                bind<UserInfoInteractor>().toClass<UserInfoInteractorImpl>()
            }
        )
    }

    /**
     * Lazy, so the adapter is built on first use and then kept for the fragment's lifetime, across
     * view recreations.
     */
    private val adapter by lazy {
        OrgStatusesAdapter(NoStatusesMessage()) {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        onBinding {
            statuses.layoutManager = LinearLayoutManager(context)
            statuses.adapter = adapter
        }
    }

    /**
     * The RecyclerView's link to the long-lived adapter is cleared while the binding is still
     * available, before super tears the view down.
     */
    override fun onDestroyView() {
        onBinding {
            statuses.adapter = null
        }
        super.onDestroyView()
    }

    override fun showUserOrgStatuses(statuses: List<RichStatusItem>) {
        adapter.submitList(statuses)
    }

}
