/*
 * Shows a post's paragraphs as a tappable list and reports the one picked. newInstance puts a
 * ChooseParagraphBundle in the arguments, and installModules binds it into the scope that builds
 * the presenter. The presenter sends the split paragraphs back through showList, which feeds the
 * differ-backed adapter. A tap posts a fragment result, then hands the text to the presenter,
 * which stores it and closes the screen.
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
import io.ralravio.core.presentation.bindings.BindingMvpFragment
import io.ralravio.databinding.FragmentChooseParagraphBinding
import io.ralravio.databinding.ItemChooseParagraphBinding
import io.ralravio.ui.chat.ChatMvpFragment
import moxy.ktx.moxyPresenter
import toothpick.Scope
import toothpick.config.Module

class ChooseParagraphMvpFragment : BindingMvpFragment<FragmentChooseParagraphBinding>(),
    ChooseParagraphView {

    // Reads the bundle passed through newInstance from the fragment arguments
    val bundle: ChooseParagraphBundle by BundleExtractorDelegate { thisRef: Fragment ->
        val result = thisRef.arguments?.get(ARGUMENTS)
        // A wrong type fails here with a named message. A missing argument passes this check and
        // fails the cast below instead, so the fragment must be created through newInstance.
        if (result != null && result !is ChooseParagraphBundle) {
            throw ClassCastException("Property $ARGUMENTS has different class type")
        }
        result as ChooseParagraphBundle
    }

    private val presenter by moxyPresenter {
        scope.getInstance(ChooseParagraphPresenter::class.java)
    }

    override fun installModules(scope: Scope) {
        super.installModules(scope)

        scope.installModules(
            object : Module() {
                init {
                    // The bundle is read from the arguments at this point, so they must already be
                    // set when the scope is built.
                    bind(ChooseParagraphBundle::class.java).toInstance(bundle)
                }
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        onBinding {
            appBar.setNavigationIconListener { presenter.onBackPressed() }
            paragraphsRv.adapter = _adapter
        }
    }

    /**
     * The result is set before the presenter exits the flow, keyed by the chat fragment's
     * companion string. It carries only a true flag; the chosen text travels through
     * ParagraphHolder.
     */
    private val _adapter: Adapter = Adapter { string ->
        parentFragmentManager.setFragmentResult(
            ChatMvpFragment.Companion.toString(),
            bundleOf("result_paragraph" to true)
        )
        presenter.onParagraphClick(string)
    }

    inner class Adapter(
        private val clickListener: (String) -> Unit
    ) : AsyncListDifferDelegationAdapter<Any>(diffUtilCallback) {

        init {
            // Starts empty so the adapter has a list before the first showList arrives.
            items = arrayListOf()
            delegatesManager.addDelegate(paragraphDelegate(clickListener))
        }

        fun submitList(list: List<String>) {
            differ.submitList(list)
        }

        fun paragraphDelegate(
            clickListener: (String) -> Unit
        ): AdapterDelegate<List<Any>> = adapterDelegateViewBinding<String, Any, ItemChooseParagraphBinding>(
            { layoutInflater, root -> ItemChooseParagraphBinding.inflate(layoutInflater, root, false) }
        ) {
            binding.mainWrapper.setOnClickListener {
                clickListener.invoke(item)
            }

            bind {
                binding.paragraphItem.text = item
            }
        }
    }

    companion object {

        private const val ARGUMENTS = "arguments"

        val diffUtilCallback: DiffUtil.ItemCallback<Any> = object : DiffUtil.ItemCallback<Any>() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                // Items match only as equal strings, so repeated paragraphs, such as two empty
                // lines, also count as the same item.
                return oldItem is String && newItem is String &&
                        oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
                // Contents are compared by hash code alone; for strings this runs only after
                // equality has already matched.
                return oldItem.hashCode() == newItem.hashCode()
            }
        }

        fun newInstance(
            bundle: ChooseParagraphBundle
        ) = ChooseParagraphMvpFragment().apply {
            arguments = bundleOf(ARGUMENTS to bundle)
        }
    }

    override fun showList(list: List<String>) {
        _adapter.submitList(list)
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }
}
