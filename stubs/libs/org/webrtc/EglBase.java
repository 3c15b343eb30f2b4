// Stand-in for stream-webrtc-android (org.webrtc): its native engine does not load on the JVM; only the members this app calls.
package org.webrtc;

/** No GL here: the context is a token that factories and renderers only pass along. */
public interface EglBase {
    interface Context {
        long getNativeEglContext();
    }

    static EglBase create() {
        Context context = () -> 0L;
        return new EglBase() {
            @Override public Context getEglBaseContext() { return context; }
            @Override public void release() { }
        };
    }

    Context getEglBaseContext();

    void release();
}
