/*
 * Produces ProfilePresenter objects for Toothpick, fetching its router, scheduler provider,
 * profile interactor, current-user holder, error handler, message notifier and event bus from the
 * requesting scope. The interactor is requested as the ProfileInteractor interface, so the bound
 * implementation decides what the presenter talks to.
 */
package io.ralravio.ui.profile.profile;

import io.ralravio.core.presentation.flow.FlowRouter;
import io.ralravio.core.schedulers.SchedulersProvider;
import io.ralravio.core.storage.CurrentUserHolder;
import io.ralravio.core.system.events.EventBus;
import io.ralravio.core.system.message.SystemMessageNotifier;
import io.ralravio.ui.global.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({"rawtypes","unchecked"})
public final class ProfilePresenter__Factory implements Factory<ProfilePresenter> {
  @Override
  @SuppressWarnings("unchecked")
  public ProfilePresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Lookups happen in sequence before construction, and if one fails nothing is built.
    FlowRouter router = (FlowRouter)targetScope.getInstance(FlowRouter.class);
    SchedulersProvider schedulersProvider = (SchedulersProvider)targetScope.getInstance(SchedulersProvider.class);
    ProfileInteractor interactor = (ProfileInteractor)targetScope.getInstance(ProfileInteractor.class);
    CurrentUserHolder holder = (CurrentUserHolder)targetScope.getInstance(CurrentUserHolder.class);
    ErrorHandler errorHandler = (ErrorHandler)targetScope.getInstance(ErrorHandler.class);
    SystemMessageNotifier notifier = (SystemMessageNotifier)targetScope.getInstance(SystemMessageNotifier.class);
    EventBus eventBus = (EventBus)targetScope.getInstance(EventBus.class);
    // Argument order mirrors the constructor's parameters.
    return new ProfilePresenter(router
    , schedulersProvider
    , interactor
    , holder
    , errorHandler
    , notifier
    , eventBus
    );
  }

  @Override
  public boolean hasReleasableAnnotation() {
    // All annotation checks return false, so the presenter is not cached and each injection gets a
    // new one.
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
