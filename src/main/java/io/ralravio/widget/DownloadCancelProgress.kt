/*
 * Shows a download progress bar with one button that switches between download and cancel.
 * setProgress drives both the bar and the button: a value of zero or more shows the cancel button
 * and sets the bar, while a negative value clears the bar and shows the download button. Listeners
 * for both buttons are set independently and stay attached while their button is hidden.
 */
package io.ralravio.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import io.ralravio.databinding.ProgressDownloadBinding

class DownloadCancelProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {

    private val binding = ProgressDownloadBinding.inflate(LayoutInflater.from(getContext()), this, true)

    // A negative progress means no download is running.
    fun setProgress(progress: Int) {
        binding.apply {
            // For example, 40 gives a primary progress of 40 and a secondary progress of 100,
            // while -1 takes the else branch and sets both to 0.
            if (progress >= DOWNLOAD_MIN_VALUE) {
                setStatus(true)
                progressDownload.progress = progress
                progressDownload.secondaryProgress = DOWNLOAD_MAX_VALUE
            } else {
                setStatus(false)
                progressDownload.progress = DOWNLOAD_MIN_VALUE
                progressDownload.secondaryProgress = DOWNLOAD_MIN_VALUE
            }
        }
    }

    private fun setStatus(downloadActive: Boolean) {
        binding.apply {
            if (downloadActive) {
                downloadImg.visibility = View.GONE
                cancelImg.visibility = View.VISIBLE
            } else {
                downloadImg.visibility = View.VISIBLE
                cancelImg.visibility = View.GONE
            }
        }
    }

    fun setDownloadListener(listener: OnClickListener) {
        binding.downloadImg.setOnClickListener(listener)
    }

    fun setCancelListener(listener: OnClickListener) {
        binding.cancelImg.setOnClickListener(listener)
    }

    companion object {
        const val DOWNLOAD_MAX_VALUE = 100
        const val DOWNLOAD_MIN_VALUE = 0
    }
}
