/*
 * Creates a RegistrationPresenter for Toothpick: createInstance asks the incoming scope for seven
 * collaborators one at a time and hands them to the constructor in its parameter order.
 * getTargetScope takes the scope as is. Because every annotation flag returns false, the presenter
 * is built unscoped, with no singleton caching.
 */
package io.ralravio.ui.registration;

import io.ralravio.core.presentation.flow.FlowRouter;
import io.ralravio.core.schedulers.SchedulersProvider;
import io.ralravio.core.storage.CurrentUserHolder;
import io.ralravio.core.system.message.SystemMessageNotifier;
import io.ralravio.core.system.resources.ResourceManager;
import io.ralravio.ui.global.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

public final class RegistrationPresenter__Factory implements Factory<RegistrationPresenter> {
  @Override
  public RegistrationPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    FlowRouter flowRouter = (FlowRouter) targetScope.getInstance(FlowRouter.class);
    // Looked up by the RegistrationInteractor type rather than RegistrationInteractorImpl, so the
    // presenter receives whatever that type is bound to in the scope.
    RegistrationInteractor registrationInteractor = (RegistrationInteractor) targetScope.getInstance(RegistrationInteractor.class);
    CurrentUserHolder currentUserHolder = (CurrentUserHolder) targetScope.getInstance(CurrentUserHolder.class);
    ErrorHandler errorHandler = (ErrorHandler) targetScope.getInstance(ErrorHandler.class);
    SystemMessageNotifier systemMessageNotifier = (SystemMessageNotifier) targetScope.getInstance(SystemMessageNotifier.class);
    ResourceManager resourceManager = (ResourceManager) targetScope.getInstance(ResourceManager.class);
    SchedulersProvider schedulersProvider = (SchedulersProvider) targetScope.getInstance(SchedulersProvider.class);
    // Every lookup above finishes before the constructor runs, so a lookup that throws leaves no
    // partly built presenter.
    return new RegistrationPresenter(flowRouter, registrationInteractor, currentUserHolder, errorHandler, systemMessageNotifier, resourceManager, schedulersProvider);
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
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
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
