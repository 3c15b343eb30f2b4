package io.ralravio.webrtc.webrtc.signaling;

import com.google.gson.Gson;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds a new CallMessageParserImpl from the requesting scope on each request.
 * No scope, singleton or releasable flag is set, so no instance is kept.
 */
public final class CallMessageParserImpl__Factory implements Factory<CallMessageParserImpl> {
  @Override
  public CallMessageParserImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Gson gson = targetScope.getInstance(Gson.class);
    return new CallMessageParserImpl(gson);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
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
  public boolean hasScopeAnnotation() {
    return false;
  }
}
