/*
 * Shows the start-conversation screen and forwards every tap, from the app bar's back icon, the
 * two buttons or a contact row, to the presenter, which decides where to navigate. The fragment's
 * Toothpick scope binds the interactor interface to its implementation, so the presenter resolved
 * from that scope can be built. Contact lists arrive through showContacts and are diffed by the
 * inner adapter, whose single delegate draws each user.
 */
package io.ralravio.ui.startconversation

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import io.ralravio.R
import io.ralravio.core.designsystem.text.TextUtils
import io.ralravio.core.model.user.RalravioUser
import io.ralravio.core.presentation.bindings.BindingMvpFragment
import io.ralravio.databinding.FragmentStartConversationBinding
import io.ralravio.databinding.ItemContactBinding
import moxy.ktx.moxyPresenter
import toothpick.Scope
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

class StartConversationMvpFragment :
    BindingMvpFragment<FragmentStartConversationBinding>(),
    StartConversationView {

    // Presenter instance comes from this fragment's Toothpick scope
    private val presenter: StartConversationPresenter by moxyPresenter {
        scope.getInstance(StartConversationPresenter::class.java)
    }

    /**
     * Created along with the fragment rather than the view, and attached to the list again each
     * time a view is created.
     */
    private val contactsAdapter = Adapter()

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        // The presenter's constructor asks this scope for a StartConversationInteractor, and this
        // binding is what lets that request resolve.
        scope.installModules(
            module {
                bind<StartConversationInteractor>()
                    .toClass<StartConversationInteractorImpl>()
            },
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        onBinding {
            appBar.setNavigationIconListener { presenter.onBackPressed() }

            createChatButton.setOnClickListener { presenter.onCreateNewChatClick() }
            inviteFriendButton.setOnClickListener { presenter.onInviteFriendClick() }

            contactsList.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = contactsAdapter
            }
        }
    }

    override fun onDestroy() {
        onBinding {
            // Detaches the adapter before teardown so the RecyclerView no longer holds a reference
            // to it.
            contactsList.adapter = null
        }
        super.onDestroy()
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    /**
     * Reached through the view state; the async differ works out the changes off the main thread
     * before it updates the rows.
     */
    override fun showContacts(users: List<RalravioUser>) {
        contactsAdapter.submitList(users)
    }

    inner class Adapter : AsyncListDifferDelegationAdapter<Any>(diffUtilCallback) {

        init {
            // Starts with an empty list so the adapter has items before the first showContacts
            // call arrives.
            items = ArrayList()
            delegatesManager.addDelegate(contactsDelegate())
        }

        fun submitList(list: List<RalravioUser>) {
            differ.submitList(list)
        }

        /**
         * Handles only RalravioUser items. The click listener is set once per view holder and
         * reads item when the row is tapped, while bind runs on every rebind.
         */
        fun contactsDelegate(): AdapterDelegate<List<Any>> {
            return adapterDelegateViewBinding<RalravioUser, Any, ItemContactBinding>(
                { layoutInflater, root ->
                    ItemContactBinding.inflate(
                        layoutInflater,
                        root,
                        false
                    )
                }
            ) {
                binding.mainWrapper.setOnClickListener {
                    presenter.onContactClick(item.id)
                }

                bind {
                    binding.userName.text = TextUtils.unescapeText(item.name)
                    // For example, a uniqueName of jdoe is shown as @jdoe.
                    binding.uniqName.text = "@" + item.uniqueName

                    Glide
                        .with(binding.userAvatar)
                        .load(item.avatarUrl.thumbUrl)
                        .placeholder(R.color.blank_image)
                        .error(R.color.blank_image)
                        .into(binding.userAvatar)
                }
            }
        }
    }

    companion object {
        /**
         * Two items count as the same only when both are RalravioUser with equal ids. Contents
         * count as equal when their hashCode values match, and then the row is not rebound.
         */
        val diffUtilCallback = object : DiffUtil.ItemCallback<Any>() {

            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                return oldItem is RalravioUser && newItem is RalravioUser && oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
                return oldItem.hashCode() == newItem.hashCode()
            }
        }
    }

}
