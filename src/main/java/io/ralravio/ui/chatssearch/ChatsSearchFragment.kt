/*
 * Searches chats and users as the user types and shows the results in two lists. Each edit of the
 * search field reveals the results area and passes the text to the presenter. The presenter
 * answers through fillChats, fillUsers, showLoader and hideLoader, which redraw the lists, their
 * counts and their show-more/less toggles. Tapping a chat calls presenter.onChatClick, which may
 * come back as showEnterConfirmation, and confirming that dialog calls enterChat. Tapping a user
 * calls presenter.startPm with the user's id. Chats use the inner diffing adapter below, and users
 * use the shared CompleteUsersAdapter.
 */
package io.ralravio.ui.chatssearch

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.ralravio.GlideApp
import io.ralravio.R
import io.ralravio.core.extension.getFormattedDate
import io.ralravio.core.extension.getFormattedTime
import io.ralravio.core.structure.BindingFragment
import io.ralravio.data.chats.model.Chat
import io.ralravio.data.items.AutocompleteItem
import io.ralravio.data.url.UrlRepository
import io.ralravio.data.user.model.RalravioUser
import io.ralravio.databinding.FragmentChatsSearchBinding
import io.ralravio.databinding.ItemFindedChatBinding
import io.ralravio.ui.common.CompleteUsersAdapter
import io.ralravio.utils.ApiUtils
import io.ralravio.utils.TextUtils
import toothpick.Scope
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.delegate.inject

class ChatsSearchFragment : BindingFragment<FragmentChatsSearchBinding>(), ChatsSearchView {

    private val presenter: ChatsSearchPresenter by injectPresenter()

    private val urlGenerator: UrlRepository by inject()

    /**
     * Built lazily because requireContext() throws before the fragment is attached. It is first
     * read in setAdapters during onViewCreated. Only the first callback does anything; the other
     * two are empty lambdas.
     */
    private val completeUsersAdapter: CompleteUsersAdapter by lazy {
        CompleteUsersAdapter(
            { user -> findedUserItemClicked(user) },
            { },
            { },
            requireContext()
        )
    }

    private val completeChatsAdapter: CompleteChatsAdapter by lazy {
        CompleteChatsAdapter {chat -> findedChatItemClicked(chat)}
    }

