// Stand-in for stream-webrtc-android (org.webrtc): its native engine does not load on the JVM; only the members this app calls.
package org.webrtc;

/** Lists the same cameras as the Camera2 stand-in. */
public class Camera1Enumerator extends Camera2Enumerator {
    public Camera1Enumerator(boolean captureToTexture) { super(null); }
}
