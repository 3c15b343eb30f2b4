/*
 * Shows a user's pinned posts in a vertical list and passes post clicks, unpin taps and back
 * navigation to a Moxy presenter. The fragment reads a PinsBundle from its arguments and binds it,
 * together with an interactor implementation, into its Toothpick scope, from which the presenter
 * is then resolved. The presenter pushes PinItem lists through renderPinnedMessages, which
 * switches the empty-state view and hands the list to an adapter that diffs it off the main
 * thread. The adapter's single delegate binds each PinItem's author, timestamp, message or file
 * name, reply preview and avatar. newInstance stores the bundle under the same key that the bundle
 * property reads.
 */
package io.ralravio.ui.pins

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import io.ralravio.GlideApp
import io.ralravio.R
import io.ralravio.core.extension.BundleExtractorDelegate
import io.ralravio.core.extension.getFormattedDate
import io.ralravio.core.extension.getFormattedTime
import io.ralravio.core.structure.BindingFragment
import io.ralravio.data.post.domain.Post
import io.ralravio.data.post.domain.items.PinItem
import io.ralravio.databinding.FragmentPinsBinding
import io.ralravio.databinding.ItemPinnedPostBinding
import io.ralravio.ui.common.buildTextParsedSpannable
import moxy.ktx.moxyPresenter
import toothpick.Scope
import toothpick.ktp.binding.module

class PinsFragment: BindingFragment<FragmentPinsBinding>(), PinsView {

    // Reads the PinsBundle stored under "arguments" in the fragment arguments
    val bundle: PinsBundle by BundleExtractorDelegate { thisRef: Fragment ->
        val key = "arguments"
        val value: Any? = thisRef.arguments?.get(key)
        // A missing value passes this check but then fails the non-null cast below, so the
        // fragment needs arguments set through newInstance.
        if (value != null && value !is PinsBundle) {
            throw ClassCastException("Property $key has different class type")
        }
        value as PinsBundle
    }

    /**
     * moxyPresenter creates the presenter lazily and takes it from the fragment's Toothpick scope,
     * which installModules extends.
     */
    private val presenter: PinsPresenter by moxyPresenter {
        scope.getInstance(PinsPresenter::class.java)
    }

    private val items = mutableListOf<Post>()

    /**
     * This adapter lives as long as the fragment, not the view. Its listeners look up the
     * presenter only when a row is tapped, so creating it during construction does not touch the
     * presenter.
     */
    private var adapter: PinsAdapter = PinsAdapter(
        clickListener = { post ->
            presenter.onClickOnPost(post)
        },
        unpinListener = {
            presenter.unpinMessage(it.chatId, it.postNo)
        }
    )

