/*
 * Builds a PresenceRepositoryImpl for Toothpick by pulling its four collaborators out of the scope
 * passed in and handing them to the constructor.
 */
package io.ralravio.data.presence;

import io.ralravio.core.network.RalravioApi;
import io.ralravio.core.schedulers.SchedulersProvider;
import io.ralravio.data.socket.WebsocketClient;
import io.ralravio.ui.global.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

public final class PresenceRepositoryImpl__Factory implements Factory<PresenceRepositoryImpl> {
  @Override
  public PresenceRepositoryImpl createInstance(Scope scope) {
    // getTargetScope returns its argument unchanged, so all four lookups go to the scope that
    // asked for the repository.
    Scope targetScope = getTargetScope(scope);
    SchedulersProvider schedulersProvider = targetScope.getInstance(SchedulersProvider.class);
    WebsocketClient websocketClient = targetScope.getInstance(WebsocketClient.class);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    RalravioApi ralravioApi = targetScope.getInstance(RalravioApi.class);
    // The four argument types are all different, so any reordering against the constructor fails
    // to compile.
    return new PresenceRepositoryImpl(schedulersProvider, websocketClient, errorHandler, ralravioApi);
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  /**
   * All five flags return false, so no scope or singleton annotation is recorded and Toothpick
   * keeps no shared instance made by this factory.
   */
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
