/*
 * Builds the screen for creating a chat, with a team spinner, option switches and a create button.
 * The scope gets a `CreateNewChatInteractor` binding before the presenter is resolved from it. The
 * presenter drives `showLoading`, `hideLoading` and `setDropdown`. The selection listener keeps
 * `orgId` and the switch states in step with the chosen team. The click handler reads the form and
 * hands it to `createChat`.
 */
package io.ralravio.ui.chatcreateedit

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import io.ralravio.R
import io.ralravio.core.extension.context
import io.ralravio.core.structure.BindingFragment
import io.ralravio.data.organization.Org
import io.ralravio.databinding.FragmentChatCreateBinding
import moxy.ktx.MoxyKtxDelegate
import toothpick.Scope
import toothpick.config.Module

class CreateNewChatFragment: BindingFragment<FragmentChatCreateBinding>(), CreateNewChatView {

    /**
     * Moxy keys the presenter by this class name, and the instance comes from the scope set up in
     * installModules.
     */
    private val presenter: CreateNewChatPresenter by MoxyKtxDelegate(
        mvpDelegate,
        CreateNewChatPresenter::class.java.name + ".presenter"
    ) { scope.getInstance(CreateNewChatPresenter::class.java) }

    /**
     * 0 stands for "no team" and is what createChat receives until an Org is selected.
     */
    private var orgId: Int = 0

    /**
     * Typed Any because index 0 holds the "without team" String and the rest hold Org items, in
     * adapter order.
     */
    private var orgs: MutableList<Any> = mutableListOf()

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(Module().apply {
            bind(CreateNewChatInteractor::class.java).to(CreateNewChatInteractorImpl::class.java)
        })
    }

    override fun showLoading() = onBinding {
        createEditChatBtn.isEnabled = false
        loader.visibility = View.VISIBLE
    }

    override fun hideLoading() = onBinding {
        createEditChatBtn.isEnabled = true
        loader.visibility = View.GONE
    }


    override fun setDropdown(orgsList: List<Org>) {

        // Rebuilt on each call so positions from the spinner index the same list the adapter
        // shows.
        orgs = mutableListOf()
        orgs.add(getString(R.string.withoutTeam))
        orgs.addAll(orgsList)

        onBinding {
            val adapter = ArrayAdapter(context, android.R.layout.simple_spinner_item, orgs)
            chatOrgsSelector.adapter = adapter
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        onBinding {
            appBar.setNavigationIconListener {
                presenter.onBackPressed()
            }

            createEditChatBtn.setOnClickListener {
                val title = chatTitleEditable.text.toString()
                val description = chatDescriptionEditable.text.toString()
                val orgVisible = chatOrgVisibleSwitch.isChecked
                val readOnly = chatReadOnlySwitch.isChecked
                val twoStepRequired = chatTwoStepRequiredSwtich.isChecked

                presenter.createChat(orgId, orgVisible, readOnly, twoStepRequired, title, description)
            }

            chatOrgsSelector.onItemSelectedListener = object: AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    val selectedItem = orgs[position]
                    // Reset first, so any position that isn't an Org falls back to 0.
                    orgId = 0
                    // Position 0 is the "without team" entry
                    if (position != 0) {
                        orgId = if (selectedItem is Org) selectedItem.id else 0
                    }
                    // Choosing "without team" (position 0) gives orgId 0 and hides the visibility
                    // switch.
                    chatOrgVisibleSwitch.visibility = if (orgId == 0)  View.GONE else View.VISIBLE
                    // Re-enabled on every selection so a lock set by a previous team doesn't carry
                    // over.
                    chatTwoStepRequiredSwtich.isEnabled = true
                    if (selectedItem is Org) {
                        chatTwoStepRequiredSwtich.isChecked = selectedItem.twoStepRequired
                        // A team that requires two-step forces the switch on and locks it; other
                        // teams only copy their value.
                        if (selectedItem.twoStepRequired) {
                            chatTwoStepRequiredSwtich.isEnabled = false
                        }
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }
        }
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }
}
