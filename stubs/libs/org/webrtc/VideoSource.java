// Stand-in for stream-webrtc-android (org.webrtc): its native engine does not load on the JVM; only the members this app calls.
package org.webrtc;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Hands captured frames to the tracks made from it. */
public class VideoSource {
    final List<VideoTrack> tracks = new CopyOnWriteArrayList<>();
    private final CapturerObserver capturerObserver = frame -> {
        for (VideoTrack track : tracks) track.deliver(frame);
    };

    public CapturerObserver getCapturerObserver() { return capturerObserver; }

    public void dispose() { tracks.clear(); }
}
