// Stand-in for stream-webrtc-android-ui (io.getstream.webrtc.android.ui): not served here; only the members this
// app calls. There is no GL here: frames are taken as a sink and reported to the renderer events, not drawn.
package io.getstream.webrtc.android.ui

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView
import org.webrtc.EglBase
import org.webrtc.RendererCommon
import org.webrtc.VideoFrame
import org.webrtc.VideoSink

/** A video sink view: tells [RendererCommon.RendererEvents] of the first frame and of each frame-size change. */
open class VideoTextureViewRenderer(context: Context, attrs: AttributeSet?) : TextureView(context, attrs), VideoSink {
    private var rendererEvents: RendererCommon.RendererEvents? = null
    private var firstFrameRendered = false
    private var frameWidth = 0
    private var frameHeight = 0
    private var frameRotation = 0

    fun init(sharedContext: EglBase.Context?, rendererEvents: RendererCommon.RendererEvents?) {
        this.rendererEvents = rendererEvents
        firstFrameRendered = false
    }

    /** Frames are not drawn here, so there is nothing to scale. */
    fun setScalingType(scalingType: RendererCommon.ScalingType) = Unit

    /** Mirrors the view left to right. */
    fun setMirror(mirror: Boolean) {
        scaleX = if (mirror) -1f else 1f
    }

    override fun onFrame(frame: VideoFrame) {
        val events = rendererEvents ?: return
        if (!firstFrameRendered) {
            firstFrameRendered = true
            events.onFirstFrameRendered()
        }
        val width = frame.buffer.width
        val height = frame.buffer.height
        if (width != frameWidth || height != frameHeight || frame.rotation != frameRotation) {
            frameWidth = width
            frameHeight = height
            frameRotation = frame.rotation
            events.onFrameResolutionChanged(width, height, frame.rotation)
        }
    }
}
