/*
 * Shows who has read a post. newInstance stores a WhoReadPostBundle in the arguments, and
 * installModules binds that bundle and the interactor into the injection scope from which the
 * presenter is resolved. The presenter drives the screen through showWho, showEmpty and
 * showLoading. showWho hands the list to an adapter that diffs it off the main thread and renders
 * each user with a single delegate; the adapter is attached in onViewCreated and detached in
 * onDestroyView.
 */
package io.ralravio.ui.whoreadpost

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import com.bumptech.glide.Glide
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import io.ralravio.R
import io.ralravio.core.extension.BundleExtractorDelegate
import io.ralravio.core.extension.getFormattedDate
import io.ralravio.core.extension.getFormattedTime
import io.ralravio.core.extension.getServerDate
import io.ralravio.core.model.user.WhoReadShortUser
import io.ralravio.core.presentation.bindings.BindingMvpFragment
import io.ralravio.core.presentation.visibleIf
import io.ralravio.databinding.FragmentWhoReadPostBinding
import io.ralravio.databinding.ItemWhoReadBinding
import moxy.ktx.MoxyKtxDelegate
import toothpick.Scope
import toothpick.config.Module

class WhoReadPostMvpFragment : BindingMvpFragment<FragmentWhoReadPostBinding>(),
    WhoReadPostView {

    // Reads the bundle stored under the "arguments" key by newInstance
    val bundle: WhoReadPostBundle by BundleExtractorDelegate { thisRef: Fragment ->
        val key = "arguments"
        val value = thisRef.arguments?.get(key)
        // A value of another type fails here with a clear message; a missing value passes this
        // check but fails at the cast below, because the target type is non-null.
        if (value != null && value !is WhoReadPostBundle) {
            throw ClassCastException("Property $key has different class type")
        }
        value as WhoReadPostBundle
    }

    /**
     * Built through Moxy's delegate under a fixed tag; the factory resolves the presenter from the
     * scope, so it relies on installModules having bound the bundle and the interactor.
     */
    private val presenter: WhoReadPostPresenter by MoxyKtxDelegate(
        mvpDelegate,
        WhoReadPostPresenter::class.java.name + ".presenter"
    ) { scope.getInstance(WhoReadPostPresenter::class.java) }
    private val whoReadAdapter = Adapter()

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        val module = Module()
        // Reading bundle here runs the extractor above, so the presenter's injected constructor
        // receives this exact instance.
        module.bind(WhoReadPostBundle::class.java)
            .toInstance(bundle)
        module.bind(WhoReadPostInteractor::class.java)
            .to(WhoReadPostInteractorImpl::class.java)

        scope.installModules(module)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBinding {
            appBar.setNavigationIconListener {
                presenter.onBackPressed()
            }
            whoReadList.adapter = whoReadAdapter
        }
    }

    override fun onDestroyView() {
        onBinding {
            // The adapter is a fragment field that outlives the view, so the list's reference to
            // it is cleared before the view is torn down.
            whoReadList.adapter = null
        }
        super.onDestroyView()
    }

    override fun showWho(userWhoReads: List<WhoReadShortUser>) {
        whoReadAdapter.submitList(userWhoReads)
    }

    override fun showEmpty(show: Boolean) {
        onBinding { empty.visibleIf(show) }
    }

    override fun showLoading(show: Boolean) {
        onBinding {
            loading.visibleIf(show)
        }
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    private inner class Adapter : AsyncListDifferDelegationAdapter<Any>(@Suppress("UNCHECKED_CAST")
                                                          (diffUtilCallback as DiffUtil.ItemCallback<Any>)) {
        init {
            items = mutableListOf()
            with(delegatesManager) {
                addDelegate(whoReadDelegate())
            }
        }

        fun submitList(items: List<WhoReadShortUser>) {
            // The differ compares the new list with the current one using diffUtilCallback off the
            // main thread, then replaces the items and dispatches only the rows that changed.
            differ.submitList(items)
        }

        fun whoReadDelegate(): AdapterDelegate<List<Any>> = adapterDelegateViewBinding<WhoReadShortUser, Any,
                ItemWhoReadBinding>(
            { layoutInflater: LayoutInflater, root: ViewGroup ->
                ItemWhoReadBinding.inflate(layoutInflater, root, false)
            }) {
            bind {
                binding.userName.text = item.name
                binding.uniqName.text = "@${item.uniqueName}"

                // A null read date shows dashes; when getServerDate returns null, "..." is shown
                // instead.
                if (item.readDate == null) {
                    binding.date.text = "--.--.----"
                    binding.time.text = "--.--"
                } else {
                    binding.date.text =
                        item.readDate.getServerDate()?.getFormattedDate(context) ?: "..."
                    binding.time.text = item.readDate.getServerDate()?.getFormattedTime() ?: "..."
                }

                // The blank colour fills the avatar while loading and when the thumbnail fails.
                Glide.with(binding.userAvatar)
                    .load(item.avatarUrl.thumbUrl)
                    .placeholder(R.color.blank_image)
                    .error(R.color.blank_image)
                    .into(binding.userAvatar)
            }
        }
    }

    companion object {

        val diffUtilCallback: DiffUtil.ItemCallback<Any> = object : DiffUtil.ItemCallback<Any>() {
            // Rows match only when both are WhoReadShortUser with equal id, so a reader whose
            // position changes is moved rather than rebound as a new row.
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem is WhoReadShortUser
                    && newItem is WhoReadShortUser
                    && oldItem.id == newItem.id

            // Contents count as unchanged when the hash codes are equal, and then the row is not
            // rebound.
            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem.hashCode() ==
                    newItem.hashCode()
        }

        fun newInstance(bundle: WhoReadPostBundle) = WhoReadPostMvpFragment().apply {
            // The key must match the one the bundle extractor reads.
            arguments = bundleOf("arguments" to bundle)
        }
    }
}
