// Stand-in for stream-webrtc-android (org.webrtc): its native engine does not load on the JVM; only the members this app calls.
package org.webrtc;

import android.content.Context;

import org.webrtc.audio.AudioDeviceModule;

/** Makes the stand-in sources, tracks and peer connections; codecs and audio module have nothing to act on. */
public class PeerConnectionFactory {
    public static class InitializationOptions {
        public static Builder builder(Context context) { return new Builder(); }

        public static class Builder {
            public Builder setEnableInternalTracer(boolean enable) { return this; }

            public InitializationOptions createInitializationOptions() { return new InitializationOptions(); }
        }
    }

    public static class Options { }

    /**
     * Each setter ignores its argument, unlike org.webrtc's builder.
     */
    public static class Builder {
        public Builder setVideoDecoderFactory(DefaultVideoDecoderFactory factory) { return this; }

        public Builder setVideoEncoderFactory(DefaultVideoEncoderFactory factory) { return this; }

        public Builder setAudioDeviceModule(AudioDeviceModule audioDeviceModule) { return this; }

        public Builder setOptions(Options options) { return this; }

        public PeerConnectionFactory createPeerConnectionFactory() { return new PeerConnectionFactory(); }
    }

    private PeerConnectionFactory() { }

    /**
     * Does nothing here, while org.webrtc loads and sets up its native library; building a factory
     * without calling it first does not throw here.
     */
    public static void initialize(InitializationOptions options) { }

    public static Builder builder() { return new Builder(); }

    public PeerConnection createPeerConnection(PeerConnection.RTCConfiguration rtcConfig, PeerConnection.Observer observer) {
        return new PeerConnection(observer);
    }

    public AudioSource createAudioSource(MediaConstraints constraints) { return new AudioSource(); }

    public AudioTrack createAudioTrack(String id, AudioSource source) { return new AudioTrack(); }

    public VideoSource createVideoSource(boolean isScreencast) { return new VideoSource(); }

    public VideoTrack createVideoTrack(String id, VideoSource source) {
        VideoTrack track = new VideoTrack();
        source.tracks.add(track);
        return track;
    }

    public void dispose() { }
}
