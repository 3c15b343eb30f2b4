/*
 * Toothpick factory whose createInstance resolves three dependencies from the caller's scope,
 * since getTargetScope returns its argument, and passes them positionally to the constructor. The
 * five flag methods all return false, so Toothpick gets no scope, singleton or release markings
 * for this class.
 */
package io.ralravio.core.data.presence;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds PresenceRepositoryImpl from the schedulers provider, the websocket client and RalravioApi.
 */
@SuppressWarnings("unchecked.all")
public final class PresenceRepositoryImpl__Factory implements Factory<PresenceRepositoryImpl> {

  @Override
  public PresenceRepositoryImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    io.ralravio.core.schedulers.SchedulersProvider param1 = (io.ralravio.core.schedulers.SchedulersProvider) targetScope.getInstance(io.ralravio.core.schedulers.SchedulersProvider.class);
    io.ralravio.core.data.socket.WebsocketClient param2 = (io.ralravio.core.data.socket.WebsocketClient) targetScope.getInstance(io.ralravio.core.data.socket.WebsocketClient.class);
    io.ralravio.core.network.RalravioApi param3 = (io.ralravio.core.network.RalravioApi) targetScope.getInstance(io.ralravio.core.network.RalravioApi.class);
    // The argument order must match the constructor: the schedulers provider first, the websocket
    // client second and the API third. A failing lookup above means no instance is created.
    return new PresenceRepositoryImpl(param1, param2, param3);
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
  public boolean hasScopeAnnotation() {
    return false;
  }
}
