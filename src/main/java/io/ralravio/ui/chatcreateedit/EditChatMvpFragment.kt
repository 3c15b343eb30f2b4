/*
 * Shows the edit form for an existing chat and reports the user's changes to EditChatPresenter.
 * installModules adds two bindings to the fragment's Toothpick scope: the ChatBundle taken from
 * the arguments, and EditChatInteractorImpl for EditChatInteractor. The presenter is resolved from
 * that scope. The presenter fills the form through setChatData, setAdditionalSettings and setOrg,
 * and wraps its work in showLoading and hideLoading. The save button reads every control and hands
 * the values back to presenter.editChat. Instances should come from newInstance, which stores the
 * ChatBundle under the key the bundle delegate reads.
 */
package io.ralravio.ui.chatcreateedit

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import io.ralravio.R
import io.ralravio.core.extension.BundleExtractorDelegate
import io.ralravio.core.model.chat.AdditionalChatSettingsUIState
import io.ralravio.core.model.chat.ChatSettingsUIState
import io.ralravio.core.presentation.bindings.BindingMvpFragment
import io.ralravio.databinding.FragmentChatEditBinding
import io.ralravio.ui.chat.ChatBundle
import moxy.ktx.moxyPresenter
import toothpick.Scope
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

class EditChatMvpFragment : BindingMvpFragment<FragmentChatEditBinding>(), EditChatView {

    // Reads the ChatBundle stored under "arguments" in the fragment arguments
    val bundle: ChatBundle by BundleExtractorDelegate { thisRef: Fragment ->
        val key = "arguments"
        // Yields null when the fragment has no arguments Bundle or has no entry under the key.
        val value = thisRef.arguments?.get(key)
        // A non-null value of another type is rejected with a message naming the key, instead of a
        // bare cast failure.
        if (value != null && value !is ChatBundle) {
            throw ClassCastException("Property $key has different class type")
        }
        value as ChatBundle
    }

