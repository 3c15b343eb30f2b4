/*
 * Hosts one call participant's tile: it inflates the participant layout, rounds its corners
 * through an outline provider and exposes setters that drive the video frame, avatar, name, mic
 * and camera icons, border and expand button. Every setter works through the nullable binding, so
 * once onDestroyView clears it, all later calls silently do nothing. The video renderer must be
 * set up by calling initEgl before frames can appear. initEgl needs the renderer events object,
 * which onDetachedFromWindow drops, so setup only works while the view has not yet been detached.
 */
package io.ralravio.ui.call

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import io.getstream.webrtc.android.ui.VideoTextureViewRenderer
import io.ralravio.R
import io.ralravio.databinding.ViewParticipantBinding
import org.webrtc.EglBase
import org.webrtc.RendererCommon
import timber.log.Timber

class CallParticipantView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Radius in dp, converted to pixels in the outline provider.
         */
        const val CORNER_RADIUS = 16f
    }

    /**
     * Null only after onDestroyView; each method checks it and skips its work once it is cleared.
     */
    private var binding: ViewParticipantBinding? = null

    /**
     * Callbacks handed to the video renderer in initEgl; they only log, and onDetachedFromWindow
     * nulls the field to block later renderer setup.
     */
    private var rendererEvents: RendererCommon.RendererEvents? = object : RendererCommon.RendererEvents {
        override fun onFirstFrameRendered() {
            Timber.tag("CallParticipantView").d("onFirstFrameRendered")
        }

        override fun onFrameResolutionChanged(videoWidth: Int, videoHeight: Int, rotation: Int) {
            Timber.tag("CallParticipantView").d("onFirstFrameRendered")
        }
    }

    init {
        binding = ViewParticipantBinding.inflate(LayoutInflater.from(context), this, true)

        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // The rect spans the view's current size, and clipToOutline below cuts children to
                // it. The radius is converted from dp and truncated to whole pixels: at density
                // 2.625, 16 dp gives 42.0 px.
                outline.setRoundRect(
                    0,
                    0,
                    view.width,
                    view.height,
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        CORNER_RADIUS,
                        resources.displayMetrics
                    ).toInt().toFloat()
                )
            }
        }

        clipToOutline = true
    }

    /**
     * After this, getRenderView returns null and every setter becomes a no-op.
     */
    fun onDestroyView() {
        binding = null
    }

    fun showVideoControls(show: Boolean) {
        binding?.let {
            if (show) {
                it.videoControls.visibility = View.VISIBLE
            } else {
                it.videoControls.visibility = View.GONE
            }
        }
    }

    fun setButtonVisibility(visible: Boolean) {
        binding?.let {
            if (visible) {
                it.expand.visibility = View.VISIBLE
            } else {
                it.expand.visibility = View.GONE
            }
        }
    }

    /**
     * Null once the binding has been cleared, so callers must handle the missing renderer.
     */
    fun getRenderView(): VideoTextureViewRenderer? {
        return binding?.videoFrame
    }

    fun setButtonClickListener(listener: () -> Unit) {
        binding?.let {
            // Wraps the Kotlin lambda in a View click listener; calling this again replaces the
            // previous listener.
            it.expand.setOnClickListener {
                listener()
            }
        }
    }

    fun removeButtonClickListener() {
        binding?.let {
            it.expand.setOnClickListener(null)
        }
    }

    fun showUsername(show: Boolean) {
        binding?.let {
            if (show) {
                it.username.visibility = View.VISIBLE
            } else {
                it.username.visibility = View.GONE
            }
        }
    }

    fun setName(name: String) {
        binding?.let {
            // Forces the name visible, which undoes an earlier showUsername(false).
            it.username.visibility = View.VISIBLE
            it.username.text = name
        }
    }

    fun setMicrophoneIconEnabled(enabled: Boolean) {
        binding?.let {
            it.micState?.setImageResource(if (enabled) R.drawable.ic_mic_white_24 else R.drawable.ic_mic_off_white_24)
        }
    }

    fun setVideoIconEnabled(enabled: Boolean) {
        binding?.let {
            it.videoState?.setImageResource(if (enabled) R.drawable.ic_video_white_24 else R.drawable.ic_video_filled_off)
        }
    }

    fun showBorder() {
        // Replaces the whole background drawable; hideBorder swaps it back for a plain colour.
        setBackgroundResource(R.drawable.bg_active_border)
    }

    fun hideBorder() {
        setBackgroundColor(ContextCompat.getColor(context, R.color.chip_background_color))
    }

    fun setVideoVisibility(enabled: Boolean) {
        binding?.let {
            if (enabled) {
                it.videoFrame.visibility = View.VISIBLE
            } else {
                it.videoFrame.visibility = View.GONE
            }
        }
    }

    fun setButtonIcon(icon: Int) {
        binding?.let {
            it.expand.setImageResource(icon)
        }
    }

    fun setAvatarUrl(url: String) {
        binding?.let {
            Timber.tag("VIDEO").d("setAvatarUrl $url")
            // Glide is bound to the avatar view, and the same blank colour is shown while the
            // image loads and if loading fails.
            Glide.with(it.avatar)
                .load(url)
                .placeholder(R.color.blank_image)
                .error(R.color.blank_image)
                .into(it.avatar)
        }
    }


    fun initEgl(context: EglBase.Context) {
        binding?.let {
            // Renderer events are cleared on detach; skip init in that case
            rendererEvents?.let { events ->
                it.videoFrame.apply {
                    // Binds the renderer to the shared EGL context; this must happen before any
                    // frames are drawn into it.
                    init(context, events)

                    setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL)
                    setMirror(false)
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        // Cleared before the super call so any later initEgl is skipped.
        rendererEvents = null
        super.onDetachedFromWindow()
    }
}
