/*
 * Sets four fields of an already-built client directly from the scope.
 */
package io.ralravio.webrtc.webrtc;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class RalravioWebRTCClient__MemberInjector implements MemberInjector<RalravioWebRTCClient> {
  @Override
      public void inject(RalravioWebRTCClient target, Scope scope) {
    // These are plain field assignments from the same package, so the client's fields cannot be
    // private.
    target.schedulersProvider = scope.getInstance(io.ralravio.core.schedulers.SchedulersProvider.class);

    target.context = scope.getInstance(android.content.Context.class);

    target.okHttpClient = scope.getInstance(okhttp3.OkHttpClient.class);

    target.callEvents = scope.getInstance(io.ralravio.webrtc.webrtc.signaling.CallsEvents.class);

  }
}