    /**
     * Calls super first, then binds ChatsSearchInteractor to ChatsSearchInteractorImpl in this
     * fragment's scope so the presenter's dependencies can resolve.
     */
    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(Module().apply {
            bind<ChatsSearchInteractor>().to<ChatsSearchInteractorImpl>()
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBinding {
            appBar.setNavigationIconListener {
                hideKeyboard(view)
                presenter.onBackPressed()
            }
            searchChatOrUser.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                // Runs after every edit, deletions down to an empty field included. The text goes
                // straight to presenter.search with no delay here, so each keystroke starts a
                // search.
                override fun afterTextChanged(s: Editable?) {
                    showResultsAreaIfHidden()
                    presenter.search(s.toString())
                }
            })
            showMoreChats.setOnClickListener { presenter.showMoreChats() }
            showMoreUsers.setOnClickListener { presenter.showMoreUsers() }
            setAdapters()
            // The loader and the results both start hidden, so the screen stays blank until the
            // first edit.
            itemsLoading.visibility = View.INVISIBLE
            wrapperForResults.visibility = View.INVISIBLE
        }
    }

    /**
     * Acts only while the results wrapper is hidden. The first keystroke reveals the wrapper and
     * the loader together. After that, showLoader and hideLoader alone switch between them.
     */
    fun showResultsAreaIfHidden() {
        onBinding {
            if (wrapperForResults.visibility != View.VISIBLE) {
                wrapperForResults.visibility = View.VISIBLE
                itemsLoading.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Adapters
     */

    private fun findedChatItemClicked(chat: Chat) { presenter.onChatClick(chat) }

    private fun findedUserItemClicked(user: RalravioUser) { presenter.startPm(user.id) }

    private fun setAdapters() {
        onBinding {
            findedChatsRecyclerView.adapter = completeChatsAdapter
            findedUsersRecyclerView.adapter = completeUsersAdapter
        }
    }

    /**
     * View interface
     */

    override fun fillChats(chats: List<Chat>, count: Int, showMoreChatsFlag: Boolean) {
        onBinding {
            // The toggle shows only when the total exceeds presenter.initCount. For example, with
            // initCount 3, a count of 5 shows it and a count of 3 hides it. A true flag labels it
            // "show less", and a false flag labels it "show more".
            showMoreChats.visibility = if (count > presenter.initCount) View.VISIBLE else View.INVISIBLE
            chatsCount.text = getString(R.string.chatsCount, count)
            showMoreChats.text = if (showMoreChatsFlag) {
                getString(R.string.showLess)
            }
            else {
                getString(R.string.showMore)
            }
            completeChatsAdapter.setData(chats)
        }
    }

    override fun fillUsers(users: List<AutocompleteItem>, count: Int, showMoreUsersFlag: Boolean) {
        onBinding {
            // Same rule as for chats, applied to the users list and its own flag.
            showMoreUsers.visibility = if (count > presenter.initCount) View.VISIBLE else View.INVISIBLE
            usersCount.text = getString(R.string.usersCount, count)
            showMoreUsers.text = if (showMoreUsersFlag) {
                getString(R.string.showLess)
            }
            else {
                getString(R.string.showMore)
            }
            completeUsersAdapter.setList(users)
        }
    }

    /**
     * Only the positive button acts. The negative button and dismissing the dialog leave the
     * presenter untouched.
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

    /**
     * The loader and the results wrapper are kept mutually exclusive here and in hideLoader.
     */
    override fun showLoader() {
        onBinding {
            itemsLoading.visibility = View.VISIBLE
            wrapperForResults.visibility = View.INVISIBLE
        }
    }

    override fun hideLoader() {
        onBinding {
            itemsLoading.visibility = View.INVISIBLE
            wrapperForResults.visibility = View.VISIBLE
        }
    }

    override fun showKeyboard() {
        onBinding {
            showSoftKeyboard(searchChatOrUser)
        }
    }

    /**
     * Lets the base class handle back first, then tells the presenter.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        presenter.onBackPressed()
    }

    /**
     * Rows are matched by chat id. Their contents count as unchanged when the hashCodes are equal,
     * so a matched row is redrawn only when its hash differs.
     */
    private class CompleteDiff(
        private val oldList: List<Chat>,
        private val newList: List<Chat>
    ) : DiffUtil.Callback() {

        override fun getOldListSize() = oldList.size

        override fun getNewListSize() = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].id == newList[newItemPosition].id
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].hashCode() == newList[newItemPosition].hashCode()
        }
    }

    inner class CompleteChatsAdapter(
        private val clickListener: (chat: Chat) -> Unit
    ): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private val items: MutableList<Chat> = mutableListOf()

        /**
         * The diff must be computed before the list is cleared. CompleteDiff holds this same items
         * object as its old list, so clearing first would make every row look newly inserted. The
         * true argument turns on move detection.
         */
        fun setData(list: List<Chat>) {
            val result = DiffUtil.calculateDiff(CompleteDiff(items, list), true)
            items.clear()
            items.addAll(list)
            result.dispatchUpdatesTo(this)
        }

        override fun getItemCount() = items.size

        /**
         * Uses the fragment's context through the inner class and inflates each row without
         * attaching it; RecyclerView attaches it.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = ItemFindedChatBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
            return ViewHolder(binding)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as ViewHolder).bind(items[position])
        }

        inner class ViewHolder(
            val binding: ItemFindedChatBinding
        ) : RecyclerView.ViewHolder(binding.root) {

            /**
             * Set on every bind. The click listener is installed once in init and reads this
             * field, so a recycled holder reports the chat it currently shows.
             */
            private lateinit var _chat: Chat

            init {
                itemView.setOnClickListener { clickListener(_chat) }
            }

            fun bind(chat: Chat) {
                _chat = chat
                binding.chatTitle.text = TextUtils.unescapeText(chat.xTitle)
                binding.chatLastMessage.text = TextUtils.unescapeText(chat.xLastMsg)
                // Only a showThread value of exactly false dims the row to half opacity. Null or
                // true keep it fully opaque.
                binding.mainWrapper.alpha = if (chat.showThread == false) 0.5f else 1f
                val threadDate = chat.timeUpdated
                // Cleared first so a recycled row does not keep a previous chat's time when this
                // chat has no date or the fragment has no context.
                binding.timeUpdated.text = ""
                if (threadDate != null) {
                    context?.let {
                        binding.timeUpdated.text = it.getString(
                            R.string.date_and_time,
                            threadDate.getFormattedDate(),
                            threadDate.getFormattedTime()
                        )
                    }
                }
                // The update time in epoch seconds is passed with the chat to build the image URL.
                // When there is no date, ApiUtils.invalidateKey is passed instead.
                val thumbUrl = urlGenerator.getImageUrl(
                    chat,
                    threadDate?.toEpochSecond() ?: ApiUtils.invalidateKey
                )

                // Glide loads the thumbnail into the row's image view, using the blank color both
                // while loading and on error.
                GlideApp
                    .with(binding.chatImage)
                    .load(thumbUrl.thumbUrl)
                    .placeholder(R.color.blank_image)
                    .error(R.color.blank_image)
                    .into(binding.chatImage)
            }
        }
    }
}
