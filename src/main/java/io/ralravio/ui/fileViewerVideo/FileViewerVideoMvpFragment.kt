/*
 * Plays a downloaded video file full-screen. While the view is being set up, this fragment shows
 * the file name and size in the app bar and a progress bar, and asks the presenter to fetch the
 * file. When the presenter answers with showVideo, it hides the progress bar, reveals the save
 * button and plays the local file with ExoPlayer. Back and save taps go straight to the presenter.
 * The DI scope gets the arguments bundle, so presenter dependencies can use it.
 */
package io.ralravio.ui.fileViewerVideo

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import io.ralravio.core.designsystem.text.TextUtils
import io.ralravio.core.extension.BundleExtractorDelegate
import io.ralravio.core.model.post.RalravioFile
import io.ralravio.core.presentation.bindings.BindingMvpFragment
import io.ralravio.databinding.FragmentFileViewerVideoBinding
import moxy.ktx.MoxyKtxDelegate
import java.io.File
import java.io.Serializable
import toothpick.Scope
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

class FileViewerVideoMvpFragment : BindingMvpFragment<FragmentFileViewerVideoBinding>(),
    FileViewerVideoView {
    /**
     * Null until showVideo runs with a context; each showVideo call replaces it.
     */
    private var player: SimpleExoPlayer? = null

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(module {
            // Reading bundle here needs the arguments set by newInstance, so the fragment must be
            // created through it.
            bind(FileViewerVideoBundle::class.java).toInstance(bundle)
            bind<FileViewerVideoInteractor>().toClass<FileViewerVideoInteractorImpl>()
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBinding {
            appBar.setNavigationIconListener {
                presenter.onBackPressed()
            }
            // A file with no name gets an empty title.
            appBar.setTitle(bundle.ralravioFile.name ?: "")
            progressBarPreview.isVisible = true

            // Starts the download through the presenter; the progress bar stays up until showVideo
            // hides it.
            onRalravioFileReceived(bundle.ralravioFile)

            appBar.setRightText(
                TextUtils.humanReadableByteCountBin(bundle.ralravioFile.size.toLong())
            )
            saveToGalleryBtn.setOnClickListener {
                presenter.saveToGallery()
            }
            // The button still takes up its layout space but can't be seen until showVideo makes
            // it visible.
            saveToGalleryBtn.isInvisible = true
        }
    }

    override fun showVideo(file: File) {
        onBinding {
            progressBarPreview.isGone = true
            saveToGalleryBtn.isVisible = true

            // When the fragment has no context, nothing plays, but the progress bar is still
            // hidden and the button shown.
            context?.let {
                // The player from an earlier showVideo is released first, so a replayed command
                // does not leave a second live player.
                player?.release()
                player =
                    SimpleExoPlayer.Builder(it).build()
                VideoLayout.player = player
                val mediaItem = MediaItem.fromUri(Uri.fromFile(file))
                player?.setMediaItem(mediaItem)
                player?.prepare()
                player?.play()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the player's codec and media resources when the fragment is destroyed.
        player?.release()
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    // Presenter is created lazily from the fragment's DI scope
    private val presenter: FileViewerVideoPresenter by MoxyKtxDelegate(
        mvpDelegate,
        FileViewerVideoPresenter::class.java.name + ".presenter"
    ) {
        // Because the presenter comes from the DI scope, its injected constructor arguments come
        // from the modules installed above.
        scope.getInstance(FileViewerVideoPresenter::class.java)
    }

    fun onRalravioFileReceived(file: RalravioFile) {
        presenter.onRalravioFileReceived(file)
    }

    companion object {
        private const val ARGUMENTS = "arguments"

        /**
         * The bundle is stored under ARGUMENTS, and the cast to Serializable throws if the passed
         * type does not implement it.
         */
        fun newInstance(bundle: FileViewerVideoBundle): FileViewerVideoMvpFragment {
            val fragment =
                FileViewerVideoMvpFragment()
            val args = Bundle()
            args.putSerializable(
                ARGUMENTS,
                bundle as Serializable
            )
            fragment.arguments = args
            return fragment
        }
    }

    // Reads the bundle passed through newInstance from the fragment arguments
    val bundle: FileViewerVideoBundle by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get(ARGUMENTS)
        // A value of another type fails here with a clear message, and a missing value fails at
        // the cast below.
        if (value != null && value !is FileViewerVideoBundle) {
            throw ClassCastException("Property $ARGUMENTS has different class type")
        }
        value as FileViewerVideoBundle
    }
}
