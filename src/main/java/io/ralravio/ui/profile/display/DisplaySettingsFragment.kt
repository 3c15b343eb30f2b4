/*
 * Shows the display settings screen and connects its controls to a presenter resolved from the
 * fragment's Toothpick scope. User input from the tags toggle, the back icon and two radio groups
 * goes into presenter callbacks, and the presenter sends state back through the show methods. The
 * show methods detach a group's listener while they check a button, so restoring saved state is
 * not reported back to the presenter as a new user choice.
 */
package io.ralravio.ui.profile.display

import android.os.Bundle
import android.view.View
import io.ralravio.core.structure.BindingFragment
import io.ralravio.data.chats.model.ChatSorting
import io.ralravio.databinding.FragmentDisplaySettingsBinding
import moxy.ktx.MoxyKtxDelegate
import toothpick.Scope
import toothpick.config.Module

class DisplaySettingsFragment : BindingFragment<FragmentDisplaySettingsBinding>(), DisplaySettingsView {
    /**
     * Binds the interactor interface to DisplaySettingsInteractorImpl in this fragment's scope, so
     * the presenter taken from the same scope gets that implementation.
     */
    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(Module().apply {
            bind(DisplaySettingsInteractor::class.java)
                .to(DisplaySettingsInteractorImpl::class.java)
        })
    }

    // presenter is created from the fragment scope on first access
    internal val presenter: DisplaySettingsPresenter by MoxyKtxDelegate(
        mvpDelegate,
        DisplaySettingsPresenter::class.java.name + ".presenter"
    ) { scope.getInstance(DisplaySettingsPresenter::class.java) }

    /**
     * The listeners are kept in fields so the show methods can reattach the same instances after
     * detaching them.
     */
    private val favoritesOnCheckedChangeListener = FavoritesOnCheckedChangeListener(this)
    private val chatsOnCheckedChangeListener = ChatsOnCheckedChangeListener(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBinding {
            tags.setOnCheckedChangeListener { _, isChecked ->
                presenter.onTagsCheckedChanged(isChecked)
            }

            appBar.setNavigationIconListener { presenter.onBackPressed() }
            favoriteGroup.setOnCheckedChangeListener(favoritesOnCheckedChangeListener)
            chatsSortingGroup.setOnCheckedChangeListener(chatsOnCheckedChangeListener)
        }
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    /**
     * The tags listener stays attached here, so a changed checked state may reach
     * presenter.onTagsCheckedChanged.
     */
    override fun showChatDisplayEnabled(chatDisplayEnabled: Boolean) {
        onBinding {
            // there is setChecked listener inside
           tags.isChecked = chatDisplayEnabled
        }
    }

    override fun showChatSorting(it: ChatSorting) {
        onBinding {
            chatsSortingGroup.setOnCheckedChangeListener(null) // remove unwanted listener
            // For example, ALPHABETICAL checks alphabet without calling
            // onChatsAlphabetSortChecked, because the listener is detached. Any other ChatSorting
            // value leaves the group as it was.
            when (it) {
                ChatSorting.ALPHABETICAL -> alphabet.isChecked = true
                ChatSorting.LAST_MESSAGE -> lastPost.isChecked = true
                else -> {}
            }
            chatsSortingGroup.setOnCheckedChangeListener(chatsOnCheckedChangeListener) // return the listener
        }
    }

    override fun showFavoriteChatSorting(it: ChatSorting) {
        onBinding {
            favoriteGroup.setOnCheckedChangeListener(null) // remove unwanted listener
            // Same mapping as the chats group, using the favorite buttons.
            when (it) {
                ChatSorting.ALPHABETICAL -> favoriteAlphabet.isChecked = true
                ChatSorting.LAST_MESSAGE -> favoriteLastPost.isChecked = true
                else -> {}
            }
            favoriteGroup.setOnCheckedChangeListener(favoritesOnCheckedChangeListener) // return the listener
        }
    }
}
