// Stand-in for stream-webrtc-android (org.webrtc): its native engine does not load on the JVM; only the members this app calls.
package org.webrtc;

import java.util.Locale;

public class RtpTransceiver {
    public enum RtpTransceiverDirection {
        SEND_RECV;

        /** The SDP attribute, e.g. "sendrecv". */
        String sdpAttribute() { return name().replace("_", "").toLowerCase(Locale.US); }
    }

    private final MediaStreamTrack.MediaType mediaType;
    private final String mid;
    private final RtpSender sender = new RtpSender();
    private final RtpReceiver receiver;
    private RtpTransceiverDirection direction = RtpTransceiverDirection.SEND_RECV;

    RtpTransceiver(MediaStreamTrack.MediaType mediaType, String mid) {
        this.mediaType = mediaType;
        this.mid = mid;
        receiver = new RtpReceiver(mediaType == MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO ? new AudioTrack() : new VideoTrack());
    }

    MediaStreamTrack.MediaType getMediaType() { return mediaType; }

    String getMid() { return mid; }

    public RtpSender getSender() { return sender; }

    public RtpReceiver getReceiver() { return receiver; }

    public RtpTransceiverDirection getDirection() { return direction; }

    /**
     * Takes any direction and always returns true; in org.webrtc the result comes from the native
     * transceiver.
     */
    public boolean setDirection(RtpTransceiverDirection direction) {
        this.direction = direction;
        return true;
    }

    void dispose() {
        sender.dispose();
        receiver.track().dispose();
    }
}
