/*
 * Lets Toothpick build a ConnectionStatus from the scope's Android Context, with no scope,
 * singleton or releasable marking, so the factory itself keeps no instance between requests.
 */
package io.ralravio.core.data.connection;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class ConnectionStatus__Factory implements Factory<ConnectionStatus> {
  @Override
  @SuppressWarnings("unchecked")
  public ConnectionStatus createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Context context = targetScope.getInstance(android.content.Context.class);
    return new ConnectionStatus(context);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  /**
   * Because this returns false, each request that reaches this factory constructs a new
   * ConnectionStatus rather than reusing one.
   */
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
