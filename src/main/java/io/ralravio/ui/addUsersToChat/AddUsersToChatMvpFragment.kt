/*
 * Shows the screen for adding users to an existing chat, with a search field, a global-search
 * switch, a suggestion list and a horizontal strip of picked users. The fragment forwards user
 * input to the Moxy presenter and shows whatever the presenter sends back through the
 * AddUsersToChatView callbacks. Its Toothpick scope receives the chat bundle from the arguments
 * and the interactor binding, and the presenter is taken from that scope. Typing, gaining focus
 * and flipping the switch each ask for completions using the current text and switch state. A tap
 * in either list toggles that user's selection.
 */
package io.ralravio.ui.addUsersToChat

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import io.ralravio.core.data.items.AutocompleteItem
import io.ralravio.core.extension.BundleExtractorDelegate
import io.ralravio.core.model.user.RalravioUser
import io.ralravio.core.presentation.bindings.BindingMvpFragment
import io.ralravio.databinding.FragmentAddUsersToChatBinding
import io.ralravio.ui.chat.CurrentChatBundle
import io.ralravio.ui.common.CompleteUsersAdapter
import moxy.ktx.moxyPresenter
import toothpick.Scope
import toothpick.config.Module

class AddUsersToChatMvpFragment : BindingMvpFragment<FragmentAddUsersToChatBinding>(), AddUsersToChatView {
    /**
     * Moxy owns the presenter, so it survives configuration changes instead of being rebuilt with
     * each view.
     */
    private val presenter by moxyPresenter { scope.getInstance(AddUsersToChatPresenter::class.java) }

    // Reads the chat bundle from the fragment arguments; fails if it is missing or of another type
    val bundle: CurrentChatBundle by BundleExtractorDelegate { thisRef: Fragment ->
        val key = "arguments"
        val value = thisRef.arguments?.get(key)
        if (value != null && value !is CurrentChatBundle) {
            throw ClassCastException("Property $key has different class type")
        }
        value as CurrentChatBundle
    }

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(object : Module() {
            init {
                // Reading the bundle here means the arguments must already be set, as newInstance
                // does, when modules are installed.
                bind(CurrentChatBundle::class.java).toInstance(bundle)
                bind(AddUsersToChatInteractor::class.java).to(AddUsersToChatInteractorImpl::class.java)
            }
        })
    }

    /**
     * If no context is attached on first access this stays null, and lazy keeps that null, so
     * later calls go through ?. and do nothing.
     */
    private val completeUsersAdapter by lazy {
        context?.let {
            // The suggestion list and the selected strip share one click handler,
            // toggleSelectedUser, so a user can be picked from one list and dropped from either.
            CompleteUsersAdapter(::userCompleteItemClicked, {}, {})
        }
    }

    private val selectedUsersAdapter by lazy {
        context?.let {
            CompleteUsersAdapter(::selectedUsersItemClicked, {}, {}, CompleteUsersAdapter.CompleteAdapterTypes.Added)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBinding {
            appBar.setNavigationIconListener {
                hideKeyboard(view)
                presenter.onBackPressed()
            }
            searchUsers.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Fires on every keystroke with the whole text and the switch state, not just
                    // the changed characters.
                    presenter.onTextChange(s.toString(), globalSearchFlag.isChecked)
                }
            })
            searchUsers.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    val imm: InputMethodManager? = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                    imm?.showSoftInput(searchUsers, InputMethodManager.SHOW_IMPLICIT)
                    // On regaining focus the search runs again for the current text, so
                    // suggestions come back without typing.
                    presenter.tryComplete(searchUsers.text.toString(), globalSearchFlag.isChecked)
                }
            }
            // Flipping the switch repeats the search with the same text, so the results match the
            // new scope.
            globalSearchFlag.setOnCheckedChangeListener { _, _ ->
                presenter.tryComplete(searchUsers.text.toString(), globalSearchFlag.isChecked)
            }
            appBar.setRightClickableText {
                presenter.submitNewUsers()
            }
            setCompleteAdapters()
            // Focus is requested after the focus listener is attached, so the listener runs and
            // loads the first suggestions with the keyboard shown.
            searchUsers.requestFocus()
        }
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    override fun showLoading() {
        onBinding {
            // The right action area that holds the submit text is hidden while the loader is
            // visible, and hideLoading restores it.
            appBar.hideRightActionsLayout()
            appBar.showLoader()
        }
    }

    override fun hideLoading() {
        onBinding {
            appBar.showRightActionsLayout()
            appBar.hideLoader()
        }
    }

    private fun setCompleteAdapters() {
        onBinding {
            usersComplete.adapter = completeUsersAdapter
            // Picked users scroll sideways in one row.
            selectedUsersToAdd.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            selectedUsersToAdd.adapter = selectedUsersAdapter
        }
    }

    override fun fillComplete(list: List<AutocompleteItem>) {
        onBinding {
            completeUsersAdapter?.setData(list)
            usersComplete.visibility = View.VISIBLE
        }
    }

    override fun fillSelectedUsers(list: List<AutocompleteItem>) {
        onBinding {
            selectedUsersAdapter?.setData(list)
            selectedUsersToAdd.visibility = View.VISIBLE
        }
    }

    /**
     * Nothing in this fragment turns the switch back on once it has been disabled.
     */
    override fun disableGlobalFlag() {
        onBinding {
            globalSearchFlag.isEnabled = false
            globalSearchHint.visibility = View.VISIBLE
        }
    }

    private fun selectedUsersItemClicked(user: RalravioUser) {
        presenter.toggleSelectedUser(user)
    }

    private fun userCompleteItemClicked(user: RalravioUser) {
        presenter.toggleSelectedUser(user)
    }

    companion object {
        fun newInstance(chatBundle: CurrentChatBundle): AddUsersToChatMvpFragment {
            val fragment = AddUsersToChatMvpFragment()
            val args = Bundle()
            // The key must match the "arguments" key that the bundle delegate reads.
            args.putSerializable("arguments", chatBundle)
            fragment.arguments = args
            return fragment
        }
    }
}
