/*
 * Shows a full-screen, swipeable viewer for a list of files and turns user actions into presenter
 * calls. The presenter comes from the injection scope, which is given the ImageViewerBundle read
 * from the fragment arguments and an interactor binding. The presenter then drives the view
 * through showFiles, showUI and setTitle. Toolbar buttons, pager page changes and gestures
 * reported by ImageAdapter all go back to the presenter. Sharing first checks media permissions
 * and asks for them when they are missing.
 */
package io.ralravio.ui.media

import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import io.ralravio.R
import io.ralravio.core.extension.BundleExtractorDelegate
import io.ralravio.core.permissions.getMediaPermissions
import io.ralravio.core.permissions.hasMediaPermissions
import io.ralravio.core.structure.BindingFragment
import io.ralravio.core.data.items.FileItem
import io.ralravio.databinding.FragmentMediaViewerBinding
import moxy.ktx.MoxyKtxDelegate
import androidx.viewpager.widget.ViewPager
import toothpick.Scope
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module
import java.lang.ref.WeakReference
import android.view.animation.AccelerateDecelerateInterpolator

class MediaViewerFragment : BindingFragment<FragmentMediaViewerBinding>(), MediaViewerView {
    companion object {
        /**
         * The bundle is stored under the key "arguments", which is the key the bundle delegate
         * reads back, so the two strings must stay the same.
         */
        fun newInstance(bundle: ImageViewerBundle): MediaViewerFragment {
            return MediaViewerFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("arguments", bundle)
                }
            }
        }
    }

    /**
     * The factory lambda resolves the presenter from the scope, so installModules must already
     * have bound the bundle and interactor before the presenter is first used.
     */
    private val presenter: MediaViewerPresenter by MoxyKtxDelegate(
        mvpDelegate,
        MediaViewerPresenter::class.java.name + ".presenter"
    ) {
        scope.getInstance(MediaViewerPresenter::class.java)
    }

    // Reads the bundle passed to newInstance from the fragment arguments
    val bundle: ImageViewerBundle by BundleExtractorDelegate { thisRef: Fragment ->
        val result = thisRef.arguments?.get("arguments")
        // A missing argument passes this check, but then fails at the cast below, because null
        // cannot be cast to the non-null type.
        if (result != null && result !is ImageViewerBundle) {
            throw ClassCastException("Property arguments has different class type")
        }
        result as ImageViewerBundle
    }

    /**
     * Maps ImageAdapter gesture callbacks to presenter calls. Translation amounts are ignored, and
     * a dismiss gesture is handled the same way as back.
     */
    private val imageDelegate = object : ImageAdapter.ViewTranslate {
        override fun onViewTranslate(view: ImageView, amount: Float) {
        }

        override fun onStart() {
            presenter.onStart()
        }

        override fun onRestore() {
            presenter.onRestore()
        }

        override fun onDismiss() {
            presenter.onBackPressed()
        }

        override fun onClick() {
            presenter.onPagerClick()
        }
    }

    /**
     * Only page selection is forwarded, so the presenter always knows the index of the file on
     * screen.
     */
    private val onPageChangeLister = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageSelected(position: Int) {
            presenter.onPageSelected(position)
        }

        override fun onPageScrollStateChanged(state: Int) {
        }
    }

    /**
     * The adapter is created lazily because requireContext needs an attached fragment. It is first
     * touched in onViewCreated.
     */
    private val adapter by lazy {
        ImageAdapter(WeakReference(requireContext()), WeakReference(imageDelegate))
    }

    /**
     * Reading bundle here requires the arguments set by newInstance. The binding lets injected
     * classes receive the same bundle.
     */
    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(module {
            bind(ImageViewerBundle::class.java).toInstance(bundle)
            bind<MediaViewerInteractor>().toClass<MediaViewerInteractorImpl>()
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getView()?.setBackgroundColor(Color.TRANSPARENT)
        onBinding {
            appBar.setNavigationIconListener {
                presenter.onBackPressed()
            }
            appBar.setRightIcon(R.drawable.ic_share) {
                onShareClicked()
            }
            root.setOnClickListener { presenter.onPagerClick() }
            downloadLayout.setOnClickListener { onDownloadClicked() }
            // The pager starts at item 0. The real selection arrives later through showFiles.
            viewpager.adapter = adapter
            viewpager.currentItem = 0
            viewpager.addOnPageChangeListener(onPageChangeLister)
            downLoad.setSelectableItemBackground()
            shareFile.setSelectableItemBackground()
        }
    }

    /**
     * Resolves the theme's selectableItemBackground attribute to a resource id, so these views get
     * the theme's touch feedback.
     */
    private fun View.setSelectableItemBackground() {
        val value = TypedValue()
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, value, true)
        setBackgroundResource(value.resourceId)
    }

    /**
     * The adapter and page listener are detached before super, so the pager no longer refers to
     * them once the view is gone.
     */
    override fun onDestroyView() {
        onBinding {
            viewpager.adapter = null
            viewpager.removeOnPageChangeListener(onPageChangeLister)
            adapter.clear()
        }
        super.onDestroyView()
    }

    /**
     * Data is set before the index so that the index is valid. For example, selectedIndex 3 with
     * five files jumps straight to the fourth file without animating.
     */
    override fun showFiles(files: List<FileItem>, selectedIndex: Int) {
        adapter.setData(files)
        onBinding {
            viewpager.setCurrentItem(selectedIndex, false)
        }
    }

    /**
     * Hiding moves the app bar up and the bottom bar down by their own heights. For example, 56px
     * bars end at -56 and +56. Showing brings both back to 0.
     */
    override fun showUI(visible: Boolean, animatted: Boolean) {
        onBinding {
            if (visible) {
                if (animatted) {
                    appBar.animate()
                        .setInterpolator(AccelerateDecelerateInterpolator())
                        .translationY(0f)
                    bottomBar.animate()
                        .setInterpolator(AccelerateDecelerateInterpolator())
                        .translationY(0f)
                } else {
                    // Even the non-animated show goes through the animator, but with a 10ms
                    // duration.
                    appBar.animate().setDuration(10)
                        .setInterpolator(AccelerateDecelerateInterpolator())
                        .translationY(0f)
                    bottomBar.animate().setDuration(10)
                        .setInterpolator(AccelerateDecelerateInterpolator())
                        .translationY(0f)
                }
            } else {
                if (animatted) {
                    appBar.animate()
                        .setInterpolator(AccelerateDecelerateInterpolator())
                        .translationY(-appBar.height.toFloat())
                    bottomBar.animate()
                        .setInterpolator(AccelerateDecelerateInterpolator())
                        .translationY(bottomBar.height.toFloat())
                } else {
                    // The running animation is cancelled first so that it cannot overwrite the
                    // translation set directly on the next line.
                    appBar.animate().cancel()
                    appBar.translationY = -appBar.height.toFloat()
                    bottomBar.animate().cancel()
                    bottomBar.translationY = bottomBar.height.toFloat()
                }
            }
        }
    }

    override fun setTitle(title: String) {
        onBinding {
            appBar.setTitle(title)
        }
    }

    fun onDownloadClicked() {
        presenter.onDownloadClick()
    }

    // Shares once every requested permission is granted, otherwise closes the viewer
    private val mediaPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissionsMap ->
        if (permissionsMap.isNotEmpty()) {
            if (permissionsMap.all { it.value }) {
                presenter.onShareClick()
            } else {
                presenter.onBackPressed()
            }
        } else {
            // An empty result map is treated the same as a full grant.
            presenter.onShareClick()
        }
    }

    fun onShareClicked() {
        // Sharing goes ahead at once when permissions are already held. Otherwise the launcher
        // result decides what happens.
        if (requireContext().hasMediaPermissions()) {
            presenter.onShareClick()
        } else {
            mediaPermissionLauncher.launch(getMediaPermissions())
        }
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }
}
