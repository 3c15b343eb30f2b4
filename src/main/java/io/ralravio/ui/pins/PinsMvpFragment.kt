/*
 * Shows the pinned posts of a chat in a vertical list driven by a Moxy presenter. The fragment
 * reads a PinsBundle from its arguments and binds it, with the interactor implementation, into its
 * Toothpick scope, from which the presenter is resolved. The presenter pushes PinItem lists into
 * renderPinnedMessages, and an async differ matches rows by chat id and post number. Row taps and
 * remove buttons call back into the presenter. The empty-state view starts hidden and is shown
 * only when an empty list arrives.
 */
package io.ralravio.ui.pins

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.URLSpan
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import io.ralravio.R
import io.ralravio.core.extension.BundleExtractorDelegate
import io.ralravio.core.extension.getFormattedDate
import io.ralravio.core.extension.getFormattedTime
import io.ralravio.core.model.post.Post
import io.ralravio.core.model.post.items.PinItem
import io.ralravio.core.presentation.bindings.BindingMvpFragment
import io.ralravio.databinding.FragmentPinsBinding
import io.ralravio.databinding.ItemPinnedPostBinding
import io.ralravio.ui.common.buildTextParsedSpannable
import moxy.ktx.moxyPresenter
import toothpick.Scope
import toothpick.config.Module

class PinsMvpFragment : BindingMvpFragment<FragmentPinsBinding>(), PinsView {

