/*
 * Shows a swipeable full-screen viewer for a list of files and forwards user actions to
 * MediaViewerPresenter, which answers through the MediaViewerView methods. The ImageViewerBundle
 * given to newInstance is read back from the arguments and bound into the Toothpick scope, so the
 * presenter works on the same bundle. Page changes, taps and the adapter's gesture callbacks all
 * go to the presenter, which decides whether the top and bottom bars are shown. Sharing first
 * checks media permissions and asks for them when they are missing. The view pager's adapter and
 * listener are detached again in onDestroyView.
 */
package io.ralravio.ui.media

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import io.ralravio.R
import io.ralravio.core.data.items.FileItem
import io.ralravio.core.extension.BundleExtractorDelegate
import io.ralravio.core.permissions.getMediaPermissions
import io.ralravio.core.permissions.hasMediaPermissions
import io.ralravio.core.presentation.bindings.BindingMvpFragment
import io.ralravio.databinding.FragmentMediaViewerBinding
import java.io.Serializable
import java.lang.ref.WeakReference
import moxy.ktx.MoxyKtxDelegate
import toothpick.Scope
import toothpick.config.Module

class MediaViewerMvpFragment : BindingMvpFragment<FragmentMediaViewerBinding>(), MediaViewerView {

    private val presenter: MediaViewerPresenter by MoxyKtxDelegate(
        mvpDelegate,
        MediaViewerPresenter::class.java.name + ".presenter"
    ) {
        scope.getInstance(MediaViewerPresenter::class.java)
    }

    /**
     * Reads the bundle that newInstance stored under the same "arguments" key. A value of another
     * type throws ClassCastException. A missing value passes the check but then fails the non-null
     * cast.
     */
    val bundle: ImageViewerBundle by BundleExtractorDelegate { thisRef: Fragment ->
        val key = "arguments"
        val value = thisRef.arguments?.get(key)
        if (value != null && value !is ImageViewerBundle) {
            throw ClassCastException("Property $key has different class type")
        }
        value as ImageViewerBundle
    }

    /**
     * Receives gesture callbacks from ImageAdapter. Start, restore and click go to the matching
     * presenter methods, and dismiss is handled like the back action.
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

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    override fun installModules(scope: Scope) {
        super.installModules(scope)

        // Binding the bundle here lets the injected MediaViewerPresenter read the files and start
        // index this fragment was opened with. The interactor is bound to its implementation for
        // the same injection.
        scope.installModules(Module().apply {
            bind(ImageViewerBundle::class.java).toInstance(bundle)
            bind(MediaViewerInteractor::class.java).to(MediaViewerInteractorImpl::class.java)
        })
    }

    private val onPageChangeLister = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        // Only the selected page is acted on. The presenter stores it, updates the title and shows
        // the bars.
        override fun onPageSelected(position: Int) {
            presenter.onPageSelected(position)
        }

        override fun onPageScrollStateChanged(state: Int) {
        }
    }

    /**
     * Built on first use in onViewCreated, where requireContext has a context to return. The
     * fragment also holds imageDelegate in a field, so the adapter's weak reference to it stays
     * reachable while the fragment lives.
     */
    private val adapter by lazy {
        ImageAdapter(
                WeakReference(requireContext()),
                WeakReference(imageDelegate)
        )
    }

    companion object {
        fun newInstance(bundle: ImageViewerBundle) = MediaViewerMvpFragment().apply {
            arguments = Bundle().apply {
                // This key must match the one the bundle delegate reads.
                putSerializable("arguments", bundle as Serializable)
            }
        }
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.view?.setBackgroundColor(0)

        onBinding {
            appBar.setNavigationIconListener { presenter.onBackPressed() }
            appBar.setRightIcon(R.drawable.ic_share) { onShareClicked() }

            root.setOnClickListener { presenter.onPagerClick() }

            downloadLayout.setOnClickListener { onDownloadClicked() }

            viewpager.adapter = adapter
            // Starts on page 0. showFiles later moves to the chosen index once the files have
            // loaded.
            viewpager.setCurrentItem(0)
            viewpager.addOnPageChangeListener(onPageChangeLister)

            downLoad.applyStandardBackground()
            shareFile.applyStandardBackground()
        }
    }

    // Uses the theme's selectableItemBackground as the view background
    private fun View.applyStandardBackground() {
        val value = TypedValue()
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, value, true)
        setBackgroundResource(value.resourceId)
    }

    override fun showFiles(files: List<FileItem>, selectedIndex: Int) {
        // The data is set before the pager moves, so selectedIndex refers to a page the adapter
        // now has.
        adapter.setData(files)
        onBinding {
            viewpager.setCurrentItem(selectedIndex, false)
        }
    }

    /**
     * Shown bars sit at translation 0. Hidden bars move off screen: appBar up by its own height
     * and bottomBar down by its own height. A non-animated show or hide uses a 10 ms duration, so
     * it is close to instant.
     */
    override fun showUI(visible: Boolean, animatted: Boolean) {
        onBinding {

            if (visible) {
                if (animatted) {
                    appBar.animate().setInterpolator(AccelerateDecelerateInterpolator())
                        .translationY(0f)

                    bottomBar.animate().setInterpolator(AccelerateDecelerateInterpolator())
                        .translationY(0f)
                } else {
                    appBar.animate().setDuration(10).setInterpolator(AccelerateDecelerateInterpolator())
                        .translationY(0f)

                    bottomBar.animate().setDuration(10).setInterpolator(AccelerateDecelerateInterpolator())
                        .translationY(0f)
                }
            } else {
                if (animatted) {
                    appBar.animate().setInterpolator(AccelerateDecelerateInterpolator())
                        .translationY(-appBar.height.toFloat())

                    bottomBar.animate().setInterpolator(AccelerateDecelerateInterpolator())
                        .translationY(bottomBar.height.toFloat())
                } else {
                    appBar.animate().setDuration(10).setInterpolator(AccelerateDecelerateInterpolator())
                        .translationY(-appBar.height.toFloat())

                    bottomBar.animate().setDuration(10).setInterpolator(AccelerateDecelerateInterpolator())
                        .translationY(bottomBar.height.toFloat())
                }
            }
        }
    }

    override fun setTitle(title: String) {
        onBinding {
            appBar.setTitle(title)
        }
    }

    private val mediaPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {

                // An empty result skips the loop and goes on to share. A single denied permission
                // closes the viewer instead.
                if (it.isNotEmpty()) {
                    for ((_, issGranted) in it) {
                        if (!issGranted) {
                            // A permission is denied
                            presenter.onBackPressed()
                            return@registerForActivityResult
                        }
                    }
                }

                presenter.onShareClick()
            }

    fun onDownloadClicked() {
        presenter.onDownloadClick()
    }

    fun onShareClicked() {
        // When permissions are already held, sharing starts at once. Otherwise the launcher's
        // result decides whether to share or exit.
        if (requireContext().hasMediaPermissions()) {
            presenter.onShareClick()
        } else {
            mediaPermissionLauncher.launch(getMediaPermissions())
        }
    }

    override fun onDestroyView() {
        onBinding {
            // The adapter and listener are detached before super, so the pager no longer refers to
            // them once the view is destroyed.
            viewpager.adapter = null
            viewpager.removeOnPageChangeListener(onPageChangeLister)
            adapter.clear()
        }
        super.onDestroyView()
    }
}
