/*
 * Shows the queue of deferred posts as a list, with a switch that limits it to the current chat,
 * and hands every user action to a Moxy presenter. Before the presenter is resolved, the fragment
 * installs a Toothpick module into its scope that binds the argument bundle and the interactor
 * implementation. The presenter pushes rows through submitList, and the adapter diffs them
 * asynchronously. A tap on a row goes to presenter.onPostClick, and showPostMenu displays a menu.
 * A context-menu result that arrives in onActivityResult is dispatched to the edit, send-now or
 * delete handlers.
 */
package io.ralravio.ui.deferredposts.queue

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import com.bumptech.glide.Glide
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import io.ralravio.core.designsystem.text.TextUtils
import io.ralravio.core.extension.argument
import io.ralravio.core.extension.getFormattedDate
import io.ralravio.core.extension.getFormattedTime
import io.ralravio.core.model.post.DeferredPost
import io.ralravio.core.model.post.items.DeferredPostItem
import io.ralravio.core.presentation.R
import io.ralravio.core.presentation.bindings.BindingMvpFragment
import io.ralravio.core.presentation.extensions.showMenu
import io.ralravio.core.presentation.menu.MenuData
import io.ralravio.databinding.FragmentDeferredPostsInQueueBinding
import io.ralravio.databinding.ItemDeferredPostBinding
import io.ralravio.ui.common.buildReply
import io.ralravio.ui.deferredposts.DeferredBundle
import moxy.ktx.moxyPresenter
import toothpick.Scope
import toothpick.config.Module
import toothpick.ktp.binding.bind
import java.io.Serializable

class DeferredPostsInQueueMvpFragment : BindingMvpFragment<FragmentDeferredPostsInQueueBinding>(), DeferredPostsInQueueView {

    /**
     * Read lazily from the fragment arguments under the key "arguments", which is the key
     * newInstance writes.
     */
    val bundle: DeferredBundle by argument("arguments")

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(
            Module().apply {
                // The presenter is taken from this scope, so these two bindings are what its
                // dependencies resolve to.
                bind(DeferredBundle::class.java).toInstance(bundle)
                bind<DeferredPostsInQueueInteractor>().toClass<DeferredPostsInQueueInteractorImpl>()
            }
        )
    }

    private val presenter: DeferredPostsInQueuePresenter by moxyPresenter {
        scope.getInstance(DeferredPostsInQueuePresenter::class.java)
    }

    /**
     * Assigned in onViewCreated, so a call to submitList before then would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: DeferredPostsAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = DeferredPostsAdapter(
            interactions = object : DeferredPostsAdapter.DeferredPostInteractions {
                override fun onPostClick(post: DeferredPost) {
                    presenter.onPostClick(post)
                }
            }
        )
        onBinding {
            deferredPosts.adapter = adapter
            // Every toggle forwards the new checked state as it is.
            onlyCurrentChatSwitch.setOnCheckedChangeListener { _, value -> presenter.onOnlyForCurrentChatChange(value) }
        }
    }

    override fun submitList(list: List<DeferredPostItem>) {
        adapter.submitList(list)
    }

    override fun showPostMenu(menu: List<MenuData>) {
        showMenu(menu)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results of the context-menu request that carry data are handled.
        if (data != null && requestCode == R.id.request_show_context_menu && resultCode == Activity.RESULT_OK
        ) {
            // -1 is the fallback when the extra is missing, and such results are ignored. Ids
            // other than the three listed also fall through without any action.
            val result = data.getIntExtra("menu item", -1)
            if (result != -1)
                when (result) {
                    io.ralravio.R.id.menu_id_deferred_edit -> presenter.onEditClick()
                    io.ralravio.R.id.menu_id_deferred_send_now -> presenter.onSendNowClick()
                    io.ralravio.R.id.menu_id_deferred_delete -> presenter.onDeleteClick()
                }
        }
    }

    override fun onBackPressed() {
        // The superclass handles the press first, and only then is the presenter notified.
        super.onBackPressed()
        presenter.onBackPressed()
    }

    class DeferredPostsAdapter(
        val interactions: DeferredPostInteractions
    ) : AsyncListDifferDelegationAdapter<Any>(
        diffUtilCallback
    ) {

        /**
         * Seeds an empty list so the adapter has items before the first submit. The single
         * delegate renders only DeferredPostItem rows.
         */
        init {
            items = arrayListOf()
            delegatesManager.addDelegate(inQueueDelegate())
        }

        interface DeferredPostInteractions {
            fun onPostClick(post: DeferredPost)
        }

        fun inQueueDelegate(): AdapterDelegate<List<Any>> = adapterDelegateViewBinding<DeferredPostItem, Any, ItemDeferredPostBinding>(
            { layoutInflater, root -> ItemDeferredPostBinding.inflate(layoutInflater, root, false) }
        ) {
            // The listener is set once per view holder but reads item at click time, so a recycled
            // row reports the post it currently shows.
            binding.postTextLayoutOuter.setOnClickListener {
                interactions.onPostClick(item.deferredPost)
            }
            bind {
                binding.chatTitle.text = item.deferredPost.data.chatTitle
                binding.userName.text = TextUtils.unescapeText(item.userName) ?: "Unknown user"
                binding.dateText.text = item.deferredPost.timeCreated.toString()
                // When a context is present, the text is replaced by the sending time formatted as
                // date and time.
                itemView.context?.let { context ->
                    val dateAndTime = item.deferredPost.timeSending
                    binding.dateText.text =
                        context.getString(io.ralravio.R.string.deferred_date_and_time, dateAndTime.getFormattedDate(), dateAndTime.getFormattedTime())
                }
                binding.postText.text = SpannableStringBuilder(item.deferredPost.data.text)
                // The reply block is visible only for non-null, non-blank replyText. Every other
                // case sets it to GONE, which also clears a reply left over from a recycled row.
                item.replyText?.let {
                    if (!it.isBlank()) {
                        binding.postReply.text = buildReply(context, item.replyUserName, it)
                        binding.postReply.visibility = View.VISIBLE
                    } else {
                        binding.postReply.visibility = View.GONE
                    }
                } ?: run { binding.postReply.visibility = View.GONE }
                // The blank_image colour fills the avatar both while it loads and when loading
                // fails.
                Glide.with(binding.userAvatar)
                    .load(item.userAvatarUrl)
                    .placeholder(io.ralravio.R.color.blank_image)
                    .error(io.ralravio.R.color.blank_image)
                    .into(binding.userAvatar)
            }
        }

        fun submitList(list: List<DeferredPostItem>) {
            differ.submitList(list)
        }
    }

    companion object {
        val diffUtilCallback = object : DiffUtil.ItemCallback<Any>() {
            // Rows are the same item when both are DeferredPostItem with equal deferredPost ids.
            // Any other type never matches.
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                return oldItem is DeferredPostItem && newItem is DeferredPostItem
                        && oldItem.deferredPost.id == newItem.deferredPost.id
            }

            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
                // Equal hash codes count as unchanged content, so a matched row is rebound only
                // when its hashCode differs.
                return oldItem.hashCode() == newItem.hashCode()
            }
        }

        /**
         * Stores the bundle under "arguments", which matches the key the bundle delegate reads.
         */
        fun newInstance(deferredBundle: DeferredBundle) = DeferredPostsInQueueMvpFragment().apply {
            arguments = Bundle().apply {
                putSerializable("arguments", deferredBundle as Serializable)
            }
        }
    }
}
