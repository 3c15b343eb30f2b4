// Stand-in for stream-webrtc-android (org.webrtc): its native engine does not load on the JVM; only the members this app calls.
package org.webrtc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/** A plain SurfaceView, as the app's call layout inflates it. */
public class SurfaceViewRenderer extends SurfaceView {
    public SurfaceViewRenderer(Context context, AttributeSet attrs) { super(context, attrs); }
}
