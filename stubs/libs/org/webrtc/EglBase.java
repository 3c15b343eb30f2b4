// Stand-in for stream-webrtc-android (org.webrtc): its native engine does not load on the JVM; only the members this app calls.
package org.webrtc;

/** No GL here: the context is a token that factories and renderers only pass along. */
public interface EglBase {
    interface Context { }

    static EglBase create() {
        Context context = new Context() { };
        return () -> context;
    }

    Context getEglBaseContext();

    default void release() { }
}
