/*
 * Lets the user choose grid photos, files from the system picker or a new camera shot. It forwards
 * those choices, along with the send, vote and date/time taps, to FilePickerPresenter, which
 * answers through showPhotos, showSendButton, hide and showFileOverSizeDialog. The bundle is read
 * from the fragment arguments and bound into the fragment's Toothpick scope, together with the
 * FilePickerInteractor implementation. Picked files are copied before being wrapped as MediaFile.
 * A camera shot goes to a temporary file, and the fragment keeps that file's handle until the
 * result arrives.
 */
package io.ralravio.ui.filepicker

import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import io.ralravio.R
import io.ralravio.core.data.media.GridImage
import io.ralravio.core.extension.BundleExtractorDelegate
import io.ralravio.core.presentation.bindings.BindingMvpFragment
import io.ralravio.core.utils.FileUtils
import io.ralravio.core.utils.Files
import io.ralravio.databinding.FragmentAttachBinding
import io.ralravio.databinding.ItemPickerImageBinding
import java.io.File
import java.io.Serializable
import moxy.ktx.moxyPresenter
import pl.aprilapps.easyphotopicker.MediaFile
import toothpick.Scope
import toothpick.config.Module

/**
 * Attach screen: a grid of gallery photos to pick and send, the camera, any file, and the poll and
 * date/time entries. In avatar mode one pick uploads the user's avatar.
 */
class FileSendMvpFragment : BindingMvpFragment<FragmentAttachBinding>(), FilePickerView {
    /**
     * moxyPresenter runs this lambda only when Moxy has no stored presenter for this view, so
     * after a configuration change the existing presenter is reused without a new scope lookup.
     */
    private val presenter by moxyPresenter { scope.getInstance(FilePickerPresenter::class.java) }

    /**
     * Reads the value stored under the same ARGUMENTS key that newInstance writes, so the fragment
     * must be created through newInstance for a bundle to be found.
     */
    val bundle: FileSendBundle by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get(ARGUMENTS)
        if (value != null && value !is FileSendBundle) {
            throw ClassCastException("Property $ARGUMENTS has different class type")
        }
        value as FileSendBundle
    }

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        // Binding FileSendBundle to the instance read from the arguments, and FilePickerInteractor
        // to its implementation, makes both injectable into anything resolved from this fragment's
        // scope.
        scope.installModules(Module().apply {
            bind(FileSendBundle::class.java).toInstance(bundle)
            bind(FilePickerInteractor::class.java).to(FilePickerInteractorImpl::class.java)
        })
    }

    /**
     * Cells hold no selection state of their own: a tap only reports the item, and the check mark
     * changes once the presenter sends a new list through showPhotos.
     */
    private val photosAdapter = ListDelegationAdapter<List<GridImage>>(
        adapterDelegateViewBinding<GridImage, GridImage, ItemPickerImageBinding>(
            { inflater, parent -> ItemPickerImageBinding.inflate(inflater, parent, false) }
        ) {
            binding.root.setOnClickListener { presenter.onClickImage(item) }
            bind {
                Glide.with(binding.image).load(item.thumbPath ?: item.path).centerCrop().into(binding.image)
                // Resource id 0 means no drawable, so an unselected cell clears any check left
                // over from a recycled view.
                binding.count.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    if (item.select) R.drawable.ic_check else 0, 0, 0, 0
                )
            }
        }
    )

    // Picked documents are copied into the app's cache, since content uris have no file path.
    private val pickFiles = registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
        if (uris.isNotEmpty()) {
            // An empty list, which the picker returns when dismissed, is skipped; otherwise all
            // picked uris reach the presenter together in one array.
            presenter.onChooseFile(uris.map { MediaFile(FileUtils.createCopyOfFile(requireContext(), it)) }.toTypedArray())
        }
    }

    /**
     * Set by openCamera just before launching. The TakePicture result carries only a success flag,
     * so this field is how the callback knows which file was written.
     */
    private var cameraFile: File? = null

    /**
     * If the shot is cancelled, or no file was prepared, the presenter is not called.
     */
    private val takePicture = registerForActivityResult(ActivityResultContracts.TakePicture()) { taken ->
        cameraFile?.takeIf { taken }?.let { presenter.onChooseFile(arrayOf(MediaFile(it))) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBinding {
            recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
            recyclerView.adapter = photosAdapter
            send.setOnClickListener { presenter.onSendClick() }
            file.setOnClickListener { pickFiles.launch("*/*") }
            camera.setOnClickListener { openCamera() }
            vote.setOnClickListener { presenter.onVoteClick() }
            dateTime.setOnClickListener { presenter.onDateTimeClick() }
            // A poll or a date/time label belongs to a chat, so neither is offered for an avatar.
            vote.isGone = bundle.isAvatar
            dateTime.isGone = bundle.isAvatar
        }
    }

    private fun openCamera() {
        val file = File(Files.tempImageDirectory(requireContext()), "IMG_${System.currentTimeMillis()}.jpg")
        cameraFile = file
        // The camera app writes through a content uri. getUriForFile throws
        // IllegalArgumentException unless a FileProvider with this package-based authority covers
        // the temp directory.
        takePicture.launch(
            FileProvider.getUriForFile(requireContext(), requireContext().packageName + ".fileprovider", file)
        )
    }

    override fun showPhotos(photos: List<GridImage>) {
        // The whole list is replaced and every cell is rebound, which is how selection changes
        // reach the check marks.
        photosAdapter.items = photos
        photosAdapter.notifyDataSetChanged()
    }

    override fun showSendButton(b: Boolean) {
        onBinding { send.isVisible = b }
    }

    override fun hide() {
        // Closing goes through the presenter's back handling, so hide and the back key leave the
        // screen the same way.
        presenter.onBackPressed()
    }

    override fun showFileOverSizeDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.chat_oversize_file_title)
            .setMessage(R.string.chat_oversize_file_message)
            .setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    companion object {
        private const val ARGUMENTS = "arguments"

        /**
         * The cast requires FileSendBundle to implement Serializable, or a ClassCastException is
         * thrown here.
         */
        fun newInstance(bundle: FileSendBundle) = FileSendMvpFragment().apply {
            arguments = Bundle().apply {
                putSerializable(ARGUMENTS, bundle as Serializable)
            }
        }
    }
}
