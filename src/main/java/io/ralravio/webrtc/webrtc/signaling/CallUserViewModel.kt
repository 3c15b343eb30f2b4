/*
 * Per-participant call state: identity and avatar, plus flags for video, microphone, raised hand,
 * speaking and errors.
 */
package io.ralravio.webrtc.webrtc.signaling

data class CallUserViewModel(
    val avatar: String,
    val id: Int,
    val name: String,
    val uniqueName: String,
    val hasVideo: Boolean,
    val isMicEnabled: Boolean,
    val isHandUp: Boolean,
    val isSpeaking: Boolean,
    val hasErrors: Boolean
)
