/*
 * Lists chats so the user can pick one to share into, then asks for confirmation before sending.
 * Moxy builds the presenter from the fragment's Toothpick scope, where installModules binds
 * ShareInteractor. Chat lists from the presenter arrive through showChats and go to
 * ChatsListAdapter, which diffs them asynchronously using the callback from ChatsFragment. Tapping
 * a row calls presenter.clickChat. showSendDialog confirms the choice and calls onSendAccept on
 * Yes. A search icon toggles a filter field whose trimmed text goes to the presenter on every
 * edit.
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
import io.ralravio.core.extension.showKeyboard
import io.ralravio.core.structure.BindingFragment
import io.ralravio.data.chats.model.Chat
import io.ralravio.data.chats.model.ChatItem
import io.ralravio.data.chats.model.ChatItemData
import io.ralravio.data.chats.model.LoadingChatItem
import io.ralravio.databinding.FragmentShareBinding
import io.ralravio.ui.chats.ChatsFragment
import io.ralravio.ui.global.list.ChatFavoritesAdapterDelegate
import io.ralravio.ui.global.list.ChatListAdapterDelegate
import io.ralravio.ui.global.list.ChatOrgNameAdapterDelegate
import io.ralravio.ui.global.list.LoadingItemAdapterDelegate
import moxy.ktx.moxyPresenter
import toothpick.Scope
import toothpick.config.Module

class ShareFragment : BindingFragment<FragmentShareBinding>(), ShareView {

    internal val presenter by moxyPresenter { scope.getInstance(SharePresenter::class.java) }

    /**
     * Inner so its row callbacks can reach the fragment's presenter.
     */
    inner class ChatsListAdapter(val callback: DiffUtil.ItemCallback<Any>) : AsyncListDifferDelegationAdapter<Any>(callback) {

        init {
            items =
                ArrayList()

                // Only clickChat does anything here. The call, long-click and tag handlers are
                // empty, so a row can only be picked as a share target.
                delegatesManager.addDelegate(ChatListAdapterDelegate(object : ChatListAdapterDelegate.ChatInteractions {
                    override fun clickChat(vm: ChatItemData) {
                        presenter.clickChat(vm.chat)
                    }

                    override fun answerCall(chat: Chat) {
                    }

                    override fun hangUpCall(chat: Chat) {
                    }

                    override fun longClickChat(chat: Chat) {
                    }

                    override fun onTagClick(tag: String) {}
                }, true))
                delegatesManager.addDelegate(ChatOrgNameAdapterDelegate())
                delegatesManager.addDelegate(ChatFavoritesAdapterDelegate(object :
                    ChatFavoritesAdapterDelegate.FavoritesInteractions {
                    override fun clickFavoritesHeader() {
                    }
                }))

                delegatesManager.addDelegate(LoadingItemAdapterDelegate())
        }

        /**
         * Copies the input into a new list before assigning items, so the differ always receives a
         * fresh instance. For example, three chats give those three items, and an empty list gives
         * just [LoadingChatItem].
         */
        fun setData(data: List<Any>) {
            val laodingignShit =
                ArrayList<Any>()
            laodingignShit.addAll(data)

            // An empty list shows a loading placeholder instead
            if (data.size == 0) {
                laodingignShit.add(LoadingChatItem())
            }

            items = laodingignShit
        }
    }

    /**
     * Within this fragment's scope, requests for ShareInteractor resolve to ShareInteractorImpl.
     */
    override fun installModules(scope: Scope) {
        super.installModules(scope)

        scope.installModules(Module().apply {
            bind(ShareInteractor::class.java).to(ShareInteractorImpl::class.java)
        })
    }

    /**
     * Built lazily on first use and then kept as one instance for the fragment's lifetime.
     */
    private val chatsAdapter by lazy {
        ChatsListAdapter(ChatsFragment.chatDiffUtilsCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        onBinding {

            appBar.setTitle(resources.getString(R.string.share_appbar_title))
            recyclerView.apply {
                setHasFixedSize(true)
                adapter = chatsAdapter
            }

            appBar.setRightIcon(R.drawable.ic_search) {
                toggleFilter()
            }

            textInputFilter.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                // Each edit forwards the trimmed text, so "  ab " is sent as "ab". When the
                // trimmed text is empty, the list jumps back to the first row.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    presenter.onFilterChanged(s.toString().trim())
                    if (s.toString().trim().isEmpty()) {
                        recyclerView.scrollToPosition(0)
                    }
                }

                override fun afterTextChanged(s: Editable?) {

                }

            })

            appBar.setNavigationIconListener {
                presenter.onBackPressed()
            }
        }
    }

    /**
     * Both branches clear the field, which fires onTextChanged with an empty string. That resets
     * the presenter's filter and scrolls to the top. The right icon switches between search and
     * close, and each branch re-registers this same toggle.
     */
    private fun toggleFilter() {
        onBinding {
            if (textInputLayout.visibility == View.VISIBLE) {
                // INVISIBLE rather than GONE, so the field keeps its layout space.
                textInputLayout.visibility = View.INVISIBLE
                textInputFilter.setText("")
                hideKeyboard(view)
                appBar.setRightIcon(R.drawable.ic_search) {
                    toggleFilter()
                }
            } else {
                textInputLayout.visibility = View.VISIBLE
                textInputFilter.setText("")
                textInputFilter.requestFocus()
                textInputFilter.showKeyboard()
                appBar.setRightIcon(R.drawable.ic_times) {
                    toggleFilter()
                }
            }
        }
    }

    override fun showChats(it: List<ChatItem>) {
        chatsAdapter.setData(it)

    }

    override fun showSendDialog(chat: Chat) {
        // Without a context (fragment detached), no dialog is shown and the request is dropped.
        context?.let { context ->


            MaterialAlertDialogBuilder(context).apply {

                setTitle(R.string.share_dialog_title)
                setMessage(context.resources.getString(R.string.share_dialog_msg, chat.title))
                setNegativeButton(R.string.dialog_cancel) { dialog, _ -> dialog?.dismiss() }
                // Sending happens only here. Cancel just dismisses.
                setPositiveButton(R.string.dialog_yes) { dialog, _ ->
                    presenter.onSendAccept(chat)
                    dialog?.dismiss()
                }

                show()
            }
        }
    }

    /**
     * The system back press and the app bar navigation icon both go through
     * presenter.onBackPressed.
     */
    override fun onBackPressed() {
        presenter.onBackPressed()
    }
}
