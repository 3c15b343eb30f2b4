/*
 * Runs a combined search screen for chats and users. Each keystroke sends the query to the
 * presenter, which answers through the ChatsSearchView callbacks (fillChats, fillUsers, the loader
 * toggles and showEnterConfirmation). Chat results go to the inner CompleteChatsAdapter, which
 * diffs every new list against the shown one. User results go to the shared CompleteUsersAdapter.
 * Tapping a chat may lead the presenter to ask for an entry confirmation, and the positive answer
 * returns to the presenter as enterChat.
 */
package io.ralravio.ui.chatssearch

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.ralravio.R
import io.ralravio.core.data.items.AutocompleteItem
import io.ralravio.core.data.url.UrlRepository
import io.ralravio.core.designsystem.text.TextUtils
import io.ralravio.core.extension.getFormattedDate
import io.ralravio.core.extension.getFormattedTime
import io.ralravio.core.model.chat.Chat
import io.ralravio.core.model.url.RalravioUrl
import io.ralravio.core.model.user.RalravioUser
import io.ralravio.core.presentation.bindings.BindingMvpFragment
import io.ralravio.databinding.FragmentChatsSearchBinding
import io.ralravio.databinding.ItemFindedChatBinding
import io.ralravio.ui.common.CompleteUsersAdapter
import moxy.ktx.moxyPresenter
import toothpick.Scope
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.delegate.inject

class ChatsSearchMvpFragment : BindingMvpFragment<FragmentChatsSearchBinding>(), ChatsSearchView {

    /**
     * Built from the fragment's Toothpick scope, the same scope where installModules binds
     * ChatsSearchInteractor to its implementation.
     */
    private val presenter: ChatsSearchPresenter by moxyPresenter {
        scope.getInstance(ChatsSearchPresenter::class.java)
    }

    private val urlGenerator: UrlRepository by inject()

    /**
     * Lazy, so the adapter is first created when setAdapters attaches it to its RecyclerView.
     */
    private val completeChatsAdapter: CompleteChatsAdapter by lazy {
        CompleteChatsAdapter(::findedChatItemClicked)
    }
    /**
     * Only the item click is used. The other two callbacks are no-ops.
     */
    private val completeUsersAdapter: CompleteUsersAdapter by lazy {
        CompleteUsersAdapter(::findedUserItemClicked, { /* ignore */ }, { /* ignore */ })
    }

