/*
 * Shows a screen for searching users and picking them to add to the current chat, with a presenter
 * doing the work behind it. Typing, focusing the search field and toggling the global-search
 * checkbox all send the query text and flag to the presenter. The presenter returns suggestions
 * and the current picks through fillComplete and fillSelectedUsers. A click in either list goes
 * back to the presenter as a toggle. The chat bundle from the arguments is bound into the
 * injection scope, so the fragment must be built by newInstance.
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
import androidx.recyclerview.widget.RecyclerView
import io.ralravio.core.data.items.AutocompleteItem
import io.ralravio.core.extension.BundleExtractorDelegate
import io.ralravio.core.model.user.RalravioUser
import io.ralravio.core.structure.BindingFragment
import io.ralravio.databinding.FragmentAddUsersToChatBinding
import io.ralravio.ui.chat.CurrentChatBundle
import io.ralravio.ui.common.CompleteUsersAdapter
import moxy.ktx.moxyPresenter
import toothpick.Scope
import toothpick.config.Module
import toothpick.ktp.binding.bind

class AddUsersToChatFragment : BindingFragment<FragmentAddUsersToChatBinding>(), AddUsersToChatView {
    /**
     * The presenter comes from the injection scope, so it can only be built after installModules
     * has bound the bundle and the interactor.
     */
    private val presenter by moxyPresenter {
        scope.getInstance(AddUsersToChatPresenter::class.java)
    }

    // Chat bundle stored under "arguments" by newInstance
    val bundle: CurrentChatBundle by BundleExtractorDelegate { thisRef: Fragment ->
        val key = "arguments"
        // Reads the raw argument by the same key newInstance writes.
        val result = thisRef.arguments?.get(key)
        // A value of the wrong type fails at once with a named key, not with a vague cast error
        // later on.
        if (result != null && result !is CurrentChatBundle) {
            throw ClassCastException("Property $key has different class type")
        }
        // A missing argument gives null here, and the cast then throws, so the fragment cannot run
        // without its bundle.
        result as CurrentChatBundle
    }

    /**
     * Built on first use and cached; if the context were null at that moment, the adapter would
     * stay null for the fragment's whole life.
     */
    private val completeUsersAdapter: CompleteUsersAdapter? by lazy {
        context?.let {
            CompleteUsersAdapter(
                { user -> userCompleteItemClicked(user) },
                {},
                {},
                it
            )
        }
    }

    /**
     * Same as the suggestion adapter, but in the Added type; its clicks toggle too, so tapping a
     * picked user sends that user back to the presenter.
     */
    private val selectedUsersAdapter: CompleteUsersAdapter? by lazy {
        context?.let {
            CompleteUsersAdapter(
                { user -> selectedUsersItemClicked(user) },
                {},
                {},
                it,
                CompleteUsersAdapter.CompleteAdapterTypes.Added
            )
        }
    }

    /**
     * Binds the bundle read from the arguments, so the presenter and the interactor can receive
     * the current chat through the scope.
     */
    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(Module().apply {
            bind(CurrentChatBundle::class.java).toInstance(bundle)
            bind<AddUsersToChatInteractor>().toClass<AddUsersToChatInteractorImpl>()
        })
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

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Sends the text after every edit, together with the current global flag.
                    presenter.onTextChange(s.toString(), globalSearchFlag.isChecked)
                }
            })

            searchUsers.onFocusChangeListener =
                View.OnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        val imm =
                            (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)
                        imm?.showSoftInput(
                            searchUsers,
                            InputMethodManager.SHOW_IMPLICIT
                        )

                        // Asks for suggestions for the text already in the field, so results show
                        // as soon as focus arrives, even before any typing.
                        presenter.tryComplete(
                            searchUsers.text.toString(),
                            globalSearchFlag.isChecked
                        )
                    }
                }

            // Changing the scope reruns the search for the same text, so the list matches the new
            // flag.
            globalSearchFlag.setOnCheckedChangeListener { _, _ ->
                presenter.tryComplete(
                    searchUsers.text.toString(),
                    globalSearchFlag.isChecked
                )
            }

            appBar.setRightClickableText {
                presenter.submitNewUsers()
            }

            setCompleteAdapters()
            // Runs after the listeners and adapters are set, so gaining focus here triggers the
            // first completion request and the keyboard.
            searchUsers.requestFocus()
        }
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    /**
     * Hides the right action while loading, so submit can't be tapped again until hideLoading
     * brings it back.
     */
    override fun showLoading() {
        onBinding {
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
            // Gives the picked users a horizontal row; the suggestion list keeps whatever layout
            // manager the layout file sets.
            selectedUsersToAdd.layoutManager = LinearLayoutManager(
                context,
                RecyclerView.HORIZONTAL,
                false
            )
            selectedUsersToAdd.adapter = selectedUsersAdapter
        }
    }

    override fun fillComplete(list: List<AutocompleteItem>) {
        onBinding {
            // Gives the adapter its own mutable copy, so the presenter's list is never changed
            // from here.
            completeUsersAdapter?.setData(list.toMutableList())
            usersComplete.visibility = View.VISIBLE
        }
    }

    override fun fillSelectedUsers(list: List<AutocompleteItem>) {
        onBinding {
            selectedUsersAdapter?.setData(list.toMutableList())
            selectedUsersToAdd.visibility = View.VISIBLE
        }
    }

    /**
     * Nothing in this class turns the checkbox back on once it is disabled.
     */
    override fun disableGlobalFlag() {
        onBinding {
            globalSearchFlag.isEnabled = false
            globalSearchHint.visibility = View.VISIBLE
        }
    }

    /**
     * Both click paths make the same presenter call, so the presenter alone decides whether the
     * user is added or removed.
     */
    private fun selectedUsersItemClicked(user: RalravioUser) {
        presenter.toggleSelectedUser(user)
    }

    private fun userCompleteItemClicked(user: RalravioUser) {
        presenter.toggleSelectedUser(user)
    }

    companion object {
        fun newInstance(chatBundle: CurrentChatBundle): AddUsersToChatFragment {
            return AddUsersToChatFragment().apply {
                arguments = Bundle().apply {
                    // The key must match the one read by the bundle delegate above.
                    putSerializable("arguments", chatBundle)
                }
            }
        }
    }
}
