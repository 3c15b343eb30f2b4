// Stand-in for stream-webrtc-android (org.webrtc): its native engine does not load on the JVM; only the members this app calls.
package org.webrtc;

public class RtpSender {
    private MediaStreamTrack track;
    private boolean ownsTrack;

    public boolean setTrack(MediaStreamTrack track, boolean takeOwnership) {
        if (ownsTrack && this.track != null && this.track != track) this.track.dispose();
        this.track = track;
        ownsTrack = takeOwnership;
        return true;
    }

    void dispose() {
        if (ownsTrack && track != null) track.dispose();
        track = null;
    }
}
