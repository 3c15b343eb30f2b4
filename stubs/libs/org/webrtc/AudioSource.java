// Stand-in for stream-webrtc-android (org.webrtc): its native engine does not load on the JVM; only the members this app calls.
package org.webrtc;

public class AudioSource { }
