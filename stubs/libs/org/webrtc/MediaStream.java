// Stand-in for stream-webrtc-android (org.webrtc): its native engine does not load on the JVM; only the members this app calls.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

public class MediaStream {
    public final List<AudioTrack> audioTracks = new ArrayList<>();
}
