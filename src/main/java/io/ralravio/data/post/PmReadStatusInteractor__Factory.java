/*
 * Creates PmReadStatusInteractor instances by resolving a WebsocketClient from the requesting
 * scope and passing it to the constructor. Every flag method returns false, so each call builds a
 * new interactor.
 */
package io.ralravio.data.post;

import io.ralravio.data.socket.WebsocketClient;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class PmReadStatusInteractor__Factory implements Factory<PmReadStatusInteractor> {
  @Override
  public PmReadStatusInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Whether interactors share one WebsocketClient depends on how that client is bound in the
    // scope; this factory does not decide it.
    WebsocketClient websocketClientParam = targetScope.getInstance(io.ralravio.data.socket.WebsocketClient.class);
    return new PmReadStatusInteractor(websocketClientParam);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
