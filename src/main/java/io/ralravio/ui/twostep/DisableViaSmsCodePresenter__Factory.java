/*
 * Supplies a DisableViaSmsCodePresenter by resolving its interactor, error handler, flow router
 * and schedulers provider from a single target scope. It then constructs the presenter with them
 * in that order. No annotation flags are set, so the presenter is built fresh for every request
 * and held by no scope.
 */
package io.ralravio.ui.twostep;

import io.ralravio.core.presentation.flow.FlowRouter;
import io.ralravio.core.schedulers.SchedulersProvider;
import io.ralravio.ui.global.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

public final class DisableViaSmsCodePresenter__Factory implements Factory<DisableViaSmsCodePresenter> {
  @Override
  public DisableViaSmsCodePresenter createInstance(Scope scope) {
    // Taking the scope once keeps all four lookups on the same scope chain, the caller's.
    Scope targetScope = getTargetScope(scope);
    DisableViaSmsCodeInteractor disableViaSmsCodeInteractor = targetScope.getInstance(DisableViaSmsCodeInteractor.class);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    FlowRouter flowRouter = targetScope.getInstance(FlowRouter.class);
    SchedulersProvider schedulersProvider = targetScope.getInstance(SchedulersProvider.class);
    // The interactor comes first here, unlike the presenters that take the router first, so the
    // order must match this constructor exactly.
    return new DisableViaSmsCodePresenter(disableViaSmsCodeInteractor, errorHandler, flowRouter, schedulersProvider);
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
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
    // No scope annotation: any scope may create this presenter.
    return false;
  }
}
