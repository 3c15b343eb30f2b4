/*
 * Creates a UserInfoTabStatusesPresenter for Toothpick by resolving the interactor, error handler,
 * bundle and schedulers provider from the scope and handing them to the constructor. Unlike the
 * info tab factory, it asks for an ErrorHandler instead of a FlowRouter. Every annotation query
 * answers false, and getTargetScope hands back the same scope.
 */
package io.ralravio.ui.userinfo.tabs;

import io.ralravio.core.schedulers.SchedulersProvider;
import io.ralravio.ui.global.ErrorHandler;
import io.ralravio.ui.userinfo.UserInfoBundle;
import io.ralravio.ui.userinfo.UserInfoInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class UserInfoTabStatusesPresenter__Factory implements Factory<UserInfoTabStatusesPresenter> {
  @Override
  public UserInfoTabStatusesPresenter createInstance(Scope scope) {
    // Each lookup runs before the constructor, so a lookup that throws ends creation before any
    // presenter exists.
    Scope targetScope = getTargetScope(scope);
    UserInfoInteractor userInfoInteractor = targetScope.getInstance(UserInfoInteractor.class);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    UserInfoBundle bundle = targetScope.getInstance(UserInfoBundle.class);
    SchedulersProvider schedulersProvider = targetScope.getInstance(SchedulersProvider.class);
    return new UserInfoTabStatusesPresenter(userInfoInteractor, errorHandler, bundle, schedulersProvider);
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
}
