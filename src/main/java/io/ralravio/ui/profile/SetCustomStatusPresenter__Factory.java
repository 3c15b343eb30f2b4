/*
 * Creates SetCustomStatusPresenter for Toothpick from four scope-resolved dependencies, one of
 * them a SchedulersProvider, which none of the other factories here request. The requesting scope
 * is used unchanged and no annotation flag is set, so Toothpick neither caches the presenter nor
 * places it in another scope.
 */
package io.ralravio.ui.profile;

import toothpick.Factory;
import toothpick.Scope;

public final class SetCustomStatusPresenter__Factory implements Factory<SetCustomStatusPresenter> {

  @Override
   public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Each of these methods answers false, and returning true would make Toothpick treat the
   * presenter as releasable or as a singleton.
   */
  @Override
   public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
   public boolean hasProvidesSingletonAnnotation() {
    return false;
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
   public SetCustomStatusPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    io.ralravio.ui.global.ErrorHandler errorHandler = targetScope.getInstance(io.ralravio.ui.global.ErrorHandler.class);
    io.ralravio.core.navigation.flow.FlowNavigator flowNavigator = targetScope.getInstance(io.ralravio.core.navigation.flow.FlowNavigator.class);
    io.ralravio.data.legacy.ProfileInteractor profileInteractor = targetScope.getInstance(io.ralravio.data.legacy.ProfileInteractor.class);
    // The SchedulersProvider comes from the scope, so a scope that binds a different provider
    // changes which schedulers the presenter receives.
    io.ralravio.core.schedulers.SchedulersProvider schedulers = targetScope.getInstance(io.ralravio.core.schedulers.SchedulersProvider.class);
    // The argument order must match the constructor: error handler, navigator, interactor,
    // schedulers.
    return new SetCustomStatusPresenter(
        errorHandler,
        flowNavigator,
        profileInteractor,
        schedulers);
  }
}
