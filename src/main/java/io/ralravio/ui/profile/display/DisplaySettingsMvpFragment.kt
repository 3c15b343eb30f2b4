/*
 * Renders the display-settings screen and forwards user input to DisplaySettingsPresenter, which
 * pushes state back through the DisplaySettingsView show methods. The radio-group listeners are
 * held in fields. They are detached while the view checks a button from presenter state, then
 * reattached, so programmatic updates are not echoed back as user choices. A Toothpick module
 * installed on the fragment's scope binds the interactor interface to its implementation.
 */
package io.ralravio.ui.profile.display

import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import io.ralravio.R
import io.ralravio.core.model.chat.ChatSorting
import io.ralravio.core.presentation.bindings.BindingMvpFragment
import io.ralravio.databinding.FragmentDisplaySettingsBinding
import moxy.ktx.moxyPresenter
import toothpick.Scope
import toothpick.config.Module

class DisplaySettingsMvpFragment : BindingMvpFragment<FragmentDisplaySettingsBinding>(), DisplaySettingsView {

    /**
     * The presenter is resolved from the fragment's Toothpick scope, which is where installModules
     * adds the interactor binding.
     */
    private val presenter: DisplaySettingsPresenter by moxyPresenter {
        scope.getInstance(DisplaySettingsPresenter::class.java)
    }

    /**
     * Check ids other than the two favorites buttons are ignored, including -1, which RadioGroup
     * reports when its selection is cleared.
     */
    private val favoritesOnCheckedChangeListener = RadioGroup.OnCheckedChangeListener { radioGroup, checkedId ->
        when(checkedId) {
            R.id.favoriteAlphabet -> presenter.onFavoritesAlphabetSortChecked()
            R.id.favoriteLastPost -> presenter.onFavoritesLastPostSortChecked()
        }
    }

    private val chatsOnCheckedChangeListener = RadioGroup.OnCheckedChangeListener { radioGroup, checkedId ->

        when(checkedId) {
            R.id.alphabet -> presenter.onChatsAlphabetSortChecked()
            R.id.lastPost -> presenter.onChatsLastPostSortChecked()
        }
    }

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        // Within this scope, any request for DisplaySettingsInteractor gets a
        // DisplaySettingsInteractorImpl.
        scope.installModules(object : Module() {
            init {
                bind(DisplaySettingsInteractor::class.java).to(DisplaySettingsInteractorImpl::class.java)
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBinding {
            tags.setOnCheckedChangeListener { _, isChecked -> presenter.onTagsCheckedChanged(isChecked) }
            appBar.setNavigationIconListener { presenter.onBackPressed() }
            // The same listener instances are attached here and reattached by the show methods, so
            // both paths route to identical presenter handlers.
            favoriteGroup.setOnCheckedChangeListener(favoritesOnCheckedChangeListener)
            chatsSortingGroup.setOnCheckedChangeListener(chatsOnCheckedChangeListener)
        }
    }

    /**
     * System back goes to the same presenter handler as the toolbar navigation icon.
     */
    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    override fun showChatDisplayEnabled(chatDisplayEnabled: Boolean) {
        onBinding {
            tags.isChecked = chatDisplayEnabled
        }
    }

    override fun showChatSorting(it: ChatSorting) {
        onBinding {
            // Detach the listener so that the programmatic check is not reported back to the presenter
            chatsSortingGroup.setOnCheckedChangeListener(null)
            // For example, LAST_MESSAGE, the interactor's default for unset storage, checks
            // lastPost.
            when(it) {
                ChatSorting.ALPHABETICAL -> alphabet.isChecked = true
                ChatSorting.LAST_MESSAGE -> lastPost.isChecked = true
            }
            chatsSortingGroup.setOnCheckedChangeListener(chatsOnCheckedChangeListener)
        }
    }

    override fun showFavoriteChatSorting(it: ChatSorting) {
        onBinding {
            // This follows the same detach, check, reattach order as showChatSorting. If the
            // listener were reattached before the check, it would call the favorites presenter
            // handler for a value the presenter already holds.
            favoriteGroup.setOnCheckedChangeListener(null)
            when(it) {
                ChatSorting.ALPHABETICAL -> favoriteAlphabet.isChecked = true
                ChatSorting.LAST_MESSAGE -> favoriteLastPost.isChecked = true
            }
            favoriteGroup.setOnCheckedChangeListener(favoritesOnCheckedChangeListener)
        }
    }

}