    /**
     * Adds the search interactor binding on top of the modules the base class installs into this
     * scope.
     */
    override fun installModules(scope: Scope) {
        super.installModules(scope)

        scope.installModules(
            Module().apply {
                bind<ChatsSearchInteractor>().toClass<ChatsSearchInteractorImpl>()
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        onBinding {
            // The keyboard is hidden before back navigation is handed to the presenter.
            appBar.setNavigationIconListener {
                hideKeyboard(view)
                presenter.onBackPressed()
            }
            searchChatOrUser.addTextChangedListener(object : TextWatcher {

                override fun afterTextChanged(s: Editable?) {

                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                // Fires on every edit, clearing included, so the presenter receives the whole
                // current text each time, including an empty string.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    presenter.onTextChange(s.toString())
                    // Also runs on the first keystroke, which replaces the typing hint with the
                    // results area.
                    showResultsAreaIfHidden()
                }

            })

            showMoreChats.setOnClickListener { presenter.showMoreChats() }
            showMoreUsers.setOnClickListener { presenter.showMoreUsers() }

            setAdapters()

            // Both views start invisible rather than gone, so they keep their layout space until
            // shown.
            itemsLoading.isInvisible = true
            wrapperForResults.isInvisible = true
        }
    }

    /**
     * Nothing in this class hides the results area again, so once typing starts it stays visible
     * for the life of this view.
     */
    fun showResultsAreaIfHidden() {
        onBinding {
            wrapperForResults.isVisible = true
            startTypingHint.isGone = true
        }
    }

    private fun findedChatItemClicked(chat: Chat) {
        presenter.onChatClick(chat)
    }

    private fun findedUserItemClicked(user: RalravioUser) {
        presenter.startPm(user.id)
    }

    private fun setAdapters() {
        onBinding {
            findedChatsRecyclerView.adapter = completeChatsAdapter
            findedUsersRecyclerView.adapter = completeUsersAdapter
        }
    }

    /**
     * The expand button shows only when there are more chats than presenter.initCount. For
     * example, with initCount 3, a count of 3 hides it and a count of 4 shows it. A true flag
     * means the list is already expanded, so the label offers "show less".
     */
    override fun fillChats(chats: List<Chat>, count: Int, showMoreChatsFlag: Boolean) {
        onBinding {
            showMoreChats.isInvisible = count <= presenter.initCount
            chatsCount.text = getString(R.string.chatsCount, count)
            showMoreChats.text = if (showMoreChatsFlag) getString(R.string.showLess) else getString(R.string.showMore)
            completeChatsAdapter.setData(chats)
        }
    }


    /**
     * Same rules as fillChats, applied to the user list and its button.
     */
    override fun fillUsers(users: List<AutocompleteItem>, count: Int, showMoreUsersFlag: Boolean) {
        onBinding {
            showMoreUsers.isInvisible = count <= presenter.initCount
            usersCount.text = getString(R.string.usersCount, count)
            showMoreUsers.text = if (showMoreUsersFlag) getString(R.string.showLess) else getString(R.string.showMore)
            completeUsersAdapter.setData(users)
        }
    }


    /**
     * Entering happens only through the positive button. The negative button has no listener, so
     * it just dismisses the dialog.
     */
    override fun showEnterConfirmation(chatId: Int) {
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(R.string.chat_enter_confirmation)
            .setPositiveButton(R.string.dialog_yes) { _, _ ->
                presenter.enterChat(chatId)
            }
            .setNegativeButton(R.string.dialog_no, null)
            .show()
    }

    override fun showLoader() {
        onBinding {
            itemsLoading.isVisible = true
        }
    }

    override fun hideLoader() {
        onBinding {
            itemsLoading.isInvisible = true
        }
    }

    override fun showKeyboard() {
        onBinding {
            showSoftKeyboard(searchChatOrUser)
        }
    }

    /**
     * The back press reaches the base class first, then the presenter.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        presenter.onBackPressed()
    }

    inner class CompleteChatsAdapter(
        private val clickListener: (Chat) -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Owned by the adapter and replaced only through setData.
         */
        private val items = mutableListOf<Chat>()

        /**
         * The diff must run before items is cleared, because CompleteDiff holds this same list as
         * its old list. Clearing first would make it compare the new list with an empty one. Moves
         * are detected as well.
         */
        fun setData(list: List<Chat>) {
            val result = DiffUtil.calculateDiff(CompleteDiff(items, list), true)

            items.clear()
            items.addAll(list)

            result.dispatchUpdatesTo(this@CompleteChatsAdapter)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            (holder as ViewHolder).bind(item)
        }

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            ViewHolder(
                ItemFindedChatBinding.inflate(LayoutInflater.from(context), parent, false)
            )

        inner class ViewHolder(
            val binding: ItemFindedChatBinding
        ) : RecyclerView.ViewHolder(binding.root) {

            // Set on each bind. The click listener in init reads it at click time, so a recycled
            // holder reports the chat it currently shows.
            private lateinit var _chat: Chat

            init {
                itemView.setOnClickListener {
                    clickListener(_chat)
                }
            }

            fun bind(chat: Chat) {
                _chat = chat
                binding.chatTitle.text = TextUtils.unescapeText(chat.xTitle)
                binding.chatLastMessage.text = TextUtils.unescapeText(chat.xLastMsg)
                // Only an explicit false dims the row. Null and true both show it fully opaque.
                binding.mainWrapper.alpha = if (chat.showThread == false) 0.5f else 1f

                // Cleared first because holders are reused. It stays empty when the chat has no
                // update time or the fragment has no context.
                binding.timeUpdated.text = ""
                chat.timeUpdated?.let {
                    context?.let { context ->
                        binding.timeUpdated.text = context.getString(
                            R.string.date_and_time,
                            it.getFormattedDate(),
                            it.getFormattedTime(),
                        )
                    }
                }

                // The update time in epoch seconds is the image cache key, so a chat updated later
                // gets a new URL. Without a time, RalravioUrl.invalidateKey is used.
                val url = urlGenerator.getImageUrl(chat, chat.timeUpdated?.toEpochSecond() ?: RalravioUrl.invalidateKey)
                // Loads the thumbnail into the row image, showing the same blank colour while
                // loading and on failure.
                Glide.with(binding.chatImage)
                    .load(url.thumbUrl)
                    .placeholder(R.color.blank_image)
                    .error(R.color.blank_image)
                    .into(binding.chatImage)
            }
        }
    }

    /**
     * Nested rather than inner, so it needs nothing from the fragment and only compares the two
     * lists it is given.
     */
    private class CompleteDiff(
        private val oldList: List<Chat>,
        private val newList: List<Chat>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        /**
         * Rows with the same chat id are treated as the same item, so a changed chat is updated in
         * place rather than removed and re-inserted.
         */
        override fun areItemsTheSame(oldItem: Int, newItem: Int): Boolean {
            return oldList[oldItem].id == newList[newItem].id
        }

        /**
         * Contents count as unchanged when both chats have equal hashCode values, and only then is
         * the row's rebind skipped.
         */
        override fun areContentsTheSame(oldItem: Int, newItem: Int): Boolean {
            return oldList[oldItem].hashCode() == newList[newItem].hashCode()
        }
    }
}
