/*
 * Shows the contacts a user can start a conversation with, and forwards taps on the back icon, the
 * create-chat and invite buttons, and contact rows to a Moxy presenter. The presenter is resolved
 * from this fragment's Toothpick scope, where installModules also binds the interactor. The
 * presenter sends users back through showContacts, which passes them to an asynchronous differ.
 * The differ compares old and new rows with the companion's callback, and a single view-binding
 * delegate draws each RalravioUser row.
 */
package io.ralravio.ui.startconversation

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import io.ralravio.GlideApp
import io.ralravio.R
import io.ralravio.core.model.user.RalravioUser
import io.ralravio.core.structure.BindingFragment
import io.ralravio.databinding.FragmentStartConversationBinding
import io.ralravio.databinding.ItemContactBinding
import io.ralravio.utils.TextUtils
import moxy.ktx.moxyPresenter
import toothpick.Scope
import toothpick.config.Module
import toothpick.ktp.binding.bind

class StartConversationFragment :
    BindingFragment<FragmentStartConversationBinding>(),
    StartConversationView {

    companion object {
        val diffUtilCallback: DiffUtil.ItemCallback<Any> = object : DiffUtil.ItemCallback<Any>() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                // Items match only when both are RalravioUser with the same id; any other pair is
                // treated as a different row.
                return oldItem is RalravioUser
                        && newItem is RalravioUser
                        && oldItem.id == newItem.id
            }

            // Rows are redrawn only when the hash codes differ, so this check is only as accurate
            // as the hashCode that the item's type defines.
            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
                return oldItem.hashCode() == newItem.hashCode()
            }
        }
    }

    // Presenter instance is taken from this fragment's Toothpick scope
    private val presenter: StartConversationPresenter by moxyPresenter {
        scope.getInstance(StartConversationPresenter::class.java)
    }

    private val contactsAdapter = Adapter()

    /**
     * Binds the interactor interface to StartConversationInteractorImpl in this fragment's scope,
     * so anything resolved here that asks for a StartConversationInteractor gets that class.
     */
    override fun installModules(scope: Scope) {
        super.installModules(scope)
        val module = Module()
        module.bind<StartConversationInteractor>().toClass<StartConversationInteractorImpl>()
        scope.installModules(module)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        onBinding {
            appBar.setNavigationIconListener {
                presenter.onBackPressed()
            }

            createChatButton.setOnClickListener {
                presenter.onCreateNewChatClick()
            }

            inviteFriendButton.setOnClickListener {
                presenter.onInviteFriendClick()
            }

            contactsList.layoutManager = LinearLayoutManager(contactsList.context)
            contactsList.adapter = contactsAdapter
        }
    }

    /**
     * Clearing the adapter breaks the RecyclerView's reference to this inner adapter, which in
     * turn holds the fragment.
     */
    override fun onDestroy() {
        onBinding {
            contactsList.adapter = null
        }

        super.onDestroy()
    }

    /**
     * Replaces the whole list rather than appending to it; the differ works out the changes off
     * the main thread.
     */
    override fun showContacts(users: List<RalravioUser>) {
        contactsAdapter.submitList(users)
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    private inner class Adapter :
        AsyncListDifferDelegationAdapter<Any>(diffUtilCallback) {

        /**
         * Starting from an empty list makes the item count zero until the first submission
         * arrives.
         */
        init {
            this.items = arrayListOf<Any>()
            delegatesManager.addDelegate(contactsDelegate())
        }

        /**
         * Goes straight to the differ, so row updates are dispatched once the asynchronous diff
         * finishes.
         */
        fun submitList(list: List<RalravioUser>) = differ.submitList(list)

        /**
         * This delegate claims any item that is a RalravioUser; the click listener is set once per
         * view holder and reads the item at click time, so a recycled row reports the id of the
         * user it currently shows.
         */
        fun contactsDelegate(): AdapterDelegate<List<Any>> =
            adapterDelegateViewBinding<RalravioUser, Any, ItemContactBinding>(
                { layoutInflater, root -> ItemContactBinding.inflate(layoutInflater, root, false) },
                { item, _, _ -> item is RalravioUser }
            ) {
                binding.mainWrapper.setOnClickListener {
                    presenter.onContactClick(item.id)
                }
                bind {
                    // The name is unescaped before it is displayed, and the unique name gets an @
                    // prefix, so "anna" becomes "@anna".
                    binding.userName.text = TextUtils.unescapeText(item.name)
                    binding.uniqName.text = "@${item.uniqueName}"

                    // The blank_image colour fills the avatar while it loads and stays if loading
                    // fails.
                    GlideApp.with(binding.userAvatar)
                        .load(item.avatarUrl.thumbUrl)
                        .placeholder(R.color.blank_image)
                        .error(R.color.blank_image)
                        .into(binding.userAvatar)
                }
            }
    }
}
