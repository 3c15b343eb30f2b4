/*
 * Builds a CreateReminderPresenter for Toothpick: createInstance draws six dependencies from the
 * scope it receives, one of them a ChatBundle, and forwards them to the constructor. The scope
 * passes through getTargetScope unchanged, and with every annotation flag false, the presenter is
 * created unscoped on each request.
 */
package io.ralravio.ui.reminderscreateedit;

import io.ralravio.core.presentation.flow.FlowRouter;
import io.ralravio.core.schedulers.SchedulersProvider;
import io.ralravio.core.system.message.SystemMessageNotifier;
import io.ralravio.ui.chat.ChatBundle;
import io.ralravio.ui.global.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

public final class CreateReminderPresenter__Factory implements Factory<CreateReminderPresenter> {
  @Override
  public CreateReminderPresenter createInstance(Scope scope) {
    Scope targetScope = this.getTargetScope(scope);
    FlowRouter router = (FlowRouter)targetScope.getInstance(FlowRouter.class);
    CreateReminderInteractor interactor = (CreateReminderInteractor)targetScope.getInstance(CreateReminderInteractor.class);
    // A ChatBundle must be resolvable from this scope, so this presenter can only be built in a
    // scope that provides one.
    ChatBundle chatBundle = (ChatBundle)targetScope.getInstance(ChatBundle.class);
    ErrorHandler errorHandler = (ErrorHandler)targetScope.getInstance(ErrorHandler.class);
    SystemMessageNotifier notifier = (SystemMessageNotifier)targetScope.getInstance(SystemMessageNotifier.class);
    SchedulersProvider schedulersProvider = (SchedulersProvider)targetScope.getInstance(SchedulersProvider.class);
    return new CreateReminderPresenter(router, interactor, chatBundle, errorHandler, notifier, schedulersProvider);
  }

  /**
   * Returning the argument means lookups start in the caller's scope rather than in a parent or
   * child scope.
   */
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
