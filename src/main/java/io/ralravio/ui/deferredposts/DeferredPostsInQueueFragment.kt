/*
 * Shows the queue of deferred posts in a list and passes user actions to a Moxy presenter. The
 * fragment reads a DeferredBundle from its arguments, binds it and an interactor implementation
 * into its Toothpick scope, and resolves the presenter from that scope. The presenter sends lists
 * back through submitList and menus through showPostMenu. A tap on a post goes to the presenter,
 * and the menu entry the user picks comes back through onActivityResult, where it is mapped to
 * edit, send now or delete. The nested adapter draws each DeferredPostItem with view binding and
 * diffs list updates asynchronously.
 */
package io.ralravio.ui.deferredposts

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import io.ralravio.GlideApp
import io.ralravio.R
import io.ralravio.core.extension.BundleExtractorDelegate
import io.ralravio.core.extension.getFormattedDate
import io.ralravio.core.extension.getFormattedTime
import io.ralravio.core.extension.showMenu
import io.ralravio.core.structure.BindingFragment
import io.ralravio.data.post.domain.DeferredPost
import io.ralravio.data.post.domain.items.DeferredPostItem
import io.ralravio.databinding.FragmentDeferredPostsInQueueBinding
import io.ralravio.databinding.ItemDeferredPostBinding
import io.ralravio.ui.common.buildReply
import io.ralravio.ui.menu.MenuData
import io.ralravio.utils.TextUtils
import moxy.ktx.MoxyKtxDelegate
import toothpick.Scope
import toothpick.config.Module

