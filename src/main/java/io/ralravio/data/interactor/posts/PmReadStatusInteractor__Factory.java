/*
 * Creates PmReadStatusInteractor objects for Toothpick, giving each the SocketClient that the
 * caller's scope supplies. The scope passes through getTargetScope untouched, and all annotation
 * flags return false.
 */
package io.ralravio.data.interactor.posts;

import toothpick.Factory;
import toothpick.Scope;

public final class PmReadStatusInteractor__Factory implements Factory<PmReadStatusInteractor> {
  @Override
  public PmReadStatusInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Whether this SocketClient is shared depends on how the scope binds SocketClient, not on this
    // factory.
    io.ralravio.data.socket.SocketClient param0 = targetScope.getInstance(io.ralravio.data.socket.SocketClient.class);
    return new PmReadStatusInteractor(param0);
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
