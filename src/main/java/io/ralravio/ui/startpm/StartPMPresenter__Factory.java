/*
 * Builds a StartPMPresenter from six values resolved in the requesting scope: a router, the
 * interactor, a NewPmBundle, a system message notifier, an error handler and a schedulers
 * provider. They are handed straight to the constructor. With every flag false, Toothpick neither
 * caches nor releases the presenter.
 */
package io.ralravio.ui.startpm;

import io.ralravio.core.presentation.flow.FlowRouter;
import io.ralravio.core.schedulers.SchedulersProvider;
import io.ralravio.core.system.message.SystemMessageNotifier;
import io.ralravio.ui.global.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

public final class StartPMPresenter__Factory implements Factory<StartPMPresenter> {
  @Override
  public StartPMPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    FlowRouter flowRouter = targetScope.getInstance(FlowRouter.class);
    StartPMInteractor startPMInteractor = targetScope.getInstance(StartPMInteractor.class);
    // The NewPmBundle is resolved like a service, so the presenter gets whatever instance the
    // scope or a parent holds for that type when the presenter is created.
    NewPmBundle newPmBundle = targetScope.getInstance(NewPmBundle.class);
    SystemMessageNotifier systemMessageNotifier = targetScope.getInstance(SystemMessageNotifier.class);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    SchedulersProvider schedulersProvider = targetScope.getInstance(SchedulersProvider.class);
    // All six arguments are positional. Adding or reordering constructor parameters requires this
    // call and the lookups above to change with them.
    return new StartPMPresenter(flowRouter, startPMInteractor, newPmBundle, systemMessageNotifier, errorHandler, schedulersProvider);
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
    // Scope is passed through unchanged, so lookups follow the caller's scope chain.
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