class DeferredPostsInQueueFragment : BindingFragment<FragmentDeferredPostsInQueueBinding>(),
    DeferredPostsInQueueView {

    // Reads the DeferredBundle stored in the fragment arguments under the "arguments" key
    private val bundle: DeferredBundle by BundleExtractorDelegate { thisRef: Fragment ->
        val key = "arguments"
        val value = thisRef.arguments?.get(key)
        // A null value passes this check, but the cast below to a non-null DeferredBundle then
        // throws, so the arguments must be set, as newInstance does.
        if (value != null && value !is DeferredBundle) {
            throw ClassCastException("Property $key has different class type")
        }
        value as DeferredBundle
    }

    override fun installModules(scope: Scope) {
        super.installModules(scope)

        scope.installModules(Module().apply {
            // The bundle is read while the modules are installed, so the arguments must already be
            // present when the scope is built.
            bind(DeferredBundle::class.java).toInstance(bundle)
            // Binding the interface to its implementation lets anything in this scope ask for the
            // interactor by its interface type.
            bind(DeferredPostsInQueueInteractor::class.java).to(DeferredPostsInQueueInteractorImpl::class.java)
        })
    }

    private val presenter: DeferredPostsInQueuePresenter by MoxyKtxDelegate(
        mvpDelegate,
        DeferredPostsInQueuePresenter::class.java.name + ".presenter"
    ) {
        // Runs lazily on first access to the presenter, so it relies on the bindings installed
        // above; the tag names this presenter inside the Moxy delegate.
        scope.getInstance(DeferredPostsInQueuePresenter::class.java)
    }

    lateinit var adapter: DeferredPostsAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new adapter is built each time the view is created, and it sends clicks to the
        // presenter instead of handling them here.
        adapter = DeferredPostsAdapter(object : DeferredPostsAdapter.DeferredPostInteractions {
            override fun onPostClick(post: DeferredPost) {
                presenter.onPostClick(post)
            }
        })
        onBinding {
            deferredPosts.adapter = this@DeferredPostsInQueueFragment.adapter
            // Only the checked state is passed on; the presenter decides how the list is filtered.
            onlyCurrentChatSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                presenter.onOnlyForCurrentChatChange(isChecked)
            }
        }
    }

    override fun submitList(list: List<DeferredPostItem>) {
        // The diff runs asynchronously, so the list on screen may still show the old items right
        // after this returns.
        adapter.submitList(list)
    }

    override fun showPostMenu(menu: List<MenuData>) {
        showMenu(menu)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result without data is ignored, even when the result code is RESULT_OK.
        if (data != null) {
            when (requestCode) {
                R.id.request_show_context_menu -> {
                    if (resultCode == Activity.RESULT_OK) {
                        // The default -1 marks a missing extra, and an id that matches none of the
                        // three menu entries does nothing; no post is passed back here.
                        val itemId = data.getIntExtra("menu item", -1)
                        if (itemId != -1) {
                            when (itemId) {
                                R.id.menu_id_deferred_edit -> {
                                    presenter.onEditClick()
                                }

                                R.id.menu_id_deferred_send_now -> {
                                    presenter.onSendNowClick()
                                }

                                R.id.menu_id_deferred_delete -> {
                                    presenter.onDeleteClick()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The fragment's own back handling runs first, then the presenter is notified.
        presenter.onBackPressed()
    }

    class DeferredPostsAdapter(val interactions: DeferredPostInteractions) :
        AsyncListDifferDelegationAdapter<Any>(diffUtilCallback) {

        init {
            // Starts with an empty list so the adapter has items before the first submit; the
            // single delegate only handles DeferredPostItem entries.
            setItems(mutableListOf())
            delegatesManager.addDelegate(inQueueDelegate())
        }

        interface DeferredPostInteractions {
            fun onPostClick(post: DeferredPost)
        }

        fun submitList(list: List<DeferredPostItem>) {
            differ.submitList(list)
        }

        fun inQueueDelegate() = adapterDelegateViewBinding<DeferredPostItem, Any, ItemDeferredPostBinding>(
            viewBinding = { layoutInflater: LayoutInflater, viewGroup: ViewGroup ->
                ItemDeferredPostBinding.inflate(layoutInflater, viewGroup, false)
            }
        ) {
            // The listener is set once per view holder but reads the item when clicked, so a
            // recycled holder reports the post it currently shows.
            binding.postTextLayoutOuter.setOnClickListener {
                interactions.onPostClick(item.deferredPost)
            }
            bind {
                binding.userName.text =
                    TextUtils.unescapeText(item.userName) ?: "Unknown user"
                // This raw creation time stays only if there is no context; otherwise it is
                // replaced by the formatted sending date and time.
                binding.dateText.text = item.deferredPost.timeCreated.toString()
                itemView.context?.also {
                    val dateTime = item.deferredPost.timeSending
                    binding.dateText.text = it.getString(
                        R.string.deferred_date_and_time,
                        dateTime.getFormattedDate(),
                        dateTime.getFormattedTime()
                    )
                }
                binding.postText.setText(SpannableStringBuilder(item.deferredPost.data.text))

                val replyText = item.replyText
                // A null or blank reply hides the view, which also clears a reply left visible by
                // the holder's previous item.
                if (replyText.isNullOrBlank())
                    binding.postReply.visibility = View.GONE
                else {
                    binding.postReply.setText(
                        context.buildReply(
                            item.replyUserName,
                            replyText
                        )
                    )
                    binding.postReply.visibility = View.VISIBLE
                }

                // Loading into the same view replaces any earlier request for a recycled holder;
                // the blank colour is shown while loading and when loading fails.
                GlideApp
                    .with(binding.userAvatar)
                    .load(item.userAvatarUrl)
                    .placeholder(R.color.blank_image)
                    .error(R.color.blank_image)
                    .into(binding.userAvatar)
            }
        }
    }

    companion object {
        fun newInstance(deferredBundle: DeferredBundle): DeferredPostsInQueueFragment {
            val fragment = DeferredPostsInQueueFragment()
            val bundle = Bundle()
            // The key must match the one the property delegate reads.
            bundle.putSerializable("arguments", deferredBundle)
            fragment.arguments = bundle
            return fragment
        }

        val diffUtilCallback = object : DiffUtil.ItemCallback<Any>() {
            // Two entries count as the same item only when both are DeferredPostItem and their
            // post ids match, for example id 5 in both lists.
            override fun areItemsTheSame(oldItem: Any, newItem: Any) =
                oldItem is DeferredPostItem &&
                        newItem is DeferredPostItem &&
                        oldItem.deferredPost.id == newItem.deferredPost.id

            // Contents are compared by hash code, so an item is redrawn only when its hash
            // changes.
            override fun areContentsTheSame(oldItem: Any, newItem: Any) =
                oldItem.hashCode() == newItem.hashCode()

        }
    }
}
