/*
 * Builds DateTimePresenter objects for Toothpick. createInstance resolves the date-time
 * interactor, schedulers provider, event bus, DateTimeBundle and flow router from the target
 * scope, then calls the constructor with them. The target scope is the one passed in, and every
 * annotation flag is false.
 */
package io.ralravio.ui.date;

import io.ralravio.core.presentation.flow.FlowRouter;
import io.ralravio.core.schedulers.SchedulersProvider;
import io.ralravio.core.system.events.EventBus;

import toothpick.Factory;
import toothpick.Scope;

public final class DateTimePresenter__Factory implements Factory<DateTimePresenter> {
  @Override
  public DateTimePresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    DateTimeInteractor dateTimeInteractor = targetScope.getInstance(DateTimeInteractor.class);
    SchedulersProvider schedulersProvider = targetScope.getInstance(SchedulersProvider.class);
    EventBus eventBus = targetScope.getInstance(EventBus.class);
    DateTimeBundle dateTimeBundle = targetScope.getInstance(DateTimeBundle.class);
    FlowRouter flowRouter = targetScope.getInstance(FlowRouter.class);
    // The argument order follows the constructor's parameters, not the order of the lookups.
    // Moving a lookup is harmless, but reordering these arguments is not.
    return new DateTimePresenter(dateTimeInteractor, schedulersProvider, eventBus, dateTimeBundle, flowRouter);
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
