/*
 * Shows chats the user can pick as a share target, with a toggleable text filter in the app bar.
 * The Moxy presenter comes from the Toothpick scope, where this fragment first binds
 * ShareInteractor to ShareInteractorImpl. Filter text, chat taps, dialog confirmation and back
 * presses flow from the views to the presenter. showChats and showSendDialog are the ShareView
 * callbacks that bring rows and the confirm dialog back. An inner adapter diffs rows
 * asynchronously and substitutes a loading row whenever it receives an empty list.
 */
package io.ralravio.ui.share

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import io.ralravio.R
import io.ralravio.core.model.chat.Chat
import io.ralravio.core.model.chat.ChatItem
import io.ralravio.core.model.chat.ChatItemData
import io.ralravio.core.model.chat.LoadingChatItem
import io.ralravio.core.presentation.bindings.BindingMvpFragment
import io.ralravio.core.presentation.extensions.showKeyboard
import io.ralravio.databinding.FragmentShareBinding
import io.ralravio.ui.chats.ChatsMvpFragment
import io.ralravio.ui.global.list.ChatFavoritesAdapterDelegate
import io.ralravio.ui.global.list.ChatListAdapterDelegate
import io.ralravio.ui.global.list.ChatOrgNameAdapterDelegate
import io.ralravio.ui.global.list.LoadingItemAdapterDelegate
import moxy.ktx.moxyPresenter
import toothpick.Scope
import toothpick.config.Module

class ShareMvpFragment : BindingMvpFragment<FragmentShareBinding>(), ShareView {
    /**
     * The presenter is created through Moxy and resolved from this fragment's Toothpick scope, so
     * it can receive scope bindings such as the one below.
     */
    private val presenter by moxyPresenter { scope.getInstance(SharePresenter::class.java) }

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        // Any request for ShareInteractor within this scope now yields ShareInteractorImpl.
        scope.installModules(
            Module().apply {
                bind(ShareInteractor::class.java).to(ShareInteractorImpl::class.java)
            }
        )
    }

    private val chatsAdapter by lazy {
        // Reuses the main chat list's diff callback, so rows are compared the same way as on that
        // screen.
        ChatsListAdapter(ChatsMvpFragment.chatDiffUtilsCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBinding {
            binding.appBar.setTitle(resources.getString(R.string.share_appbar_title))
            binding.recyclerView.apply {
                setHasFixedSize(true)
                adapter = chatsAdapter
            }

            binding.appBar.setRightIcon(R.drawable.ic_search) {
                toggleFilter()
            }

            binding.textInputFilter.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                // Every keystroke sends the trimmed text, so "  ab " reaches the presenter as
                // "ab". Clearing the field, or leaving only spaces, also jumps the list back to
                // the top.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    presenter.onFilterChanged(s.toString().trim())
                    if (s.toString().trim().isEmpty())
                    {
                        binding.recyclerView.scrollToPosition(0)
                    }
                }
            })
            binding.appBar.setNavigationIconListener {
                presenter.onBackPressed()
            }
        }
    }

    /**
     * Switches the filter field between shown and hidden. INVISIBLE keeps its layout space. Both
     * branches clear the text, which fires onTextChanged with an empty filter and so resets the
     * presenter's filter. The right icon is registered again each time to swap search and close
     * glyphs while keeping the same toggle action.
     */
    private fun toggleFilter() {
        onBinding {
            if (binding.textInputLayout.visibility == View.VISIBLE) {
                binding.textInputLayout.visibility = View.INVISIBLE
                binding.textInputFilter.setText("")
                hideKeyboard(view)
                binding.appBar.setRightIcon(R.drawable.ic_search) {
                    toggleFilter()
                }
            } else {
                binding.textInputLayout.visibility = View.VISIBLE
                binding.textInputFilter.setText("")
                // Focus is requested before showing the keyboard so the keyboard targets this
                // field.
                binding.textInputFilter.requestFocus()
                binding.textInputFilter.showKeyboard()
                binding.appBar.setRightIcon(R.drawable.ic_times) {
                    toggleFilter()
                }
            }
        }
    }

    override fun showChats(it: List<ChatItem>) {
        // Rows are routed through setData so an empty result still shows a loading row.
        chatsAdapter.setData(it)
    }

    override fun showSendDialog(chat: Chat) {
        // Runs only while the fragment has a context; otherwise the request is silently dropped.
        context?.let {
            MaterialAlertDialogBuilder(it).apply {
                setTitle(R.string.share_dialog_title)
                setMessage(it.resources.getString(R.string.share_dialog_msg, chat.title))
                setNegativeButton(R.string.dialog_cancel) { dialog, _ ->
                    dialog?.dismiss()
                }
                // Confirming hands the chat to the presenter before the dialog closes; cancelling
                // just closes it.
                setPositiveButton(R.string.dialog_yes) { dialog, _ ->
                    presenter.onSendAccept(chat)
                    dialog?.dismiss()
                }
            }.show()
        }
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    /**
     * Declared inner so its delegates can reach the fragment's presenter; items are typed Any
     * because several row kinds share the list.
     */
    inner class ChatsListAdapter(val callback: DiffUtil.ItemCallback<Any>) : AsyncListDifferDelegationAdapter<Any>(
        callback
    ) {
        init {
            // Starts from an empty list so the differ has a baseline before the first setData.
            setItems(ArrayList())
            delegatesManager.apply {
                addDelegate(ChatListAdapterDelegate(object : ChatListAdapterDelegate.ChatInteractions {
                    override fun clickChat(vm: ChatItemData) {
                        // Only a plain chat tap is forwarded, passing the row's underlying Chat.
                        presenter.clickChat(vm.chat)
                    }
                    override fun clickAgreementDialogChat(chat: Chat) {

                    }

                    override fun clickBranchList(item: ChatItemData) {

                    }
                    override fun longClickChat(chat: Chat) {

                    }

                    override fun clickOnInviter(inviterId: Int) {

                    }
                    override fun onTagClick(tag: String) {

                    }

                    override fun hangUpCall(chat: Chat) {

                    }

                    override fun answerCall(chat: Chat) {

                    }
                }, true))
                // Delegate order sets which one gets first chance at claiming each row type.
                addDelegate(ChatOrgNameAdapterDelegate())
                addDelegate(ChatFavoritesAdapterDelegate(object : ChatFavoritesAdapterDelegate.FavoritesInteractions {
                    override fun clickFavoritesHeader() {

                    }
                }))
                addDelegate(LoadingItemAdapterDelegate())
            }
        }

        fun setData(data: List<Any>) {
            // Always a fresh list, so the async differ sees a new instance on every call. For
            // example, zero chats become one LoadingChatItem and three chats stay three rows.
            val resultList = ArrayList<Any>().apply {
                addAll(data)
                if (data.isEmpty()) {    // show a loading item if data is empty
                    add(LoadingChatItem())
                }
            }
            this.setItems(resultList)
        }
    }
}
