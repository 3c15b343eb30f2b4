// Stand-in for stream-webrtc-android (org.webrtc): its native engine does not load on the JVM; only the members this app calls.
package org.webrtc.audio;

import android.content.Context;

/** No microphone or speaker here: muting has nothing to act on. */
public class JavaAudioDeviceModule implements AudioDeviceModule {
    public enum AudioRecordStartErrorCode { }

    public enum AudioTrackStartErrorCode { }

    public interface AudioRecordErrorCallback {
        void onWebRtcAudioRecordInitError(String errorMessage);

        void onWebRtcAudioRecordStartError(AudioRecordStartErrorCode errorCode, String errorMessage);

        void onWebRtcAudioRecordError(String errorMessage);
    }

    public interface AudioTrackErrorCallback {
        void onWebRtcAudioTrackInitError(String errorMessage);

        void onWebRtcAudioTrackStartError(AudioTrackStartErrorCode errorCode, String errorMessage);

        void onWebRtcAudioTrackError(String errorMessage);
    }

    public static Builder builder(Context context) { return new Builder(); }

    /**
     * Each setter ignores its argument, so no error callback set here is ever called; org.webrtc's
     * builder keeps them for the audio module it builds.
     */
    public static class Builder {
        public Builder setUseHardwareAcousticEchoCanceler(boolean use) { return this; }

        public Builder setUseHardwareNoiseSuppressor(boolean use) { return this; }

        public Builder setAudioRecordErrorCallback(AudioRecordErrorCallback callback) { return this; }

        public Builder setAudioTrackErrorCallback(AudioTrackErrorCallback callback) { return this; }

        public AudioDeviceModule createAudioDeviceModule() { return new JavaAudioDeviceModule(); }
    }

    @Override public void release() { }

    @Override public void setMicrophoneMute(boolean mute) { }
}
