/*
 * Shows the post editors list in a bottom sheet and forwards every user action to the presenter.
 * The editors bundle is read from the fragment arguments and bound into the dependency scope
 * together with the interactor, and the presenter is then taken from that scope. Hiding the sheet,
 * tapping the close button or the area outside it, and back presses all end in the presenter's
 * exit call.
 */
package io.ralravio.ui.chat.editors

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import io.ralravio.core.extension.BundleExtractorDelegate
import io.ralravio.core.model.post.items.EditorsItem
import io.ralravio.core.presentation.bindings.BindingMvpFragment
import io.ralravio.databinding.FragmentPostEditorsBinding
import moxy.ktx.moxyPresenter
import toothpick.Scope
import toothpick.config.Module
import toothpick.ktp.binding.bind

class PostEditorsMvpFragment : BindingMvpFragment<FragmentPostEditorsBinding>(), PostEditorsView {

    /**
     * Reads the value that newInstance stored under "arguments". A value of another type throws
     * ClassCastException, and a missing value fails at the cast below.
     */
    val bundle: PostEditorsBundle by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get("arguments")
        if (value != null && value !is PostEditorsBundle) {
            throw ClassCastException("Property arguments has different class type")
        }
        value as PostEditorsBundle
    }

    /**
     * Resolved from the scope set up in installModules, so the bindings there must exist before
     * the presenter is first requested.
     */
    private val presenter: PostEditorsPresenter by moxyPresenter {
        scope.getInstance(PostEditorsPresenter::class.java)
    }

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        val module = Module().apply {
            bind(PostEditorsBundle::class.java).toInstance(bundle)
            bind<PostEditorsInteractor>().toClass<PostEditorsInteractorImpl>()
        }
        scope.installModules(module)
    }

    private val adapter: PostEditorsAdapter by lazy {
        PostEditorsAdapter(
            onShowMoreClick = {
                presenter.onShowMoreClick()
            },
            onUserClick = {
                presenter.onUserClick(it)
            }
        )
    }

    lateinit var bottomSheetBehavior: BottomSheetBehavior<View>

    /**
     * Swiping the sheet fully down counts as closing the screen.
     */
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                presenter.onBackPressed()
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBinding {
            bottomSheetBehavior = BottomSheetBehavior.from<View>(photoContainer)
            // The collapsed height equals the screen width in pixels, or 0 when display metrics
            // are unavailable.
            bottomSheetBehavior.peekHeight = requireContext().resources?.displayMetrics?.widthPixels
                ?: 0
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback)

            with(recyclerView) {
                layoutManager = LinearLayoutManager(context)
                adapter = this@PostEditorsMvpFragment.adapter
            }

            close.setOnClickListener {
                presenter.onBackPressed()
            }
            rootLayout.setOnClickListener {
                presenter.onBackPressed()
            }
        }
    }

    override fun onDestroyView() {
        // Stops the sheet from calling back into this fragment once its view is destroyed.
        onBinding {
            bottomSheetBehavior.removeBottomSheetCallback(bottomSheetCallback)
        }
        super.onDestroyView()
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    override fun submitList(list: List<EditorsItem>) {
        adapter.submitList(list)
    }

    companion object {
        /**
         * The bundle is stored as Serializable under the same key that the bundle delegate reads.
         */
        fun newInstance(editorsBundle: PostEditorsBundle): PostEditorsMvpFragment {
            return PostEditorsMvpFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("arguments", editorsBundle)
                }
            }
        }
    }

}
