/*
 * Assembles a DisplaySettingsPresenter from a router, an error handler, the display-settings
 * interactor, an event bus and a schedulers provider, all looked up in the scope Toothpick passes
 * in. No singleton or scope flag is set, so each request produces a separate presenter.
 */
package io.ralravio.ui.profile.display;

import io.ralravio.core.presentation.flow.FlowRouter;
import io.ralravio.core.schedulers.SchedulersProvider;
import io.ralravio.core.system.events.EventBus;
import io.ralravio.ui.global.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

public final class DisplaySettingsPresenter__Factory implements Factory<DisplaySettingsPresenter> {
  @Override
  public DisplaySettingsPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    FlowRouter flowRouter = targetScope.getInstance(FlowRouter.class);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    // The interactor is looked up by the DisplaySettingsInteractor type, not by
    // DisplaySettingsInteractorImpl, so the presenter receives whatever the scope binds to that
    // type.
    DisplaySettingsInteractor interactor = targetScope.getInstance(DisplaySettingsInteractor.class);
    EventBus eventBus = targetScope.getInstance(EventBus.class);
    SchedulersProvider schedulersProvider = targetScope.getInstance(SchedulersProvider.class);
    return new DisplaySettingsPresenter(flowRouter, errorHandler, interactor, eventBus, schedulersProvider);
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
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
