package io.getstream.webrtc.android.ui;

public final class R {
  private R() {}
}
