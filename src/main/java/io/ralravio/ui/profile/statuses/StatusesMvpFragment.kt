/*
 * Shows the statuses screen: the common status text at the top and a list of organizations with
 * their statuses below. User actions go to StatusesPresenter, which calls back through the
 * StatusesView methods to fill the views or show tooltips. The fragment's scope binds
 * StatusesInteractor to StatusesInteractorImpl, so any lookup of the interface in that scope
 * resolves to the implementation.
 */
package io.ralravio.ui.profile.statuses

import android.os.Bundle
import android.view.View
import android.widget.Toast
import io.ralravio.R
import io.ralravio.core.data.organization.NoTeamsMessage
import io.ralravio.core.data.status.RichStatusItem
import io.ralravio.core.model.post.TextParsed
import io.ralravio.core.presentation.bindings.BindingMvpFragment
import io.ralravio.core.presentation.bindings.context
import io.ralravio.databinding.FragmentStatusesBinding
import io.ralravio.ui.common.buildTextParsedSpannable
import moxy.ktx.moxyPresenter
import toothpick.Scope
import toothpick.config.Module

class StatusesMvpFragment : BindingMvpFragment<FragmentStatusesBinding>(), StatusesView {
    /**
     * Moxy keeps the presenter under this tag when the view is recreated. It creates a new one
     * from the fragment's scope only when none exists.
     */
    private val presenter: StatusesPresenter by moxyPresenter(StatusesPresenter::class.java.name + ".presenter") {
        scope.getInstance(StatusesPresenter::class.java)
    }
    /**
     * The adapter is created once per fragment instance, so it outlives each view. Its click
     * callback passes the tapped item to the presenter.
     */
    private val adapter =
        OrgStatusesAdapter(NoTeamsMessage()) { presenter.onOrgClick(it) }


    override fun installModules(
        scope: Scope
    ) {
        super.installModules(scope)
        scope.installModules(
            Module().apply {
                bind(StatusesInteractor::class.java).to(StatusesInteractorImpl::class.java)
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBinding {
            statusInfo.setOnClickListener {
                presenter.onStatusIconClick()
            }
            teamInfo.setOnClickListener {
                presenter.onTeamIconClick()
            }

            organizations.adapter = adapter
            appBar.setOnClickListener { presenter.onBackPressed() }

            statusTitle.setOnClickListener { presenter.onClickSetCommonStatus() }
            statusDesc.setOnClickListener { presenter.onClickSetCommonStatus() }
        }
    }

    /**
     * The presenter is notified only after the base class has handled back.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        presenter.onBackPressed()
    }

    override fun onDestroyView() {
        // Detaching the adapter before the view is destroyed lets the longer-lived adapter release
        // the old RecyclerView.
        onBinding { organizations.adapter = null }
        super.onDestroyView()
    }

    override fun showCommonStatus(markup: List<TextParsed>) {
        onBinding {
            // An empty spannable shows the prompt to set a common status.
            statusDesc.text = buildTextParsedSpannable(
                context, markup
            ).takeIf { it.isNotEmpty() } ?: getString(R.string.statuses_common_set)
        }
    }

    override fun showOrganizations(it: List<RichStatusItem>) {
        onBinding {
            adapter.submitList(it)
        }
    }

    override fun showStatusTooltip() {
        onBinding {
            Toast.makeText(requireContext(), R.string.statuses_common_tooltip, Toast.LENGTH_SHORT).show()
        }
    }

    override fun showTeamTooltip() {
        onBinding {
            Toast.makeText(requireContext(), R.string.statuses_teams_tooltip, Toast.LENGTH_SHORT).show()
        }
    }
}
