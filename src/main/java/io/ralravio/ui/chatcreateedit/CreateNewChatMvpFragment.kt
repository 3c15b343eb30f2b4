/*
 * Shows the new-chat form and a spinner of organizations, and sends the form to
 * CreateNewChatPresenter. The presenter fills the spinner through setDropdown. The selection
 * listener turns the chosen position into orgId and sets the switches, and the create button sends
 * the fields with orgId. showLoading and hideLoading lock and unlock the button around a request.
 */
package io.ralravio.ui.chatcreateedit

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import io.ralravio.R
import io.ralravio.core.model.organization.Organization
import io.ralravio.core.presentation.bindings.BindingMvpFragment
import io.ralravio.databinding.FragmentChatCreateBinding
import moxy.ktx.moxyPresenter
import toothpick.Scope
import toothpick.config.Module
import toothpick.ktp.binding.bind

class CreateNewChatMvpFragment : BindingMvpFragment<FragmentChatCreateBinding>(), CreateNewChatView {

    private val presenter by moxyPresenter {
        scope.getInstance(CreateNewChatPresenter::class.java)
    }

    /**
     * Index 0 is the "without team" string and the rest are Organization objects in received
     * order, hence Any.
     */
    private var orgs = mutableListOf<Any>()
    private var orgId = 0

    /**
     * Binds CreateNewChatInteractor to CreateNewChatInteractorImpl, the interactor that the
     * presenter's constructor asks for.
     */
    override fun installModules(scope: Scope) {
        super.installModules(scope)
        val module = Module()
        module.bind<CreateNewChatInteractor>().toClass<CreateNewChatInteractorImpl>()
        scope.installModules(module)
    }

    override fun showLoading() {
        onBinding {
            // A second tap can't start another request while one runs.
            createEditChatBtn.isEnabled = false
            loader.visibility = View.VISIBLE
        }
    }

    override fun hideLoading() {
        onBinding {
            createEditChatBtn.isEnabled = true
            loader.visibility = View.GONE
        }
    }

    override fun setDropdown(orgsList: List<Organization>) {
        // Replaced on each call. An empty orgsList leaves only the "without team" entry.
        orgs = mutableListOf()
        orgs.add(getString(R.string.withoutTeam))
        orgs.addAll(orgsList)


        onBinding {

            val spinnerArrayAdapter =
                ArrayAdapter(root.context, android.R.layout.simple_spinner_item, orgs)
            chatOrgsSelector.adapter = spinnerArrayAdapter

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        onBinding {
            appBar.setNavigationIconListener {
                presenter.onBackPressed()
            }
            createEditChatBtn.setOnClickListener { _ ->
                val title = chatTitleEditable.text.toString()
                val description = chatDescriptionEditable.text.toString()
                val orgVisible = chatOrgVisibleSwitch.isChecked
                val readOnly = chatReadOnlySwitch.isChecked
                val twoStepRequired = chatTwoStepRequiredSwtich.isChecked

                presenter.createChat(orgId,
                        orgVisible, readOnly, twoStepRequired, title, description)
            }
            chatOrgsSelector.onItemSelectedListener = object :
                AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {

                    // With two organizations, position 2 is the second one, and its id becomes
                    // orgId.
                    val org = orgs[position]
                    // Position 0 is the "without team" entry
                    orgId = 0
                    if (position != 0) {
                        orgId = if (org is Organization) org.id else 0
                    }

                    // The visibility switch only applies when an organization is chosen.
                    chatOrgVisibleSwitch.visibility = if (orgId == 0) View.GONE else View.VISIBLE
                    chatTwoStepRequiredSwtich.isEnabled = true

                    // If the organization requires two-step, the switch is forced on and locked.
                    // Otherwise it is unchecked and editable. The "without team" entry leaves its
                    // checked state as it was, but editable.
                    if (org is Organization) {
                        chatTwoStepRequiredSwtich.isChecked = org.twoStepRequired

                        if (org.twoStepRequired) {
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