    /**
     * Created through Moxy from the fragment's Toothpick scope, so the presenter's dependencies
     * come from the bindings installed below.
     */
    private val presenter: EditChatPresenter by moxyPresenter {
        scope.getInstance(EditChatPresenter::class.java)
    }

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(
            module {
                // Makes the same ChatBundle that was passed to newInstance available to anything
                // the scope builds, including the presenter.
                bind(ChatBundle::class.java).toInstance(bundle)
                bind<EditChatInteractor>().toClass<EditChatInteractorImpl>()
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        onBinding {
            // The keyboard is hidden before leaving so it does not stay open over the previous
            // screen.
            appBar.setNavigationIconListener {
                hideKeyboard(view)
                presenter.onBackPressed()
            }
            appBar.setTitle(getString(R.string.edit_chat))
            createEditChatBtn.text = getString(R.string.save_changes)

            // Every control is read at click time, so the submitted values are whatever the form
            // shows, including edits made after setChatData.
            createEditChatBtn.setOnClickListener {
                val title = chatTitleEditable.text.toString()
                val description = chatDescriptionEditable.text.toString()
                val orgVisible = chatOrgVisibleSwitch.isChecked
                val readOnly = chatReadOnlySwitch.isChecked
                val twoStepRequired = chatTwoStepRequiredSwitch.isChecked
                val allowBotsManageMembers = allowBotsManageMembersSwitch.isChecked
                val disableAllMention = disableAllMentionSwitch.isChecked
                val disableAddingGroups = disableAddingGroupsSwitch.isChecked
                val allowBotsRead = allowBotsReadSwitch.isChecked
                // Only the entire-history radio maps to "all"; any other selection, or none
                // checked (id -1), is sent as "since_join".
                val historyMode = if (chatHistoryRadioGroup.checkedRadioButtonId == entireRadio.id) {
                    "all"
                } else {
                    "since_join"
                }

                // Ten positional arguments, seven of them Booleans; the order must match
                // EditChatPresenter.editChat exactly, because a swap still compiles.
                presenter.editChat(
                    orgVisible,
                    readOnly,
                    twoStepRequired,
                    title,
                    description,
                    historyMode,
                    allowBotsManageMembers,
                    disableAllMention,
                    disableAddingGroups,
                    allowBotsRead,
                )
            }
        }
    }

    override fun setChatData(chatSettingsUIState: ChatSettingsUIState) {
        onBinding {
            chatTitleEditable.setText(chatSettingsUIState.title)
            chatDescriptionEditable.setText(chatSettingsUIState.description)
            chatTwoStepRequiredSwitch.isChecked = chatSettingsUIState.twoStepRequired
            chatOrgVisibleSwitch.isChecked = chatSettingsUIState.orgVisible
            chatReadOnlySwitch.isChecked = chatSettingsUIState.readOnly
            // Visibility is set separately from the checked value, so a hidden switch still
            // carries its state into editChat.
            chatOrgVisibleSwitch.isVisible = chatSettingsUIState.showOrgVisibleSwitch
            // Any other history mode leaves both radios as they were.
            when (chatSettingsUIState.historyMode) {
                "all" -> entireRadio.isChecked = true
                "since_join" -> sinceRadio.isChecked = true
            }
        }
    }

    override fun setAdditionalSettings(uiState: AdditionalChatSettingsUIState) {
        onBinding {
            disableAllMentionSwitch.isChecked = uiState.disableAllMention
            allowBotsReadSwitch.isChecked = uiState.allowBotsReadAnyMessages
            allowBotsManageMembersSwitch.isChecked = uiState.allowBotsManageMembers
            disableAddingGroupsSwitch.isChecked = uiState.disableAddingGroups
            // GONE rather than INVISIBLE, so the hidden switch takes no space in the layout; its
            // checked state is still read on save.
            if (uiState.showDisableAddingGroupsSwitch) {
                disableAddingGroupsSwitch.visibility = View.VISIBLE
            } else {
                disableAddingGroupsSwitch.visibility = View.GONE
            }
        }
    }

    /**
     * Both public overloads wrap a single title in a list, so the spinner never holds more than
     * one entry.
     */
    override fun setOrg(resourceId: Int) {
        setOrg(arrayListOf(getString(resourceId)))
    }

    override fun setOrg(orgTitle: String) {
        setOrg(arrayListOf(orgTitle))
    }

    private fun setOrg(orgs: ArrayList<String>) {
        onBinding {
            val adapter = ArrayAdapter(
                getContext(),
                android.R.layout.simple_spinner_item,
                orgs
            )
            // Disabled and dimmed to half opacity, so the organization is shown but cannot be
            // changed while editing.
            chatOrgsSelector.adapter = adapter
            chatOrgsSelector.isEnabled = false
            chatOrgsSelector.alpha = 0.5f
        }
    }

    override fun showLoading() {
        onBinding {
            // Disabling the button while loading stops a second tap from starting another editChat
            // call.
            createEditChatBtn.isEnabled = false
            loader.visibility = View.VISIBLE
        }
    }

    override fun hideLoading() {
        onBinding {
            // Re-enables the button so the user can retry or save again.
            createEditChatBtn.isEnabled = true
            loader.visibility = View.GONE
        }
    }

    override fun onBackPressed() {
        // Base handling runs first, then the presenter is told, the same path the toolbar
        // navigation icon takes.
        super.onBackPressed()
        presenter.onBackPressed()
    }

    companion object {

        fun newInstance(chatBundle: ChatBundle): EditChatMvpFragment {
            val fragment = EditChatMvpFragment()
            val bundle = Bundle()
            // The key must stay "arguments" to match the delegate that reads the bundle property.
            bundle.putSerializable("arguments", chatBundle)
            fragment.arguments = bundle
            return fragment
        }
    }
}
