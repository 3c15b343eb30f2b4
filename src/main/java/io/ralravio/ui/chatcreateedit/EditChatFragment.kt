/*
 * Shows the edit form for an existing chat and forwards the user's changes to EditChatPresenter.
 * The ChatBundle passed through newInstance is read from the arguments and bound into this
 * fragment's Toothpick scope, together with the interactor implementation, and the presenter is
 * fetched from that same scope. The presenter fills the form through setChatData,
 * setAdditionalSettings and setOrg, and toggles showLoading and hideLoading around its work. The
 * save button reads every widget and passes the values to editChat.
 */
package io.ralravio.ui.chatcreateedit

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import androidx.core.view.isVisible
import io.ralravio.R
import io.ralravio.core.extension.argument
import io.ralravio.core.extension.context
import io.ralravio.core.structure.BindingFragment
import io.ralravio.databinding.FragmentChatEditBinding
import io.ralravio.ui.chat.ChatBundle
import io.ralravio.ui.chatcreateedit.uistate.AdditionalChatSettingsUIState
import io.ralravio.ui.chatcreateedit.uistate.ChatSettingsUIState
import moxy.ktx.moxyPresenter
import toothpick.Scope
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

class EditChatFragment :
    BindingFragment<FragmentChatEditBinding>(), EditChatView {

    /**
     * Read from the fragment arguments, which newInstance fills with the bundle as a Serializable.
     */
    val bundle by argument<ChatBundle>()

    private val presenter: EditChatPresenter by moxyPresenter {
        scope.getInstance(EditChatPresenter::class.java)
    }

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(
            module {
                // Reads bundle when the modules are installed, so the arguments must already be
                // set by then.
                bind(ChatBundle::class.java).toInstance(bundle)
                bind<EditChatInteractor>().toClass<EditChatInteractorImpl>()
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBinding {
            appBar.setNavigationIconListener {
                hideKeyboard(view)
                presenter.onBackPressed()
            }

            appBar.setTitle(getString(R.string.edit_chat))

            createEditChatBtn.text = getString(R.string.save_changes)

            createEditChatBtn.setOnClickListener {
                // The arguments are positional and must keep the order of editChat's parameters.
                // All three settings flags come before the title, and the history mode sits
                // between the description and the four additional switches.
                presenter.editChat(
                    chatOrgVisibleSwitch.isChecked,
                    chatReadOnlySwitch.isChecked,
                    chatTwoStepRequiredSwitch.isChecked,
                    chatTitleEditable.text.toString(),
                    chatDescriptionEditable.text.toString(),
                    // Anything other than "entire history" is sent as "since join"
                    when (chatHistoryRadioGroup.checkedRadioButtonId) {
                        // These two strings are the same values that setChatData matches on. For
                        // example, with no radio button checked, checkedRadioButtonId is -1 and
                        // "since_join" is sent.
                        entireRadio.id -> "all"
                        sinceRadio.id -> "since_join"
                        else -> "since_join"
                    },
                    allowBotsManageMembersSwitch.isChecked,
                    disableAllMentionSwitch.isChecked,
                    disableAddingGroupsSwitch.isChecked,
                    allowBotsReadSwitch.isChecked
                )
            }
        }
    }

    override fun setChatData(chatSettingsUIState: ChatSettingsUIState) {
        onBinding {
            with(chatSettingsUIState) {
                chatTitleEditable.setText(title)
                chatDescriptionEditable.setText(description)
                chatTwoStepRequiredSwitch.isChecked = twoStepRequired
                chatOrgVisibleSwitch.isChecked = orgVisible
                chatReadOnlySwitch.isChecked = readOnly
                // Hiding the switch does not clear it, so its isChecked value is still sent by the
                // save button.
                chatOrgVisibleSwitch.visibility = if (showOrgVisibleSwitch) View.VISIBLE else View.GONE
                // Any other historyMode value leaves the radio group as it was.
                when (chatSettingsUIState.historyMode) {
                    "all" -> entireRadio.isChecked = true
                    "since_join" -> sinceRadio.isChecked = true
                }
            }
        }
    }

    override fun setAdditionalSettings(uiState: AdditionalChatSettingsUIState) {
        onBinding {
            disableAllMentionSwitch.isChecked = uiState.disableAllMention
            allowBotsReadSwitch.isChecked = uiState.allowBotsReadAnyMessages
            allowBotsManageMembersSwitch.isChecked = uiState.allowBotsManageMembers
            disableAddingGroupsSwitch.isChecked = uiState.disableAddingGroups
            // As with the org-visible switch, a hidden switch still has its checked state sent by
            // the save button.
            disableAddingGroupsSwitch.isVisible = uiState.showDisableAddingGroupsSwitch
        }
    }


    override fun setOrg(resourceId: Int) {
        setOrg(arrayListOf(getString(resourceId)))
    }

    override fun setOrg(orgTitle: String) {
        setOrg(arrayListOf(orgTitle))
    }

    /**
     * Uses a one-item adapter that is disabled and dimmed to half opacity, so the organisation is
     * shown but cannot be changed here.
     */
    private fun setOrg(orgs: ArrayList<String>) {
        onBinding {
            chatOrgsSelector.adapter =
                ArrayAdapter(context, android.R.layout.simple_spinner_item, orgs)
            chatOrgsSelector.isEnabled = false
            chatOrgsSelector.alpha = 0.5f
        }
    }

    override fun showLoading() {
        onBinding {
            // The save button is disabled while loading, so editChat cannot be triggered again
            // until hideLoading runs.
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

    /**
     * Runs the default back handling first and then tells the presenter, just as the app-bar
     * navigation icon does.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        presenter.onBackPressed()
    }

    companion object {
        fun newInstance(chatBundle: ChatBundle): EditChatFragment = EditChatFragment().apply {
            arguments = Bundle().apply {
                putSerializable("arguments", chatBundle)
            }
        }
    }
}
