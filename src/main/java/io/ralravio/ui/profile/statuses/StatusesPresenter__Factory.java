/*
 * Creates a StatusesPresenter for Toothpick. It fetches the statuses interactor, flow router,
 * error handler, schedulers provider and current-user holder from the scope given to
 * createInstance. All annotation flags return false.
 */
package io.ralravio.ui.profile.statuses;

import io.ralravio.core.presentation.flow.FlowRouter;
import io.ralravio.core.schedulers.SchedulersProvider;
import io.ralravio.core.storage.CurrentUserHolder;
import io.ralravio.ui.global.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

public final class StatusesPresenter__Factory implements Factory<StatusesPresenter> {
  @Override
  public StatusesPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The interactor is requested by its interface type, so the presenter gets whatever the scope
    // binds for StatusesInteractor.
    StatusesInteractor statusesInteractor = targetScope.getInstance(StatusesInteractor.class);
    FlowRouter flowRouter = targetScope.getInstance(FlowRouter.class);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    SchedulersProvider schedulersProvider = targetScope.getInstance(SchedulersProvider.class);
    CurrentUserHolder currentUserHolder = targetScope.getInstance(CurrentUserHolder.class);
    // This constructor takes interactor, router, error handler, schedulers, then user holder,
    // which is not the order ProfileSettingsPresenter uses. Distinct types turn a mismatch into a
    // compile error.
    return new StatusesPresenter(statusesInteractor, flowRouter, errorHandler, schedulersProvider, currentUserHolder);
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
  public boolean hasScopeAnnotation() {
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
}
