// Stand-in for stream-webrtc-android (org.webrtc): its native engine does not load on the JVM; only the members this app calls.
package org.webrtc;

import android.content.Context;

/**
 * No camera device here: a front and a back camera are listed, and a capturer reports one frame of the asked
 * size when capture starts (no pixels); switching cameras changes nothing.
 */
public class Camera2Enumerator implements CameraEnumerator {
    private static final String FRONT = "front";
    private static final String BACK = "back";

    public Camera2Enumerator(Context context) { }

    public static boolean isSupported(Context context) { return true; }

    @Override public String[] getDeviceNames() { return new String[] {FRONT, BACK}; }

    @Override public boolean isFrontFacing(String deviceName) { return FRONT.equals(deviceName); }

    @Override
    public CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler) {
        return new Capturer();
    }

    private static final class Capturer implements CameraVideoCapturer {
        private CapturerObserver observer;

        @Override public void initialize(SurfaceTextureHelper helper, Context context, CapturerObserver capturerObserver) {
            observer = capturerObserver;
        }

        @Override public void startCapture(int width, int height, int framerate) {
            if (observer == null) return;
            observer.onFrameCaptured(new VideoFrame(new VideoFrame.Buffer() {
                @Override public int getWidth() { return width; }

                @Override public int getHeight() { return height; }
            }, 0));
        }

        @Override public void stopCapture() { }

        @Override public void dispose() { observer = null; }

        @Override public boolean isScreencast() { return false; }

        @Override public void switchCamera(CameraSwitchHandler handler) { }
    }
}
