/*
 * Builds a RalravioWebRTCClient from a Toothpick scope in two steps: it resolves the four
 * constructor dependencies from the scope, then hands the new object to the member injector, which
 * sets the remaining fields from that same scope.
 */
package io.ralravio.webrtc.webrtc;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class RalravioWebRTCClient__Factory implements Factory<RalravioWebRTCClient> {
  private MemberInjector<RalravioWebRTCClient> memberInjector = new io.ralravio.webrtc.webrtc.RalravioWebRTCClient__MemberInjector();

  @Override
      public RalravioWebRTCClient createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The four getInstance results are passed by position, so their order must match the
    // constructor's parameter list.
    RalravioWebRTCClient ralravioWebRTCClient = new RalravioWebRTCClient(targetScope.getInstance(io.ralravio.webrtc.webrtc.entity.CallConfig.class), targetScope.getInstance(io.ralravio.webrtc.webrtc.signaling.CallMessageParser.class), targetScope.getInstance(io.ralravio.core.device.AppInfoProvider.class), targetScope.getInstance(io.ralravio.webrtc.webrtc.AccessKeyUpdater.class));
    // Runs after construction, so the constructor cannot rely on the injected fields.
    memberInjector.inject(ralravioWebRTCClient, targetScope);
    return ralravioWebRTCClient;
  }

  @Override
      public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
      public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
      public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
      public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
      public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
      public Scope getTargetScope(Scope scope) {
    // Returns the caller's scope unchanged, so every dependency comes from whichever scope asked
    // for the client.
    return scope;
  }
}
