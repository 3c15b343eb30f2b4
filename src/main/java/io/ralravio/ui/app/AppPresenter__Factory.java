/*
 * Assembles an AppPresenter from six services taken from the scope passed to createInstance,
 * including a Cicerone Router, the auth repository and a logger. The scope is used as given, and
 * the services are fetched in constructor order and handed over unchanged. All five annotation
 * methods return false, so Toothpick neither caches the presenter as a singleton nor binds it to a
 * named scope.
 */
package io.ralravio.ui.app;

import toothpick.Factory;
import toothpick.Scope;

public final class AppPresenter__Factory implements Factory<io.ralravio.ui.app.AppPresenter> {
  @Override
  public io.ralravio.ui.app.AppPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // This presenter receives the Cicerone Router itself, unlike the screen presenters in this
    // document, which receive a FlowRouter.
    com.github.terrakok.cicerone.Router router = targetScope.getInstance(com.github.terrakok.cicerone.Router.class);
    io.ralravio.core.data.auth.repository.AuthRepository authRepository = targetScope.getInstance(io.ralravio.core.data.auth.repository.AuthRepository.class);
    io.ralravio.core.system.status.AppStatusNotifier appStatusNotifier = targetScope.getInstance(io.ralravio.core.system.status.AppStatusNotifier.class);
    io.ralravio.legacy.ShareWrapper shareWrapper = targetScope.getInstance(io.ralravio.legacy.ShareWrapper.class);
    io.ralravio.core.data.logs.Logger logger = targetScope.getInstance(io.ralravio.core.data.logs.Logger.class);
    io.ralravio.core.schedulers.SchedulersProvider schedulersProvider = targetScope.getInstance(io.ralravio.core.schedulers.SchedulersProvider.class);
    return new io.ralravio.ui.app.AppPresenter(router
    , authRepository
    , appStatusNotifier
    , shareWrapper
    , logger
    , schedulersProvider
    );
  }

  /**
   * Returning the incoming scope means dependencies resolve from wherever the request was made,
   * not from a scope chosen by annotation.
   */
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
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
