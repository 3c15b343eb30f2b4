/*
 * Constructs a RemindersPresenter for Toothpick by fetching an error handler, router, reminders
 * interactor, message notifier and schedulers provider from the supplied scope, then calling the
 * constructor with them in that order. The target scope is the supplied one, and every annotation
 * flag is false, so the presenter is not held as a singleton.
 */
package io.ralravio.ui.reminders;

import io.ralravio.core.presentation.flow.FlowRouter;
import io.ralravio.core.schedulers.SchedulersProvider;
import io.ralravio.core.system.message.SystemMessageNotifier;
import io.ralravio.ui.global.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

public final class RemindersPresenter__Factory implements Factory<RemindersPresenter> {
  @Override
  public RemindersPresenter createInstance(Scope scope) {
    Scope targetScope = this.getTargetScope(scope);
    ErrorHandler errorHandler = (ErrorHandler)targetScope.getInstance(ErrorHandler.class);
    FlowRouter router = (FlowRouter)targetScope.getInstance(FlowRouter.class);
    // Resolved by the RemindersInteractor type, so the scope's binding for that type decides which
    // implementation is injected.
    RemindersInteractor interactor = (RemindersInteractor)targetScope.getInstance(RemindersInteractor.class);
    SystemMessageNotifier notifier = (SystemMessageNotifier)targetScope.getInstance(SystemMessageNotifier.class);
    SchedulersProvider schedulersProvider = (SchedulersProvider)targetScope.getInstance(SchedulersProvider.class);
    return new RemindersPresenter(errorHandler, router, interactor, notifier, schedulersProvider);
  }

  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  public boolean hasReleasableAnnotation() {
    return false;
  }

  public boolean hasSingletonAnnotation() {
    return false;
  }

  public boolean hasScopeAnnotation() {
    return false;
  }

  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
