/*
 * Shows a profile screen with one common status and a list of per-organization statuses, and hands
 * every tap to a Moxy presenter. The presenter answers through the StatusesView callbacks, each of
 * which touches the views only inside onBinding. The fragment binds StatusesInteractor to
 * StatusesInteractorImpl in its Toothpick scope, the same scope the presenter is taken from. The
 * adapter lives as long as the fragment and is detached from the list when the view is destroyed.
 */
package io.ralravio.ui.profile.statuses

import android.os.Bundle
import android.view.View
import android.widget.Toast

import io.ralravio.R
import io.ralravio.core.data.organization.NoTeamsMessage
import io.ralravio.core.data.status.RichStatusItem
import io.ralravio.core.model.post.TextParsed
import io.ralravio.core.structure.BindingFragment
import io.ralravio.databinding.FragmentStatusesBinding
import io.ralravio.ui.common.buildTextParsedSpannable

import moxy.ktx.moxyPresenter

import toothpick.Scope
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

class StatusesFragment : BindingFragment<FragmentStatusesBinding>(), StatusesView {

    private val presenter by moxyPresenter { scope.getInstance(StatusesPresenter::class.java) }

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(module { bind<StatusesInteractor>().toClass<StatusesInteractorImpl>() })
    }

    /**
     * Built once per fragment instance and outlives each view; its row-click lambda reads the lazy
     * presenter only when a row is tapped.
     */
    private val adapter = OrgStatusesAdapter(NoTeamsMessage()) { presenter.onOrgClick(it) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBinding {
            statusInfo.setOnClickListener { presenter.onStatusIconClick() }
            teamInfo.setOnClickListener { presenter.onTeamIconClick() }
            organizations.adapter = adapter
            appBar.setOnClickListener { presenter.onBackPressed() }

            statusTitle.setOnClickListener { presenter.onClickSetCommonStatus() }
            statusDesc.setOnClickListener { presenter.onClickSetCommonStatus() }
        }
    }

    /**
     * Runs the base handling first, then lets the presenter decide the navigation.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        presenter.onBackPressed()
    }

    override fun onDestroyView() {
        // Clears the adapter before the base teardown so the fragment-lifetime adapter drops its
        // link to the destroyed RecyclerView.
        onBinding { organizations.adapter = null }
        super.onDestroyView()
    }

    override fun showCommonStatus(markup: List<TextParsed>) {
        onBinding {
            // An empty spannable shows the default prompt instead.
            statusDesc.text = buildTextParsedSpannable(requireContext(), markup).takeIf { it.isNotEmpty() }
                ?: getString(R.string.statuses_common_set)
        }
    }

    /**
     * The presenter's list goes straight to the adapter, which replaces what the rows show.
     */
    override fun showOrganizations(it: List<RichStatusItem>) = onBinding {
        adapter.submitList(it)
    }

    /**
     * Shown as a short toast, so no view state has to be kept for it.
     */
    override fun showStatusTooltip() = onBinding {
        Toast.makeText(requireContext(), R.string.statuses_common_tooltip, Toast.LENGTH_SHORT).show()
    }

    override fun showTeamTooltip() = onBinding {
        Toast.makeText(requireContext(), R.string.statuses_teams_tooltip, Toast.LENGTH_SHORT).show()
    }
}
