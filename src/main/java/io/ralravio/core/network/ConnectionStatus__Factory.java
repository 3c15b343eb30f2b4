/*
 * Builds a new ConnectionStatus from the Context found in the requesting scope, and reports no
 * scope, singleton or releasable annotation through the five flag methods.
 */
package io.ralravio.core.network;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory for {@link ConnectionStatus}.
 */
public final class ConnectionStatus__Factory implements Factory<ConnectionStatus> {
  @Override
  public ConnectionStatus createInstance(Scope scope) {
    // getTargetScope returns the scope passed in, so Context is looked up there, with Toothpick
    // falling back to ancestor scopes when it is not bound locally.
    Scope targetScope = getTargetScope(scope);
    Context context = targetScope.getInstance(Context.class);
    return new ConnectionStatus(context);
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
