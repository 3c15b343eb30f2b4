/*
 * Supplies DeferredPostsPresenter objects to Toothpick. createInstance looks up the flow router,
 * error handler, schedulers provider and deferred posts interactor in the target scope, which is
 * the scope passed in. It then constructs the presenter from them in that order, and the
 * annotation flags all report false.
 */
package io.ralravio.ui.deferredposts;

import io.ralravio.core.presentation.flow.FlowRouter;
import io.ralravio.core.schedulers.SchedulersProvider;
import io.ralravio.ui.global.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

public final class DeferredPostsPresenter__Factory implements Factory<DeferredPostsPresenter> {
  @Override
  public DeferredPostsPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    FlowRouter flowRouter = targetScope.getInstance(FlowRouter.class);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    SchedulersProvider schedulersProvider = targetScope.getInstance(SchedulersProvider.class);
    DeferredPostsInteractor deferredPostsInteractor = targetScope.getInstance(DeferredPostsInteractor.class);
    // Each call builds a separate presenter, since none of the flags below declares a singleton or
    // scope annotation that would tie the instance to a scope.
    return new DeferredPostsPresenter(flowRouter, errorHandler, schedulersProvider, deferredPostsInteractor);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
}
