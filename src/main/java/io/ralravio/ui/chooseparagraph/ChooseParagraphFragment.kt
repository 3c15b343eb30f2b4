/*
 * Shows a list of paragraph strings and reports which one the user taps. The argument bundle is
 * read lazily, then bound into the dependency scope so the presenter can be built with it. The
 * presenter pushes lists in through showList, and an async-diffing adapter renders them. A tap
 * posts a fragment result, then hands the chosen string back to the presenter.
 */
package io.ralravio.ui.chooseparagraph

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import io.ralravio.core.extension.BundleExtractorDelegate
import io.ralravio.core.structure.BindingFragment
import io.ralravio.databinding.FragmentChooseParagraphBinding
import io.ralravio.databinding.ItemChooseParagraphBinding
import io.ralravio.ui.chat.ChatFragment
import moxy.ktx.moxyPresenter
import toothpick.Scope
import toothpick.config.Module

class ChooseParagraphFragment : BindingFragment<FragmentChooseParagraphBinding>(),
    ChooseParagraphView {

    companion object {
        /**
         * Rows match only when both are equal strings, so "A" and "A" match but non-string items
         * never do.
         */
        val diffUtilCallback = object : DiffUtil.ItemCallback<Any>() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = when {
                oldItem is String && newItem is String -> oldItem == newItem
                else -> false
            }

            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
                return oldItem.hashCode() == newItem.hashCode()
            }
        }

        /**
         * Stores the bundle under "arguments", the same key the bundle delegate reads.
         */
        fun newInstance(bundle: ChooseParagraphBundle): ChooseParagraphFragment = ChooseParagraphFragment()
            .apply {
                arguments = bundleOf("arguments" to bundle)
            }
    }

    /**
     * The presenter comes from the scope, where installModules has already bound the argument
     * bundle.
     */
    private val presenter by moxyPresenter { scope.getInstance(ChooseParagraphPresenter::class.java) }

    // Reads the bundle from the fragment arguments, failing on a missing or mistyped value
    val bundle: ChooseParagraphBundle by BundleExtractorDelegate { thisRef: Fragment ->
        val key = "arguments"
        val defaultValue: Any? = null
        val result = thisRef.arguments?.get(key) ?: defaultValue
        if (result != null && result !is ChooseParagraphBundle) {
            throw ClassCastException("Property $key has different class type")
        }
        result as ChooseParagraphBundle
    }

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        // Reading bundle here needs arguments to be set already, as newInstance does, or the
        // delegate throws.
        scope.installModules(Module().apply {
            bind(ChooseParagraphBundle::class.java).toInstance(bundle)
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBinding {
            appBar.setNavigationIconListener { presenter.onBackPressed() }
            // The adapter field is created when the fragment is constructed, so it exists before
            // this point.
            paragraphsRv.adapter = adapter
        }
    }

    inner class Adapter(private val clickListener: (item: String) -> Unit) :
        AsyncListDifferDelegationAdapter<Any>(diffUtilCallback) {

        init {
            // Starting with an empty list keeps the item count at zero until the first submitList.
            setItems(mutableListOf<Any>())
            delegatesManager
                .addDelegate(paragraphDelegate(clickListener))
        }

        fun submitList(list: List<String>) {
            // The differ compares old and new lists with diffUtilCallback before dispatching row
            // updates.
            differ.submitList(list)
        }

        fun paragraphDelegate(clickListener: (item: String) -> Unit): AdapterDelegate<List<Any>> =
            adapterDelegateViewBinding<String, Any, ItemChooseParagraphBinding>(
                viewBinding = { layoutInflater, root ->
                    ItemChooseParagraphBinding.inflate(layoutInflater, root, false)
                }
            ) {
                // The listener is set once per view holder, but item is read at click time, so it
                // is the currently bound string.
                binding.mainWrapper.setOnClickListener {
                    clickListener.invoke(item)
                }
                bind {
                    binding.paragraphItem.text = item
                }
            }
    }

    override fun showList(list: List<String>) {
        adapter.submitList(list)
    }

    /**
     * The result is posted before the presenter handles the click. A listener registered under
     * ChatFragment.toString() receives result_paragraph as true.
     */
    private val adapter = Adapter { item ->
        parentFragmentManager.setFragmentResult(
            ChatFragment.toString(),
            bundleOf("result_paragraph" to true)
        )
        presenter.onParagraphClick(item)
    }

    /**
     * Back presses go to the presenter, like the app bar navigation icon.
     */
    override fun onBackPressed() {
        presenter.onBackPressed()
    }
}
