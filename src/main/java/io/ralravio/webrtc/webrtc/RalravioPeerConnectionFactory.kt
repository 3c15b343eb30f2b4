/*
 * Wraps one WebRTC PeerConnectionFactory and the EGL context shared by its codecs and camera
 * capture, and builds audio and video sources, tracks and a peer connection from them. Call
 * createRtcConfig and createPeerConnection first, because every factory-backed method returns null
 * while the factory is unset. dispose unsets the factory again. The peer connection gets one
 * send-and-receive transceiver for audio and one for video.
 */
package io.ralravio.webrtc.webrtc

import android.content.Context
import io.ralravio.webrtc.webrtc.utils.IceServers
import io.ralravio.webrtc.webrtc.utils.createVideoCapturer
import org.webrtc.AudioSource
import org.webrtc.AudioTrack
import org.webrtc.DefaultVideoDecoderFactory
import org.webrtc.DefaultVideoEncoderFactory
import org.webrtc.EglBase
import org.webrtc.MediaConstraints
import org.webrtc.MediaStreamTrack
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.RtpTransceiver
import org.webrtc.SurfaceTextureHelper
import org.webrtc.VideoCapturer
import org.webrtc.VideoSource
import org.webrtc.VideoTrack
import org.webrtc.audio.AudioDeviceModule

internal class RalravioPeerConnectionFactory(private val context: Context) {

	private var peerConnectionFactory: PeerConnectionFactory? = null
	private var rtcConfig: PeerConnection.RTCConfiguration? = null
	private var surfaceTextureHelper: SurfaceTextureHelper? = null

	/**
	 * Created on first access and shared by the codec factories and the capture helper; dispose
	 * releases it.
	 */
	val eglContext: EglBase by lazy { EglBase.create() }

	fun createRtcConfig(mediaServer: String) {
		rtcConfig = PeerConnection.RTCConfiguration(IceServers.getIceServers(mediaServer)).apply {
			bundlePolicy = PeerConnection.BundlePolicy.BALANCED
			sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN
			// RELAY restricts ICE to relayed (TURN) candidates, so media is routed through the
			// servers returned by IceServers.
			iceTransportsType = PeerConnection.IceTransportsType.RELAY
		}
	}

	fun createPeerConnection(audioDeviceModule: AudioDeviceModule) {
		// Global WebRTC initialization must run before the factory builder below is used.
		PeerConnectionFactory.initialize(
			PeerConnectionFactory.InitializationOptions
				.builder(context)
				.setEnableInternalTracer(true)
				.createInitializationOptions()
		)

		val videoDecoderFactory = DefaultVideoDecoderFactory(eglContext.eglBaseContext)

		// The two flags enable the Intel VP8 encoder and H.264 High Profile.
		val videoEncoderFactory = DefaultVideoEncoderFactory(
			eglContext.eglBaseContext,
			true,
			true
		)

		peerConnectionFactory = PeerConnectionFactory
			.builder()
			.setVideoDecoderFactory(videoDecoderFactory)
			.setVideoEncoderFactory(videoEncoderFactory)
			.setAudioDeviceModule(audioDeviceModule)
			.setOptions(PeerConnectionFactory.Options())
			.createPeerConnectionFactory()
	}

	fun createAudioTrack(audioSource: AudioSource): AudioTrack? =
		peerConnectionFactory?.createAudioTrack(AUDIO_TRACK_ID, audioSource)

	fun createLocalVideoCapture(): VideoCapturer? =
		context.createVideoCapturer()

	fun createVideoSource(videoCapturer: VideoCapturer): VideoSource? {
		// Stored in a field so dispose can free the helper and its capture thread.
		val surfaceTextureHelper = SurfaceTextureHelper.create("CaptureThread", eglContext.eglBaseContext)
			.also { this.surfaceTextureHelper = it }
		val videoSource = peerConnectionFactory?.createVideoSource(videoCapturer.isScreencast)
		// The capturer delivers frames to the source through the source's observer; if there is no
		// factory, the observer passed is null.
		videoCapturer.initialize(surfaceTextureHelper, context, videoSource?.capturerObserver)

		return videoSource
	}

	fun createVideoTrack(videoSource: VideoSource): VideoTrack? =
		peerConnectionFactory?.createVideoTrack(VIDEO_TRACK_ID.toString(), videoSource)

	fun createAudioSource(): AudioSource? =
		peerConnectionFactory?.createAudioSource(buildAudioConstraints())

	fun createChoirmasterPeerConnection(
		audioTrack: AudioTrack,
		videoTrack: VideoTrack,
		observer: PeerConnection.Observer
	): PeerConnection? {
		val peerConnection = peerConnectionFactory
			?.createPeerConnection(rtcConfig, observer)

		// A null connection or a null transceiver makes the whole chain null, and the method
		// returns null; after this line peerConnection is smart-cast to non-null.
		peerConnection?.addTransceiver(MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO)?.apply {
			direction = RtpTransceiver.RtpTransceiverDirection.SEND_RECV
			// True gives the sender ownership of the audio track, so the sender disposes it; the
			// video track below stays owned by the caller.
			sender.setTrack(audioTrack, true)
		} ?: return null

		peerConnection.addTransceiver(MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO)?.apply {
			direction = RtpTransceiver.RtpTransceiverDirection.SEND_RECV
			sender.setTrack(videoTrack, false)
		} ?: return null

		return peerConnection
	}

	/**
	 * Disposes the capture helper, the factory and the EGL base made here; call it after the capturer, the
	 * video source and the peer connection are disposed. Afterwards the factory is unset again.
	 */
	fun dispose() {
		// The early return makes repeated calls do nothing, and clearing the field first makes the
		// factory-backed create methods return null from here on.
		val factory = peerConnectionFactory ?: return
		peerConnectionFactory = null
		surfaceTextureHelper?.dispose()
		surfaceTextureHelper = null
		factory.dispose()
		// A non-null factory means createPeerConnection has already read eglContext, so this
		// releases that instance instead of creating a new one.
		eglContext.release()
	}

	private fun buildAudioConstraints(): MediaConstraints {
		val googConstraints = listOf(
			MediaConstraints.KeyValuePair("googEchoCancellation", "true"),
			MediaConstraints.KeyValuePair("googAutoGainControl", "true"),
			MediaConstraints.KeyValuePair("googHighpassFilter", "true"),
			MediaConstraints.KeyValuePair("googNoiseSuppression", "true"),
			MediaConstraints.KeyValuePair("googTypingNoiseDetection", "true")
		)

		return MediaConstraints().apply {
			optional.add(MediaConstraints.KeyValuePair("DtlsSrtpKeyAgreement", "true"))
			optional.addAll(googConstraints)
		}
	}

	companion object {
		private const val AUDIO_TRACK_ID = "ARDAMSa0"
		private const val VIDEO_TRACK_ID = 12
	}
}