    /**
     * Reads the value stored under "arguments", the key newInstance writes; a value of another
     * type throws ClassCastException, and a missing value also fails at the final cast because the
     * property type is non-null.
     */
    val bundle: PinsBundle by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get("arguments")
        if (value != null && value !is PinsBundle) {
            throw ClassCastException("Property arguments has different class type")
        }
        value as PinsBundle
    }
    /**
     * Resolved from the fragment's Toothpick scope, so it relies on the PinsBundle and
     * PinsInteractor bindings added in installModules.
     */
    private val presenter: PinsPresenter by moxyPresenter {
        scope.getInstance(PinsPresenter::class.java)
    }

    private val items = mutableListOf<Post>()
    /**
     * Created with the fragment, not the view, so it outlives view recreation; the remove listener
     * passes only the chat id and post number to the presenter.
     */
    private var adapter: PinsAdapter = PinsAdapter(
        clickListener = { post: Post -> presenter.onClickOnPost(post) },
        unpinListener = { post: Post -> presenter.unpinMessage(post.chatId, post.postNo)}
    )

    companion object {
        fun newInstance(bundle: PinsBundle) = PinsMvpFragment().apply {
            arguments = Bundle().apply {
                putSerializable("arguments", bundle)
            }
        }

        // Typed as Any because the delegation adapter holds items of type Any.
        val diffUtilCallback: DiffUtil.ItemCallback<Any> =
            object : DiffUtil.ItemCallback<Any>() {
                // Two rows count as the same item only if both are PinItems with equal chatId and
                // postNo; any other pair is treated as different.
                override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
                    oldItem is PinItem
                            && newItem is PinItem
                            && oldItem.pinnedPost.chatId == newItem.pinnedPost.chatId
                            && oldItem.pinnedPost.postNo == newItem.pinnedPost.postNo

                // Contents are compared by hash code; if hashing throws, the items count as
                // changed and the row is rebound.
                override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
                    try {
                        oldItem.hashCode() == newItem.hashCode()
                    } catch (e: Exception) {
                        false
                    }
            }
    }

    /**
     * Adds these bindings on top of whatever the superclass installs into the same scope.
     */
    override fun installModules(scope: Scope) {
        super.installModules(scope)
        val module = Module()
        module.bind(PinsBundle::class.java).toInstance(bundle)

        module.bind(PinsInteractor::class.java)
            .to(PinsInteractorImpl::class.java)

        scope.installModules(module)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBinding {
            nothingHere.visibility = View.GONE

            // Hides the keyboard before the presenter handles the back navigation.
            appBar.setNavigationIconListener {
                hideKeyboard(view)
                presenter.onBackPressed()
            }
        }
        setAdapters()
    }

    /**
     * An empty list shows the empty-state view and is still submitted, which clears any rows
     * already on screen.
     */
    override fun renderPinnedMessages(pins: List<PinItem>) {
        onBinding {
            if (pins.isEmpty()){
                nothingHere.visibility = View.VISIBLE
            } else{
                nothingHere.visibility = View.GONE
            }
            adapter.submitList(pins)
        }
    }

    private fun setAdapters() {
        onBinding {
            val manager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            pinsRV.layoutManager = manager
            pinsRV.adapter = adapter
        }
    }

    /**
     * Detaches the adapter before the view goes away; setAdapters attaches it again on the next
     * onViewCreated.
     */
    override fun onDestroyView() {
        onBinding {
            pinsRV.adapter = null
        }
        super.onDestroyView()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        presenter.onBackPressed()
    }

    inner class PinsAdapter(clickListener: (post: Post) -> Unit, unpinListener: (post: Post) -> Unit) : AsyncListDifferDelegationAdapter<Any>(diffUtilCallback) {

        init {
            // Starts from an empty list, so the item count is zero until the first submitList.
            items = mutableListOf<Any>()
            delegatesManager.addDelegate(pinDelegate(clickListener, unpinListener))
        }

        /**
         * The differ compares the new list with the current one using diffUtilCallback and then
         * applies the changes.
         */
        fun submitList(list: List<PinItem>) = differ.submitList(list)

        /**
         * Claims every PinItem; the click listeners are set once per view holder and read item at
         * click time, so they act on whichever post is bound then.
         */
        fun pinDelegate(
            clickListener: (post: Post) -> Unit,
            unpinListener: (post: Post) -> Unit
        ) = adapterDelegateViewBinding<PinItem, Any, ItemPinnedPostBinding>(
            { layoutInflater, root -> ItemPinnedPostBinding.inflate(layoutInflater, root, false) },
            on = { item, _, _ -> item is PinItem },
        ) {
            binding.clickArea.setOnClickListener { clickListener(item.pinnedPost) }

            binding.removeBtn.setOnClickListener { unpinListener(item.pinnedPost) }

            bind {
                binding.userName.text = item.userName
                // The raw value is always replaced below when timeCreated is present, so in effect
                // this only leaves an empty string when the time is null.
                binding.dateText.text = item.pinnedPost.timeCreated?.toString().orEmpty()
                item.pinnedPost.timeCreated?.let {
                    binding.dateText.text = context.getString(
                        R.string.date_and_time, it.getFormattedDate(), it.getFormattedTime()
                    )
                }
                val textParsed = item.pinnedPost.textParsed
                val text = item.pinnedPost.text
                // Precedence is plain text, then parsed text, then file name; for example, a post
                // that has both parsed text and files shows only the file name.
                var spannable = SpannableStringBuilder(text)
                if (textParsed != null){
                    spannable = buildTextParsedSpannable(binding.postText.context, textParsed)
                }
                if (item.pinnedPost.hasFiles()){
                    val fileName = item.pinnedPost.meta?.file?.name ?: "Unknown file"
                    spannable = SpannableStringBuilder(fileName)
                    // The link span covers the whole file name, from 0 to its length.
                    spannable.setSpan(URLSpan(""), 0, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                binding.postText.text = spannable
                val hasReply = item.pinnedPost.meta?.reply?.text != null
                if (hasReply){
                    val replyText = item.pinnedPost.meta?.reply?.text ?: "..."
                    binding.postReply.text = replyText
                    binding.postReply.visibility = View.VISIBLE
                }
                else {
                    binding.postReply.visibility = View.GONE
                }

                // Placeholder and error use the same blank colour, so a slow, missing or failed
                // avatar looks the same.
                Glide.with(binding.userAvatar)
                    .load(item.avatarUrl)
                    .placeholder(R.color.blank_image)
                    .error(R.color.blank_image)
                    .into(binding.userAvatar)
            }
        }
    }


}