    override fun installModules(scope: Scope) {
        super.installModules(scope)

        scope.installModules(
            module {
                // Reading bundle here runs the argument extraction above, so a missing or mistyped
                // argument fails when the module is installed.
                bind(PinsBundle::class.java).toInstance(bundle)
                bind(PinsInteractor::class.java).to(PinsInteractorImpl::class.java)
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBinding {
            // The empty-state view stays hidden until the first renderPinnedMessages call decides
            // whether there is anything to show.
            nothingHere.isVisible = false

            appBar.setNavigationIconListener {
                hideKeyboard(view)
                presenter.onBackPressed()
            }
        }
        setAdapters()
    }

    override fun renderPinnedMessages(pins: List<PinItem>) {
        onBinding {
            // An empty list is still submitted below, so rows from an earlier list are cleared
            // while the placeholder shows.
            if (pins.isEmpty()) {
                nothingHere.isVisible = true
            } else {
                nothingHere.isVisible = false
            }
            adapter.submitList(pins)
        }
    }

    private fun setAdapters() {
        onBinding {
            val manager = LinearLayoutManager(
                requireContext(),
                RecyclerView.VERTICAL,
                false
            )
            pinsRV.layoutManager = manager
            pinsRV.adapter = adapter
        }
    }

    override fun onDestroyView() {
        onBinding {
            // The adapter outlives the view, so detaching it lets the old RecyclerView be
            // released. setAdapters attaches it again when the view is recreated.
            pinsRV.adapter = null
        }
        super.onDestroyView()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The superclass handling runs first, and then the presenter is told about the back
        // navigation, the same call the toolbar icon makes.
        presenter.onBackPressed()
    }

    inner class PinsAdapter(
        clickListener: (post: Post) -> Unit,
        unpinListener: (post: Post) -> Unit
    ) : AsyncListDifferDelegationAdapter<Any>(diffUtilCallback) {

        init {
            // Starts the differ with an empty list, so the adapter reports zero rows until
            // submitList is called.
            items = mutableListOf()
            delegatesManager.addDelegate(pinDelegate(clickListener, unpinListener))
        }

        fun submitList(list: List<PinItem>) {
            // The diff runs asynchronously with diffUtilCallback, so rows update only after the
            // comparison against the previous list finishes.
            differ.submitList(list)
        }

        fun pinDelegate(
            clickListener: (post: Post) -> Unit,
            unpinListener: (post: Post) -> Unit
        ): AdapterDelegate<List<Any>> = adapterDelegateViewBinding<PinItem, Any, ItemPinnedPostBinding>(
            { layoutInflater: LayoutInflater, parent: ViewGroup ->
                ItemPinnedPostBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
            }
        ) {
            // These listeners are set once per created row and read item when tapped, so they
            // always act on the PinItem bound at that moment.
            binding.clickArea.setOnClickListener {
                clickListener(item.pinnedPost)
            }
            binding.removeBtn.setOnClickListener {
                unpinListener(item.pinnedPost)
            }

            bind {

                binding.userName.text = item.userName
                // This stays blank only while timeCreated is null; otherwise it is replaced
                // below by the formatted date and time.
                binding.dateText.text = item.pinnedPost.timeCreated?.toString().orEmpty()

                val pinTime = item.pinnedPost.timeCreated
                if (pinTime != null) {
                    binding.dateText.text = context.getString(
                        R.string.date_and_time, pinTime.getFormattedDate(),
                        pinTime.getFormattedTime()
                    )
                }

                // set message text

                val textParsed = item.pinnedPost.textParsed
                // Priority for the shown text, lowest to highest: plain text, then parsed spans
                // when textParsed exists, then the file name when the post has files. For example,
                // a post with both parsed text and a file shows only the file name.
                var messageText = item.pinnedPost.text
                var messageSpannable: CharSequence = SpannableStringBuilder(messageText)
                if (textParsed != null) {
                    val context = binding.postText.context
                    messageSpannable = buildTextParsedSpannable(context, textParsed)
                }
                if (item.pinnedPost.hasFiles()) {
                    val file = item.pinnedPost.meta?.file
                    messageText = file?.name ?: "Unknown file"
                    messageSpannable = SpannableStringBuilder(messageText)
                    // The span covers the whole name, from 0 to its length, and
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps it from growing if text is inserted at either
                    // end.
                    messageSpannable.setSpan(
                        URLSpan(""),
                        0,
                        messageSpannable.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                }

                binding.postText.text = messageSpannable

                // set reply text

                val reply = item.pinnedPost.meta?.reply?.text
                // The reply line is shown only when the post's meta carries a non-null reply text;
                // otherwise it is hidden, so a recycled row never keeps an old reply.
                if (reply != null) {
                    binding.postReply.text = item.pinnedPost.meta?.reply?.text ?: "..."
                    binding.postReply.isVisible = true
                } else {
                    binding.postReply.isVisible = false
                }

                // load user avatar

                GlideApp.with(binding.userAvatar)
                    .load(item.avatarUrl)
                    .placeholder(R.color.blank_image)
                    .error(R.color.blank_image)
                    .into(binding.userAvatar)
            }
        }
    }

    companion object {

        val diffUtilCallback = object : DiffUtil.ItemCallback<Any>() {

            // Identity is the pair chatId and postNo, so a pin whose other fields change is
            // updated in place instead of being removed and re-added. Items that are not PinItem
            // are never treated as the same.
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                return if (oldItem is PinItem && newItem is PinItem) {
                    oldItem.pinnedPost.chatId == newItem.pinnedPost.chatId &&
                            oldItem.pinnedPost.postNo == newItem.pinnedPost.postNo
                } else false
            }

            // Contents count as unchanged when the hash codes match. If hashing throws, the pair
            // is treated as changed and the row is rebound.
            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
                try {
                    return oldItem.hashCode() == newItem.hashCode()
                } catch (e: Exception) {
                    return false
                }
            }
        }

        fun newInstance(bundle: PinsBundle): PinsFragment {
            val fragment = PinsFragment()
            // The "arguments" key must match the one the bundle property reads, and
            // putSerializable requires PinsBundle to be Serializable.
            fragment.arguments = Bundle().apply { putSerializable("arguments", bundle) }
            return fragment
        }

    }

}
