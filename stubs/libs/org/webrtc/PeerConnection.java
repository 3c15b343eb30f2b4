// Stand-in for stream-webrtc-android (org.webrtc): its native engine does not load on the JVM; only the members this app calls.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

/**
 * A peer connection without media or ICE: it writes an offer SDP with one m-line per transceiver, keeps the
 * remote description it is given, and reports itself connected (with the remote tracks) once an answer is set.
 * Observers are called on the calling thread.
 */
public class PeerConnection {
    public enum IceConnectionState { CONNECTED }

    public enum IceGatheringState { }

    public enum SignalingState { STABLE, HAVE_LOCAL_OFFER }

    public enum BundlePolicy { BALANCED }

    public enum SdpSemantics { UNIFIED_PLAN }

    public enum IceTransportsType { RELAY }

    public interface Observer {
        void onSignalingChange(SignalingState newState);

        void onIceConnectionChange(IceConnectionState newState);

        void onIceConnectionReceivingChange(boolean receiving);

        void onIceGatheringChange(IceGatheringState newState);

        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        void onAddStream(MediaStream stream);

        void onRemoveStream(MediaStream stream);

        void onDataChannel(DataChannel dataChannel);

        void onRenegotiationNeeded();

        default void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams) { }

        default void onTrack(RtpTransceiver transceiver) { }
    }

    /** No ICE here: a server's address and credentials have nothing to act on. */
    public static class IceServer {
        private IceServer() { }

        public static Builder builder(String url) { return new Builder(); }

        public static class Builder {
            private Builder() { }

            public Builder setUsername(String username) { return this; }

            public Builder setPassword(String password) { return this; }

            public IceServer createIceServer() { return new IceServer(); }
        }
    }

    public static class RTCConfiguration {
        public BundlePolicy bundlePolicy;
        public SdpSemantics sdpSemantics;
        public IceTransportsType iceTransportsType;

        public RTCConfiguration(List<IceServer> iceServers) { }
    }

    private final Observer observer;
    private final List<RtpTransceiver> transceivers = new ArrayList<>();
    private SessionDescription remoteDescription;
    private int sdpVersion;

    PeerConnection(Observer observer) { this.observer = observer; }

    public RtpTransceiver addTransceiver(MediaStreamTrack.MediaType mediaType) {
        RtpTransceiver transceiver = new RtpTransceiver(mediaType, String.valueOf(transceivers.size()));
        transceivers.add(transceiver);
        return transceiver;
    }

    public List<RtpTransceiver> getTransceivers() { return new ArrayList<>(transceivers); }

    public SessionDescription getRemoteDescription() { return remoteDescription; }

    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        StringBuilder sdp = new StringBuilder("v=0\r\no=- ").append(System.identityHashCode(this)).append(' ')
                .append(++sdpVersion).append(" IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n");
        for (RtpTransceiver t : transceivers) {
            boolean audio = t.getMediaType() == MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO;
            sdp.append(audio ? "m=audio 9 UDP/TLS/RTP/SAVPF 111\r\n" : "m=video 9 UDP/TLS/RTP/SAVPF 96\r\n")
                    .append("c=IN IP4 0.0.0.0\r\na=mid:").append(t.getMid()).append("\r\na=")
                    .append(t.getDirection().sdpAttribute()).append("\r\n")
                    .append(audio ? "a=rtpmap:111 opus/48000/2\r\n" : "a=rtpmap:96 VP8/90000\r\n");
        }
        // The offer reaches sdpObserver before createOffer returns, whereas the library calls it
        // back later from its signaling thread.
        sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, sdp.toString()));
    }

    /**
     * The description is neither kept nor read, so even setting an answer reports
     * HAVE_LOCAL_OFFER; in the library the new state follows the description's type.
     */
    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        observer.onSignalingChange(SignalingState.HAVE_LOCAL_OFFER);
        sdpObserver.onSetSuccess();
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        remoteDescription = sdp;
        observer.onSignalingChange(SignalingState.STABLE);
        sdpObserver.onSetSuccess();
        for (RtpTransceiver t : transceivers) observer.onTrack(t);
        // No ICE check runs first, whereas the library reports CONNECTED only once connectivity
        // checks succeed.
        observer.onIceConnectionChange(IceConnectionState.CONNECTED);
    }

    public void dispose() {
        for (RtpTransceiver t : transceivers) t.dispose();
        transceivers.clear();
    }
}
