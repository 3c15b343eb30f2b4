/*
 * Shows the users who read a post. A Moxy presenter drives the screen through showWho, showEmpty
 * and showLoading. The fragment's bundle argument is bound into its Toothpick scope in
 * installModules, and the presenter is built from that scope. User lists go to an inner adapter
 * whose AsyncListDiffer computes the differences off the main thread, using the companion's
 * callback. The adapter lives as long as the fragment, but it is attached to the RecyclerView in
 * onViewCreated and detached in onDestroyView.
 */
package io.ralravio.ui.whoreadpost

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import io.ralravio.GlideApp
import io.ralravio.R
import io.ralravio.core.extension.BundleExtractorDelegate
import io.ralravio.core.extension.getFormattedDate
import io.ralravio.core.extension.getFormattedTime
import io.ralravio.core.extension.getServerDate
import io.ralravio.core.extension.visibleIf
import io.ralravio.core.structure.BindingFragment
import io.ralravio.data.user.model.WhoReadShortUser
import io.ralravio.databinding.FragmentWhoReadPostBinding
import io.ralravio.databinding.ItemWhoReadBinding
import moxy.ktx.MoxyKtxDelegate
import toothpick.Scope
import toothpick.config.Module

class WhoReadPostFragment :
    BindingFragment<FragmentWhoReadPostBinding>(),
    WhoReadPostView {

    // Reads the bundle from the fragment arguments; fails on a missing or mistyped value
    val bundle: WhoReadPostBundle by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get("arguments")
        if (value != null && value !is WhoReadPostBundle) {
            throw ClassCastException("Property arguments has different class type")
        }
        value as WhoReadPostBundle
    }
    /**
     * The presenter is built lazily from the scope, so the bindings made in installModules must
     * exist when this factory first runs.
     */
    private val presenter: WhoReadPostPresenter by MoxyKtxDelegate(
        mvpDelegate,
        WhoReadPostPresenter::class.java.name + ".presenter"
    ) { scope.getInstance(WhoReadPostPresenter::class.java) }
    private val whoReadAdapter = Adapter()

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(
            Module().apply {
                // Reading bundle here runs the extractor above, so the arguments must already be
                // set, as newInstance does.
                bind(WhoReadPostBundle::class.java).toInstance(bundle)
                bind(WhoReadPostInteractor::class.java).to(WhoReadPostInteractorImpl::class.java)
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        onBinding {
            appBar.setNavigationIconListener { presenter.onBackPressed() }
            whoReadList.adapter = whoReadAdapter
        }
    }

    override fun onDestroyView() {
        onBinding {
            // Detaching lets the old view hierarchy be released, while the adapter field survives
            // and is reattached to the next view.
            whoReadList.adapter = null
        }
        super.onDestroyView()
    }

    override fun showWho(userWhoReads: List<WhoReadShortUser>) {
        // The diff runs asynchronously, so rows update only after the differ has finished
        // comparing the lists.
        whoReadAdapter.submitList(userWhoReads)
    }

    override fun showEmpty(show: Boolean) {
        onBinding {
            empty.visibleIf(show)
        }
    }

    override fun showLoading(show: Boolean) {
        onBinding {
            loading.visibleIf(show)
        }
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    inner class Adapter : AsyncListDifferDelegationAdapter<Any>(diffUtilCallback) {
        init {
            // Seeds the differ with an empty list, so the item count is zero before the first
            // submit.
            items = ArrayList()
            delegatesManager.addDelegate(whoReadDelegate())
        }

        fun submitList(items: List<WhoReadShortUser>) {
            differ.submitList(items)
        }

        fun whoReadDelegate(): AdapterDelegate<List<Any>> =
            adapterDelegateViewBinding<WhoReadShortUser, Any, ItemWhoReadBinding>(
                { layoutInflater, root -> ItemWhoReadBinding.inflate(layoutInflater, root, false) },
            ) {
                bind {
                    binding.apply {
                        userName.text = item.name
                        uniqName.text = "@" + item.uniqueName
                        // A missing read date shows dashes. A date that getServerDate turns into
                        // null shows "..." in both fields.
                        when (val readDate = item.readDate) {
                            null -> {
                                date.text = "--.--.----"
                                time.text = "--.--"
                            }
                            else -> {
                                // The date string is parsed separately for the date field and for
                                // the time field.
                                date.text =
                                    readDate.getServerDate()?.getFormattedDate(context) ?: "..."
                                time.text =
                                    readDate.getServerDate()?.getFormattedTime() ?: "..."
                            }
                        }
                        // The same blank colour fills the avatar while it loads and when loading
                        // fails.
                        GlideApp
                            .with(userAvatar)
                            .load(item.avatarUrl.thumbUrl)
                            .placeholder(R.color.blank_image)
                            .error(R.color.blank_image)
                            .into(userAvatar)
                    }
                }
            }
    }

    companion object {
        val diffUtilCallback: DiffUtil.ItemCallback<Any> = object : DiffUtil.ItemCallback<Any>() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                // Users match by id alone. Any non-user item never matches, so the differ treats
                // it as a removal plus an insertion.
                return if (oldItem is WhoReadShortUser && newItem is WhoReadShortUser) {
                    oldItem.id == newItem.id
                } else {
                    false
                }
            }

            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
                // A row is rebound only when the new item's hashCode differs from the old one's.
                return oldItem.hashCode() == newItem.hashCode()
            }
        }

        fun newInstance(bundle: WhoReadPostBundle) = WhoReadPostFragment().apply {
            // The key must equal the "arguments" key that the bundle delegate reads.
            arguments = bundleOf("arguments" to bundle)
        }
    }
}
