/*
 * Turns a Toothpick scope into a ready LoginPresenter. The scope must bind LoginInteractor,
 * ErrorHandler, FlowRouter, CurrentUserHolder, SystemMessageNotifier, ResourceManager and
 * SchedulersProvider, which are fetched in constructor order and passed in unchanged.
 */
package io.ralravio.ui.login;

import io.ralravio.core.presentation.flow.FlowRouter;
import io.ralravio.core.schedulers.SchedulersProvider;
import io.ralravio.core.storage.CurrentUserHolder;
import io.ralravio.core.system.message.SystemMessageNotifier;
import io.ralravio.core.system.resources.ResourceManager;
import io.ralravio.ui.global.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds LoginPresenter from seven lookups in the requesting scope. All release, singleton and scope
 * flags are false, so instances are never cached.
 */
public final class LoginPresenter__Factory implements Factory<LoginPresenter> {
  @Override
  public LoginPresenter createInstance(Scope scope) {
    // Fetched once so all seven lookups hit the same scope, which here is the caller's own scope.
    Scope targetScope = getTargetScope(scope);
    // LoginInteractor is requested by interface type, so the presenter receives whatever
    // implementation the scope binds to it.
    LoginInteractor loginInteractor = targetScope.getInstance(LoginInteractor.class);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    FlowRouter flowRouter = targetScope.getInstance(FlowRouter.class);
    CurrentUserHolder currentUserHolder = targetScope.getInstance(CurrentUserHolder.class);
    SystemMessageNotifier systemMessageNotifier = targetScope.getInstance(SystemMessageNotifier.class);
    ResourceManager resourceManager = targetScope.getInstance(ResourceManager.class);
    SchedulersProvider schedulersProvider = targetScope.getInstance(SchedulersProvider.class);
    // If any lookup above throws, this constructor is never reached.
    return new LoginPresenter(loginInteractor, errorHandler, flowRouter, currentUserHolder, systemMessageNotifier, resourceManager, schedulersProvider);
  }

  /**
   * Returning the argument means that a different scope yields presenters wired to that scope's
   * objects.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasScopeAnnotation() {
    return false;
  }
}
