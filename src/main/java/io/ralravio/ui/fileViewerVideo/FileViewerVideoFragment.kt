/*
 * Shows one video file full screen. The fragment reads a FileViewerVideoBundle from its arguments,
 * binds it and the interactor into its Toothpick scope, and gets its Moxy presenter from that
 * scope. On view creation it fills the app bar with the file name and size, shows a progress bar,
 * hides the save button and hands the file to the presenter. When showVideo arrives with a local
 * File, the progress bar gives way to an ExoPlayer that plays it. Back navigation and saving to
 * the gallery go to the presenter.
 */
package io.ralravio.ui.fileViewerVideo

import android.os.Bundle
import android.view.View
import androidx.core.net.toUri
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import java.io.File
import io.ralravio.core.extension.BundleExtractorDelegate
import io.ralravio.core.structure.BindingFragment
import io.ralravio.core.model.post.RalravioFile
import io.ralravio.databinding.FragmentFileViewerVideoBinding
import io.ralravio.utils.TextUtils
import moxy.ktx.MoxyKtxDelegate
import toothpick.Scope
import toothpick.config.Module
import toothpick.ktp.binding.bind

class FileViewerVideoFragment :
    BindingFragment<FragmentFileViewerVideoBinding>(),
    FileViewerVideoView {

    // Read from the fragment arguments stored under "arguments"
    val bundle: FileViewerVideoBundle by BundleExtractorDelegate { thisRef: Fragment ->
        val key = "arguments"
        val result = thisRef.arguments?.get(key)
        // A stored value of another type fails here with a named message, while a missing value
        // fails at the non-null cast below instead.
        if (result != null && result !is FileViewerVideoBundle) {
            throw ClassCastException("Property $key has different class type")
        }
        result as FileViewerVideoBundle
    }

    private val presenter: FileViewerVideoPresenter by MoxyKtxDelegate(
        mvpDelegate,
        FileViewerVideoPresenter::class.java.name + ".presenter"
    ) {
        // The presenter comes from the scope, so installModules must have bound the bundle and
        // interactor before this first runs.
        scope.getInstance(FileViewerVideoPresenter::class.java)
    }

    override fun installModules(scope: Scope) {
        super.installModules(scope)

        scope.installModules(
            object : Module() {
                init {
                    // Binding this exact instance lets injected classes see the same bundle the
                    // fragment itself reads.
                    bind(FileViewerVideoBundle::class.java)
                        .toInstance(bundle)
                    bind<FileViewerVideoInteractor>()
                        .toClass<FileViewerVideoInteractorImpl>()
                }
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBinding {
            appBar.setNavigationIconListener {
                presenter.onBackPressed()
            }
            appBar.setTitle(bundle.ralravioFile.name ?: "")
            // The progress bar stays up and the save button stays hidden until showVideo reports
            // that the file is ready.
            progressBarPreview.isVisible = true
            onRalravioFileReceived(bundle.ralravioFile)
            appBar.setRightText(TextUtils.humanReadableByteCountBin(bundle.ralravioFile.size))

            saveToGalleryBtn.setOnClickListener {
                presenter.saveToGallery()
            }
            saveToGalleryBtn.isInvisible = true
        }
    }

    override fun showVideo(file: File) {
        onBinding {
            progressBarPreview.isVisible = false
            saveToGalleryBtn.isVisible = true

            // Without a context no player is created, even though the progress bar and button have
            // already been toggled above.
            context?.let {
                // Any earlier player is released before a new one replaces it, so repeated calls
                // hold only one player at a time.
                player?.release()
                player = SimpleExoPlayer.Builder(it).build()
                VideoLayout.player = player
                val mediaItem = MediaItem.fromUri(file.toUri())
                player?.setMediaItem(mediaItem)
                player?.prepare()
                player?.play()
            }
        }
    }

    private var player: SimpleExoPlayer? = null
    override fun onDestroy() {
        super.onDestroy()
        // A player exists here only if showVideo ran while a context was present.
        player?.release()
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    companion object {
        fun newInstance(bundle: FileViewerVideoBundle): FileViewerVideoFragment = FileViewerVideoFragment().apply {
            arguments = Bundle().apply {
                // Stored under the same "arguments" key that the bundle delegate reads back.
                putSerializable("arguments", bundle as Serializable)
            }
        }
    }

    fun onRalravioFileReceived(file: RalravioFile) {
        presenter.onRalravioFileReceived(file)
    }
}
