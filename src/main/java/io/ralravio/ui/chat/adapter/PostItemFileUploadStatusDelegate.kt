/*
 * Shows a placeholder row for a file upload that is running or has finished, for list entries of
 * type PostFileUploadStatusItem. Each bind writes the first file's remote name and then switches
 * the retry and progress views on the FileUploadStatus subtype. Only the Error state gives the
 * row's click an action, which is a retry. The listener is reached through a WeakReference, so
 * this delegate does not keep it alive.
 */
package io.ralravio.ui.chat.adapter

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

import io.ralravio.R
import io.ralravio.core.data.file.getRemoteFileName
import io.ralravio.core.model.post.FileUploadStatus
import io.ralravio.core.model.post.items.PostFileUploadStatusItem
import io.ralravio.core.presentation.bindings.getString
import io.ralravio.core.presentation.inflate
import io.ralravio.databinding.ItemPostFileUploadingBinding
import io.ralravio.ui.chat.FileUploadStatusInteractions

import java.lang.ref.WeakReference

class PostItemFileUploadStatusDelegate(
    private val interactions: WeakReference<FileUploadStatusInteractions>
) : AdapterDelegate<List<Any>>() {

    override fun isForViewType(
        items: List<Any>,
        position: Int
    ): Boolean {
        return items[position] is PostFileUploadStatusItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflate = parent.inflate(R.layout.item_post_file_uploading)
        return ViewHolder(ItemPostFileUploadingBinding.bind(inflate))
    }

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as ViewHolder).bind(items[position] as PostFileUploadStatusItem)
    }

    private inner class ViewHolder(val binding: ItemPostFileUploadingBinding) :
        RecyclerView.ViewHolder(binding.root) {

        lateinit var viewModel: PostFileUploadStatusItem

        fun bind(item: PostFileUploadStatusItem) {
            viewModel = item

            val uploadStatus = item.fileUploadStatus

            binding.apply {

                // Falls back to an empty name when the upload info lists no files; only the first
                // file is shown.
                fileName.text = uploadStatus.uploadInfo.files.firstOrNull()
                    ?.let { file -> file.getRemoteFileName() } ?: ""

                // Every branch sets a click listener, including empty ones, so a recycled row
                // never keeps the retry handler from an earlier Error binding.
                when (uploadStatus) {
                    is FileUploadStatus.InProgress -> {
                        root.apply {
                            retry.visibility = View.GONE

                            uploadingProgress.visibility = View.VISIBLE
                            // The progress label is a fixed string resource; no byte counts or
                            // percentage are shown.
                            uploadingProgress.text =
                                root.getString(R.string.post_file_uploading_progress)

                            setOnClickListener {

                            }
                        }
                    }
                    is FileUploadStatus.Error -> {
                        root.apply {
                            retry.visibility = View.VISIBLE

                            uploadingProgress.visibility = View.GONE

                            setOnClickListener {
                                // uploadStatus is the one captured in this bind. If the referenced
                                // interactions object has been collected, get() returns null and
                                // the tap does nothing.
                                interactions.get()?.onRetryClick(uploadStatus)
                            }
                        }
                    }
                    is FileUploadStatus.Completed -> {
                        root.apply {
                            retry.visibility = View.GONE

                            uploadingProgress.visibility = View.GONE

                            // Completed and Success look the same: both retry and progress are
                            // hidden and the tap does nothing.
                            setOnClickListener {

                            }
                        }
                    }
                    is FileUploadStatus.Success -> {
                        root.apply {
                            retry.visibility = View.GONE

                            uploadingProgress.visibility = View.GONE

                            setOnClickListener {

                            }
                        }
                    }
                }
            }
        }
    }
}
