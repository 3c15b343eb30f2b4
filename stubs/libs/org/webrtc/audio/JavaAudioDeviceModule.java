// Stand-in for stream-webrtc-android (org.webrtc): its native engine does not load on the JVM; only the members this app calls.
package org.webrtc.audio;

import android.content.Context;

/** No microphone or speaker here: the module keeps the mute flags the app sets. */
public class JavaAudioDeviceModule implements AudioDeviceModule {
    public enum AudioRecordStartErrorCode { AUDIO_RECORD_START_EXCEPTION, AUDIO_RECORD_START_STATE_MISMATCH }

    public enum AudioTrackStartErrorCode { AUDIO_TRACK_START_EXCEPTION, AUDIO_TRACK_START_STATE_MISMATCH }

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

    public static class Builder {
        public Builder setUseHardwareAcousticEchoCanceler(boolean use) { return this; }

        public Builder setUseHardwareNoiseSuppressor(boolean use) { return this; }

        public Builder setAudioRecordErrorCallback(AudioRecordErrorCallback callback) { return this; }

        public Builder setAudioTrackErrorCallback(AudioTrackErrorCallback callback) { return this; }

        public AudioDeviceModule createAudioDeviceModule() { return new JavaAudioDeviceModule(); }
    }

    private boolean microphoneMute;
    private boolean speakerMute;

    @Override public void release() { }

    @Override public void setSpeakerMute(boolean mute) { speakerMute = mute; }

    @Override public void setMicrophoneMute(boolean mute) { microphoneMute = mute; }
}
